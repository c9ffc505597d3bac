/*
 * Draws a progress bar as a full-width rounded grey track with an orange rounded fill whose width
 * is the stored fraction of the view width. setPercent clamps and stores the fraction and then
 * invalidates, and onDraw reads it on each pass. One Paint and one RectF are reused across draws.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat rounded progress bar: a grey track filled in orange up to the percent set.
 */
public class CustomProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private double percent;

    public CustomProgressBar(Context context) {
        super(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** percent from 0 to 1 (0.42 fills 42%). */
    public void setPercent(double percent) {
        // Values outside 0..1 are clamped: 1.5 draws a full bar and -0.2 draws an empty one.
        this.percent = Math.max(0, Math.min(1, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes both ends semicircles.
        float h = getHeight(), r = h / 2;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(rect, r, r, paint);
        // Only the right edge moves: with a width of 200 and a percent of 0.42, the fill ends at x
        // = 84.
        rect.right = (float) (getWidth() * percent);
        paint.setColor(Color.parseColor("#FF813C"));
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
