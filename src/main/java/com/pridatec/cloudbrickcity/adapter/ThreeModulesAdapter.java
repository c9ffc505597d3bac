/*
 * Binds module records to list rows showing a first image, title, room name and contents, and
 * opens a details screen when a row is tapped. One type value is shared by all rows. setType
 * stores it and redraws the list. Each tap passes the record's id together with that type as
 * intent extras.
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
import com.pridatec.cloudbrickcity.activity.home.classifydetails.ThreeModulesDetailsActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.ThreeModulesBean;

import java.util.List;

public class ThreeModulesAdapter extends BaseQuickAdapter<ThreeModulesBean, BaseViewHolder> {

    /**
     * Stays 0 until setType is called.
     */
    private int type;

    public ThreeModulesAdapter(int layoutResId, @Nullable List<ThreeModulesBean> data) {
        super(layoutResId, data);
    }

    public void setType(int type) {
        this.type = type;
        // Redraws every row. The click handler reads the type field at tap time, so rows bound
        // earlier still send the newest type.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ThreeModulesBean data) {
        //加载图片
        if (data.getImages() != null && !data.getImages().isEmpty()) {
            // First image only; a missing list clears the picture.
            App.setImage(mContext, "http://api.example/uploads/" + data.getImages().get(0), (ImageView) helper.getView(R.id.iv_img));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
        }
        helper.setText(R.id.tv_title, data.getTitle());
        helper.setText(R.id.tv_room_name, data.getRoom_name());
        helper.setText(R.id.tv_content, data.getContents());
        // data is final so the anonymous listener can capture it. The listener is replaced on
        // every bind, which keeps the id matched to the recycled row's current item.
        helper.setOnClickListener(R.id.rl_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ThreeModulesDetailsActivity.class)
                        .putExtra("id", data.getId())
                        .putExtra("type", type));
            }
        });
    }
}
