/*
 * Custom view that draws COUNT stars in a row and, once a listener is attached, turns touches into
 * a whole-star rating. setStar clamps the value to 0..COUNT and redraws. onMeasure asks for
 * exactly the stars, gaps and padding. onDraw rebuilds one shared Path for each slot, paints it
 * grey, then clips to the filled share and paints it orange. Touches map x to a star count and
 * report only changes.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars showing a rating (fractions fill part of a star). With a listener set, a tap
 * or drag picks a whole number of stars.
 */
public class RatingBar extends View {
    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Pixel sizes from 20dp stars and 5dp gaps; the cast drops fractional pixels.
     */
    private final int starSize, gap;
    private float rating;
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = (int) (20 * density);
        gap = (int) (5 * density);
    }

    public void setStar(float rating) {
        this.rating = Math.max(0, Math.min(COUNT, rating));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted width is five stars plus four gaps plus padding, e.g. 5*20+4*5=120px at density
        // 1; resolveSize lets an exact or tighter parent spec win.
        setMeasuredDimension(resolveSize(COUNT * starSize + (COUNT - 1) * gap + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = starSize / 2f;
        for (int i = 0; i < COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + gap);
            starPath(left + r, getPaddingTop() + r, r);
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(star, paint);
            // Share of star i to fill: rating 3.4 gives 1 for i 0..2, 0.4 for i 3 and 0 for i 4.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                // The clip keeps only the left part of the star's box, so a partial star is orange
                // from its left edge.
                canvas.clipRect(left, 0, left + starSize * fill, getHeight());
                paint.setColor(Color.parseColor("#FF813C"));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void starPath(float cx, float cy, float r) {
        star.reset();
        // Ten points, 36 degrees apart, alternate between outer radius r and inner radius 0.4r,
        // starting straight up at -90 degrees.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle)), y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) return super.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Ceiling of the offset over one slot pitch: with 20px stars and 5px gaps, x=30 gives
            // ceil(1.2)=2, so a gap counts toward the next star.
            int stars = (int) Math.ceil((event.getX() - getPaddingLeft()) / (starSize + gap));
            // Clamped so a touch left of the stars still gives one star and a touch past the end
            // gives five.
            stars = Math.max(1, Math.min(COUNT, stars));
            // Only a change reaches the listener, so a drag across the same star fires once.
            if (stars != rating) {
                setStar(stars);
                listener.onRatingChange(stars);
            }
        }
        // With a listener set, every event is consumed so the view keeps getting the rest of the
        // drag.
        return true;
    }
}
