package com.pridatec.cloudbrickcity.activity.forum;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.post;
import static com.pridatec.cloudbrickcity.AppServer.tap;
import static com.pridatec.cloudbrickcity.AppServer.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test helper for the forum screens: users and posts made through the server's paths, what a screen shows. */
final class ForumKit {
    private static int users;

    /** A new user's phone number. */
    static String newTel() {
        return String.format("1366600%04d", ++users);
    }

    /** A new user, logged in through the server's login path; answers the token. */
    static String userToken() throws Exception {
        String tel = newTel();
        AppServer.register(tel, "secret1");
        return json(post("login", "tel", tel, "password", "secret1")).getAsJsonObject("data").get("token").getAsString();
    }

    /** A new user logged in through the login screen (the app then holds the token). */
    static void logInNewUser() throws Exception {
        String tel = newTel();
        AppServer.register(tel, "secret1");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_login_phone, tel);
        type(login, R.id.et_login_pwd, "secret1");
        tap(login, R.id.bt_login);
        idleUntil(login::isFinishing);
    }

    /** Publishes a post in a forum section (parent_type, type) as the token's user; more fields follow as pairs. */
    static void publish(String token, String title, String parentType, String type, String... more) throws Exception {
        String[] fields = {"api_token", token, "title", title, "content", title + " 的正文", "parent_type", parentType,
                "type", type, "photo", "[]", "room_city", "0", "who_see", "1", "is_comment", "1"};
        for (int i = 0; i < more.length; i += 2) {
            for (int j = 0; j < fields.length; j += 2) if (fields[j].equals(more[i])) fields[j + 1] = more[i + 1];
        }
        post("release", fields);
    }

    static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The texts of the shown TextViews under a view, in order, joined by "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits until the activity's screen shows the text. */
    static void waitForText(Activity activity, String text) throws InterruptedException {
        try {
            idleUntil(() -> texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + texts(activity));
        }
    }

    /** The id of the post with this title, as its author sees it. */
    static String postId(String token, String title) throws Exception {
        return json(post("search_forum", "api_token", token, "key", title, "now_page", "1"))
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Taps the view that opens the comment sheet, writes the text there, sends it; answers the toast then. */
    static String say(Activity activity, int opener, String text) throws InterruptedException {
        tap(activity, opener);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_content)).setText(text);
        ShadowToast.reset();
        sheet.findViewById(R.id.tv_send).performClick();
        return AppServer.nextToast();
    }

    /** Taps the view; answers the toast that follows. */
    static String tapToast(Activity activity, int id) throws InterruptedException {
        ShadowToast.reset();
        tap(activity, id);
        return AppServer.nextToast();
    }

    /** The drawable resource an ImageView shows. */
    static int shown(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Taps the row of the list that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** Builds the activity the given one started last, from the Intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
