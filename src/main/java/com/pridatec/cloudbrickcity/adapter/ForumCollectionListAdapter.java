/*
 * Lists collected forum entries and binds only each HomeForumDataBean's name into tv_title. No
 * click handling is set.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.bean.HomeForumDataBean;

import java.util.List;

public class ForumCollectionListAdapter extends BaseQuickAdapter<HomeForumDataBean, BaseViewHolder> {

    public ForumCollectionListAdapter(int layoutResId, @Nullable List<HomeForumDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeForumDataBean data) {
        // Uses getName, whereas the feed adapters show getTitle.
        helper.setText(R.id.tv_title, data.getName());
    }
}
