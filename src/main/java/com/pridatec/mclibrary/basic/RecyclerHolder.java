package com.pridatec.mclibrary.basic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Plain view holder for BaseRecyclerAdapter; subclasses find their views through itemView.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {

    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    /** Inflates the item layout into the parent's layout params without attaching it. */
    public static RecyclerHolder getHolder(Context context, ViewGroup parent, int layoutId) {
        // Passing the parent with attach false lets the root's layout_width and layout_height
        // apply; RecyclerView attaches the view itself.
        return new RecyclerHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }
}
