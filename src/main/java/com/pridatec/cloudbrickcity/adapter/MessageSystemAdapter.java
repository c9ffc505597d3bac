/*
 * Binds system message rows from CommentBean: an optional picture, the type name, the title, and a
 * spot view whose visibility follows the bean's look flag.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.CommentBean;

import java.util.List;

public class MessageSystemAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {


    public MessageSystemAdapter(int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean data) {
        // An empty image name hides the picture. The else branch sets it VISIBLE again because a
        // recycled row may have been hidden by an earlier item.
        if(data.getImg().equals("")){
            helper.getView(R.id.iv_img).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_img).setVisibility(View.VISIBLE);
            App.setImage(mContext,"http://cdn.example/uploads/"+data.getImg(),(ImageView)helper.getView(R.id.iv_img));
        }
        helper.setText(R.id.tv_msg_type,data.getType_name());
        helper.setText(R.id.tv_recommend,data.getTitle());
        View viewSpot = helper.getView(R.id.view_spot);
        // A look value of 1 hides the spot; any other value, such as 0, shows it.
        if(data.look == 1){
            viewSpot.setVisibility(View.GONE);
        } else {
            viewSpot.setVisibility(View.VISIBLE);
        }
    }
}
