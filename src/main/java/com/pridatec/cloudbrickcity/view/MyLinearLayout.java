package com.pridatec.cloudbrickcity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

/**
 * The root of the publish forms. While it fits system windows it keeps clear of the status bar
 * only: the bottom inset (the soft keyboard, the navigation bar) is left to the window's resize,
 * so a long form does not gain a blank band at its foot when the keyboard opens.
 */
public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (!getFitsSystemWindows()) return insets;
        // Only the top padding follows the inset. Left, right and bottom keep their current
        // padding, so a keyboard or navigation inset never pads the form's foot.
        setPadding(getPaddingLeft(), insets.getSystemWindowInsetTop(), getPaddingRight(), getPaddingBottom());
        // Consuming the insets keeps the children from applying the same status bar inset a second
        // time.
        return insets.consumeSystemWindowInsets();
    }
}
