package com.pridatec.cloudbrickcity.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space around the cells of a grid: half the horizontal space on each side of a cell and the
 * vertical space below it, in dp.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public SpaceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // Neighbouring cells each add half, so two cells are a full horizontal space apart. For
        // example, 10 dp at density 3 gives 15 px per side and 30 px between cells.
        int side = Math.round(horizontal * density / 2);
        outRect.set(side, 0, side, Math.round(vertical * density));
    }
}
