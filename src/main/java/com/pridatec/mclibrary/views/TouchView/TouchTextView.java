/*
 * TextView that drops to 60% opacity on ACTION_DOWN and returns to full on up or cancel, then lets
 * TextView handle the event as usual.
 */
package com.pridatec.mclibrary.views.TouchView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView tag that dims while pressed, so a tap on it shows.
 */
@SuppressLint("AppCompatCustomView")
public class TouchTextView extends TextView {

    public TouchTextView(Context context) {
        super(context);
    }

    public TouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) setAlpha(0.6f);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) setAlpha(1f);
        return super.onTouchEvent(event);
    }
}
