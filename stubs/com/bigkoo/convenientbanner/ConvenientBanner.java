// Replacement for ConvenientBanner (not served here): a ViewPager of pages made by Holders, with
// a row of indicator dots over its bottom edge and optional turning on a timer (wrapping from the
// last page to the first; a touch pauses it).
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items as swipeable pages in a plain ViewPager, with indicator dots rebuilt on each
 * page change and a timer runnable that moves one page per interval and posts itself again while
 * turning is set. A touch stops the timer, and lifting the finger starts it again. A swipe by hand
 * stops at the first and last page here, unlike the library's banner, whose looping pager lets a
 * swipe wrap around.
 */
public class ConvenientBanner<T> extends RelativeLayout {
    public enum PageIndicatorAlign { ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL }

    private final ViewPager pager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> pages = new ArrayList<>();
    private int[] dotIds;
    private long interval;
    private boolean turning, pausedByTouch;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!turning) return;
            int count = pages.size();
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            handler.postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = dp(10);
        addView(dots, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots();
            }
        });
    }

    /** Shows one page per item, each made by a new Holder from the creator. */
    public ConvenientBanner<T> setPages(final CBViewHolderCreator holderCreator, List<T> datas) {
        pages = datas == null ? new ArrayList<T>() : datas;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                Holder<T> holder = holderCreator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showDots();
        return this;
    }

    /** The dot drawables: {not the current page, the current page}. */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        dotIds = pageIndicatorId;
        showDots();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) dots.getLayoutParams();
        params.removeRule(ALIGN_PARENT_LEFT);
        params.removeRule(ALIGN_PARENT_RIGHT);
        params.removeRule(CENTER_HORIZONTAL);
        params.addRule(align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? ALIGN_PARENT_LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        params.leftMargin = params.rightMargin = align == PageIndicatorAlign.CENTER_HORIZONTAL ? 0 : dp(10);
        dots.setLayoutParams(params);
        return this;
    }

    /** Turns to the next page every autoTurningTime ms until stopTurning. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        stopTurning();
        interval = autoTurningTime;
        turning = true;
        handler.postDelayed(turn, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (interval > 0 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            if (pausedByTouch) startTurning(interval);
            pausedByTouch = false;
        } else if (action == MotionEvent.ACTION_DOWN && turning) {
            stopTurning();
            pausedByTouch = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showDots() {
        dots.removeAllViews();
        if (dotIds == null || pages.size() < 2) return;
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(dotIds[i == pager.getCurrentItem() ? 1 : 0]);
            dot.setPadding(dp(3), 0, dp(3), 0);
            dots.addView(dot);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
