/*
 * Finds and asks for Android runtime permissions, either for the context given to the constructor
 * or, through the static methods, for the activity that AppManager reports as current.
 * requestPermissions reads the app's own manifest permissions and keeps those whose base
 * protection level is dangerous and that are not yet granted. It then asks for all of them in one
 * system request. checkPermissions and checkPermission only read grant state. Both request paths
 * send the same request code. showDialog asks for nothing itself: its positive button opens the
 * app's details page in system settings.
 */
package com.pridatec.mclibrary.utils.function;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.pridatec.mclibrary.app.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. The static methods work on the activity in front (AppManager's last).
 */
public class RuntimePermissionsManager {
    private static final int REQUEST_CODE = 0x7e1;
    /**
     * Any Context works for checkPermissions, but requestPermissions only acts when this is an
     * Activity.
     */
    private final Context context;

    public RuntimePermissionsManager(Context context) {
        this.context = context;
    }

    /** Asks at once for every dangerous permission of the manifest that is not granted yet. */
    public void requestPermissions() {
        // Requesting needs an Activity to host the system prompt, so with an application or
        // service context the method quietly does nothing.
        if (!(context instanceof Activity)) return;
        List<String> missing = new ArrayList<>();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    // Normal and signature permissions are granted at install time and cannot be
                    // requested at run time, so only dangerous ones are kept. A name the system
                    // does not know counts as not dangerous.
                    if (!isDangerous(pm, permission)) continue;
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of the app's own package fails, missing stays empty and no request is
            // made.
            e.printStackTrace();
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            // The mask strips flag bits from the level, so a dangerous level with extra flags set
            // still compares equal to PROTECTION_DANGEROUS.
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when every one of the permissions is granted. */
    public boolean checkPermissions(String[] permissions) {
        // An empty array gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean checkPermission(String permission) {
        Activity front = AppManager.getAppManager().currentActivity();
        // When there is no activity in front, the permission counts as not granted.
        return front != null
                && ContextCompat.checkSelfPermission(front, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for one permission from the activity in front. */
    public static void requestPermission(String permission) {
        Activity front = AppManager.getAppManager().currentActivity();
        if (front != null) {
            ActivityCompat.requestPermissions(front, new String[]{permission}, REQUEST_CODE);
        }
    }

    /** Tells the user a permission is missing and offers the app's settings page to grant it. */
    public static void showDialog() {
        final Activity context = AppManager.getAppManager().currentActivity();
        // A finishing activity cannot show a new dialog window, so the method stops here without
        // telling the user.
        if (context == null || context.isFinishing()) return;
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("缺少必要的权限，请在设置中开启")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A package URI naming this app selects its own details page, where the
                        // user can switch permissions on.
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null)));
                    }
                })
                .show();
    }
}
