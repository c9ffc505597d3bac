/*
 * Shows tile products as cells with an image and a name. A tap opens BrickProductDetailsActivity
 * with the product id only when coarse location permission is already held; otherwise it asks for
 * that permission instead of navigating.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.brick.BrickProductDetailsActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.TileDetails;
import com.pridatec.mclibrary.utils.function.RuntimePermissionsManager;

import java.util.List;

/**
 *  功能：砖产品商
 */
public class BrickMainProductAdapter extends BaseQuickAdapter<TileDetails,BaseViewHolder> {

    public BrickMainProductAdapter(int layoutResId, @Nullable List<TileDetails> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TileDetails data) {

        // Unlike the other adapters, the img value goes to App.setImage as it is, with no base
        // address prepended.
        App.setImage(mContext,data.getImg(),(ImageView) helper.getView(R.id.iv_img));

        helper.setText(R.id.tv_name,data.getName());

        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap made before the permission is granted only triggers the request, so the
                // user must tap again afterward to reach the details screen.
                if (RuntimePermissionsManager.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    mContext.startActivity(new Intent(mContext, BrickProductDetailsActivity.class)
                            .putExtra("id", data.getId()));
                } else {
                    RuntimePermissionsManager.requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                }

            }
        });

    }

}
