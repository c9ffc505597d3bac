/*
 * Keeps RadioGroup's checking behaviour but replaces its linear layout with FlowGroupView's
 * wrapping rows by handing measure and layout to that class's static helpers. RadioGroup's params
 * are LinearLayout.LayoutParams, a MarginLayoutParams subtype, so the helpers' cast holds.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * RadioGroup whose buttons wrap into rows like FlowGroupView; checking works as in RadioGroup.
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = FlowGroupView.measureRows(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        FlowGroupView.layoutRows(this, r - l);
    }
}
