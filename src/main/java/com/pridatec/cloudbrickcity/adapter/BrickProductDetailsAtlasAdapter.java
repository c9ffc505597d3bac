/*
 * Fills the product details gallery by loading each TileDetails item's s_img value, unchanged,
 * into the cell's image view.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.TileDetails;

import java.util.List;

/**
 * 功能：产品详情—图集
 */
public class BrickProductDetailsAtlasAdapter extends BaseQuickAdapter<TileDetails, BaseViewHolder> {

    public BrickProductDetailsAtlasAdapter(int layoutResId, @Nullable List<TileDetails> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TileDetails data) {

        // The image view has the id tv_item in the item layout, so this cast relies on that layout
        // declaring it as an ImageView.
        App.setImage(mContext, data.getS_img(), (ImageView) helper.getView(R.id.tv_item));

    }

}
