/*
 * Binds project query rows from ProjectQueryBean: the first image, a state icon, the title, the
 * address and the two party names. Tapping a row opens the project details. The isManagement flag,
 * set through the method of the same name, shows or hides the bottom bar that holds the delete
 * action. Clicks on tv_del go to the adapter's child-click listener and are not handled here.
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
import com.pridatec.cloudbrickcity.activity.home.classifydetails.ProjectQueryDetailsActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.ProjectQueryBean;

import java.util.List;

public class ProjectQueryAdapter extends BaseQuickAdapter<ProjectQueryBean, BaseViewHolder> {

    private boolean isManagement = false;

    public ProjectQueryAdapter(int layoutResId, @Nullable List<ProjectQueryBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the flag; rows already on screen change at their next bind.
     */
    public void isManagement(boolean isManagement){
        this.isManagement = isManagement;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProjectQueryBean data) {
        // Without images the picture view is cleared, so a recycled row does not show the
        // previous project's picture.
        if(data.getImages() !=null && !data.getImages().isEmpty()){
            App.setImage(mContext,"http://cdn.example/uploads/"+data.getImages().get(0),(ImageView) helper.getView(R.id.iv_img));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
        }

        ImageView ivSatae = helper.getView(R.id.iv_state);
        // Status 0 gets one icon and any other value gets the other.
        if(data.getStatus() == 0){
            ivSatae.setImageResource(R.drawable.weihuifu);
        } else {
            ivSatae.setImageResource(R.drawable.yihuifu);
        }
        helper.setText(R.id.tv_name,data.getTitle());
        helper.setText(R.id.tv_address,data.getAddress());
        helper.setText(R.id.tv_jia_name,data.getNail());
        helper.setText(R.id.tv_yi_name,data.getSecond());

        helper.setOnClickListener(R.id.rl_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The project id is passed as the "id" extra.
                mContext.startActivity(new Intent(mContext, ProjectQueryDetailsActivity.class).putExtra("id",data.getId()));
            }
        });

        if(isManagement){
            helper.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_bottom).setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.tv_del);     //删除
    }
}
