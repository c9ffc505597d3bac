package com.pridatec.cloudbrickcity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.BannerBean;

/**
 * One page of the home and forum tabs' banner: the banner picture, prefixed with the uploads
 * base, filling the page.
 */
public class HomeBannerAdapter implements Holder<BannerBean.CarouselDataBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean.CarouselDataBean data) {
        // A null getImg still builds a URL, one that ends in "null".
        App.setImage(context, "http://images.example/uploads/" + data.getImg(), imageView);
    }
}
