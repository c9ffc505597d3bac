/*
 * Wraps a dialog built with the builder pattern. DialogBuilder collects a content view, gravity,
 * window padding, an outside-touch cancel flag and a dismiss listener. create() uses these to
 * build an inner Dialog with the CommonDialog style. showView and dismissView act on that inner
 * dialog, not on this object, so create() must run before either of them is called.
 */
package com.pridatec.mclibrary.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pridatec.mclibrary.R;


public class CustomDialog extends Dialog {

    private Context mContext;
    private Dialog mCustomDialog;
    private View mContentView;

    //Dialog构造
    public CustomDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Saves the built dialog in mCustomDialog and also returns it. The window is full width and as
     * tall as its content, is placed by the given gravity, and has the padding applied to all four
     * sides of the decor view.
     */
    private Dialog build(int gravity, Boolean isCancelable, int padding, DialogInterface.OnDismissListener lister) {
        mCustomDialog = new Dialog(mContext, R.style.CommonDialog);
        //params 为弹窗的布局参数
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCustomDialog.addContentView(mContentView, params);
        mCustomDialog.setContentView(mContentView);
        //设置window的重力方向
        Window dialogWindow = mCustomDialog.getWindow();
        dialogWindow.getDecorView().setPadding(padding, padding, padding, padding);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //dialog 的高度跟随内容自适应
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        dialogWindow.setAttributes(lp);
        // This flag only controls cancelling on an outside touch; cancelling with the back key
        // keeps the Dialog default.
        mCustomDialog.setCanceledOnTouchOutside(isCancelable);
        mCustomDialog.setOnDismissListener(lister);
        return mCustomDialog;
    }

    //显示dialog
    public CustomDialog showView() {

        // mCustomDialog stays null until create() has run.
        mCustomDialog.show();
        return this;
    }

    //关闭dialog
    public CustomDialog dismissView() {

        mCustomDialog.dismiss();
        return this;
    }

    public static class DialogBuilder {
        public CustomDialog mDialog;
        /**
         * By default the dialog is centered, cancels on an outside touch, has zero padding and has
         * no dismiss listener.
         */
        public int popupgravity = Gravity.CENTER;
        public Boolean isCancel = true;
        public int padding = 0;
        public DialogInterface.OnDismissListener listener;

        public DialogBuilder(Context context) {
            mDialog = new CustomDialog(context);

        }

        //设置Dialog的布局文件
        public DialogBuilder setView(View view) {
            // Writes directly into the dialog's private field, which a nested class is allowed to
            // do. This must happen before create().
            mDialog.mContentView = view;
            return this;
        }

        public DialogBuilder setGravity(int g) {
            this.popupgravity = g;
            return this;
        }

        public DialogBuilder setPadding(int p) {
            this.padding = p;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(Boolean o) {
            this.isCancel = o;
            return this;
        }

        public DialogBuilder setOnDissmissListenr(DialogInterface.OnDismissListener listenr) {
            this.listener = listenr;
            return this;
        }

        public CustomDialog create() {
            mDialog.build(popupgravity, isCancel, padding, listener);
            return mDialog;
        }
    }

}
