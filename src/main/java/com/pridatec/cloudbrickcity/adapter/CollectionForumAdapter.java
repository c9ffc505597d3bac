/*
 * Shows forum sections in a grid, one name per cell. setData hands a new list to BasicAdapter's
 * setListForAdapter, and getView reads that list through getItem.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.bean.HomeForumDataBean;
import com.pridatec.mclibrary.basic.BasicAdapter;

import java.util.List;

/**
 * The forum tab's grid of often-visited sections, one name a cell; setData swaps in a new list.
 */
public class CollectionForumAdapter extends BasicAdapter<HomeForumDataBean> {

    public CollectionForumAdapter(Context context, List<HomeForumDataBean> data) {
        super(data, context);
    }

    public void setData(List<HomeForumDataBean> data) {
        setListForAdapter(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing cell view is inflated; a reused one just gets the new name.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_grid_name, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(getItem(position).getName());
        return convertView;
    }
}
