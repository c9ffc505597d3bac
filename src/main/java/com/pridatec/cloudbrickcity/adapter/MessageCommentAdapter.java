/*
 * Shows comments the user received or posted. Each row has an avatar loaded from the uploads base
 * URL, the content filled into the huifuni format, a title and a name, plus a nested list of child
 * replies. A link opens the second-level comment screen with this comment's id, and tv_reply is a
 * child click handled by the owning screen.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.forum.ForumDetailsTwoCommentActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.CommentBean;

import java.util.List;

/**
 * 收到的或我发布的
 */

public class MessageCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public MessageCommentAdapter(int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentBean data) {

        App.setImage(mContext, "http://uploads.example/uploads/" + data.getImg(), (ImageView) helper.getView(R.id.iv_header));

        // The content fills the placeholder of the huifuni string resource.
        helper.setText(R.id.tv_content, String.format(mContext.getResources().getString(R.string.huifuni), data.getContent()));
        helper.setText(R.id.tv_title, data.getTitle());
        helper.setText(R.id.tv_name, data.getName());
        helper.addOnClickListener(R.id.tv_reply);

        // A new nested adapter is built on each bind with no data and then given the child
        // replies, laid out as a vertical list.
        CommentReplyAdapter adapter = new CommentReplyAdapter(R.layout.item_list_comment_reply, null);
        RecyclerView recyclerView = helper.getView(R.id.recy_reply);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(data.getChildren());

        TextView tvMoreReply = helper.getView(R.id.tv_more_reply);
        // The handler is set whether or not the link ends up visible.
        tvMoreReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ForumDetailsTwoCommentActivity.class).putExtra("id", data.getId()));
            }
        });
        // getChildren must not be null here, since size() is called on it; with at least one child
        // reply the link reads as "more replies" and is shown, and with none it is hidden.
        if (data.getChildren().size() > 0) {
            tvMoreReply.setText("查看更多回复");
            tvMoreReply.setVisibility(View.VISIBLE);
        } else {
            tvMoreReply.setVisibility(View.GONE);
        }

    }

}
