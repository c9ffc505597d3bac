/*
 * Binds tendering records to recycled list rows. Each row shows the first image, project title,
 * address, area, unit, a relative time and a collection icon. Each bind repeats the same image,
 * timestamp and icon steps. Only the collection tap is passed out, through the adapter's
 * item-child click listener.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.TenderingServiceBean;
import com.pridatec.mclibrary.utils.currency.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 招标
 */
public class TenderingServicesAdapter extends BaseQuickAdapter<TenderingServiceBean, BaseViewHolder> {

    public TenderingServicesAdapter(int layoutResId, @Nullable List<TenderingServiceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TenderingServiceBean data) {
        //加载图片
        if (data.getImages() != null && !data.getImages().isEmpty()) {
            // Only the first image is loaded; an empty list clears the view.
            App.setImage(mContext, "http://api.example/uploads/" + data.getImages().get(0), (ImageView) helper.getView(R.id.iv_img));
        } else {
            // Clears any picture left over from the item this recycled row showed before.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
        }
        helper.setText(R.id.tv_project_name, data.getTitle());
        helper.setText(R.id.tv_address, data.getAddress());
        // The area number gets a square-metre suffix, so a number of 120 is shown as 120平米.
        helper.setText(R.id.tv_area, data.getNumber() + "平米");
        // The unit is filled into the R.string.unit format pattern, so that resource must hold a
        // placeholder that matches the unit's type.
        helper.setText(R.id.tv_unit, String.format(mContext.getResources().getString(R.string.unit), data.getUnit()));
        // ctimes serves as the post time and now_time as the reference. Both pass through the same
        // format-then-parse step before the relative text is computed.
        Date pastTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString("" + data.getCtimes()), "yyyy-MM-dd HH:mm:ss");
        Date presentTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString("" + data.getNow_time()), "yyyy-MM-dd HH:mm:ss");
        String time = DateUtils.getTimeFormatText(pastTime, presentTime);
        helper.setText(R.id.tv_time, time);
        //加载图片
        TextView tv_collection = helper.getView(R.id.tv_collection);
        Drawable icon_collection = mContext.getResources().getDrawable(R.drawable.bg_5);
        Drawable icon_cancel_collection = mContext.getResources().getDrawable(R.drawable.bg_1);
        tv_collection.setCompoundDrawablePadding(4);
        // Only a c_type of 1 selects bg_5; any other value shows bg_1.
        if (data.getC_type() == 1) {
            tv_collection.setCompoundDrawablesWithIntrinsicBounds(icon_collection, null, null, null);
        } else {
            tv_collection.setCompoundDrawablesWithIntrinsicBounds(icon_cancel_collection, null, null, null);
        }
        // Collection taps reach the owning screen through the adapter's item-child click listener,
        // not through a handler here.
        helper.addOnClickListener(R.id.tv_collection);
    }
}
