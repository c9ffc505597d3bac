/*
 * Binds the participant rows of a group purchase: avatar and name taken from the bean's user info,
 * and the quantity each participant joined with. The divider line is hidden when the adapter holds
 * a single item.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.SinglePlayerBean;

import java.util.List;

public class CollageJoinAdapter extends BaseQuickAdapter<SinglePlayerBean, BaseViewHolder> {
    public CollageJoinAdapter(int layoutResId, @Nullable List<SinglePlayerBean> data) {
        super(layoutResId, data);

    }

    private int displayNum=4;
    private boolean isMore=false;
    private int position=-1;
    @Override
    protected void convert(BaseViewHolder helper, SinglePlayerBean data) {
        // Avatar and name are set only when user info is present.
        if (data.getUserinfo()!=null){
            App.setImage(mContext, "http://img.example/uploads/"+data.getUserinfo().getImg(), (ImageView) helper.getView(R.id.iv_header));
            helper.setText(R.id.tv_name,data.getUserinfo().getName());

        }
        // The count is turned into a String before it is passed to setText.
        helper.setText(R.id.tv_num,data.getNum()+"");
        View viewLine = helper.getView(R.id.view_line);
        // With only one row there is nothing to separate, so the divider is hidden.
        if (getItemCount()==1){
            viewLine.setVisibility(View.GONE);
        }

    }
}
