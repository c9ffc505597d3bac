/*
 * Drives the registration screen under Robolectric against the shared test server, reaching it as
 * a user does, by tapping the register link on the login screen. One test registers a fresh number
 * and proves the account works by logging in with it. The other shows a five-character password
 * refused and a wrong SMS code rejected, with the screen left open. Each test uses its own number,
 * so their accounts never collide.
 */
package com.pridatec.cloudbrickcity.activity.login;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.nextToast;
import static com.pridatec.cloudbrickcity.AppServer.tap;
import static com.pridatec.cloudbrickcity.AppServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void startServer() {
        // Called once before any test; its result is unused, so only the call's side effect
        // matters here.
        AppServer.get();
    }

    private RegisterActivity openFromLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        tap(login, R.id.tv_register);
        // The intent the login screen actually started is fed into a real RegisterActivity, so the
        // test also covers that the tap launches it with whatever extras it sends.
        return Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void newAccountRegistersAndCanLogIn() throws Exception {
        RegisterActivity activity = openFromLogin();
        type(activity, R.id.et_login_phone, "13900000001");
        AppServer.typeCaptcha(activity);
        AppServer.typeSmsCode(activity, "13900000001", "1");
        type(activity, R.id.et_login_pwd, "secret1");
        tap(activity, R.id.bt_register);
        // Registration answers asynchronously; the screen finishing marks success, and only then
        // is the toast read.
        idleUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());

        LoginActivity login = LoginActivityTest.login("13900000001", "secret1");
        idleUntil(login::isFinishing);
    }

    @Test
    public void shortPasswordAndWrongSmsCodeAreRefused() throws Exception {
        RegisterActivity activity = openFromLogin();
        type(activity, R.id.et_login_phone, "13900000002");
        AppServer.typeCaptcha(activity);
        AppServer.typeSmsCode(activity, "13900000002", "1");
        type(activity, R.id.et_login_pwd, "12345");
        tap(activity, R.id.bt_register);
        // Checked right after the tap with no waiting, so the length rule is enforced before any
        // server answer.
        assertEquals(activity.getString(R.string.password_min_six), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_login_pwd, "123456");
        type(activity, R.id.et_login_code, "abcdef");
        // Cleared so the next toast read is the server's answer, not the length message from the
        // first tap.
        ShadowToast.reset();
        tap(activity, R.id.bt_register);
        assertEquals("短信验证码错误", nextToast());
        // A refused registration keeps the screen open for another try.
        assertFalse(activity.isFinishing());
    }
}
