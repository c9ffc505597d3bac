/*
 * Exercises LoginActivity against the test server. It covers empty fields refused in order, a
 * registered user logging in and leaving a token that the server maps back to the phone, and a
 * wrong password leaving no token. It also covers social login: without the uid system property it
 * is refused, and with it a new user is sent to BindActivity to link a phone, after which the same
 * uid logs in directly. login is shared with ForgetPasswordActivityTest and resets toasts before
 * tapping. uninstallWechat clears the property after every test.
 */
package com.pridatec.cloudbrickcity.activity.login;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.nextToast;
import static com.pridatec.cloudbrickcity.AppServer.tap;
import static com.pridatec.cloudbrickcity.AppServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() {
        AppServer.get();
    }

    @After
    public void uninstallWechat() {
        // Clearing the uid property after every test means the next test sees no client unless it
        // sets the property again.
        System.clearProperty("umeng.wechat.uid");
    }

    public static LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.et_login_phone, phone);
        type(activity, R.id.et_login_pwd, password);
        // The toast is reset before the tap, so a later toast read shows only this attempt's
        // result. The method returns without waiting for the server.
        ShadowToast.reset();
        tap(activity, R.id.bt_login);
        return activity;
    }

    @Test
    public void emptyFieldsAreRefusedInOrder() {
        LoginActivity activity = login("", "");
        // The phone is checked before the password.
        assertEquals(activity.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
        activity = login("13800000001", "");
        assertEquals(activity.getString(R.string.please_input_password), ShadowToast.getTextOfLatestToast());
        // An empty password keeps the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registeredUserLogsIn() throws Exception {
        AppServer.register("13800000002", "secret1");
        LoginActivity activity = login("13800000002", "secret1");
        // The screen finishes only after the server accepts the login, and the success toast is
        // read after that.
        idleUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        String token = App.getInstance().getToken();
        // The token the app stored must map, on the server, to the phone that logged in.
        assertEquals("13800000002", AppServer.get().userByToken(token).tel);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        AppServer.register("13800000003", "secret1");
        LoginActivity activity = login("13800000003", "wrong00");
        assertEquals(activity.getString(R.string.login_error), nextToast());
        // A refused login leaves the app's token empty.
        assertTrue(App.getInstance().getToken().isEmpty());
    }

    @Test
    public void wechatNeedsTheClient() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        tap(activity, R.id.ll_wechat);
        // With the uid property unset, the social login button only shows the install toast.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newWechatUserBindsAPhoneThenLogsInDirectly() throws Exception {
        // With this property set, the login answers an unknown uid by starting BindActivity, and
        // passes the uid on as the openid extra.
        System.setProperty("umeng.wechat.uid", "wx-uid-1");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        tap(login, R.id.ll_wechat);
        // The bind screen is started only after the server answers, so the test waits for the
        // Intent to be queued.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bindIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(BindActivity.class.getName(), bindIntent.getComponent().getClassName());
        assertEquals("wx-uid-1", bindIntent.getStringExtra("openid"));

        BindActivity bind = Robolectric.buildActivity(BindActivity.class, bindIntent).setup().get();
        type(bind, R.id.et_login_phone, "13800000004");
        AppServer.typeCaptcha(bind);
        AppServer.typeSmsCode(bind, "13800000004", "4");
        tap(bind, R.id.bt_login);
        idleUntil(bind::isFinishing);
        // Finishing the bind also closes the login screen beneath it.
        assertTrue(login.isFinishing());
        assertEquals("13800000004", AppServer.get().userByToken(App.getInstance().getToken()).tel);

        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        tap(again, R.id.ll_wechat);
        // The uid is now bound to a phone, so the same tap finishes the login directly with the
        // success toast.
        idleUntil(again::isFinishing);
        assertEquals(again.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }
}
