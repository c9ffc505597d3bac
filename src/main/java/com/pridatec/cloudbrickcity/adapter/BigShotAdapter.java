/*
 * Binds each BigShotBean into a list row by loading its image, showing its title and description,
 * and opening BigShotDetailsActivity when the row is tapped. All of this happens in convert, which
 * BaseQuickAdapter calls each time a row is bound to an item.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.home.BigShotDetailsActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.BigShotBean;

import java.util.List;

/**
 * 功能：商砖
 */
public class BigShotAdapter extends BaseQuickAdapter<BigShotBean, BaseViewHolder> {

    public BigShotAdapter(int layoutResId, @Nullable List<BigShotBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BigShotBean data) {

        String imageUrl = "http://files.example/uploads/" + data.getImg();
        // The image address is built by appending the bean's img value to a fixed upload base, so
        // img holds only the part of the path below that base.
        App.setImage(mContext, "http://files.example/uploads/" + data.getImg(), (ImageView) helper.getView(R.id.iv_img));

        helper.setText(R.id.tv_style, data.getTitle());
        helper.setText(R.id.tv_description, data.getDescription());

        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the final data parameter, so a tap opens details for the
                // bean bound to this row at that moment, passed under the extra key "id".
                mContext.startActivity(new Intent(mContext, BigShotDetailsActivity.class)
                        .putExtra("id", data.getId()));
            }
        });

    }

}
