package com.pridatec.cloudbrickcity.activity.my;

import static com.pridatec.cloudbrickcity.AppServer.*;
import static org.junit.Assert.assertEquals;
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
import com.pridatec.cloudbrickcity.activity.login.LoginActivityTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Test helper for the user's own screens: users made through the server, what a screen shows. */
final class MyKit {

    /** A new user, logged in through the login screen (logIn true, the app then holds the token) or the server. */
    static String newUser(boolean logIn) throws Exception {
        String tel = AppServer.newPhone();
        AppServer.register(tel, "secret1");
        if (logIn) idleUntil(LoginActivityTest.login(tel, "secret1")::isFinishing);
        return logIn ? tel : data("login", "tel", tel, "password", "secret1").get("token").getAsString();
    }

    /** The data of the server's answer to the path. */
    static JsonObject data(String path, String... fields) throws Exception {
        return JsonParser.parseString(post(path, fields)).getAsJsonObject().getAsJsonObject("data");
    }

    /** The texts of the shown TextViews under a view, joined by "|". */
    static String texts(View view) {
        if (!view.isShown()) return "";
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static void waitForText(Activity activity, String text) throws InterruptedException {
        idleUntil(() -> texts(activity).contains(text));
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** Taps a view that is not the activity's own (a row, a dialog's button). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and checks the toast that follows. */
    static void expectToast(Activity activity, int id, String toast) throws InterruptedException {
        ShadowToast.reset();
        tap(activity, id);
        assertEquals(toast, nextToast());
    }

    /** Builds the activity the given one started last, from the Intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the add-a-picture slot of the grid; the picker it opens gives back one new picture. */
    static void pickPicture(Activity activity, RecyclerView grid) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        idleUntil(() -> grid.getChildCount() > 0);
        click(grid.getChildAt(0).findViewById(com.pridatec.cloudbrickcity.R.id.upload_pic_ic));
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
