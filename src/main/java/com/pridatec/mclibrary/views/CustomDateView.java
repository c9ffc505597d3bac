/*
 * Builds a month calendar widget by inflating a layout with month arrows, a month title, a today
 * button and a KCalendar, then connecting their events. Tapping a day highlights it and reports
 * the date string to the OnDateClickListener. If the tapped day belongs to the next or previous
 * month, the calendar first moves to that month. Month changes update the title. Touch dispatch
 * decides whether the parent may intercept a drag. Each constructor must call initView before
 * setListener, because the listeners are attached to the views that initView finds.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.utils.currency.DateUtils;

import java.util.Map;

/**
 * 自定义的日历选择器
 */


public class CustomDateView extends LinearLayout {

    private Context context;
    private ImageView ivLeftMonth;
    private TextView tvMonth;
    private TextView tvToday;
    private ImageView ivRightMonth;
    private KCalendar kCalendar;
    private OnDateClickListener listener;

    public CustomDateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        setListener();
    }

    public CustomDateView(Context context) {
        super(context);
        this.context = context;
        initView();
        setListener();
    }

    public CustomDateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        setListener();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_date, this, true);
        tvMonth = (TextView) findViewById(R.id.tv_month);
        tvToday = (TextView) findViewById(R.id.tv_today);
        ivLeftMonth = (ImageView) findViewById(R.id.iv_month_left);
        ivRightMonth = (ImageView) findViewById(R.id.iv_month_right);
        kCalendar = (KCalendar) findViewById(R.id.kcalendar);
    }

    /**
     * 添加日历标记
     *
     * @param maps
     */
    public void setMark(Map<String, Integer> maps) {
        kCalendar.addMarks(maps);
    }

    private void setListener() {
        kCalendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int row, int col, String date) {
                kCalendar.setCalendarDayBgColor(date, R.drawable.dot_ff813c);
                // Reads the middle field of a dash-separated date string, so a date of the form
                // year-05-day gives 5. That value is compared with the calendar's current month.
                int y = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
                // A difference of 1 means the tapped day is from the previous month. So does -11
                // across a year boundary, for example a current month of 1 and a tapped month of
                // 12. The else-if branch handles the matching next-month case, for example current
                // 12 and tapped 1.
                if (kCalendar.getCalendarMonth() - y == 1|| kCalendar.getCalendarMonth() - y == -11) {
                    //上一月
                    kCalendar.lastMonth();
                } else if (y - kCalendar.getCalendarMonth() == 1 || y - kCalendar.getCalendarMonth() == -11) {
                    //下一月
                    kCalendar.nextMonth();
                }
                // The listener is optional. Without it, a tap still highlights the day and changes
                // month.
                if(listener!=null){
                    listener.onClick(date);
                }
            }
        });
        kCalendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                // The title is formatted with the Chinese year and month characters, for example
                // 2024年5月.
                tvMonth.setText(year + "年" + month + "月");
            }
        });
        tvToday.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                kCalendar.showCalendarToday();
                // After the calendar jumps to today's month, today is also highlighted and
                // reported, just as a tap would do.
                setSelectToday();
            }
        });
        ivLeftMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                kCalendar.lastMonth();
            }
        });
        ivRightMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                kCalendar.nextMonth();
            }
        });
        //添加默认初始信息
        kCalendar.showCalendarToday();
    }

    /**
     * 日期监听
     * @param listener
     */
    public void setOnDateClickListener(OnDateClickListener listener){
        this.listener = listener;
    }

    public interface OnDateClickListener{
        void onClick(String date);
    }

    //记录上次滑动坐标
    int lastX = -1;
    /**
     * These hold the raw screen coordinates from the previous ACTION_MOVE. They start at -1 and
     * change only on move events.
     */
    int lastY = -1;

    //处理与父视图的滑动冲突
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //当前坐标
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        // The deltas are reset on every call, so each comparison uses only the step since the last
        // move.
        int dealtX = 0;
        int dealtY = 0;

        switch (ev.getAction()) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                // On press, the parent is told not to intercept, so it cannot take the gesture
                // before its direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a step of 12 px across and 5 px down keeps the gesture here, while
                // 3 across and 9 down lets the parent take it. A tie counts as horizontal.
                dealtX += Math.abs(x - lastX);
                dealtY += Math.abs(y - lastY);
                // 认为左右滑动的时候不需要父视图处理，上下滑动的时候父视图处理
                if (dealtX >= dealtY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
            default:
                break;
        }
        // The event is always passed on normally. Only the parent's permission to intercept
        // changes.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 选中当天
     */
    public void setSelectToday(){
        // Highlights and reports today's date the same way a day tap does, but does not change the
        // month shown.
        String date = DateUtils.getTimeToday();
        kCalendar.setCalendarDayBgColor(date, R.drawable.dot_ff813c);
        if(listener!=null){
            listener.onClick(date);
        }
    }
}
