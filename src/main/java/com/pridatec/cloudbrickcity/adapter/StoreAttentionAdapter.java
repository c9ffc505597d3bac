/*
 * Binds a list of untyped rows to a row layout. BaseQuickAdapter calls convert once per shown row,
 * and the row's text form goes into the tv_name view.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;

import java.util.List;

/**
 * 店铺关注: one row per followed item, shown by its name.
 */
public class StoreAttentionAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * layoutResId is the row layout, which must contain a tv_name view. data may be null.
     */
    public StoreAttentionAdapter(int layoutResId, @Nullable List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        // String.valueOf shows a null row as the text "null" instead of throwing, and otherwise
        // uses the row's toString.
        helper.setText(R.id.tv_name, String.valueOf(data));
    }
}
