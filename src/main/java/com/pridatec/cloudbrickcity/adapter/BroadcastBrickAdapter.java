/*
 * Binds broadcast tile posts, showing the first photo, title, specifications, style, brand and the
 * time elapsed since creation. One adapter serves both browsing and management, with isManagement
 * switching the bottom action bar on or off. Taps on delete and collection reach the host through
 * child click callbacks, and the collection icon reflects the item's c_type.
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
import com.pridatec.cloudbrickcity.bean.BroadcastBrickBean;
import com.pridatec.mclibrary.utils.currency.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 功能： 广播砖 & 管理
 */
public class BroadcastBrickAdapter extends BaseQuickAdapter<BroadcastBrickBean, BaseViewHolder> {

    /**
     * Browsing mode is the default. A change only affects rows bound afterward, so rows already on
     * screen keep their bar state until they are rebound.
     */
    private boolean isManagement = false;

    public BroadcastBrickAdapter(int layoutResId, @Nullable List<BroadcastBrickBean> data) {
        super(layoutResId, data);
    }

    public void isManagement(boolean is) {
        isManagement = is;
    }

    @Override
    protected void convert(BaseViewHolder helper, BroadcastBrickBean data) {

        // Only the first photo is shown; with no photos the image view is cleared.
        if (data.getPhoto() != null && data.getPhoto().size() > 0) {
            App.setImage(mContext, "http://files.example/uploads/" + data.getPhoto().get(0), (ImageView) helper.getView(R.id.iv_img));
        } else {
            // Clearing matters because rows are recycled; without it, a post with no photos could
            // still show the image of the post last bound to this view.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
        }

        helper.setText(R.id.tv_name, data.getTitle());
        helper.setText(R.id.tv_guige, data.getSpecifications());
        helper.setText(R.id.tv_caizhi, data.getStyle());
        helper.setText(R.id.tv_brands_id, data.getBrands_id());

        // Both timestamps are turned into strings, formatted by DateUtils, and parsed back with
        // the same pattern. Because created_at and now_time both come from the item, the gap shown
        // does not depend on the device clock.
        Date date1 = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getCreated_at() + ""),"yyyy-MM-dd HH:mm:ss");
        Date date2 = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getNow_time() + ""),"yyyy-MM-dd HH:mm:ss");
        String timeFormatText = DateUtils.getTimeFormatText(date1, date2);
        helper.setText(R.id.tv_time, timeFormatText);

        if (isManagement) {
            helper.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_bottom).setVisibility(View.GONE);
        }

        TextView tv_collection = helper.getView(R.id.tv_collection);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_5);
        Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.bg_1);
        // This sets 4 pixels of padding between the icon and the text.
        tv_collection.setCompoundDrawablePadding(4);
        // A c_type of 1 shows the bg_5 drawable and any other value shows bg_1, placed on the left
        // at its intrinsic size.
        if (data.getC_type() == 1) {
            tv_collection.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            tv_collection.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
        }

        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.tv_collection);

    }

}
