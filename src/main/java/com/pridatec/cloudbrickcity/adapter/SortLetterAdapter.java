/*
 * Shows a list grouped by letter in a RecyclerView. Subclasses supply each item's initial and
 * name, and a row shows its letter heading only when it is the first row with that initial or the
 * row straight after the header. An optional header view takes position 0 in place of the first
 * data entry, since the count stays the data size. Taps go through onRowClick, which subclasses
 * may override and which by default calls the registered listener. getPositionForSection lets a
 * letter bar scroll to a letter's first row.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.R;
import java.util.List;

/**
 * Rows in the order given (sorted by initial), each letter's first row headed by that letter;
 * the list is the caller's own, refilled in place before notifyDataSetChanged. With a header view
 * set, the list's first entry (the "A" the caller puts first) is the header's slot.
 */
public abstract class SortLetterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: position 0 is HEADER only while a header view is set.
     */
    private static final int HEADER = 1, ROW = 0;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final LayoutInflater inflater;
    private final List<T> data;
    private OnItemClickListener listener;
    private View headerView;

    SortLetterAdapter(Context context, List<T> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Everything is rebound because the type at position 0 changes.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return headerView != null && position == 0 ? HEADER : ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            // Layout params are added only when the header has none, so that it fills the list's
            // width.
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Wraps the one header view; the header is never inflated here.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        final ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_list_sort_letter, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, since the row may have moved after it was
                // bound; NO_POSITION means it is being removed.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) onRowClick(v, position, data.get(position));
            }
        });
        return holder;
    }

    /** A tapped row goes to the listener. */
    protected void onRowClick(View view, int position, T bean) {
        if (listener != null) listener.onItemClick(view, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header needs no binding.
        if (!(holder instanceof ViewHolder)) return;
        T bean = data.get(position);
        // For example, with initials A, A, B, positions 0 and 2 are the first of their letter and
        // show it, while position 1 hides it. A row right after the header also shows its letter.
        boolean first = position == getPositionForSection(initialOf(bean).charAt(0)) || getItemViewType(position - 1) == HEADER;
        ((ViewHolder) holder).tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        ((ViewHolder) holder).tvLetter.setText(initialOf(bean));
        ((ViewHolder) holder).tvName.setText(nameOf(bean));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** The position of the first row filed under this letter, or -1 when there is none. */
    public int getPositionForSection(char section) {
        // Searches in list order, so the first match is the topmost row. Null or empty initials
        // are skipped, and the match is made on the first character in upper case.
        for (int i = 0; i < data.size(); i++) {
            String initial = initialOf(data.get(i));
            if (initial != null && !initial.isEmpty() && Character.toUpperCase(initial.charAt(0)) == section) return i;
        }
        return -1;
    }

    protected abstract String initialOf(T bean);

    protected abstract String nameOf(T bean);

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvLetter, tvName;

        ViewHolder(View view) {
            super(view);
            tvLetter = view.findViewById(R.id.tv_letter);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
