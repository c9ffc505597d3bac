package com.pridatec.mclibrary.utils.currency;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.util.Locale;
import java.util.UUID;

/**
 * Everyday helpers: sizes, texts, phone numbers, device and app info.
 */
public class Utils {

    public static int dp2Px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to nearest: 5 dp at density 2.75 is 13.75, so 14 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The trimmed text of a TextView or EditText. */
    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static int getDisplayWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getDisplayHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * The device id sent to the server: the IMEI when the system gives it, else ANDROID_ID, else
     * a random id kept in preferences. Never null.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        try {
            // getDeviceId can also return null without throwing; the empty check below covers both
            // cases.
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception ignored) {
            // No READ_PHONE_STATE, or Android 10+ which gives the IMEI to system apps only.
        }
        // ANDROID_ID survives reinstalls but changes after a factory reset.
        if (TextUtils.isEmpty(id)) id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = SPUtils.getString(context, "device_id", null);
            if (TextUtils.isEmpty(id)) {
                // 32 hex characters. It is saved, so later calls return the same id until the
                // app's data is cleared.
                id = UUID.randomUUID().toString().replace("-", "");
                SPUtils.saveString(context, "device_id", id);
            }
        }
        return id;
    }

    /** versionName of the app's manifest; "" when unknown. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Calls the number directly when CALL_PHONE is granted, else opens the dialer with it. */
    @SuppressLint("MissingPermission")
    public static void callPhone(String phone, Context context) {
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(granted ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // A non-activity context needs NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Masks the middle of a phone number: 13812345678 becomes 138****5678. */
    public static String hidePhone(String phone) {
        if (phone == null) return "";
        // Below 8 characters the first 3 and last 4 would leave nothing to mask, so the number is
        // returned as it is.
        if (phone.length() < 8) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** A distance in metres as the lists show it: 850m, 1.2km. */
    public static String setDistanceConversion(int metres) {
        if (metres < 1000) return metres + "m";
        // Locale.US keeps the decimal dot: 1234 gives 1.2km where some locales would write a
        // comma.
        return String.format(Locale.US, "%.1fkm", metres / 1000.0);
    }

    /** The text with its first {@code length} characters (the label) in the given colour. */
    public static CharSequence startColor(String text, int length, int color) {
        SpannableString span = new SpannableString(text);
        // The length is capped at the text length, so a label longer than the text colours all of
        // it. length must not be negative.
        span.setSpan(new ForegroundColorSpan(color), 0, Math.min(length, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
