/*
 * Binds clearance-sale rows for the management list: the first photo or a cleared image, a price
 * with a unit suffix, the address and the area name. Tapping the row body opens
 * ClearanceSaleDetailsActivity with the bean's id under the "id" extra. The delete view is passed
 * to the host as a child click.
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
import com.pridatec.cloudbrickcity.activity.home.classifydetails.ClearanceSaleDetailsActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.ClearanceSaleBean;

import java.util.List;

public class ClearanceSaleManagementAdapter extends BaseQuickAdapter<ClearanceSaleBean, BaseViewHolder> {
    public ClearanceSaleManagementAdapter(int layoutResId, @Nullable List<ClearanceSaleBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ClearanceSaleBean data) {
        // With no photos the recycled image view is cleared.
        if (data.getPhoto()!=null&&data.getPhoto().size()>0){
            // Only the first photo name is appended to the image base path.
            App.setImage(mContext, "http://img.example/uploads/"+data.getPhoto().get(0), (ImageView) helper.getView(R.id.iv_img));

        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
        }
        // Unit code 2 gives a per-piece suffix; every other code, including 1, gives per square
        // metre.
        String unit="元/平方";
        if (data.getUnit()==1){
            unit="元/平方";
        }
        if (data.getUnit()==2){
            unit="元/片";
        }
        // For example, univalent 12 with unit 1 shows "12元/平方".
        helper.setText(R.id.tv_price,data.getUnivalent()+unit);
        helper.setText(R.id.tv_location,data.getAddress());
        helper.setText(R.id.tv_address,data.getArea_name());
        // The listener is replaced on each bind, so it captures the bean of the row currently
        // shown rather than an earlier one.
        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ClearanceSaleDetailsActivity.class).putExtra("id",data.getId()));
            }
        });
        // Deleting is left to the host, which gets the click through the item-child-click
        // listener.
        helper.addOnClickListener(R.id.tv_del);
    }
}
