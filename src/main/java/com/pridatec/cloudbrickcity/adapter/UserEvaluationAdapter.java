/*
 * Binds brand evaluations to rows with an avatar, name, content, creation time and a star rating.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.bean.BrandEvaluateBean;
import com.pridatec.mclibrary.app.App;
import com.pridatec.mclibrary.views.RatingBar;

import java.util.List;

/**
 * The avatar is loaded through the library's App helper. There is no empty check and no clearing
 * branch, so a missing img still builds a load request.
 */
public class UserEvaluationAdapter extends BaseQuickAdapter<BrandEvaluateBean, BaseViewHolder> {

    public UserEvaluationAdapter(int layoutResId, @Nullable List<BrandEvaluateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandEvaluateBean data) {
        //加载图片
        App.setImage(mContext, "http://api.example/uploads/" + data.getImg(), (ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_name, data.getName());
        helper.setText(R.id.tv_content, data.getContent());
        // created_at is shown exactly as received; no relative time is computed.
        helper.setText(R.id.tv_time, data.getCreated_at());
        RatingBar ratingBar = helper.getView(R.id.starBar);
        // grade arrives as a string and must parse as a float. If it is null or non-numeric,
        // Float.parseFloat throws and the bind fails.
        ratingBar.setStar(Float.parseFloat(data.getGrade()));
    }
}
