/*
 * Binds rows of purchase news in a management list: the first image or a cleared picture, the
 * brand, the room name, and the area with a ㎡ suffix. Tapping the ll_view area opens the details
 * screen for the bean's id. The delete view is only registered as a child click for the host's
 * listener.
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
import com.pridatec.cloudbrickcity.activity.home.classifydetails.PurchaseNewsDetailsActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.PurchaseNewsBean;

import java.util.List;

public class PurchaseNewsManagementAdapter extends BaseQuickAdapter<PurchaseNewsBean, BaseViewHolder> {

    public PurchaseNewsManagementAdapter(int layoutResId, @Nullable List<PurchaseNewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PurchaseNewsBean data) {
        // An empty image list clears the picture on recycled rows.
        if(data.getImages() !=null && !data.getImages().isEmpty()){
            App.setImage(mContext,"http://cdn.example/uploads/"+data.getImages().get(0),(ImageView) helper.getView(R.id.iv_img));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
        }

        helper.setText(R.id.tv_brand_name,data.getBrand_name());
        helper.setText(R.id.tv_address,data.getRoom_name());
        // An area of 120 shows as 120㎡.
        helper.setText(R.id.tv_area,data.getArea() + "㎡");

        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean's id is passed as the "id" extra to the details screen.
                mContext.startActivity(new Intent(mContext, PurchaseNewsDetailsActivity.class).putExtra("id",data.getId()));
            }
        });

        helper.addOnClickListener(R.id.tv_del);     //删除
    }
}
