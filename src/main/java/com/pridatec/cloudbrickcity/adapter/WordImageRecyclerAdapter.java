/*
 * Shows a grid of picked or uploaded photos, each with a delete button, and forwards deletion and
 * photo-taking to a listener supplied by the owning screen. An item with an empty file path shows
 * a placeholder. Otherwise the picture comes from the server path or the local file.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.ImageDataBean;

import java.util.List;

public class WordImageRecyclerAdapter extends BaseQuickAdapter<ImageDataBean, BaseViewHolder> {

    /**
     * Callbacks the owning screen implements. The adapter only reports taps and never changes its
     * own list.
     */
    public interface Listener {

        void deletePhoto(ImageDataBean bean);

        void takePhoto();
    }

    /**
     * Must be non-null, because both click handlers call it without a check.
     */
    Listener listener;

    public WordImageRecyclerAdapter(int layoutResId, @Nullable List data, Listener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, final ImageDataBean item) {
        ImageView imageview = helper.getView(R.id.upload_pic_ic);
        ImageButton delete_btn = helper.getView(R.id.delete_btn);
        // The empty-file test runs first, so an item marked as internet but with no file still
        // shows the placeholder.
        if (TextUtils.isEmpty(item.getFile())){
            imageview.setImageResource(R.drawable.paizhao);
        }else if (item.isInternet()){
            // Server images are built from url, not from file.
            App.setImage(mContext, "http://api.example/uploads/" + item.getUrl(), imageview);
        }else {
            App.setImage(mContext, item.getFile(), imageview);
        }
        // Every row gets a delete handler, including the placeholder row.
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deletePhoto(item);
            }
        });
        // Tapping any image, not only the placeholder, asks the listener to take a photo.
        helper.setOnClickListener(R.id.upload_pic_ic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.takePhoto();
            }
        });

    }
}
