// Replacement for BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter (not served here): a
// BaseQuickAdapter whose row layout is chosen by each item's getItemType(), from the layouts
// registered with addItemType.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int index) {
        return getData().get(index).getItemType();
    }

    @Override
    protected View getItemView(ViewGroup parent, int viewType) {
        int layout = layouts.get(viewType, 0);
        // The library also fails here, but with a missing-resource error.
        if (layout == 0) throw new IllegalStateException("no layout added for item type " + viewType);
        return LayoutInflater.from(mContext).inflate(layout, parent, false);
    }
}
