/*
 * Binds clearance-sale listing rows. Each row gets the bean's first photo, a unit price with a
 * suffix picked by its unit code, brand, size, category, a relative publish time and a collection
 * icon. A management flag set through isManagement shows or hides the bottom bar that holds the
 * delete control. Clicks on the delete and collection views go to the adapter's item-child-click
 * listener, so the hosting screen handles those actions with the row position.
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
import com.pridatec.cloudbrickcity.bean.ClearanceSaleBean;
import com.pridatec.mclibrary.utils.currency.DateUtils;

import java.util.Date;
import java.util.List;

public class ClearanceSaleAdapter extends BaseQuickAdapter<ClearanceSaleBean, BaseViewHolder> {
    //是否为管理模式

    private boolean isManagement=false;

    public ClearanceSaleAdapter(int layoutResId, @Nullable List<ClearanceSaleBean> data) {
        super(layoutResId, data);

    }

    /**
     * Only stores the flag; rows already on screen pick up the new value only when they are bound
     * again.
     */
    public void isManagement(boolean isManagement){
        this.isManagement=isManagement;
    }



    @Override
    protected void convert(BaseViewHolder helper, ClearanceSaleBean data) {
        // Only the first photo is shown; with no photos the image view is cleared.
        if (data.getPhoto()!=null&&data.getPhoto().size()>0){
            App.setImage(mContext, "http://img.example/uploads/"+data.getPhoto().get(0), (ImageView) helper.getView(R.id.iv_img));

        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
        }
        // The default suffix is per square metre. Unit code 1 keeps it and 2 switches to per
        // piece, so any other code also shows per square metre.
        String unit="元/平米";
        if (data.getUnit()==1){
            unit="元/平米";
        }
        if (data.getUnit()==2){
            unit="元/片";
        }
        // The number and the suffix are joined directly, e.g. univalent 35 with unit 2 shows
        // "35元/片".
        helper.setText(R.id.tv_price,data.getUnivalent()+unit);
        helper.setText(R.id.tv_brand_name,data.getBrand());
        helper.setText(R.id.tv_guige,data.getSize());
        helper.setText(R.id.tv_zhonglei,data.getCategory());
        //发布时间
        Date startTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getCreated_at() + ""), "yyyy-MM-dd HH:mm:ss");
        //当前时间
        Date endTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getNow_time() + ""), "yyyy-MM-dd HH:mm:ss");
        // Both timestamps arrive as numbers, are formatted to "yyyy-MM-dd HH:mm:ss" strings and
        // parsed back to Dates. The relative text is measured against the server-supplied
        // now_time, not the device clock.
        String time=DateUtils.getTimeFormatText(startTime,endTime);
        helper.setText(R.id.tv_time,time);
        // Visibility is set in both branches because a recycled holder keeps whatever the previous
        // row left.
        if (isManagement) {
            helper.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.ll_bottom).setVisibility(View.GONE);
        }
        TextView tvCollection = helper.getView(R.id.tv_collection);
        Drawable collection = mContext.getResources().getDrawable(R.drawable.bg_5);//收藏
        Drawable unCollection = mContext.getResources().getDrawable(R.drawable.bg_1);//未收藏
        tvCollection.setCompoundDrawablePadding(4);
        // A c_type of 1 counts as collected and shows bg_5; any other value shows bg_1.
        if (data.getC_type()==1) {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(collection, null, null, null);
        }else{
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(unCollection, null, null, null);

        }
        // Registered as child clicks so the host's item-child-click listener receives them along
        // with the row position.
        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.tv_collection);
    }
}
