/*
 * Binds rental listings from RentBean: the first photo, a shop-type tag whose colour and
 * background depend on its text, area, address, daily price, start date and a relative posting
 * time. Management mode shows the bottom bar. Delete and collect are child clicks handled by the
 * host, and the collect icon follows c_type.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.graphics.Color;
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
import com.pridatec.cloudbrickcity.bean.RentBean;
import com.pridatec.mclibrary.utils.currency.DateUtils;

import java.util.Date;
import java.util.List;

public class RentAdapter extends BaseQuickAdapter<RentBean, BaseViewHolder> {

    private boolean isManagement= false;

    public RentAdapter(int layoutResId, @Nullable List<RentBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the flag; visible rows change at their next bind.
     */
    public void isManagement(boolean isManagement){
        this.isManagement = isManagement;
    }

    @Override
    protected void convert(BaseViewHolder helper, RentBean data) {
        // A missing or empty photo list clears the picture, so a recycled row does not keep the
        // previous listing's photo.
        if(data.getPhoto() !=null && data.getPhoto().size() > 0){
            App.setImage(mContext,"http://cdn.example/uploads/"+data.getPhoto().get(0),(ImageView) helper.getView(R.id.iv_img));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
        }
        TextView tvType = helper.getView(R.id.tv_type);
        tvType.setText(data.getShop());
        // Two specific shop values get the red and the blue style. Any other value falls through
        // to green text on the gray background.
        if(data.getShop().equals("店面")){
            tvType.setTextColor(Color.parseColor("#EC5D38"));
            tvType.setBackgroundResource(R.drawable.bg_type_red);
        } else if(data.getShop().equals("库房")){
            tvType.setTextColor(Color.parseColor("#3B6FF6"));
            tvType.setBackgroundResource(R.drawable.bg_type_blue);
        } else {
            tvType.setTextColor(Color.parseColor("#15A563"));
            tvType.setBackgroundResource(R.drawable.bg_type_gray);
        }
        // Units are appended to the raw values, so an acreage of 50 shows as 50平方米 and a money
        // value of 30 as 30元/天.
        helper.setText(R.id.tv_area,data.getAcreage()+"平方米");
        helper.setText(R.id.tv_address,data.getAddress());
        helper.setText(R.id.tv_price,data.getMoney()+"元/天");
        helper.setText(R.id.tv_date,"转让起始日期"+data.getStart_time());

        // created_at and now_time go through the same format-then-parse step, and the span between
        // them becomes the time text.
        Date startTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getCreated_at()+""), "yyyy-MM-dd HH:mm:ss");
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
        tvCollection.setCompoundDrawablePadding(4);
        // A c_type of 1 picks bg_5 and other values pick bg_1. The drawable goes on the left, with
        // padding 4 between it and the text.
        if(data.getC_type() == 1){
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(collection,null,null,null);
        } else {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(unCollection,null,null,null);
        }

        helper.addOnClickListener(R.id.tv_del);     //删除
        helper.addOnClickListener(R.id.tv_collection);  //收藏

    }
}
