/*
 * Shows a centered prompt dialog with a message, a confirm button and an optional close button.
 * The constructor stores the text and listener, and switches to info-only mode when no listener is
 * given. onCreate inflates the layout, wires both buttons to onClick and hides the close button in
 * info-only mode. Confirm calls the listener, if any, and then dismisses; close only dismisses.
 * The label setters only work once onCreate has looked up the buttons.
 */
package com.pridatec.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridatec.mclibrary.R;

/**
 * 公共Dialog
 */
public class PromptDialog extends Dialog implements View.OnClickListener {
    private boolean isOnlyInfo;
    private Button mCloseBtn;
    private Button mSureBtn;

    private TextView tvTitle;
    private TextView mInfo;

    private String mPromptInfo;
    private PromptClickSureListener mListener;

    /**
     * A null listener forces info-only mode, so the dialog shows only the confirm button, and that
     * button only dismisses.
     */
    public PromptDialog(Context context, String promptInfo, PromptClickSureListener listener) {
        super(context, R.style.CommonDialog);
        mPromptInfo = promptInfo;
        mListener = listener;
        if (mListener == null) {
            setOnlyInfo(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);

        getWindow().setGravity(Gravity.CENTER);

        mInfo = (TextView) findViewById(R.id.tv_dialog_content);
        mInfo.setText(mPromptInfo);

        mSureBtn = (Button) findViewById(R.id.btn_dialog_submit);
        mCloseBtn = (Button) findViewById(R.id.btn_dialog_cancel);

        mSureBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        // The flag is read only here, so setOnlyInfo changes button visibility only when it is
        // called before the dialog is first created.
        if (isOnlyInfo) {
            mCloseBtn.setVisibility(View.GONE);
        } else {
            mCloseBtn.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 按钮点击监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, while the dialog is still showing; both buttons end in
        // dismiss whatever the listener does.
        if (v.getId() == R.id.btn_dialog_submit) {
            if (mListener != null) {
                mListener.onSure();
            }
            dismiss();
        }
        if (v.getId() == R.id.btn_dialog_cancel) {
            dismiss();
        }
    }

    /**
     * 弹框点击监听
     */
    public interface PromptClickSureListener {
        void onSure();
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    public boolean isOnlyInfo() {
        return isOnlyInfo;
    }

    /**
     * Must be called before the first show to take effect, because onCreate is the only place the
     * flag is read.
     */
    public void setOnlyInfo(boolean isOnlyInfo) {
        this.isOnlyInfo = isOnlyInfo;
    }

    /**
     * mSureBtn stays null until onCreate runs, so a call made before the dialog is created has no
     * effect.
     */
    public void setSubmit(String message) {
        if (mSureBtn != null) {
            mSureBtn.setText(message);
        }
    }

    /**
     * Same rule as setSubmit: a call made before onCreate finds no close button and changes
     * nothing.
     */
    public void setClean(String message) {
        if (mCloseBtn != null) {
            mCloseBtn.setText(message);
        }
    }
}
