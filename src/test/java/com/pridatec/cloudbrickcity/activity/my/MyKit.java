package com.pridatec.cloudbrickcity.activity.my;

import static com.pridatec.cloudbrickcity.AppServer.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.activity.login.LoginActivityTest;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Test helper for the user's own screens: users made through the server, what a screen shows. */
final class MyKit {

    /** A new user, logged in through the login screen (logIn true, the app then holds the token) or the server. */
    static String newUser(boolean logIn) throws Exception {
        String tel = AppServer.newUser();
        // Waits for the login screen to finish, so the app holds the token before this returns.
        if (logIn) idleUntil(LoginActivityTest.login(tel, "secret1")::isFinishing);
        // The answer depends on the flag: the phone number when logged in through the screen,
        // otherwise the server's token.
        return logIn ? tel : loginToken(tel);
    }

    /** The data of the server's answer to the path. */
    static JsonObject data(String path, String... fields) throws Exception {
        return json(post(path, fields)).getAsJsonObject("data");
    }

    /** Taps the view and checks the toast that follows. */
    static void expectToast(Activity activity, int id, String toast) throws InterruptedException {
        assertEquals(toast, tapToast(activity, id));
    }

    /** Taps the add-a-picture slot of the grid; the picker it opens gives back one new picture. */
    static void pickPicture(Activity activity, RecyclerView grid) throws Exception {
        // Permissions are granted first, so the add slot opens the picker instead of a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        // The grid gets its children only after a layout pass.
        idleUntil(() -> grid.getChildCount() > 0);
        click(grid.getChildAt(0).findViewById(com.pridatec.cloudbrickcity.R.id.upload_pic_ic));
        // nanoTime in the name makes every call write a new file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "brick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file.getPath());
        // This must be the picker the click just opened for a result.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // Idles so the result handler has run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
