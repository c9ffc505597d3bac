/*
 * Robolectric tests of the library's views: the empty view from a host activity and from a
 * fragment, TimerTextView and CountDown driven by Host.idle, and CustomDateView's month buttons,
 * marks and cell taps, each recording callbacks in seen and checking the text, drawable ids or
 * drawn pixels.
 */
package com.pridatec.mclibrary.views;

import static com.pridatec.mclibrary.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.mclibrary.Host;
import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.basic.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    /**
     * Callback records; JUnit makes a new instance for each test, so each test starts with this
     * list empty.
     */
    private final List<String> seen = new ArrayList<>();

    /**
     * The smallest BaseFragment, with empty hooks, so it can be attached just to call getEmptView.
     */
    public static class Part extends BaseFragment {
        public void initView() {}
        public void setListener() {}
        public void setOthers() {}
    }

    /**
     * Gets the resource id the empty view's ImageView drawable was loaded from, read through
     * Robolectric's shadow.
     */
    private static int picture(EmptyView empty) {
        return shadowOf(((ImageView) empty.findViewById(R.id.iv_empty_view)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void baseClassesGiveEmptyViews() {
        Host host = Host.show(null);
        // A picture of 0 falls back to pcbg_img, as the next checks show.
        EmptyView empty = host.getEmptView("暂无数据", 0, () -> seen.add("click"));
        assertEquals("暂无数据", ((TextView) empty.findViewById(R.id.tv_empty_msg)).getText().toString());
        assertEquals(R.drawable.pcbg_img, picture(empty));
        empty.findViewById(R.id.ll_empty_view).performClick();
        assertEquals(1, seen.size());

        Part part = new Part();
        // commitNow attaches the fragment at once, before getEmptView is called on it.
        host.getSupportFragmentManager().beginTransaction().add(part, null).commitNow();
        assertEquals(R.mipmap.img2, picture(part.getEmptView("没有消息", R.mipmap.img2, null)));
    }

    @Test
    public void timerCountsDownInHoursMinutesSeconds() {
        TimerTextView timer = new TimerTextView(Host.show(null), null);
        Host.show(timer);
        timer.setListener(new TimerTextView.OnTimeEndListener() {
            public void onTimeChange(String time) {}
            public void onTimeEnd() { seen.add("end"); }
        });
        // 3601 s is 1 h 0 min 1 s, so the first text is 01:00:01; two seconds later 3599 s reads
        // 00:59:59.
        timer.setTimes(3601);
        timer.beginRun();
        assertEquals("01:00:01", timer.getText().toString());
        idle(2);
        assertEquals("00:59:59", timer.getText().toString());
        // This runs past the end: the text stops at 00:00:00 and onTimeEnd fires once.
        idle(3600);
        assertEquals("00:00:00", timer.getText().toString());
        assertEquals(Collections.singletonList("end"), seen);
        assertFalse(timer.isRun());
    }

    @Test
    public void countDownTicksInSeconds() {
        new CountDown(3, 1, new CountDown.CountDownCallback() {
            public void ongoingCallback(long left) { seen.add("" + left); }
            public void onFinish() { seen.add("done"); }
        }).start();
        // Four seconds cover the ticks at 3, 2 and 1 and then onFinish.
        idle(4);
        assertEquals(List.of("3", "2", "1", "done"), seen);
    }

    /**
     * Gives the date in cell (row, col) of a month grid whose rows start on Sunday. month is the
     * first day, moved back DAY_OF_WEEK - 1 days to the grid's first cell. If the 1st is a
     * Wednesday (4), cell (2, 3) is 14 + 3 - 3 = 14 days on, the 15th.
     */
    private static String day(Calendar month, int row, int col) {
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DAY_OF_MONTH, row * 7 + col - (day.get(Calendar.DAY_OF_WEEK) - 1));
        return String.format(Locale.US, "%tF", day);
    }

    @Test
    public void dateViewTurnsMonthsAndGivesTheTappedDate() {
        CustomDateView date = new CustomDateView(Host.show(null));
        Host.show(date);
        // Lets the view lay out, so the calendar has a size to draw and tap.
        idle(1);
        date.setOnDateClickListener(seen::add);
        TextView month = date.findViewById(R.id.tv_month);
        KCalendar calendar = date.findViewById(R.id.kcalendar);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        String thisMonth = first.get(Calendar.YEAR) + "年" + (first.get(Calendar.MONTH) + 1) + "月";
        assertEquals(thisMonth, month.getText().toString());

        date.findViewById(R.id.iv_month_right).performClick();
        assertNotEquals(thisMonth, month.getText().toString());
        date.findViewById(R.id.iv_month_left).performClick();
        date.findViewById(R.id.iv_month_left).performClick();
        // Right once and left twice leave the previous month showing; today jumps back and reports
        // today's date as the first record.
        date.findViewById(R.id.tv_today).performClick();
        assertEquals(thisMonth, month.getText().toString());
        assertEquals(String.format(Locale.US, "%tF", Calendar.getInstance()), seen.get(0));

        String marked = day(first, 2, 3);
        date.setMark(Collections.singletonMap(marked, R.drawable.dot_ff813c));
        Bitmap drawn = Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888);
        calendar.draw(new Canvas(drawn));
        // The grid is a 30 dp header, then 7 columns by 6 rows.
        float header = 30 * calendar.getResources().getDisplayMetrics().density;
        float cellW = calendar.getWidth() / 7f, cellH = (calendar.getHeight() - header) / 6;
        // This point is 0.8 of the way down row 2. The marked cell in column 3 must have a painted
        // pixel there, and the unmarked cell beside it none.
        int y = (int) (header + cellH * 2.5f + cellH * 0.3f);
        assertNotEquals(0, drawn.getPixel((int) (cellW * 3.5f), y));
        assertEquals(0, drawn.getPixel((int) (cellW * 4.5f), y));

        tap(calendar, cellW * 3.5f, header + cellH * 2.5f);
        assertEquals(marked, seen.get(1));
        // The last cell is at least 41 - 6 = 35 days after the 1st, so it always lies in the next
        // month, and tapping it turns the calendar there.
        tap(calendar, cellW * 6.5f, header + cellH * 5.5f);
        assertEquals(day(first, 5, 6), seen.get(2));
        first.add(Calendar.MONTH, 1);
        // Only the month after 年 is compared, so a turn from December to January still matches.
        assertEquals(first.get(Calendar.MONTH) + 1 + "月", month.getText().toString().replaceAll(".*年", ""));
    }

    private static void tap(KCalendar calendar, float x, float y) {
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
