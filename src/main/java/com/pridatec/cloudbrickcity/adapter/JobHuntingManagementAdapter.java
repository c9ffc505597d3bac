/*
 * Shows the user's own job listings for management: the first photo or a cleared image, position,
 * education and salary. Tapping ll_view opens the job details screen with the listing id, and
 * tv_del is a child click handled by the owning screen.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.JobHuntingDetailsActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.JobHuntingBean;

import java.util.List;

/**
 * 求职招聘
 */

public class JobHuntingManagementAdapter extends BaseQuickAdapter<JobHuntingBean, BaseViewHolder> {

    public JobHuntingManagementAdapter(int layoutResId, @Nullable List<JobHuntingBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final JobHuntingBean data) {

        // When there is no photo, iv_img is cleared.
        if (data.getPhoto() != null&&data.getPhoto().size()>0) {
            App.setImage(mContext, "http://uploads.example/uploads/" + data.getPhoto().get(0), (ImageView) helper.getView(R.id.iv_img));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
        }



        // Only these three fields are shown here; address and posting time are not bound in this
        // row.
        helper.setText(R.id.tv_job, data.getPosition());
        helper.setText(R.id.tv_education, data.getEducation());
        helper.setText(R.id.tv_price, data.getSalary());

        // The handler is replaced on every bind so it carries the id of the listing now bound.
        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, JobHuntingDetailsActivity.class).putExtra("id",data.getId()));
            }
        });

        // The owner's child-click listener decides what a delete tap does.
        helper.addOnClickListener(R.id.tv_del);


    }
}
