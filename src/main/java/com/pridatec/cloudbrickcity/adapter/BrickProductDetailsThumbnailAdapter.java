/*
 * Displays product thumbnails from each ChooseDataBean's simgurl and marks the selected one with
 * the view_choose indicator. Taps on ll_view go to the adapter's child click callback, so the
 * hosting screen can change the selection.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.ChooseDataBean;

import java.util.List;

/**
 * 功能：产品详情—缩略图
 */
public class BrickProductDetailsThumbnailAdapter extends BaseQuickAdapter<ChooseDataBean, BaseViewHolder> {

    public BrickProductDetailsThumbnailAdapter(int layoutResId, @Nullable List<ChooseDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseDataBean data) {

        App.setImage(mContext, data.getSimgurl(), (ImageView) helper.getView(R.id.tv_item));

        helper.addOnClickListener(R.id.ll_view);

        // INVISIBLE is used rather than GONE so the indicator keeps its space, and cells stay the
        // same size whether selected or not.
        if (data.isChoose()) {
            helper.getView(R.id.view_choose).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view_choose).setVisibility(View.INVISIBLE);
        }

    }

}
