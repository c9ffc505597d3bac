/*
 * Shows the user's own investment-agent listings for management: the first photo or a cleared
 * image, the company, area name and acreage. Tapping ll_view opens the details screen with the
 * listing id, and tv_del is registered as a child click so the owning screen performs deletion.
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
import com.pridatec.cloudbrickcity.activity.home.classifydetails.InvestmentAgentDetailsActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.InvestnebtAgentBean;

import java.util.List;

/**
 * 招商代理管理
 */

public class InvestmentAgentManagementAdapter extends BaseQuickAdapter<InvestnebtAgentBean, BaseViewHolder> {

    public InvestmentAgentManagementAdapter(int layoutResId, @Nullable List<InvestnebtAgentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InvestnebtAgentBean data) {

        // With no photo, iv_img is cleared.
        if (data.getPhoto() != null&&data.getPhoto().size()>0) {
            App.setImage(mContext, "http://uploads.example/uploads/" + data.getPhoto().get(0), (ImageView) helper.getView(R.id.iv_img));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
        }

        // Company and area name are shown as returned by the bean.
        helper.setText(R.id.tv_company, data.getCompany());
        helper.setText(R.id.tv_location, data.getArea_name());
        // The square-metre unit is appended by string concatenation to whatever getAcreage
        // returns.
        helper.setText(R.id.tv_acreage, data.getAcreage() + "㎡");

        // The handler is reset on every bind so it carries this row's id.
        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, InvestmentAgentDetailsActivity.class).putExtra("id", data.getId()));
            }
        });

        // Deletion itself is decided by the owner's child-click listener.
        helper.addOnClickListener(R.id.tv_del);

    }
}
