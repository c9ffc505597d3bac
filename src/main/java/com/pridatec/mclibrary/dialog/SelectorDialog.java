/*
 * Shows a sheet of one to three option buttons plus a cancel button, using caller-supplied labels
 * and click listeners. showSelectDialog checks the arguments and inflates the view once, keeping
 * it for later calls. It then sets each button's text, listener and visibility from the count,
 * fixes the size and positions the window through setShowPosition. Last, it shows the dialog
 * unless the activity is finishing or the dialog is already up. Option listeners come from the
 * caller and do not dismiss the dialog here; the cancel button or a touch outside does.
 */
package com.pridatec.mclibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.utils.currency.Utils;

/**
 * 列表选项dialog
 */

public class SelectorDialog extends Dialog {

    private Activity mContext = null;
    /**
     * Inflated on the first call and reused, so every button's text, listener and visibility carry
     * over from the previous call unless reassigned below.
     */
    private View mSelectorView;

    public SelectorDialog(Activity context) {
        super(context, R.style.transparentFrameWindowStyle);
        this.mContext = context;
    }

    /**
     * 选项选择框
     *
     * @param length
     * @param strings
     * @param listeners
     */
    public void showSelectDialog(int length, String[] strings, View.OnClickListener[] listeners) {
        // Returns without showing anything unless the count is positive and equals both array
        // lengths; for example, length 2 with three strings shows nothing. Only counts 1, 2 and 3
        // are handled by the branches below.
        if (length <= 0 || length != strings.length || length != listeners.length) {
            return;
        }

        if (mSelectorView == null) {
            // Inflated with no parent, which is why explicit layout params are set on the view
            // before setContentView.
            mSelectorView = LayoutInflater.from(mContext).inflate(R.layout.dialog_selector, null);
        }

        final Button btn_dialog_select1 = (Button) mSelectorView.findViewById(R.id.btn_dialog_select1);
        final Button btn_dialog_select2 = (Button) mSelectorView.findViewById(R.id.btn_dialog_select2);
        final Button btn_dialog_select3 = (Button) mSelectorView.findViewById(R.id.btn_dialog_select3);
        TextView tv_select_line3 = (TextView) mSelectorView.findViewById(R.id.tv_select_line3);
        TextView tv_select_line2 = (TextView) mSelectorView.findViewById(R.id.tv_select_line2);
        Button btn_select_cancel = (Button) mSelectorView.findViewById(R.id.btn_select_cancel);
        btn_select_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_dialog_select1.setText(strings[0]);
        btn_dialog_select1.setOnClickListener(listeners[0]);

        // For three options all three buttons get text and listeners, and the third button and its
        // divider are made visible.
        if (length == 3) {
            btn_dialog_select3.setVisibility(View.VISIBLE);
            tv_select_line3.setVisibility(View.VISIBLE);

            btn_dialog_select3.setText(strings[2]);
            btn_dialog_select3.setOnClickListener(listeners[2]);

            btn_dialog_select2.setText(strings[1]);
            btn_dialog_select2.setOnClickListener(listeners[1]);

        } else if (length == 2) {
            // For two options the third button and its divider are hidden, and the second button
            // gets the second label and listener.
            btn_dialog_select3.setVisibility(View.GONE);
            tv_select_line3.setVisibility(View.GONE);

            btn_dialog_select2.setText(strings[1]);
            btn_dialog_select2.setOnClickListener(listeners[1]);

        } else if (length == 1) {
            // For one option only the first button and cancel remain; both extra buttons and their
            // dividers are hidden.
            btn_dialog_select3.setVisibility(View.GONE);
            tv_select_line3.setVisibility(View.GONE);

            tv_select_line2.setVisibility(View.GONE);
            btn_dialog_select2.setVisibility(View.GONE);
        }

        // Full width, with a fixed height computed by Utils.dp2Px from 300 for the activity.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2Px(mContext, 300));
        mLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mSelectorView.setLayoutParams(mLayoutParams);
        setContentView(mSelectorView);
        setShowPosition();
        // Skips showing on a finishing activity; the isShowing check means a repeat call while
        // visible only refreshes the content.
        if (mContext != null && !mContext.isFinishing()) {
            if (!isShowing()) {
                show();
            }
        }
    }

    /**
     * Sets the window animation, full width and wrap-content height, then applies the attributes
     * and lets an outside touch cancel the dialog. y is set to the display height in pixels, for
     * example 1920 on a 1080x1920 screen; where that offset places the window depends on the
     * window gravity from the dialog style.
     */
    private void setShowPosition() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 根据x，y坐标设置窗口需要显示的位置
        wl.x = 0; // x小于0左移，大于0右移
        wl.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);
    }
}
