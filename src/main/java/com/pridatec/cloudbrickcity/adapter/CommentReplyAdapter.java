/*
 * Shows each reply as one styled line: the replier's name, a full-width colon, then the content,
 * with the creation time beside it. The name comes from the nested user info when it exists,
 * otherwise from the bean's own name field.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.bean.CommentBean;

import java.util.List;

/**
 * 回复
 */
public class CommentReplyAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    public CommentReplyAdapter(int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);

    }

    private int displayNum=3;
    private boolean isMore=false;
    @Override
    protected void convert(BaseViewHolder helper, CommentBean data) {
        String str;
        if (data.getUserinfo()!=null){
            str=data.getUserinfo().getName()+"：";
        }else {
            str=data.getName()+"：";
        }


        // The spans start at str.length(), so only the content after the "name：" prefix is
        // coloured #333333 and scaled 1.2x. For example, a prefix of length 3 leaves indices 0 to
        // 2 plain and styles from index 3 to the end.
        SpannableString spannableString = new SpannableString(str+data.getContent());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),str.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), str.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_content,spannableString);
        // created_at is shown exactly as delivered, with no date formatting.
        helper.setText(R.id.tv_time,data.getCreated_at());


    }
}
