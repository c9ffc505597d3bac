/*
 * Binds purchase news rows with the first image, type, brand, room name, area in square metres and
 * a relative time. Each row also has a collect button whose icon follows c_type, and a bottom bar
 * shown only in management mode. Delete and collect taps are both registered as child clicks, so
 * the host's child-click listener tells them apart by view id.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.PurchaseNewsBean;
import com.pridatec.mclibrary.utils.currency.DateUtils;

import java.util.Date;
import java.util.List;

public class PurchaseNewsAdapter extends BaseQuickAdapter<PurchaseNewsBean, BaseViewHolder> {

    private boolean isManagement = false;

    public PurchaseNewsAdapter(int layoutResId, @Nullable List<PurchaseNewsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the flag without notifying the view; visible rows pick it up at their next bind.
     */
    public void isManagement(boolean isManagement){
        this.isManagement = isManagement;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseNewsBean data) {
        // With no images the picture of a recycled row is cleared.
        if(data.getImages() !=null && !data.getImages().isEmpty()){
            App.setImage(mContext,"http://cdn.example/uploads/"+data.getImages().get(0),(ImageView) helper.getView(R.id.iv_img));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
        }

        helper.setText(R.id.tv_zhonglei,data.getType_name());
        helper.setText(R.id.tv_brand_name,data.getBrand_name());
        helper.setText(R.id.tv_address,data.getRoom_name());
        // The area value is shown with a square-metre suffix, so 120 shows as 120平米.
        helper.setText(R.id.tv_area,data.getArea() + "平米");

        // Both timestamps go through the same format-then-parse step with the pattern yyyy-MM-dd
        // HH:mm:ss. getTimeFormatText then turns the span from ctimes to the server's now_time
        // into display text.
        Date startTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getCtimes()+""), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getNow_time()+""), "yyyy-MM-dd HH:mm:ss");
        String time = DateUtils.getTimeFormatText(startTime,endTime);
        helper.setText(R.id.tv_time,time);

        if(isManagement){
            helper.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_bottom).setVisibility(View.GONE);
        }

        TextView tvCollection = helper.getView(R.id.tv_collection);  //收藏
        Drawable collection = mContext.getResources().getDrawable(R.drawable.bg_5);
        Drawable unCollection = mContext.getResources().getDrawable(R.drawable.bg_1);
        // Both drawables are loaded on every bind. A c_type of 1 puts bg_5 on the left, any other
        // value puts bg_1, and padding 4 spaces the icon from the text.
        tvCollection.setCompoundDrawablePadding(4);
        if(data.getC_type() == 1){
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(collection,null,null,null);
        } else {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(unCollection,null,null,null);
        }

        helper.addOnClickListener(R.id.tv_del);     //删除
        helper.addOnClickListener(R.id.tv_collection);

    }
}
