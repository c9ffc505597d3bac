package com.pridatec.cloudbrickcity.activity.my.classify;

import static com.pridatec.cloudbrickcity.AppServer.click;
import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.json;
import static com.pridatec.cloudbrickcity.AppServer.post;
import static com.pridatec.cloudbrickcity.AppServer.tap;
import static com.pridatec.cloudbrickcity.AppServer.texts;
import static com.pridatec.cloudbrickcity.AppServer.waitForText;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.activity.login.LoginActivityTest;
import com.pridatec.cloudbrickcity.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test helper for the classified ads: users, ads, filling a form as a user does, what a screen shows. */
public final class AdKit {
    /** fill(): take the date the picker offers (today). */
    public static final String TODAY = "today";

    /** A new user logged in through the server's login path (the app stays logged out); answers the token. */
    public static String token() throws Exception {
        // Only the server knows of this login. The app holds no token.
        return AppServer.loginToken(AppServer.newUser());
    }

    /** A new user logged in through the login screen; answers the token the app now holds. */
    public static String logIn() throws Exception {
        LoginActivity login = LoginActivityTest.login(AppServer.newUser(), "secret1");
        idleUntil(login::isFinishing);
        // Clears the login's toast, so a later check cannot read it by mistake.
        ShadowToast.reset();
        return App.getInstance().getToken();
    }

    /** Publishes an ad through the server's own path (fields as pairs); answers its id. */
    public static int publish(String path, String token, String... fields) throws Exception {
        // Puts the api_token pair first. With four fields the array holds six entries.
        String[] all = new String[fields.length + 2];
        all[0] = "api_token";
        all[1] = token;
        System.arraycopy(fields, 0, all, 2, fields.length);
        return json(post(path, all)).getAsJsonObject("data").get("id").getAsInt();
    }

    /** The id the server will give the next ad of a kind: the first its detail path does not know. */
    public static int nextId(String detailPath, String idField) throws Exception {
        // Probes from 1 upward and stops at the first id without code 200. Call this right before
        // submitting, since any other ad of the kind published in between shifts the answer.
        int id = 1;
        while (json(post(detailPath, idField, "" + id)).get("code").getAsInt() == 200) id++;
        return id;
    }

    /** Builds a screen from the Intent the app sends it: the ad's id. */
    public static <T extends Activity> T open(Class<T> type, int id) {
        // The ad's id is the only extra the screen gets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the shown view that reads the text, or the nearest clickable view around it. */
    public static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text + " in " + texts(root));
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
    }

    private static View find(View view, String text) {
        // Hidden views and everything under them are skipped, so text on a hidden page never
        // matches.
        if (!view.isShown()) return null;
        // Only the whole text matches, not a part of it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        // Depth first in child order, so the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Fills a form as a user does, id by id: types into an EditText, taps the option of a radio
     * group, TODAY takes the date picker's date, null taps the view, and any other row opens its
     * picker and chooses the option (several, comma-separated, in a check box picker).
     */
    public static void fill(Activity form, Object... idAndValue) throws Exception {
        // Arguments come in id, value pairs. An odd count fails on the missing value.
        for (int i = 0; i < idAndValue.length; i += 2) {
            View v = form.findViewById((Integer) idAndValue[i]);
            String value = (String) idAndValue[i + 1];
            // EditText is tested first, so TODAY or null given for an EditText is simply typed in.
            if (v instanceof EditText) ((EditText) v).setText(value);
            else if (v instanceof RadioGroup) tapText(v, value);
            else if (value == null) tap(form, v.getId());
            else if (value.equals(TODAY)) {
                tap(form, v.getId());
                // 确定 in the date dialog accepts the date it offers.
                tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            } else pick(form, v.getId(), value);
        }
    }

    private static void pick(Activity form, int row, String text) throws Exception {
        tap(form, row);
        // The picker is built from this very Intent, so it gets the extras the form sent.
        Intent asked = shadowOf(form).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(asked.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(type, asked).setup().get();
        // Commas separate options, so no option can hold a comma itself.
        for (String option : text.split(",")) {
            waitForText(picker, option);
            tapText(picker.getWindow().getDecorView(), option);
        }
        // Single-choice pickers close on the tap. The others need their submit button.
        if (!picker.isFinishing()) tap(picker, R.id.bt_submit);
        // Hands the picker's result back to the form, as the system would.
        shadowOf(form).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks n pictures as a user does: the add tile, then the image selector's answer. */
    public static void pictures(Activity form, int n) throws Exception {
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView grid = form.findViewById(R.id.recy_img);
        // The add tile is always the last child of the grid.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.upload_pic_ic).performClick();
        Intent asked = shadowOf(form).getNextStartedActivity();
        // Any count other than six means some other screen opened.
        if (asked.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0) != 6) throw new AssertionError("not the selector");
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // The names repeat on every call, so the files from an earlier call are overwritten.
            File file = new File(form.getCacheDir(), "tile" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Submits the form; answers the toast once the form has closed. */
    public static String submit(Activity form) throws Exception {
        // Reset first, so the answer is this submit's toast and not an earlier one.
        ShadowToast.reset();
        tap(form, R.id.bt_submit);
        idleUntil(form::isFinishing);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The resource id of the drawable at the start of a TextView (0 when none). */
    public static int icon(View textView) {
        // Index 0 of getCompoundDrawables is the left drawable.
        Drawable d = ((TextView) textView).getCompoundDrawables()[0];
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }
}
