/*
 * Shows investment-agent listings: the first photo, a colored type tag, brand, address, acreage
 * and the time elapsed since posting. The elapsed time is measured against the server's now_time
 * instead of the device clock. A tap on rl_view opens the details screen with the listing id, and
 * tv_del is a child click for the owning screen. The isManagement flag decides whether the bottom
 * bar is shown.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.InvestmentAgentDetailsActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.InvestnebtAgentBean;
import com.pridatec.mclibrary.utils.currency.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 招商代理列表
 */

public class InvestmentAgentAdapter extends BaseQuickAdapter<InvestnebtAgentBean, BaseViewHolder> {

    /**
     * Read while rows bind; the setter does not refresh rows already on screen.
     */
    private boolean isManagement = false;

    public InvestmentAgentAdapter(int layoutResId, @Nullable List<InvestnebtAgentBean> data) {
        super(layoutResId, data);
    }

    public void isManagement(boolean isManagement) {
        this.isManagement = isManagement;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InvestnebtAgentBean data) {

        if (data.getPhoto() != null&&data.getPhoto().size()>0) {
            App.setImage(mContext, "http://uploads.example/uploads/" + data.getPhoto().get(0), (ImageView) helper.getView(R.id.iv_img));
        } else {
            // With no photo, the image request is cleared so a recycled row does not show the
            // previous listing's picture.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
        }


        TextView tvType = helper.getView(R.id.tv_type);
        // Type 1 gets the red style and the distributor label; any other value, 0 included, gets
        // the blue style and the general-agent label.
        if (data.getType() == 1) {
            tvType.setTextColor(Color.parseColor("#EC5D38"));
            tvType.setBackgroundResource(R.drawable.bg_type_red);
            tvType.setText("招分销");
        } else {
            tvType.setTextColor(Color.parseColor("#3B6FF6"));
            tvType.setBackgroundResource(R.drawable.bg_type_blue);
            tvType.setText("招总代");
        }
        helper.setText(R.id.tv_name, data.getBrand());
        helper.setText(R.id.tv_address, data.getShow_address());
        // tv_state is filled with the acreage text.
        helper.setText(R.id.tv_state, data.getAcreage());


        // Both times are numbers turned into strings, formatted by DateUtils as "yyyy-MM-dd
        // HH:mm:ss" and parsed back to Dates; getTimeFormatText then makes the displayed text from
        // the pair.
        Date startTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getCreated_at() + ""), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getNow_time() + ""), "yyyy-MM-dd HH:mm:ss");
        String time = DateUtils.getTimeFormatText(startTime, endTime);
        helper.setText(R.id.tv_time, time);

        // A fresh handler on each bind captures the current listing's id for the details screen.
        helper.setOnClickListener(R.id.rl_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, InvestmentAgentDetailsActivity.class).putExtra("id", data.getId()));
            }
        });

        // Both branches set visibility explicitly, so a recycled row never keeps the other mode's
        // state.
        if (isManagement) {
            helper.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_bottom).setVisibility(View.GONE);
        }

        // The delete tap goes to the owner's child-click listener.
        helper.addOnClickListener(R.id.tv_del);
    }
}
