/*
 * Binds the first-level comments of a forum post: avatar, name, text, time, a like counter and a
 * nested list of replies. Like and reply taps go to the owner as child clicks. Tapping the text or
 * the more-replies line opens ForumDetailsTwoCommentActivity with the comment's one_id. Every bind
 * builds a new reply adapter for the nested list.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

public class ForumDetailsAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public ForumDetailsAdapter(int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentBean data) {
        App.setImage(mContext, "http://media.example/uploads/" + data.getImg(), (ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_name, data.getName());
        helper.setText(R.id.tv_content, data.getContent());
        helper.setText(R.id.tv_time, data.getCreated_at());
        // The owner's child-click listener receives the like and reply taps, so their actions live
        // outside this adapter.
        helper.addOnClickListener(R.id.tv_comment_fabulous);
        helper.addOnClickListener(R.id.tv_comment_reply);

        TextView tv_fabulous = helper.getView(R.id.tv_comment_fabulous);
        tv_fabulous.setText(data.getFabulou_num() + "");
        // A value of 1 picks the pinglundianzan drawable; any other value picks pinglunweidianzan.
        if (data.getYse_no_fabulous() == 1) {
            Drawable red1 = mContext.getResources().getDrawable(R.drawable.pinglundianzan);
            tv_fabulous.setCompoundDrawablesWithIntrinsicBounds(red1, null, null, null);
        } else {
            Drawable red1 = mContext.getResources().getDrawable(R.drawable.pinglunweidianzan);
            tv_fabulous.setCompoundDrawablesWithIntrinsicBounds(red1, null, null, null);
        }
        helper.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, ForumDetailsTwoCommentActivity.class).putExtra("id", data.getOne_id()));
            }
        });

        // The reply adapter starts with no data and is filled by setNewData once attached.
        // getTwo_comment() is dereferenced without a null check, so each comment must carry a
        // reply block.
        CommentReplyAdapter adapter = new CommentReplyAdapter(R.layout.item_list_comment_reply, null);
        RecyclerView rec_view_order = helper.getView(R.id.recy_reply);
        rec_view_order.setLayoutManager(new LinearLayoutManager(mContext));
        rec_view_order.setAdapter(adapter);
        adapter.setNewData(data.getTwo_comment().getInfo());


        TextView tv_more = helper.getView(R.id.tv_more_reply);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, ForumDetailsTwoCommentActivity.class).putExtra("id", data.getOne_id()));
            }
        });
        // The more-replies line shows only when count exceeds 3, and its text gives count minus 3;
        // a count of 5 shows 还有2条回复. Otherwise GONE hides it so it takes no space.
        if (data.getTwo_comment().getCount() > 3) {
            int num = data.getTwo_comment().getCount() - 3;
            tv_more.setText("还有" + num + "条回复");
            tv_more.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
        }


    }
}
