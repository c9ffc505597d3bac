/*
 * Binds supporting-service records to recycled list rows. Each row shows the first image, title,
 * scope text, address, a relative post time and a collection icon. A tap on the call view dials
 * the record's contact number directly. Taps on the collection view are only registered here and
 * go to whatever item-child listener the owning screen sets on the adapter.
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
import com.pridatec.cloudbrickcity.bean.SupportingServicesBean;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.currency.Utils;

import java.util.Date;
import java.util.List;

public class SupportingServicesAdapter extends BaseQuickAdapter<SupportingServicesBean, BaseViewHolder> {

    public SupportingServicesAdapter(int layoutResId, @Nullable List<SupportingServicesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupportingServicesBean data) {
        //加载图片
        if (data.getImages() != null && !data.getImages().isEmpty()) {
            // Only the first image is shown; with a null or empty list the view is cleared.
            App.setImage(mContext, "http://api.example/uploads/" + data.getImages().get(0), (ImageView) helper.getView(R.id.iv_img));
        } else {
            // Clearing is needed because rows are recycled; without it, a row with no images would
            // keep the picture of the item it showed before.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
        }
        helper.setText(R.id.tv_name, data.getTitle());
        helper.setText(R.id.tv_scope, data.getContent());
        helper.setText(R.id.tv_address, data.getAddress());
        helper.setOnClickListener(R.id.tv_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callPhone(data.getContacts_tel(), mContext);
            }
        });
        // Both timestamps go through the same format-then-parse step. The relative text is
        // measured against the record's now_time, not the device clock.
        Date pastTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString("" + data.getCtime()), "yyyy-MM-dd HH:mm:ss");
        Date presentTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString("" + data.getNow_time()), "yyyy-MM-dd HH:mm:ss");
        String time_ = DateUtils.getTimeFormatText(pastTime, presentTime);
        helper.setText(R.id.tv_time, time_);
        //加载图片
        TextView tv_collection = helper.getView(R.id.tv_collection);
        Drawable icon_collection = mContext.getResources().getDrawable(R.drawable.bg_5);
        Drawable icon_cancel_collection = mContext.getResources().getDrawable(R.drawable.bg_1);
        tv_collection.setCompoundDrawablePadding(4);
        // A c_type of exactly 1 picks bg_5; every other value, including 0 or an unknown code,
        // falls back to bg_1.
        if (data.getC_type() == 1) {
            tv_collection.setCompoundDrawablesWithIntrinsicBounds(icon_collection, null, null, null);
        } else {
            tv_collection.setCompoundDrawablesWithIntrinsicBounds(icon_cancel_collection, null, null, null);
        }
        // This runs on each bind so that collection taps reach the adapter's item-child click
        // listener together with the row position.
        helper.addOnClickListener(R.id.tv_collection);
    }
}
