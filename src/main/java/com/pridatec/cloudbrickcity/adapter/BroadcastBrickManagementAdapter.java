/*
 * Lists the user's own broadcast tile posts, showing the first photo, category, brand and sketch
 * text. Tapping a row opens BroadcastBrickDetailsActivity with the post id, and taps on tv_del go
 * to the host through the adapter's child click callback.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.BroadcastBrickDetailsActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.BroadcastBrickBean;

import java.util.List;

/**
 * 功能：广播砖 & 管理   我的广播砖
 */
public class BroadcastBrickManagementAdapter extends BaseQuickAdapter<BroadcastBrickBean, BaseViewHolder> {

    public BroadcastBrickManagementAdapter(int layoutResId, @Nullable List<BroadcastBrickBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BroadcastBrickBean data) {

        // Only the first photo is shown; with no photos the image view is cleared.
        if (data.getPhoto() != null && data.getPhoto().size() > 0) {
            App.setImage(mContext, "http://files.example/uploads/" + data.getPhoto().get(0), (ImageView) helper.getView(R.id.iv_img));
        } else {
            // Clearing matters because rows are recycled; without it, a post with no photos could
            // still show the image of the post last bound to this view.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
        }

        helper.setText(R.id.tv_category, data.getCategory());
        helper.setText(R.id.tv_brands_id, data.getBrands_id());
        helper.setText(R.id.tv_sketch, data.getSketch());

        // The listener captures data at bind time, so each tap opens the post shown in that row.
        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, BroadcastBrickDetailsActivity.class)
                        .putExtra("id", data.getId()));
            }
        });

        helper.addOnClickListener(R.id.tv_del);

    }

}
