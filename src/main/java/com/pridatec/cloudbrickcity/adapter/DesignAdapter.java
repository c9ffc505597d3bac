/*
 * Binds each DesignBean into a card with an image, title, address, nature and type text, a time
 * text and a collection marker. Taps on the marker are passed to the owner as child clicks.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.DesignBean;
import com.pridatec.mclibrary.utils.currency.DateUtils;

import java.util.Date;
import java.util.List;

public class DesignAdapter extends BaseQuickAdapter<DesignBean, BaseViewHolder> {

    public DesignAdapter(int layoutResId, @Nullable List<DesignBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DesignBean data) {
        // The photo field is a relative path joined to the upload base address.
        App.setImage(mContext, "http://media.example/uploads/" + data.getPhoto(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, data.getTitle());
        helper.setText(R.id.tv_address, data.getAddress());
        helper.setText(R.id.tv_enterprise_type, data.getC_nature());
        helper.setText(R.id.tv_type, data.getType());
        // The creation time and the item's now_time go through the same long-to-string and parse
        // steps. The time text is therefore measured against the now_time that came with the item,
        // not the device clock.
        Date date = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getCtime() + ""), "yyyy-MM-dd HH:mm:ss");
        Date date1 = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getNow_time() + ""), "yyyy-MM-dd HH:mm:ss");
        String formatDateTime1 = DateUtils.getTimeFormatText(date, date1);
        helper.setText(R.id.tv_time, formatDateTime1);

        TextView tv_collection = (TextView) helper.getView(R.id.tv_collection);
        Drawable update = mContext.getResources().getDrawable(R.drawable.bg_5);
        Drawable update2 = mContext.getResources().getDrawable(R.drawable.bg_1);

        // The drawable sits left of the text with a 4-pixel gap. A c_type of 1 picks bg_5, and any
        // other value picks bg_1.
        tv_collection.setCompoundDrawablePadding(4);
        if (data.getC_type() == 1) {
            tv_collection.setCompoundDrawablesWithIntrinsicBounds(update, null, null, null);
        } else {
            tv_collection.setCompoundDrawablesWithIntrinsicBounds(update2, null, null, null);
        }

        // Nothing handles the tap here; it reaches the child-click listener the owner sets on this
        // adapter.
        helper.addOnClickListener(R.id.tv_collection);
    }
}
