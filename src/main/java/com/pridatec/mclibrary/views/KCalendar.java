/*
 * Draws a month grid for the year and month fields and turns taps and swipes into listener calls.
 * Each cell's date comes from cellDay, which starts from the Sunday on or before the 1st, so
 * drawing and tap reporting agree on the date a cell holds. Dates are compared as strings
 * formatted by name, the same form used for marks and the highlighted day. Every month change goes
 * through showMonth, which redraws and then notifies the date listener. Marks pile up across
 * months and this class never removes them, while only one day is highlighted at a time.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Month calendar: a row of weekday names over 6 weeks of 7 days (Sunday first), the days of the
 * neighbouring months greyed. Days are named "yyyy-MM-dd". A tap reports the day; a horizontal
 * swipe turns the month.
 */
public class KCalendar extends View {
    /**
     * Each index matches a column: column 0 is Sunday because cellDay offsets by DAY_OF_WEEK - 1
     * and SUNDAY is 1.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Six rows fit any month, because at most 6 leading days plus 31 days make 37 cells out of 42.
     */
    private static final int ROWS = 6, COLS = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    /**
     * month is 1-based while Calendar's is 0-based, hence the +1 on reads and the -1 in cellDay.
     */
    private int year, month; // month 1..12
    private String selectedDate;
    /**
     * A value of 0 means no highlight, because onDraw tests it before drawing one.
     */
    private int selectedBg;
    /**
     * Keys only match when they are zero-padded exactly as name() builds them.
     */
    private final Map<String, Integer> marks = new HashMap<>();
    private OnCalendarClickListener clickListener;
    private OnCalendarDateChangedListener dateChangedListener;
    /**
     * ACTION_UP compares against this down position to tell a swipe from a tap.
     */
    private float downX, downY;

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String date);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // density turns the dp values below (header, default cell size, text and mark sizes) into
        // pixels.
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        clickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        dateChangedListener = listener;
    }

    /** Adds marks: date "yyyy-MM-dd" to a drawable resource drawn small under that day. */
    public void addMarks(Map<String, Integer> dateMarks) {
        // A new entry for a date already present replaces the earlier one.
        marks.putAll(dateMarks);
        invalidate();
    }

    /** Highlights one day with a drawable resource behind its number; the previous one is cleared. */
    public void setCalendarDayBgColor(String date, int drawableRes) {
        selectedDate = date;
        selectedBg = drawableRes;
        invalidate();
    }

    public int getCalendarMonth() {
        return month;
    }

    public void showCalendarToday() {
        Calendar now = Calendar.getInstance();
        showMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    public void lastMonth() {
        // January goes back to December of the previous year; nextMonth wraps December forward the
        // same way.
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    public void nextMonth() {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    private void showMonth(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
        // The listener runs on every call, even when showCalendarToday leaves the month as it was.
        if (dateChangedListener != null) dateChangedListener.onCalendarDateChanged(year, month);
    }

    /** The day shown in a cell (row 0..5, col 0..6). */
    private Calendar cellDay(int row, int col) {
        Calendar day = Calendar.getInstance();
        // clear() drops the current time of day, so only the date set next counts.
        day.clear();
        day.set(year, month - 1, 1);
        // If the 1st is a Wednesday, DAY_OF_WEEK is 4 and the offset is 3, so cell (0,0) is three
        // days before the 1st and cell (0,3) is the 1st. add() rolls over month and year
        // boundaries.
        day.add(Calendar.DAY_OF_MONTH, row * COLS + col - (day.get(Calendar.DAY_OF_WEEK) - 1));
        return day;
    }

    private static String name(Calendar day) {
        // Locale.US keeps the digits ASCII whatever the device locale, so the strings match caller
        // keys.
        return String.format(Locale.US, "%04d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    private float headerHeight() {
        return 30 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (COLS * 44 * density) : MeasureSpec.getSize(widthMeasureSpec);
        // Cells are square up to 44dp. At density 2 and width 700, 100 is capped to 88, giving a
        // height of 60 + 6 × 88 = 588.
        int cellHeight = (int) Math.min(width / (float) COLS, 44 * density);
        setMeasuredDimension(width, resolveSize((int) headerHeight() + ROWS * cellHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / (float) COLS, header = headerHeight();
        // Drawing uses the real height, so a taller view stretches the cells vertically.
        float cellH = (getHeight() - header) / ROWS;
        paint.setTextSize(13 * density);
        paint.setColor(Color.parseColor("#999999"));
        for (int c = 0; c < COLS; c++) canvas.drawText(WEEK[c], cellW * (c + 0.5f), header * 0.65f, paint);

        String today = name(Calendar.getInstance());
        paint.setTextSize(15 * density);
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                Calendar day = cellDay(r, c);
                String date = name(day);
                float cx = cellW * (c + 0.5f), cy = header + cellH * (r + 0.5f);
                boolean selected = date.equals(selectedDate) && selectedBg != 0;
                if (selected) {
                    // The highlight drawable fills 80% of the smaller cell side, centred on the
                    // number.
                    int half = (int) (Math.min(cellW, cellH) * 0.4f);
                    drawRes(canvas, selectedBg, (int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
                }
                // Colour priority is highlighted white, then a neighbouring month's grey, then
                // today's orange, then the default.
                if (selected) paint.setColor(Color.WHITE);
                else if (day.get(Calendar.MONTH) + 1 != month) paint.setColor(Color.parseColor("#CCCCCC"));
                else if (date.equals(today)) paint.setColor(Color.parseColor("#FF813C"));
                else paint.setColor(Color.parseColor("#333333"));
                // ascent is negative, so subtracting half of ascent + descent centres the digits
                // vertically on cy.
                canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
                Integer mark = marks.get(date);
                if (mark != null) {
                    // A mark is drawn as a 6dp square centred 0.3 cell heights below the cell
                    // centre.
                    int dot = (int) (3 * density), top = (int) (cy + cellH * 0.3f);
                    drawRes(canvas, mark, (int) cx - dot, top - dot, (int) cx + dot, top + dot);
                }
            }
        }
    }

    private void drawRes(Canvas canvas, int res, int l, int t, int r, int b) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        if (drawable == null) return;
        drawable.setBounds(l, t, r, b);
        drawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true on down is what lets the view receive the matching ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // A swipe needs a horizontal move of more than three touch slops that is also
                // larger than the vertical move. A leftward swipe (dx < 0) goes to the next month.
                if (Math.abs(dx) > touchSlop * 3 && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    if (dx < 0) nextMonth();
                    else lastMonth();
                } else if (event.getY() > headerHeight() && clickListener != null) {
                    // Math.min keeps a touch exactly on the right or bottom edge from giving
                    // column 7 or row 6.
                    int col = Math.min(COLS - 1, (int) (event.getX() / (getWidth() / (float) COLS)));
                    int row = Math.min(ROWS - 1, (int) ((event.getY() - headerHeight()) / ((getHeight() - headerHeight()) / ROWS)));
                    clickListener.onCalendarClick(row, col, name(cellDay(row, col)));
                }
                return true;
        }
        // Other actions, such as MOVE, fall through to View's default handling.
        return super.onTouchEvent(event);
    }
}
