/*
 * Shows the images chosen for a new forum post, each cell holding an image and a delete button,
 * and passes both taps to the Listener given to the constructor. An image flagged as internet is
 * loaded from the uploads base URL plus getUrl; otherwise it is loaded from its local file path.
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

/**
 *论坛发布添加图片
 */

public class ForumReleaseImageRecyclerAdapter extends BaseQuickAdapter<ImageDataBean, BaseViewHolder> {


    /**
     * Set once by the constructor and called directly from every click handler, so it must not be
     * null.
     */
    Listener listener;


    /**
     * takePhoto fires when the image area is tapped; deletePhoto gets the bean bound to the tapped
     * cell.
     */
    public interface Listener {
         void takePhoto();
         void deletePhoto(ImageDataBean imageDataBean);
    }


    public ForumReleaseImageRecyclerAdapter(int layoutResId, @Nullable List data,Listener listener) {
        super(layoutResId, data);
        this.listener=listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ImageDataBean item) {

        ImageView imageview = (ImageView) helper.getView(R.id.upload_pic_ic);
        ImageButton delete_btn = (ImageButton) helper.getView(R.id.delete_btn);



        // Loading depends on getFile being non-empty, even for internet images, so a cell with an
        // empty file keeps what its recycled view last showed.
        if (!TextUtils.isEmpty(item.getFile())) {


            if (item.isInternet()){
                App.setImage(mContext, "http://uploads.example/uploads/"+item.getUrl(), imageview);
            }else {
                App.setImage(mContext, item.getFile(), imageview);
            }




        }

        // A new handler is set on each bind so that it captures the item currently bound to this
        // cell.
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.deletePhoto(item);

            }
        });

        helper.setOnClickListener(R.id.upload_pic_ic, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.takePhoto();
            }
        });


    }


}
