/*
 * Spaces RecyclerView items evenly by giving each side of an item half the requested gap, so
 * neighbours end up a full gap apart.
 */
package com.pridatec.mclibrary.utils.function;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

public class ItemDecortion extends RecyclerView.ItemDecoration {
    private int hDistance = 0;
    private int wDistance = 0;

    public ItemDecortion(int hDistance, int wDistance) {
        this.hDistance = hDistance;
        this.wDistance = wDistance;

    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        super.getItemOffsets(outRect, itemPosition, parent);

        outRect.left = wDistance / 2;
        outRect.right = wDistance / 2;
        outRect.top = hDistance / 2;
        outRect.bottom = hDistance / 2;


    }
}
