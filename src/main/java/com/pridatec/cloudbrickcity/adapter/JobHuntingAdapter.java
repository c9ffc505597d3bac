/*
 * Shows job listings: the first photo, position, education, salary, address and the time since
 * posting, measured against the server's now_time. The isManagement flag shows or hides the bottom
 * bar. A collection icon reflects getC_type, and both the delete and collection taps are child
 * clicks handled by the owning screen.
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
import com.pridatec.cloudbrickcity.bean.JobHuntingBean;
import com.pridatec.mclibrary.utils.currency.DateUtils;

import java.util.Date;
import java.util.List;

public class JobHuntingAdapter extends BaseQuickAdapter<JobHuntingBean, BaseViewHolder> {
    /**
     * Read while rows bind; the setter does not notify the adapter.
     */
    private boolean isManagement=false;
    public JobHuntingAdapter(int layoutResId, @Nullable List<JobHuntingBean> data) {
        super(layoutResId, data);
    }
    public void isManagement(boolean isManagement){
        this.isManagement=isManagement;
    }
    @Override
    protected void convert(BaseViewHolder helper, final JobHuntingBean data) {

        if (data.getPhoto() != null&&data.getPhoto().size()>0) {
            App.setImage(mContext, "http://uploads.example/uploads/" + data.getPhoto().get(0), (ImageView) helper.getView(R.id.iv_img));
        } else {
            // With no photo, the Glide request is cleared so a recycled row drops the earlier
            // image.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
        }

        helper.setText(R.id.tv_job, data.getPosition());
        helper.setText(R.id.tv_education, data.getEducation());
        helper.setText(R.id.tv_price, data.getSalary());
        helper.setText(R.id.tv_address, data.getAddress());

        // Both times are numbers formatted as "yyyy-MM-dd HH:mm:ss" strings and parsed back; the
        // displayed text comes from comparing them.
        Date startTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getCreated_at() + ""), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getNow_time() + ""), "yyyy-MM-dd HH:mm:ss");
        String time = DateUtils.getTimeFormatText(startTime, endTime);
        helper.setText(R.id.tv_time, time);

        // Visibility is set in both branches so a recycled row matches the current mode.
        if (isManagement){
            helper.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.ll_bottom).setVisibility(View.GONE);
        }

        // Both drawables are loaded on every bind; C_type 1 puts bg_5 left of the text, and any
        // other value puts bg_1.
        TextView tvCollection=helper.getView(R.id.tv_collection);
        Drawable collection = mContext.getResources().getDrawable(R.drawable.bg_5);
        Drawable unCollection = mContext.getResources().getDrawable(R.drawable.bg_1);
        // Sets a 4-pixel gap between the icon and the text.
        tvCollection.setCompoundDrawablePadding(4);
        if (data.getC_type()==1){
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(collection, null , null , null);
        }else {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(unCollection, null , null , null);
        }

        // Both taps reach the same child-click listener, so it must tell them apart by view id.
        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.tv_collection);
    }
}
