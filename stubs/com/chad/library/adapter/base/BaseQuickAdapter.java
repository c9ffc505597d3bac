// Replacement for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (not served here): a
// RecyclerView adapter over a list of items, with an optional header row above them, an optional
// load-more footer row below them, and item / child click listeners that get item positions.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x10000111, LOADING_VIEW = 0x10000222;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private LoadMoreView loadMoreView = new SimpleLoadMoreView();
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean nextLoadEnable, loading;
    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** For adapters that pick the row layout per view type (BaseMultiItemQuickAdapter). */
    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Binds one item to its row. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    /** Replaces the items (null means none) and lets loading more start again. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loading = false;
        nextLoadEnable = loadMoreListener != null;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) return;
        int start = data.size();
        data.addAll(newData);
        if (start == 0) notifyDataSetChanged(); // the footer row appears with the first items
        else notifyItemRangeInserted(headerCount() + start, newData.size());
    }

    /** Puts the view in the header row, in place of the first header view if there is one. */
    public void setHeaderView(View header) {
        if (headerLayout != null && headerLayout.getChildCount() > 0) headerLayout.removeViewAt(0);
        addHeader(header, 0);
    }

    /** Adds the view to the header row (one row at adapter position 0, above the items). */
    public void addHeaderView(View header) {
        addHeader(header, headerLayout == null ? 0 : headerLayout.getChildCount());
    }

    private void addHeader(View header, int index) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (header.getParent() instanceof ViewGroup) ((ViewGroup) header.getParent()).removeView(header);
        headerLayout.addView(header, index);
        notifyDataSetChanged();
    }

    int headerCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int footerCount() {
        return loadMoreListener != null && !data.isEmpty() ? 1 : 0;
    }

    public void setLoadMoreView(LoadMoreView view) {
        loadMoreView = view;
    }

    /**
     * Shows the load-more footer under the items; each time it is bound while more can load and
     * no load is running, the listener is asked (posted to the RecyclerView) for the next page.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        nextLoadEnable = true;
        loading = false;
        spanFullRows(recyclerView);
        notifyDataSetChanged();
    }

    /** The page asked for has arrived: the next one may be asked for. */
    public void loadMoreComplete() {
        loading = false;
        nextLoadEnable = true;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        if (footerCount() > 0) notifyItemChanged(headerCount() + data.size());
    }

    /** Nothing more to load: the footer shows its end state. */
    public void loadMoreEnd() {
        loading = false;
        nextLoadEnable = false;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        if (footerCount() > 0) notifyItemChanged(headerCount() + data.size());
    }

    /** The page asked for failed: the footer shows its failed state, and a tap on it asks again. */
    public void loadMoreFail() {
        loading = false;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        if (footerCount() > 0) notifyItemChanged(headerCount() + data.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return headerCount() + data.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) return HEADER_VIEW;
        int index = position - headerCount();
        return index < data.size() ? getDefItemViewType(index) : LOADING_VIEW;
    }

    /** The view type of the item at this index of getData(). */
    protected int getDefItemViewType(int index) {
        return 0;
    }

    /** The row view of an item of this view type. */
    protected View getItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() instanceof ViewGroup) ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            view = headerLayout;
        } else if (viewType == LOADING_VIEW) {
            view = loadMoreView.createView(parent);
            view.setOnClickListener(v -> {
                if (loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_FAIL) return;
                loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                notifyItemChanged(headerCount() + data.size());
            });
        } else {
            view = getItemView(parent, viewType);
        }
        // The library instead builds the K subclass named by the adapter's type argument, by
        // reflection.
        final K holder = (K) new BaseViewHolder(view); // every K the app uses is BaseViewHolder
        holder.adapter = this;
        if (viewType != HEADER_VIEW && viewType != LOADING_VIEW) {
            view.setOnClickListener(v -> {
                int index = itemIndex(holder);
                if (onItemClickListener != null && index >= 0) onItemClickListener.onItemClick(BaseQuickAdapter.this, v, index);
            });
        }
        return holder;
    }

    /** The index in getData() of the item the holder shows, or -1 for a header or footer row. */
    int itemIndex(RecyclerView.ViewHolder holder) {
        int index = holder.getAdapterPosition() - headerCount();
        return index >= 0 && index < data.size() ? index : -1;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW) return;
        if (type == LOADING_VIEW) {
            if (nextLoadEnable && !loading && loadMoreListener != null
                    && loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_FAIL) {
                loading = true;
                loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
                final RequestLoadMoreListener listener = loadMoreListener;
                Runnable request = listener::onLoadMoreRequested;
                if (recyclerView != null) recyclerView.post(request);
                else request.run();
            }
            loadMoreView.convert(holder);
            return;
        }
        convert(holder, data.get(position - headerCount()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mContext = recyclerView.getContext();
        spanFullRows(recyclerView);
    }

    /** In a grid, the header and footer rows take the whole width. */
    private void spanFullRows(RecyclerView recyclerView) {
        // Only a GridLayoutManager is handled here; the library also gives the header and footer
        // rows full span in a StaggeredGridLayoutManager.
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof GridLayoutManager)) return;
        final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
        final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
        if (old instanceof FullRowLookup) return;
        grid.setSpanSizeLookup(new FullRowLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = getItemViewType(position);
                return type == HEADER_VIEW || type == LOADING_VIEW ? grid.getSpanCount() : old.getSpanSize(position);
            }
        });
    }

    private abstract static class FullRowLookup extends GridLayoutManager.SpanSizeLookup {
    }

    /** The footer used when no LoadMoreView is set: three centred texts built in code. */
    private static class SimpleLoadMoreView extends LoadMoreView {
        private final int loading = View.generateViewId(), fail = View.generateViewId(), end = View.generateViewId();

        @Override
        public View createView(ViewGroup parent) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setGravity(Gravity.CENTER);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (40 * parent.getResources().getDisplayMetrics().density)));
            String[] texts = {"加载中...", "加载失败", "没有更多了"};
            int[] ids = {loading, fail, end};
            for (int i = 0; i < 3; i++) {
                TextView text = new TextView(parent.getContext());
                text.setId(ids[i]);
                text.setText(texts[i]);
                row.addView(text);
            }
            return row;
        }

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        protected int getLoadingViewId() {
            return loading;
        }

        @Override
        protected int getLoadFailViewId() {
            return fail;
        }

        @Override
        protected int getLoadEndViewId() {
            return end;
        }
    }
}
