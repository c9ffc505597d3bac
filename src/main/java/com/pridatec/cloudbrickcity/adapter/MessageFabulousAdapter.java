/*
 * Fills each message row from a CommentBean. The header picture is loaded through App.setImage,
 * using the upload base URL followed by the bean's image name. The name and title go into their
 * text views, and the base constructor keeps the layout id and the list.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.CommentBean;

import java.util.List;

public class MessageFabulousAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public MessageFabulousAdapter(int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean data) {
        App.setImage(mContext,"http://cdn.example/uploads/"+data.getImg(),(ImageView)helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_name,data.getName());
        helper.setText(R.id.tv_title,data.getTitle());
    }
}
