package com.pridatec.mclibrary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pridatec.mclibrary.basic.BaseActivity;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Test helper: a caller's screen built on the library's BaseActivity, showing one view. */
public class Host extends BaseActivity {
    /**
     * Passing null yields a started screen with no content, used only as a Context for building
     * views that are shown later.
     */
    public static Host show(View view) {
        Host host = Robolectric.setupActivity(Host.class);
        if (view != null) {
            host.setContentView(view);
        }
        return host;
    }

    /** Runs the main looper, timers and frames included, for the given seconds. */
    public static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
