/*
 * Shows a centered dialog with a title, a message, a confirm button and an optional close button.
 * The constructor stores the title, text and listener, and switches to info-only mode when the
 * listener is null. onCreate inflates the layout, fills the title and message, wires both buttons
 * to onClick and hides the close button in info-only mode. Confirm calls the listener, if any, and
 * dismisses; close only dismisses. The label setters only work after onCreate has found the
 * buttons.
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
public class UpdateDialog extends Dialog implements View.OnClickListener {
    private boolean isOnlyInfo;
    private Button mCloseBtn;
    private Button mSureBtn;

    private TextView tvTitle;
    private TextView mInfo;
    private String title;

    private String mPromptInfo;
    private UpdateDialog.PromptClickSureListener mListener;


    /**
     * The title and message are only stored here; they reach the views in onCreate. A null
     * listener means only the confirm button is shown.
     */
    public UpdateDialog(Context context, String title, String promptInfo, UpdateDialog.PromptClickSureListener listener) {
        super(context, R.style.CommonDialog);
        mPromptInfo = promptInfo;
        mListener = listener;
        this.title = title;
        if (mListener == null) {
            setOnlyInfo(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);

        getWindow().setGravity(Gravity.CENTER);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mInfo = (TextView) findViewById(R.id.tv_dialog_content);
        mInfo.setText(mPromptInfo);

        mSureBtn = (Button) findViewById(R.id.btn_dialog_submit);
        mCloseBtn = (Button) findViewById(R.id.btn_dialog_cancel);

        mSureBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);

        tvTitle.setText(title);
        // isOnlyInfo is read only here, so setOnlyInfo must be called before the dialog is first
        // created for it to change the buttons.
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
        // The listener runs first and the dialog dismisses afterwards, so the listener is called
        // while the dialog is still showing.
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
     * Only affects the buttons when called before onCreate, which is the single place the flag is
     * read.
     */
    public void setOnlyInfo(boolean isOnlyInfo) {
        this.isOnlyInfo = isOnlyInfo;
    }

    /**
     * Before onCreate the button field is null and the call does nothing, so labels must be set
     * after the dialog has been created.
     */
    public void setSubmit(String message) {
        if (mSureBtn != null) {
            mSureBtn.setText(message);
        }
    }

    /**
     * Same precondition as setSubmit: it needs onCreate to have run, otherwise the close button
     * label is left unchanged.
     */
    public void setClean(String message) {
        if (mCloseBtn != null) {
            mCloseBtn.setText(message);
        }
    }
}
