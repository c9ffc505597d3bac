/*
 * Lists search results, where each SearchResultBean carries its product as a JSON string in brief
 * plus a numeric score. convert parses brief with Gson into TileDetails, shows the image and name,
 * and formats the score as a percentage similarity. On tap it opens BrickProductDetailsActivity
 * for the parsed id when coarse location permission is held, and requests that permission
 * otherwise.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.brick.BrickProductDetailsActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.SearchResultBean;
import com.pridatec.cloudbrickcity.bean.TileDetails;
import com.pridatec.mclibrary.utils.function.RuntimePermissionsManager;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 功能：首页—— 搜索砖列表
 */
public class BrickSearchAdapter extends BaseQuickAdapter<SearchResultBean, BaseViewHolder> {

    public BrickSearchAdapter(int layoutResId, @Nullable List<SearchResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultBean data) {

        // Parsing runs again on every bind, and details is final so the click listener below can
        // read the parsed id.
        final TileDetails details = new Gson().fromJson(data.getBrief(), new TypeToken<TileDetails>() {
        }.getType());

        App.setImage(mContext, "http://files.example/uploads/" + details.getImg(), (ImageView) helper.getView(R.id.iv_img));

        helper.setText(R.id.tv_name, details.getName());

        // This pattern multiplies by 100 and keeps two decimals, so a score of 0.8567 shows as
        // 85.67%.
        DecimalFormat df = new DecimalFormat("0.00%");//格式化；
        TextView tv_similarity = helper.getView(R.id.tv_similarity);
        tv_similarity.setVisibility(View.VISIBLE);
        tv_similarity.setText("相似度:" + df.format(data.getScore()));

        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // As in the product list, a tap without permission only requests it and does not
                // navigate.
                if (RuntimePermissionsManager.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    mContext.startActivity(new Intent(mContext, BrickProductDetailsActivity.class)
                            .putExtra("id", details.getId()));
                } else {
                    RuntimePermissionsManager.requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                }

            }
        });

    }

}
