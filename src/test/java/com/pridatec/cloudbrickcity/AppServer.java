package com.pridatec.cloudbrickcity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Test helper: one server stand-in per class loader, with api.base pointed at it; a user's hands. */
public final class AppServer {
    private static Backend backend;

    /**
     * Started once and kept for the whole run. Synchronized so two tests cannot start two servers
     * or set api.base twice.
     */
    public static synchronized Backend get() {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("api.base", backend.apiBase());
        }
        return backend;
    }

    private static int phones;

    /** A phone number no test has used yet in this run (the stand-in's users outlive a test class). */
    public static synchronized String newPhone() {
        // Numbers run 15000000001, 15000000002 and so on. They stay eleven digits up to the 9999th
        // call.
        return String.format("1500000%04d", ++phones);
    }

    /** A new user, registered with the password "secret1"; answers its phone. */
    public static String newUser() throws IOException {
        String tel = newPhone();
        register(tel, "secret1");
        return tel;
    }

    /** The token the server's login path answers for a user with the password "secret1" (the app stays as it is). */
    public static String loginToken(String tel) throws IOException {
        // An answer without data.token, as after a wrong password, fails here with an exception.
        return json(post("login", "tel", tel, "password", "secret1")).getAsJsonObject("data").get("token").getAsString();
    }

    /** A JSON answer of the stand-in, parsed. */
    public static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Posts a form to the stand-in as the app does and returns the JSON answer. */
    public static String post(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Fields come as name, value pairs. An odd count throws on the missing value.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(get().apiBase() + path).post(form.build()).build();
        // Try-with-resources closes the response so its connection is released.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Registers a user through the stand-in's own code, verify and register paths. */
    public static void register(String tel, String password) throws IOException {
        // The captcha is cut out of the raw JSON by its "code" string field. If there is no match,
        // the whole answer text is sent on unchanged.
        String captcha = post("code").replaceAll(".*\"code\":\"([^\"]+)\".*", "$1");
        post("verify", "tel", tel, "type", "1", "code", captcha);
        // The SMS code is read from the server's own record of what it sent this phone for verify
        // type "1".
        post("register", "tel", tel, "password", password, "code", get().lastSms(tel, "1"), "referral_code", "");
    }

    /** Runs the main looper until the condition holds, while requests finish on other threads. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds in all. Each pass runs pending main-thread work, then sleeps 10 ms so
        // background requests can post their results.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a view; ButterKnife takes the next tap only once the main looper has run. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the captcha picture, then types what it shows. */
    public static void typeCaptcha(Activity activity) throws InterruptedException {
        ImageView picture = activity.findViewById(R.id.iv_photo_code);
        idleUntil(() -> picture.getDrawable() != null);
        type(activity, R.id.et_photo_code, get().lastCaptcha());
    }

    /** Asks for the SMS code of that verify type and types it once the server has sent it. */
    public static void typeSmsCode(Activity activity, String tel, String smsType) throws InterruptedException {
        // Reset first so a toast from earlier cannot satisfy the wait.
        ShadowToast.reset();
        tap(activity, R.id.tv_get_code);
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.et_login_code, get().lastSms(tel, smsType));
    }

    /** Waits for the next toast and returns its text. */
    public static String nextToast() throws InterruptedException {
        // The latest toast may predate this call unless the toasts were reset first.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view and answers the toast that follows. */
    public static String tapToast(Activity activity, int id) throws InterruptedException {
        // Reset so that only a toast caused by this tap counts.
        ShadowToast.reset();
        tap(activity, id);
        return nextToast();
    }

    /** Taps a view that is not the activity's own (a row, a dialog's button). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under a view, in order, each followed by "|". */
    public static String texts(View view) {
        // A hidden view and everything under it add nothing.
        if (!view.isShown()) return "";
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        // Children are visited in child order, depth first. The loop runs only for ViewGroups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits until the screen shows the text; the failure names the text and what the screen shows. */
    public static void waitForText(Activity activity, String text) throws InterruptedException {
        try {
            idleUntil(() -> texts(activity).contains(text));
        } catch (AssertionError e) {
            // The rethrow names the text that was awaited and what the screen showed at that time.
            throw new AssertionError(text + " not in " + texts(activity));
        }
    }

    /** The row of the list that shows the text. */
    public static View row(RecyclerView list, String text) {
        // Only rows currently laid out are children of the RecyclerView, so a row scrolled off
        // screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** The Intent the activity sent last, checked to start that screen. */
    public static Intent started(Activity from, Class<?> type) {
        // Robolectric hands each started Intent out once. With none started, the call answers null
        // and the next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen the activity started last, built from the Intent it sent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // setup() takes the new activity through create, start and resume.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }
}
