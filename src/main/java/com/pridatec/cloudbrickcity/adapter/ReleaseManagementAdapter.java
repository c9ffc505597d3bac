/*
 * Renders selectable name items, where the chosen state from ChooseDataBean decides the text
 * colour and whether the line view under the name shows.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.bean.ChooseDataBean;

import java.util.List;

public class ReleaseManagementAdapter extends BaseQuickAdapter<ChooseDataBean, BaseViewHolder> {

    public ReleaseManagementAdapter(int layoutResId, @Nullable List<ChooseDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseDataBean data) {
        helper.setText(R.id.tv_name,data.getName());

        TextView name = helper.getView(R.id.tv_name);
        name.setText(data.getName());
        View line = helper.getView(R.id.view_line);
        // Chosen items get black text and a visible line; the others get grey text and no line.
        // Setting both cases also resets recycled rows.
        if(data.isChoose()){
            name.setTextColor(mContext.getResources().getColor(R.color.black));
            line.setVisibility(View.VISIBLE);
        } else {
            name.setTextColor(mContext.getResources().getColor(R.color.gray_666666));
            line.setVisibility(View.GONE);
        }

    }
}
