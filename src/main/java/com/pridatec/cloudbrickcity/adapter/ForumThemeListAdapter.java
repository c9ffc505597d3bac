/*
 * Lists forum categories for selection, putting each BrandDataBean's name into tv_title of the row
 * layout; taps are left to listeners set on the base adapter.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.bean.BrandDataBean;

import java.util.List;

/**
 *论坛选分类标题
 */

public class ForumThemeListAdapter extends BaseQuickAdapter<BrandDataBean, BaseViewHolder> {


    public ForumThemeListAdapter(int layoutResId, @Nullable List<BrandDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandDataBean data) {
        helper.setText(R.id.tv_title,data.getName());

    }
}
