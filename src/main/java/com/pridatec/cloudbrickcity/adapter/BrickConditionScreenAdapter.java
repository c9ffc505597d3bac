/*
 * Renders selectable filter conditions, showing each ChooseDataBean name as a chip whose colors
 * follow its isChoose flag.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.bean.ChooseDataBean;

import java.util.List;

/**
 * 功能：砖条件筛选
 */
public class BrickConditionScreenAdapter extends BaseQuickAdapter<ChooseDataBean, BaseViewHolder> {

    public BrickConditionScreenAdapter(int layoutResId, @Nullable List<ChooseDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChooseDataBean data) {

        TextView tv_name = helper.getView(R.id.tv_name);

        tv_name.setText(data.getName());

        // Both branches set the text color and the background, because a recycled row would
        // otherwise keep the previous item's look. Chosen items get white text on bg_tile_choose,
        // and the others get gray text on the default shape.
        if (data.isChoose()) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_name.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tile_choose));
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.gray_464646));
            tv_name.setBackground(mContext.getResources().getDrawable(R.drawable.forum_bg_default_shape));
        }

    }

}
