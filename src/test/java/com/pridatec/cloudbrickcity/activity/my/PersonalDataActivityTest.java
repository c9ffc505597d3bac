/*
 * Drives the profile screens end to end under Robolectric against AppServer. Each test creates a
 * user with newUser(true), opens PersonalDataActivity, and reaches the edit and password screens
 * by tapping views and taking the activity that was started next. The tests check both what the
 * screens show and what the server answers afterwards, such as the stored image name or which
 * password a login accepts. Logout checks register a Logouts collector on the default EventBus
 * only for the step under test, and stopListening removes it after every test so the shared bus
 * keeps no subscriber from one test to the next.
 */
package com.pridatec.cloudbrickcity.activity.my;

import static com.pridatec.cloudbrickcity.AppServer.*;
import static com.pridatec.cloudbrickcity.activity.my.MyKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.activity.my.personal.PersonalDataActivity;
import com.pridatec.cloudbrickcity.activity.my.personal.PersonalEditDataActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.event.LogoutEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {
    /** The LogoutEvents posted while a test runs. */
    public static class Logouts {
        /**
         * Events are kept in delivery order; the tests read only the size and the first entry,
         * after the dialog click that should post them.
         */
        final List<LogoutEvent> got = new ArrayList<>();

        /**
         * EventBus calls this for each posted LogoutEvent, but only while this instance is
         * registered.
         */
        @Subscribe
        public void onEvent(LogoutEvent event) {
            got.add(event);
        }
    }

    /**
     * JUnit makes a new test instance for each test method, so every test starts with an empty
     * collector.
     */
    private final Logouts logouts = new Logouts();

    /**
     * Calling AppServer.get() once before the tests makes sure the server exists before any
     * activity sends its first request.
     */
    @BeforeClass
    public static void startServer() {
        AppServer.get();
    }

    @After
    public void stopListening() {
        // Only two of the three tests register the collector, so the check skips unregistering
        // when nothing was registered; without the unregister, the default bus would keep
        // delivering to a finished test's collector.
        if (EventBus.getDefault().isRegistered(logouts)) EventBus.getDefault().unregister(logouts);
    }

    /** The edit screen, opened from the profile once that shows the new user's phone and name. */
    private static PersonalEditDataActivity edit(PersonalDataActivity profile, String tel) throws Exception {
        // The expected name is "用户" plus the phone number from index 7 on; for 13800001234 that is
        // "用户1234". A number shorter than 7 characters throws StringIndexOutOfBoundsException
        // here.
        String name = "用户" + tel.substring(7);
        // The phone and the name are awaited together, so the edit screen is opened only from a
        // profile that has loaded this user.
        waitForText(profile, tel + "|" + name);
        tap(profile, R.id.tv_right);
        PersonalEditDataActivity edit = next(profile, PersonalEditDataActivity.class);
        waitForText(edit, name);
        return edit;
    }

    @Test
    public void editsTheAvatarAndNicknameAndSeesThemOnReturn() throws Exception {
        String tel = newUser(true);
        // A controller is kept, not just the activity, so the test can later pause and resume this
        // same profile to make it reload.
        ActivityController<PersonalDataActivity> profile = Robolectric.buildActivity(PersonalDataActivity.class).setup();
        PersonalEditDataActivity edit = edit(profile.get(), tel);
        ImageView header = profile.get().findViewById(R.id.iv_header);
        // The header is compared by the resource id its drawable was created from, which
        // Robolectric's shadow records.
        assertEquals(R.mipmap.bg_defult, shadowOf(header.getDrawable()).getCreatedFromResId()); // no avatar yet
        expectToast(edit, R.id.bt_submit, "请添加头像"); // a new user has none

        tap(edit, R.id.iv_header);
        click(ShadowDialog.getLatestDialog().findViewById(com.pridatec.mclibrary.R.id.btn_dialog_select1)); // 拍照
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The IMAGE_CAPTURE result carries an 80x60 bitmap in the "data" extra, which is where
        // that action returns its picture when no output location is given.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)));
        // The loading dialog closing is taken as the end of the upload; submitting before then
        // could find no avatar yet.
        idleUntil(() -> !edit.mLoadingDialog.isShowing()); // uploaded
        // An empty nickname is checked first, so the refusal toast is seen before the accepted
        // one.
        type(edit, R.id.et_nickname, "");
        expectToast(edit, R.id.bt_submit, "请输入用户名");
        type(edit, R.id.et_nickname, "砖友老王");
        expectToast(edit, R.id.bt_submit, "修改成功");
        assertTrue(edit.isFinishing());
        // The image name is read straight from the server's get_user_info answer, using the token
        // the app holds, so this check does not depend on what the app displays.
        String img = data("get_user_info", "api_token", App.getInstance().getToken()).get("img").getAsString();
        assertTrue(img, img.endsWith(".jpg")); // the uploaded picture's stored name

        System.setProperty("http.proxyHost", "127.0.0.1"); // the app's fixed uploads address reaches the stand-in
        System.setProperty("http.proxyPort", "" + AppServer.get().port());
        // The proxy properties are set only around the reload and cleared in finally, so later
        // requests in the same JVM do not go through them.
        try {
            profile.pause().resume();
            waitForText(profile.get(), tel + "|砖友老王");
            // The null check keeps the wait going while the header has no drawable at all.
            idleUntil(() -> header.getDrawable() != null && shadowOf(header.getDrawable()).getCreatedFromResId() != R.mipmap.bg_defult); // the upload
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void changesThePasswordThenMustLogInAgain() throws Exception {
        String tel = newUser(true);
        PersonalDataActivity profile = Robolectric.setupActivity(PersonalDataActivity.class);
        PersonalEditDataActivity edit = edit(profile, tel);
        tap(edit, R.id.rl_change_pwd);
        ChangePasswordActivity change = next(edit, ChangePasswordActivity.class);
        // The password screen is expected to show the user's phone number somewhere among its
        // texts.
        assertTrue(texts(change).contains(tel));
        typeCaptcha(change);
        expectToast(change, R.id.tv_get_code, "验证码已发送");
        type(change, R.id.et_code, AppServer.get().lastSms(tel, "5"));
        // A 5-character password must be refused before the 8-character "newpass1" is accepted.
        type(change, R.id.et_pwd, "12345");
        expectToast(change, R.id.bt_submit, "密码不能少于6位");
        type(change, R.id.et_pwd, "newpass1");
        expectToast(change, R.id.bt_submit, "密码修改成功");
        // Both logins go straight to the server, so they prove the change was stored: the old
        // "secret1" now gets 401 and the new password gets 200.
        assertTrue(post("login", "tel", tel, "password", "secret1").contains("\"code\":401"));
        assertTrue(post("login", "tel", tel, "password", "newpass1").contains("\"code\":200"));

        // Registering only now means the collector counts just the logout caused by confirming the
        // dialog.
        EventBus.getDefault().register(logouts);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok)); // 请重新登录
        assertEquals("", App.getInstance().getToken());
        assertEquals(1, logouts.got.size());
        // Confirming must close the whole chain of screens, not just the password screen.
        assertTrue(change.isFinishing() && edit.isFinishing() && profile.isFinishing());
        started(change, LoginActivity.class);
    }

    @Test
    public void logsOutOnlyAfterConfirming() throws Exception {
        String tel = newUser(true);
        PersonalDataActivity profile = Robolectric.setupActivity(PersonalDataActivity.class);
        waitForText(profile, tel);
        EventBus.getDefault().register(logouts);
        tap(profile, R.id.tv_logout);
        // Cancelling the confirmation must leave the token in place.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertFalse(App.getInstance().getToken().isEmpty());

        tap(profile, R.id.tv_logout);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定要退出登录吗?"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals("", App.getInstance().getToken());
        assertEquals(2, logouts.got.get(0).code);
        assertTrue(profile.isFinishing());
    }
}
