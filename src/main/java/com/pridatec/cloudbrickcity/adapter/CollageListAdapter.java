/*
 * Binds group-purchase list rows: image, title, description, a quantity with its unit, and an
 * optional discount label. Tapping a row opens CollageDetailsActivity with the item's id in the
 * "id" extra.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.collage.CollageDetailsActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.CollageDetailsBean;

import java.util.List;

public class CollageListAdapter extends BaseQuickAdapter<CollageDetailsBean, BaseViewHolder> {
    public CollageListAdapter(int layoutResId, @Nullable List<CollageDetailsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CollageDetailsBean data) {
        // Here the photo field is a single name appended to the image base path, not a list.
        App.setImage(mContext, "http://img.example/uploads/"+data.getPhoto(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title,data.getTitle());
        helper.setText(R.id.tv_description,data.getDescription());
        //区域 计量单位 0-等于 1大于
        if (data.getSymbol()==0){
            // Symbol 0 shows the quantity as it is, e.g. nums 100 with unit "片" gives "100片". Any
            // other symbol adds a prefix and gives "≥100片".
            helper.setText(R.id.tv_num,data.getNums()+data.getUnit());

        }else {
            helper.setText(R.id.tv_num,"≥"+data.getNums()+data.getUnit());
        }
        // A null or an empty discount hides the label. Visibility is set in both branches so a
        // recycled row keeps no stale state.
        if (data.getDiscounts()==null||data.getDiscounts().isEmpty()){
            helper.getView(R.id.tv_discount).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_discount).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_discount,data.getDiscounts());
        }
        // Set again on each bind so the click opens the item of the row currently shown.
        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,CollageDetailsActivity.class).putExtra("id",data.getId()));
            }
        });


    }
}
