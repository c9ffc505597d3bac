/*
 * Shows carousel photos on the details screen, where each list item is a path string that convert
 * appends to a fixed upload base before loading it into iv_img.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;

import java.util.List;

/**
 * 功能：商砖—详情—轮播图
 */
public class BigShotPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int width;

    public BigShotPhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, String data) {

        // Each entry holds only the relative file name, and the base address is prepended here on
        // every bind.
        App.setImage(mContext, "http://files.example/uploads/" + data, (ImageView) helper.getView(R.id.iv_img));

    }

}
