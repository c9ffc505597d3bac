/*
 * Fills a list with pictures, one row per file name. convert puts the uploads base in front of
 * each name and has App.setImage load it into the row's iv_img view.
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
 * The goods pictures of a group purchase, one under another, by file name.
 */
public class CollageDetailsImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CollageDetailsImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String data) {
        // The list holds bare file names, so the base is added here.
        App.setImage(mContext, "http://images.example/uploads/" + data, (ImageView) helper.getView(R.id.iv_img));
    }
}
