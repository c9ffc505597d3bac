/*
 * Shows forum photo thumbnails from a list of stored file names. Each is loaded from the uploads
 * base URL into iv_img, with its width set by the owning adapter.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;

import java.util.List;

/**
 * 首页论坛多张图片
 */

public class HomeCotentPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Pixel width of each thumbnail; it is 0 until setWidth runs, so it must be set before rows
     * bind.
     */
    private  int width;

    public HomeCotentPhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, String data) {
        App.setImage(mContext, "http://uploads.example/uploads/" + data, (ImageView) helper.getView(R.id.iv_img));
        // New params replace iv_img's on every bind, so any width from the item layout is
        // overridden.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.width, ViewGroup.LayoutParams.MATCH_PARENT);
        helper.getView(R.id.iv_img).setLayoutParams(layoutParams);
    }
}
