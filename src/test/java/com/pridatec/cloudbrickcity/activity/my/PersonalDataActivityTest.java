package com.pridatec.cloudbrickcity.activity.my;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.nextToast;
import static com.pridatec.cloudbrickcity.AppServer.post;
import static com.pridatec.cloudbrickcity.AppServer.tap;
import static com.pridatec.cloudbrickcity.AppServer.type;
import static com.pridatec.cloudbrickcity.AppServer.typeCaptcha;
import static com.pridatec.cloudbrickcity.activity.my.MyKit.data;
import static com.pridatec.cloudbrickcity.activity.my.MyKit.json;
import static com.pridatec.cloudbrickcity.activity.my.MyKit.next;
import static com.pridatec.cloudbrickcity.activity.my.MyKit.texts;
import static com.pridatec.cloudbrickcity.activity.my.MyKit.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {
    /** The LogoutEvents posted while a test runs. */
    public static class Logouts {
        final List<LogoutEvent> got = new ArrayList<>();

        @Subscribe
        public void onEvent(LogoutEvent event) {
            got.add(event);
        }
    }

    private final Logouts logouts = new Logouts();

    @BeforeClass
    public static void startServer() {
        AppServer.get();
    }

    @After
    public void stopListening() {
        if (EventBus.getDefault().isRegistered(logouts)) EventBus.getDefault().unregister(logouts);
    }

    private static String name(String tel) {
        return "用户" + tel.substring(tel.length() - 4);
    }

    /** The profile screen of a new user, once it shows the server's data; then its edit screen. */
    private static PersonalEditDataActivity edit(ActivityController<PersonalDataActivity> profile, String tel) throws Exception {
        waitForText(profile.get(), tel + "|" + name(tel));
        tap(profile.get(), R.id.tv_right);
        PersonalEditDataActivity edit = next(profile.get(), PersonalEditDataActivity.class);
        waitForText(edit, name(tel));
        return edit;
    }

    @Test
    public void editsTheAvatarAndNicknameAndSeesThemOnReturn() throws Exception {
        String tel = MyKit.logIn();
        ActivityController<PersonalDataActivity> profile = Robolectric.buildActivity(PersonalDataActivity.class).setup();
        PersonalEditDataActivity edit = edit(profile, tel);
        tap(edit, R.id.bt_submit);
        assertEquals("请添加头像", nextToast()); // a new user has no avatar yet

        tap(edit, R.id.iv_header);
        MyKit.click(ShadowDialog.getLatestDialog().findViewById(com.pridatec.mclibrary.R.id.btn_dialog_select1)); // 拍照
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)));
        idleUntil(() -> !edit.mLoadingDialog.isShowing()); // the upload has come back

        type(edit, R.id.et_nickname, "");
        ShadowToast.reset();
        tap(edit, R.id.bt_submit);
        assertEquals("请输入用户名", nextToast());
        type(edit, R.id.et_nickname, "砖友老王");
        ShadowToast.reset();
        tap(edit, R.id.bt_submit);
        assertEquals("修改成功", nextToast());
        assertTrue(edit.isFinishing());
        String img = data("get_user_info", "api_token", App.getInstance().getToken()).get("img").getAsString();
        assertTrue(img, img.endsWith(".jpg")); // the uploaded picture's stored name

        profile.pause().resume();
        waitForText(profile.get(), tel + "|砖友老王");
    }

    @Test
    public void changesThePasswordThenMustLogInAgain() throws Exception {
        String tel = MyKit.logIn();
        ActivityController<PersonalDataActivity> profile = Robolectric.buildActivity(PersonalDataActivity.class).setup();
        PersonalEditDataActivity edit = edit(profile, tel);
        tap(edit, R.id.rl_change_pwd);
        ChangePasswordActivity change = next(edit, ChangePasswordActivity.class);
        assertTrue(texts(change).contains(tel));
        typeCaptcha(change);
        ShadowToast.reset();
        tap(change, R.id.tv_get_code);
        assertEquals("验证码已发送", nextToast());
        type(change, R.id.et_code, AppServer.get().lastSms(tel, "5"));
        type(change, R.id.et_pwd, "12345");
        ShadowToast.reset();
        tap(change, R.id.bt_submit);
        assertEquals("密码不能少于6位", nextToast());

        type(change, R.id.et_pwd, "newpass1");
        ShadowToast.reset();
        tap(change, R.id.bt_submit);
        assertEquals("密码修改成功", nextToast());
        assertEquals(401, json(post("login", "tel", tel, "password", "secret1")).get("code").getAsInt());
        assertEquals(200, json(post("login", "tel", tel, "password", "newpass1")).get("code").getAsInt());

        EventBus.getDefault().register(logouts);
        MyKit.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok)); // 请重新登录
        assertEquals("", App.getInstance().getToken());
        assertEquals(1, logouts.got.size());
        assertTrue(change.isFinishing() && edit.isFinishing() && profile.get().isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logsOutAfterConfirming() throws Exception {
        String tel = MyKit.logIn();
        PersonalDataActivity profile = Robolectric.setupActivity(PersonalDataActivity.class);
        waitForText(profile, tel);
        EventBus.getDefault().register(logouts);
        tap(profile, R.id.tv_logout);
        MyKit.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertFalse(App.getInstance().getToken().isEmpty());

        tap(profile, R.id.tv_logout);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定要退出登录吗?"));
        MyKit.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals("", App.getInstance().getToken());
        assertEquals(2, logouts.got.get(0).code);
        assertTrue(profile.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
