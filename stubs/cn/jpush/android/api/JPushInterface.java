// Stand-in for JPush (a push service, not to be had here): takes the calls and receives nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Does nothing here; JPush's own init starts its push service.
     */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
