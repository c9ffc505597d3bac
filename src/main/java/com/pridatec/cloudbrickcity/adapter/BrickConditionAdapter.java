/*
 * Backs a classic AdapterView grid that shows at most six condition labels taken from a list of
 * ChooseDataBean. getCount caps the row count at six, and getView either inflates a row or reuses
 * one through the view-holder tag pattern. Tapping any label opens
 * BrickMoreConditionScreenActivity without passing the tapped item, and setData swaps the list and
 * redraws.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.brick.BrickMoreConditionScreenActivity;
import com.pridatec.cloudbrickcity.bean.ChooseDataBean;

import java.util.List;

/**
 * 功能：首页—砖条件最多6条
 */
public class BrickConditionAdapter extends BaseAdapter {
    private List<ChooseDataBean> data;
    private Context context;

    public BrickConditionAdapter(Context context, List<ChooseDataBean> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Replacing the reference alone would not redraw, so notifyDataSetChanged makes the grid call
     * getCount and getView again.
     */
    public void setData(List<ChooseDataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero items, a list of 9 yields 6, and a list of 4 yields 4.
        int num = 0;
        if (data != null) {
            if (data.size() > 6) {
                num = 6;
            } else {
                num = data.size();
            }
        }
        return num;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder is stored as the tag. Recycled rows read the holder back from the tag and skip
        // findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_grid_brick_screen, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_item.setText(data.get(position).getName());
        holder.tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, BrickMoreConditionScreenActivity.class));
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public TextView tv_item;
        public ImageView icon_iv;

        public ViewHolder(View view) {
            tv_item = view.findViewById(R.id.tv_item);
        }

    }

}
