/*
 * Pull-to-refresh container that stops claiming a gesture once it turns sideways, so children that
 * scroll horizontally keep it. ACTION_DOWN records the start point and clears the flag. Later
 * moves compare the distance against the system touch slop. Once a drag counts as horizontal,
 * nothing more of that gesture is intercepted.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves mostly horizontal drags to its children (banners, pagers).
 */
public class NestHorizontalSwipe extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX, startY;
    private boolean horizontal;

    public NestHorizontalSwipe(Context context) {
        this(context, null);
    }

    public NestHorizontalSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The choice holds until the next down, even if the finger later turns vertical.
                if (horizontal) return false;
                float dx = Math.abs(ev.getX() - startX), dy = Math.abs(ev.getY() - startY);
                // Both tests must pass, e.g. dx 20, dy 5 with a slop of 16 counts as horizontal,
                // while dx 20, dy 30 does not.
                if (dx > touchSlop && dx > dy) {
                    horizontal = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
