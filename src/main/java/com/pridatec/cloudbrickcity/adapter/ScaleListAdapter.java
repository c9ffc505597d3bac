/*
 * Shows a list of choice options, one TextView per row, with the option's content as its text. A
 * row is colored lightblue when its bean reports isChoose and in the default text color otherwise.
 * To move the highlight, a caller changes the beans and refreshes the list. Item ids come from the
 * beans' own ids.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.bean.ChooseDataBean;

import java.util.List;

/**
 * The staff sizes of the design institutes' filter: each option's text, the chosen one in blue.
 */
public class ScaleListAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChooseDataBean> data;

    public ScaleListAdapter(Context context, List<ChooseDataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ChooseDataBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root has to be a TextView, since the row view is cast to one directly.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_list_scale, parent, false));
        ChooseDataBean bean = data.get(position);
        view.setText(bean.getContent());
        // The color is set on every bind, so a reused row never keeps an old highlight.
        view.setTextColor(context.getResources().getColor(bean.isChoose() ? R.color.lightblue : R.color.mcl_text));
        return view;
    }
}
