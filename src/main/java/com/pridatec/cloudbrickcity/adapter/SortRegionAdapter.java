package com.pridatec.cloudbrickcity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.bean.AreaDataBean;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The city picker's cities, sorted by initial, each letter's first row headed by that letter. With
 * a header view set, the list's first entry (the "A" the screen puts first) is the header's slot.
 * A tapped city is posted on EventBus, where the picker takes it as the choice.
 */
public class SortRegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 1, ROW = 0;

    private final LayoutInflater inflater;
    private final List<AreaDataBean> data;
    private View headerView;

    public SortRegionAdapter(Context context, List<AreaDataBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return headerView != null && position == 0 ? HEADER : ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        final RowHolder holder = new RowHolder(inflater.inflate(R.layout.item_list_sort_letter, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) EventBus.getDefault().post(data.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof RowHolder)) return;
        AreaDataBean bean = data.get(position);
        boolean first = position == 0 || getItemViewType(position - 1) == HEADER
                || !bean.getInitial().equals(data.get(position - 1).getInitial());
        ((RowHolder) holder).tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        ((RowHolder) holder).tvLetter.setText(bean.getInitial());
        ((RowHolder) holder).tvName.setText(bean.getArea_name());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** The position of the first entry filed under this letter, or -1 when there is none. */
    public int getPositionForSection(char section) {
        for (int i = 0; i < data.size(); i++) {
            String initial = data.get(i).getInitial();
            if (initial != null && !initial.isEmpty() && Character.toUpperCase(initial.charAt(0)) == section) return i;
        }
        return -1;
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView tvLetter, tvName;

        RowHolder(View view) {
            super(view);
            tvLetter = view.findViewById(R.id.tv_letter);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
