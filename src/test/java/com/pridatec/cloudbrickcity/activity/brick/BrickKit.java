package com.pridatec.cloudbrickcity.activity.brick;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.login.LoginActivityTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper for the brick and search screens: users, screens opened as the app opens them, what they show. */
public final class BrickKit {

    /** A new user: logged in through the login screen, or (login false) only its token from the login path. */
    public static String newUser(boolean login) throws Exception {
        String tel = AppServer.newUser();
        // With login, this drives the real login screen, waits until it closes and returns null.
        // Otherwise it only fetches the token for the number.
        if (login) idleUntil(LoginActivityTest.login(tel, "secret1")::isFinishing);
        return login ? null : AppServer.loginToken(tel);
    }

    /** Opens a screen with one extra (int or String; none when key is null), as the app starts it. */
    public static <T extends Activity> T open(Class<T> cls, String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // The cast picks putExtra(String, int), so screens reading getIntExtra see the value. Any
        // other value given with a key must be a String, or the cast throws.
        if (value instanceof Integer) intent.putExtra(key, (int) (Integer) value);
        else if (key != null) intent.putExtra(key, (String) value);
        // setup() runs create, start and resume, so the screen is in front when it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The children of a list (rows, chips, tags) by what they show: their text or tv_name (headers and footers have none). */
    private static List<View> labelled(Activity a, int list, List<String> names) {
        ViewGroup r = a.findViewById(list);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) {
            // A child that is itself a TextView is its own label. A child with neither is skipped,
            // which keeps views and names index-aligned.
            View v = r.getChildAt(i), label = v instanceof TextView ? v : v.findViewById(R.id.tv_name);
            if (label == null) continue;
            out.add(v);
            names.add(((TextView) label).getText().toString());
        }
        return out;
    }

    public static List<String> names(Activity a, int list) {
        List<String> names = new ArrayList<>();
        labelled(a, list, names);
        return names;
    }

    /** The child of the list showing this name, or null. */
    public static View child(Activity a, int list, String name) {
        List<String> names = new ArrayList<>();
        List<View> views = labelled(a, list, names);
        // With duplicate names, the first match wins.
        return names.contains(name) ? views.get(names.indexOf(name)) : null;
    }

    /** Waits until the RecyclerView, scrolled to its end (below any header), shows these rows. */
    public static void shows(Activity a, int list, String... rows) throws Exception {
        RecyclerView r = a.findViewById(list);
        idleUntil(() -> {
            // Scrolling to the last item on every poll makes the RecyclerView bind the rows at the
            // end, since names only sees laid-out children.
            r.scrollToPosition(r.getAdapter().getItemCount() - 1);
            return names(a, list).equals(Arrays.asList(rows));
        });
    }

    public static View row(Activity a, int list, int position) {
        // Returns null for a position not laid out yet, so callers scroll to it first.
        RecyclerView.ViewHolder holder = ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
