package com.pridatec.cloudbrickcity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.bean.AreaDataBean;
import com.pridatec.mclibrary.basic.BasicAdapter;

import java.util.List;

/**
 * The hot cities of the city picker, one name a grid cell; the list is the caller's own, refilled
 * in place before notifyDataSetChanged.
 */
public class CityListAdapter extends BasicAdapter<AreaDataBean> {

    public CityListAdapter(Context context, List<AreaDataBean> data) {
        super(data, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are recycled, and the name is set on every call so a reused cell never shows an
        // old city.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_grid_name, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(getItem(position).getArea_name());
        return convertView;
    }
}
