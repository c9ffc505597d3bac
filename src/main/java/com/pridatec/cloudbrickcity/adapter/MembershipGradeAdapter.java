/*
 * Shows lines of text, one per row, each in the row's tv_content view.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;

import java.util.List;

/**
 * 会员等级: one row per line of text.
 */
public class MembershipGradeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * A null list is allowed; BaseQuickAdapter then starts with an empty one.
     */
    public MembershipGradeAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String data) {
        helper.setText(R.id.tv_content, data);
    }
}
