package com.pridatec.cloudbrickcity.activity.my.classify;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.post;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.activity.login.LoginActivityTest;
import com.pridatec.cloudbrickcity.base.App;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test helper for the classified ads: users, ads published through the server's paths, what a screen shows. */
public final class AdKit {
    private static int users;

    /** A new user logged in through the login screen; answers the token the app now holds. */
    public static String logIn() throws Exception {
        String tel = String.format("1355500%04d", ++users);
        AppServer.register(tel, "secret1");
        LoginActivity login = LoginActivityTest.login(tel, "secret1");
        idleUntil(login::isFinishing);
        ShadowToast.reset();
        return App.getInstance().getToken();
    }

    public static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Publishes an ad through the server's own path (fields as pairs); answers its id. */
    public static int publish(String path, String token, String... fields) throws Exception {
        String[] all = new String[fields.length + 2];
        all[0] = "api_token";
        all[1] = token;
        System.arraycopy(fields, 0, all, 2, fields.length);
        return json(post(path, all)).getAsJsonObject("data").get("id").getAsInt();
    }

    /** Builds a screen from the Intent the app sends it: the ad's id. */
    public static <T extends Activity> T open(Class<T> type, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Builds the activity the given one started last, from the Intent it sent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the shown TextViews under a view, in order, joined by "|". */
    public static String texts(View view) {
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

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits until the screen shows the text. */
    public static void waitForText(Activity activity, String text) throws InterruptedException {
        idleUntil(() -> texts(activity).contains(text));
    }

    /** The resource id of the drawable at the start of a TextView (0 when none). */
    public static int icon(Activity activity, int id) {
        android.graphics.drawable.Drawable d = ((TextView) activity.findViewById(id)).getCompoundDrawables()[0];
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }
}
