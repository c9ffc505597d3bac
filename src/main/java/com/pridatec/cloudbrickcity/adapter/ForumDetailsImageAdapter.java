/*
 * Shows a post's images one per row, loading each from a relative path joined to the upload base
 * address.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.mclibrary.utils.currency.ImageUtils;

import java.util.List;

public class ForumDetailsImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ForumDetailsImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String data) {
        ImageUtils.readPictureDegree("http://media.example/uploads/" + data);
        // Each string in the list is a path relative to the upload base, not a full address.
        App.setImage(mContext, "http://media.example/uploads/" + data, (ImageView) helper.getView(R.id.iv_img));
    }
}
