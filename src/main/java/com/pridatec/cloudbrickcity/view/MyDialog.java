package com.pridatec.cloudbrickcity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pridatec.cloudbrickcity.R;

/**
 * A dialog showing one layout, placed by gravity (a bottom sheet spans the screen's width). The
 * layout is set when the dialog is first shown, so its views are found after show().
 */
public class MyDialog extends Dialog {
    private final int layoutRes;
    private final int gravity;

    public MyDialog(Context context, int layoutRes, boolean cancelable, boolean canceledOnTouchOutside, int gravity) {
        super(context, R.style.CommonDialog);
        this.layoutRes = layoutRes;
        this.gravity = gravity;
        // cancelable covers the back key; canceledOnTouchOutside covers a tap outside the dialog.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        Window window = getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        // Only a gravity exactly equal to Gravity.BOTTOM spans the width. BOTTOM |
        // CENTER_HORIZONTAL is a different value and wraps its content.
        params.width = gravity == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
