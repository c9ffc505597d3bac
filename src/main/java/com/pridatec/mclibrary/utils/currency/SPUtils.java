package com.pridatec.mclibrary.utils.currency;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Small strings kept in shared preferences.
 */
public class SPUtils {

    /** Reads from the app's default preferences. */
    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    /** Writes to the app's default preferences; a null value removes the key. */
    public static void saveString(Context context, String key, String value) {
        // apply writes to disk in the background, but a getString right after already sees the new
        // value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /** Reads a key from the named preferences file; "" when absent. */
    public static String getCustomString(Activity activity, String fileName, String key) {
        // An unknown fileName gives an empty file, so every key reads as "".
        return activity.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }
}
