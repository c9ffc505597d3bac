package com.pridatec.mclibrary.utils.function;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity.
 */
public class StatusbarUtil {

    /**
     * Gives the status bar the colour resource (the translucent flag is cleared so the colour
     * shows); on a light colour the status icons turn dark.
     */
    public static void setStatusBarColor(Context context, int colorRes) {
        // Status bar colour exists only from API 21. Below that, or without an activity, nothing
        // changes.
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < 21) return;
        Window window = ((Activity) context).getWindow();
        int color = ContextCompat.getColor(context, colorRes);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= 23) {
            // Perceived brightness with weights 0.299/0.587/0.114, scaled by 1000. White gives 255
            // and gets dark icons; pure red gives 76 and keeps light icons.
            boolean light = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 > 186;
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Other system UI flags are kept; only the light bit changes.
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
