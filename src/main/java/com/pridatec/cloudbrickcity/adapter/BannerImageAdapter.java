package com.pridatec.cloudbrickcity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.pridatec.cloudbrickcity.base.App;

/**
 * One page of a details screen's picture banner: the picture's file name, prefixed with the
 * uploads base, filling the page.
 */
public class BannerImageAdapter implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // UpdateUI fills the view kept here, so every page needs its own holder.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        App.setImage(context, "http://images.example/uploads/" + data, imageView);
    }
}
