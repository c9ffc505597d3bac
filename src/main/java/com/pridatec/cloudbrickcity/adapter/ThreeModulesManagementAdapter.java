/*
 * Binds module records to the rows of a management list, showing the first image, title, room name
 * and contents. Tapping the row body opens the details screen with the record id and the
 * adapter-wide type. The delete view is only registered here, so the screen's item-child click
 * listener can act on it.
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

public class ThreeModulesManagementAdapter extends BaseQuickAdapter<ThreeModulesBean, BaseViewHolder> {

    /**
     * Shared by all rows; it is 0 until setType runs.
     */
    private int type;

    public ThreeModulesManagementAdapter(int layoutResId, @Nullable List<ThreeModulesBean> data) {
        super(layoutResId, data);
    }

    public void setType(int type) {
        this.type = type;
        // Redraws every row so the display matches the new type.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ThreeModulesBean data) {
        //加载图片
        if (data.getImages() != null && !data.getImages().isEmpty()) {
            // Only the first entry of the image list is loaded.
            App.setImage(mContext, "http://api.example/uploads/" + data.getImages().get(0), (ImageView) helper.getView(R.id.iv_img));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
        }
        helper.setText(R.id.tv_title, data.getTitle());
        helper.setText(R.id.tv_room_name, data.getRoom_name());
        helper.setText(R.id.tv_content, data.getContents());
        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The type is read from the field when the row is tapped, not copied during bind.
                mContext.startActivity(new Intent(mContext, ThreeModulesDetailsActivity.class)
                        .putExtra("id", data.getId())
                        .putExtra("type", type));
            }
        });
        // Deletion is left to the owning screen, which gets the row position through the
        // item-child click callback.
        helper.addOnClickListener(R.id.tv_del);
    }
}
