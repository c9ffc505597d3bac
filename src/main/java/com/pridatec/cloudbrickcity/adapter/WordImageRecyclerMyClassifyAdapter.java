/*
 * Shows photo thumbnails with delete buttons and forwards deletion and photo-taking to a listener
 * from the owning screen. An item whose file path is empty displays the bg_3 placeholder. Other
 * items load either from the server path or from the local file, depending on isInternet.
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

public class WordImageRecyclerMyClassifyAdapter extends BaseQuickAdapter<ImageDataBean, BaseViewHolder> {

    /**
     * Callbacks for the owning screen; the adapter itself never adds to or removes from its list.
     */
    public interface Listener {

        void deletePhoto(ImageDataBean bean);

        void takePhoto();
    }

    /**
     * Must be non-null, since both click handlers call it unchecked.
     */
    Listener listener;

    public WordImageRecyclerMyClassifyAdapter(int layoutResId, @Nullable List data, Listener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, final ImageDataBean item) {
        ImageView imageview = helper.getView(R.id.upload_pic_ic);
        ImageButton delete_btn = helper.getView(R.id.delete_btn);
        // Emptiness is tested before isInternet, so an internet item with an empty file still
        // shows the placeholder even if it has a url.
        if (TextUtils.isEmpty(item.getFile())){
            imageview.setImageResource(R.drawable.bg_3);
        }else if (item.isInternet()){
            // For server images, the url field forms the path and file is ignored.
            App.setImage(mContext, "http://api.example/uploads/" + item.getUrl(), imageview);
        }else {
            App.setImage(mContext, item.getFile(), imageview);
        }
        // Every row, the placeholder included, reports its own item to deletePhoto.
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deletePhoto(item);
            }
        });
        // A tap on any thumbnail, not just the placeholder, triggers takePhoto with no item or
        // position passed.
        helper.setOnClickListener(R.id.upload_pic_ic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.takePhoto();
            }
        });

    }
}
