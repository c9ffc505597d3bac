package com.pridatec.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pridatec.mclibrary.R;

/**
 * Small centred dialog with a spinner and a line of text, shown while a request runs.
 */
public class LoadingDialog extends Dialog {
    private final TextView tvLoading;

    public LoadingDialog(Context context) {
        super(context, R.style.CommonDialog);
        // The content is set here, so the text can be changed before or after show().
        setContentView(R.layout.dialog_loading);
        // tv_loading must exist in dialog_loading, or tvLoading is null and setTV_Loading throws.
        tvLoading = (TextView) findViewById(R.id.tv_loading);
        // This blocks only outside touches. The back key still cancels unless setCancelable(false)
        // is also called.
        setCanceledOnTouchOutside(false);
    }

    public void setTV_Loading(String text) {
        tvLoading.setText(text);
    }
}
