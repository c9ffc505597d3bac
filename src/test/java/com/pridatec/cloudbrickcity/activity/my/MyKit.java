package com.pridatec.cloudbrickcity.activity.my;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.post;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.activity.login.LoginActivityTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Test helper for the user's own screens: users made through the server, what a screen shows. */
final class MyKit {
    private static int users;

    /** A new user logged in through the login screen (the app then holds the token); answers the phone. */
    static String logIn() throws Exception {
        String tel = String.format("1355500%04d", ++users);
        AppServer.register(tel, "secret1");
        LoginActivity login = LoginActivityTest.login(tel, "secret1");
        idleUntil(login::isFinishing);
        return tel;
    }

    /** Another new user, logged in through the server's login path; answers the token. */
    static String otherUser() throws Exception {
        String tel = String.format("1355599%04d", ++users);
        AppServer.register(tel, "secret1");
        return json(post("login", "tel", tel, "password", "secret1")).getAsJsonObject("data").get("token").getAsString();
    }

    static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The data of a server answer to the path. */
    static JsonObject data(String path, String... fields) throws Exception {
        return json(post(path, fields)).getAsJsonObject("data");
    }

    /** The texts of the shown TextViews under a view, joined by "|". */
    static String texts(View view) {
        if (!view.isShown()) return "";
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static void waitForText(Activity activity, String text) throws InterruptedException {
        try {
            idleUntil(() -> texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + texts(activity));
        }
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity the given one started last, from the Intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) throw new AssertionError("started " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The picture picker the screen opened gives back one new picture file. */
    static void pickPicture(Activity activity) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "brick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file.getPath());
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
