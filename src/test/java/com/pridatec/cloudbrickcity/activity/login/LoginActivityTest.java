package com.pridatec.cloudbrickcity.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;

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

    private LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_pwd)).setText(password);
        activity.findViewById(R.id.bt_login).performClick();
        // ButterKnife takes further clicks again only once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void emptyFieldsAreRefusedInOrder() {
        LoginActivity activity = login("", "");
        assertEquals(activity.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
        activity = login("13800000001", "");
        assertEquals(activity.getString(R.string.please_input_password), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registeredUserLogsIn() throws Exception {
        AppServer.register("13800000002", "secret1");
        LoginActivity activity = login("13800000002", "secret1");
        AppServer.idleUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        String token = App.getInstance().getToken();
        assertEquals("13800000002", AppServer.get().userByToken(token).tel);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        AppServer.register("13800000003", "secret1");
        LoginActivity activity = login("13800000003", "wrong00");
        AppServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        assertTrue(App.getInstance().getToken().isEmpty());
    }
}
