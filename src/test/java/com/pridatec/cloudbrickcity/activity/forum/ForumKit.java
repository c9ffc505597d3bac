package com.pridatec.cloudbrickcity.activity.forum;

import static com.pridatec.cloudbrickcity.AppServer.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test helper for the forum screens: users and posts made through the server's paths, what a screen shows. */
final class ForumKit {

    /** A new user, logged in through the server (answers the token) or, with screen, through the login screen. */
    static String newUser(boolean screen) throws Exception {
        // The password typed below must be the one AppServer.newUser() registers for this number.
        String tel = AppServer.newUser();
        if (!screen) return loginToken(tel);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_login_phone, tel);
        type(login, R.id.et_login_pwd, "secret1");
        tap(login, R.id.bt_login);
        // Login finishes itself on success; the app then holds the token returned.
        idleUntil(login::isFinishing);
        return com.pridatec.cloudbrickcity.base.App.getInstance().getToken();
    }

    /** Publishes a post in a forum section (parent_type, type); more fields follow as pairs. */
    static void publish(String token, String title, String parentType, String type, String... more) throws Exception {
        // Defaults give a body open() can wait for, no photos, public visibility (who_see 1) and
        // comments open (is_comment 1).
        String[] fields = {"api_token", token, "title", title, "content", title + " 的正文", "parent_type", parentType,
                "type", type, "photo", "[]", "room_city", "0", "who_see", "1", "is_comment", "1"};
        // Only keys already in fields are replaced, and an unknown key is dropped. `more` must
        // come in pairs, or more[i + 1] overruns.
        for (int i = 0; i < more.length; i += 2) {
            for (int j = 0; j < fields.length; j += 2) if (fields[j].equals(more[i])) fields[j + 1] = more[i + 1];
        }
        post("release", fields);
    }

    /** The id of the post with this title, as its author finds it. */
    static String postId(String token, String title) throws Exception {
        // Takes the first match, so each test gives its author's posts distinct titles.
        return json(post("search_forum", "api_token", token, "key", title, "now_page", "1"))
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Taps the view that opens the comment sheet, writes the text there and sends it; answers the toast. */
    static String say(Activity activity, int opener, String text) throws InterruptedException {
        tap(activity, opener);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_content)).setText(text);
        // Reset so the toast returned is the one the send raises.
        ShadowToast.reset();
        sheet.findViewById(R.id.tv_send).performClick();
        return nextToast();
    }

    /** The drawable resource an ImageView shows. */
    static int shown(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
