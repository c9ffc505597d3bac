/*
 * Fills the home screen category grid with local image resources and names. Tapping a cell opens
 * BrickClassListActivity with the category id under the extra key "type".
 */
package com.pridatec.cloudbrickcity.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.brick.BrickClassListActivity;
import com.pridatec.cloudbrickcity.bean.BrickClassfyBean;

import java.util.List;

/**
 *  功能：首页——分类
 */
public class ClassifyGridAdapter extends BaseQuickAdapter<BrickClassfyBean,BaseViewHolder> {

    public ClassifyGridAdapter(int layoutResId, @Nullable List<BrickClassfyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BrickClassfyBean data) {

        // getImg holds a drawable resource id, not a URL, so it is applied as the view's
        // background instead of being loaded through App.setImage.
        helper.getView(R.id.iv_img).setBackgroundResource(data.getImg());

        helper.setText(R.id.tv_category,data.getName());

        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,BrickClassListActivity.class)
                        .putExtra("type",data.getId()));
            }
        });

    }
}
