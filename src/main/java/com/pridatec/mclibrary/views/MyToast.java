package com.pridatec.mclibrary.views;

import android.content.Context;
import android.widget.Toast;

/**
 * A Toast that can be kept and shown again with a new message.
 */
public class MyToast {
    private final Toast toast;

    private MyToast(Toast toast) {
        this.toast = toast;
    }

    public static MyToast makeText(Context context, String msg, int duration) {
        // The application context lets the kept Toast outlive the calling activity without holding
        // on to it.
        return new MyToast(Toast.makeText(context.getApplicationContext(), msg, duration));
    }

    public void setMsg(String msg) {
        toast.setText(msg);
    }

    public void show() {
        toast.show();
    }
}
