package com.pridatec.cloudbrickcity.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A row of scrolling tabs (the design library's TabLayout) whose tabs the screen adds one by one;
 * tapping a tab turns the ViewPager it is set up with to that page. The screen itself makes the
 * pager move the tabs (TabLayoutOnPageChangeListener over getTabLayout()).
 */
public class EnhanceTabLayout extends FrameLayout {
    private final TabLayout tabLayout;

    public EnhanceTabLayout(Context context) {
        this(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        // Scrollable, so many tabs keep their text widths instead of being squeezed to fit the
        // row.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTab(String title) {
        tabLayout.addTab(tabLayout.newTab().setText(title));
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /** Tab taps turn the pager; the tab of the pager's current page is selected. */
    public void setupWithViewPager(ViewPager viewPager) {
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Call this after adding the tabs. getTabAt gives null when there is no tab at the pager's
        // current index, and then nothing is selected.
        TabLayout.Tab current = tabLayout.getTabAt(viewPager.getCurrentItem());
        if (current != null) current.select();
    }
}
