package com.pridatec.cloudbrickcity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.bean.AreaDataBean;

import java.util.List;

/**
 * The hot cities of the city picker, one name a grid cell; the list is the caller's own, refilled
 * in place before notifyDataSetChanged.
 */
public class CityListAdapter extends BaseAdapter {
    private final Context context;
    private final List<AreaDataBean> data;

    public CityListAdapter(Context context, List<AreaDataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_grid_name, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.get(position).getArea_name());
        return convertView;
    }
}
