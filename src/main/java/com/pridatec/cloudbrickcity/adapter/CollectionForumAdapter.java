package com.pridatec.cloudbrickcity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.bean.HomeForumDataBean;

import java.util.List;

/**
 * The forum tab's grid of often-visited sections, one name a cell; setData swaps in a new list.
 */
public class CollectionForumAdapter extends BaseAdapter {
    private final Context context;
    private List<HomeForumDataBean> data;

    public CollectionForumAdapter(Context context, List<HomeForumDataBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<HomeForumDataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.get(position).getName());
        return convertView;
    }
}
