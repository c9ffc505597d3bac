/*
 * Exercises the reset-password screen reached from the login screen's forgot link, against the
 * test server. In the first test, a registered number passes the image captcha and SMS code and
 * sets a new password; after that only the new password logs in, checked through
 * LoginActivityTest.login. In the second test, a wrong captcha is refused with its toast when the
 * code is requested.
 */
package com.pridatec.cloudbrickcity.activity.login;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.nextToast;
import static com.pridatec.cloudbrickcity.AppServer.tap;
import static com.pridatec.cloudbrickcity.AppServer.type;
import static org.junit.Assert.assertEquals;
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
public class ForgetPasswordActivityTest {

    @BeforeClass
    public static void startServer() {
        // The server must be ready first, because registration, the captcha and the SMS codes all
        // go through it.
        AppServer.get();
    }

    private ForgetPasswordActivity openFromLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        tap(login, R.id.tv_forget_pwd);
        // The screen is built from the Intent the login screen started, so it gets whatever extras
        // login put there.
        return Robolectric.buildActivity(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void resetPasswordReplacesTheOldOne() throws Exception {
        AppServer.register("13700000001", "oldpass");
        ForgetPasswordActivity activity = openFromLogin();
        type(activity, R.id.et_login_phone, "13700000001");
        AppServer.typeCaptcha(activity);
        AppServer.typeSmsCode(activity, "13700000001", "3");
        type(activity, R.id.et_login_pwd, "newpass");
        tap(activity, R.id.bt_submit);
        // The screen closes itself once the server has accepted the reset.
        idleUntil(activity::isFinishing);

        // The old password is refused after the reset.
        LoginActivityTest.login("13700000001", "oldpass");
        assertEquals(activity.getString(R.string.login_error), nextToast());
        LoginActivity login = LoginActivityTest.login("13700000001", "newpass");
        idleUntil(login::isFinishing);
    }

    @Test
    public void wrongCaptchaIsRefused() throws Exception {
        ForgetPasswordActivity activity = openFromLogin();
        type(activity, R.id.et_login_phone, "13700000002");
        AppServer.typeCaptcha(activity);
        // The right captcha is typed over with a wrong one, so the code request that follows must
        // fail the captcha check.
        type(activity, R.id.et_photo_code, "????");
        tap(activity, R.id.tv_get_code);
        // The toast is read at once, without waiting on the looper, so the refusal happens on the
        // tap itself.
        assertEquals(activity.getString(R.string.please_input_right_photo_code), ShadowToast.getTextOfLatestToast());
    }
}
