/*
 * Wraps children into rows. onMeasure measures every visible child with its margins, then runs a
 * dry pass of rows to get the total size. onLayout runs the same walk again with placing switched
 * on, so both passes use the same rule to break rows. The static helpers accept any ViewGroup
 * whose children carry MarginLayoutParams, which lets FlowRadioGroup reuse them. The layout-param
 * overrides here make sure this class's own children always carry that type.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children left to right, starting a new row when the next one does not fit (tags).
 */
public class FlowGroupView extends ViewGroup {

    public FlowGroupView(Context context) {
        super(context);
    }

    public FlowGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = measureRows(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Placement uses the width the parent actually gave, minus padding, as the row limit.
        layoutRows(this, r - l);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children's XML attributes are read as MarginLayoutParams so that their layout_margin
        // values count. rows casts every child's params to this type.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type fail this check and get converted by
        // generateLayoutParams(LayoutParams), which keeps the cast in rows valid.
        return p instanceof MarginLayoutParams;
    }

    /** Measures the children of a group whose params have margins, in wrapping rows; returns {width, height}. */
    static int[] measureRows(ViewGroup group, int widthSpec, int heightSpec) {
        int padH = group.getPaddingLeft() + group.getPaddingRight(), padV = group.getPaddingTop() + group.getPaddingBottom();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Padding and the child's margins are taken out of the offered space, so a
            // match_parent child fills one row minus them.
            child.measure(getChildMeasureSpec(widthSpec, padH + lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(heightSpec, padV + lp.topMargin + lp.bottomMargin, lp.height));
        }
        // With no width limit, maxWidth is Integer.MAX_VALUE and every child stays on a single
        // row.
        int maxWidth = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthSpec) - padH;
        int[] size = rows(group, maxWidth, false);
        // resolveSize lets an EXACTLY spec override the content size and caps the content size
        // under AT_MOST.
        return new int[]{resolveSize(size[0] + padH, widthSpec), resolveSize(size[1] + padV, heightSpec)};
    }

    /** Places the measured children in the rows measureRows counted. */
    static void layoutRows(ViewGroup group, int width) {
        rows(group, width - group.getPaddingLeft() - group.getPaddingRight(), true);
    }

    /** Walks the measured children in rows no wider than maxWidth, placing them if asked; returns the rows' {width, height}. */
    private static int[] rows(ViewGroup group, int maxWidth, boolean place) {
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 test puts a child wider than maxWidth alone on its own row instead of
            // leaving an empty row before it. Example: with maxWidth 100 and widths 60 and 50, the
            // second child would reach 110, so it starts a new row at y = 60's row height.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            if (place) {
                // x and y already include the earlier children's margins; the child's own left and
                // top margins shift it inside its slot.
                int left = group.getPaddingLeft() + x + lp.leftMargin, top = group.getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            width = Math.max(width, x);
        }
        // The height is the rows above plus the last row's height. With no visible children the
        // result is {0, 0}.
        return new int[]{width, y + rowHeight};
    }
}
