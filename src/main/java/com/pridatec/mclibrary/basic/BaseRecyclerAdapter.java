/*
 * Generic RecyclerView adapter over a List<T>, with an optional single header view at adapter
 * position 0. When the header is set, adapter position p maps to list index p-1; without it, p and
 * the index are the same. Every other row is built from the one layoutId through
 * RecyclerHolder.getHolder and filled by the subclass's onBind. The click listener receives the
 * list index. remove and addList shift their change notifications by one when the header is
 * present.
 */
package com.pridatec.mclibrary.basic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    public Context context;
    public List<T> list;
    /**
     * Layout resource inflated for every row except the header.
     */
    int layoutId;

    public BaseRecyclerAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public void setListToAdapter(List<T> list)
    {
        // Stores the caller's list itself, not a copy; outside changes appear only after a later
        // notify.
        this.list = list;
        notifyDataSetChanged();
    }

    public List<T> getData()
    {
        return list;
    }



    /**
     * 头部View，通过position来控制
     */
    private View mHeaderView;

    private OnItemClickListener itemClickListener;

    /**
     * Item类型 顶部itemview
     */
    public static final int TYPE_HEADER = 0;
    /**
     * Item类型 普通的itemview
     */
    public static final int TYPE_NORMAL = 1;


    /**
     * 设置头部View 对外公共接口
     *
     * @param headerView
     */

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announcing position 0 as inserted shifts every existing row down by one.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemCount() {
        if (mHeaderView == null) {
            // For example, 3 items give 3 rows without a header and 4 with one; a null list with a
            // header gives 1 row.
            return list == null ? 0 : list.size();
        } else {
            return list == null ? 1 : list.size() + 1;
        }
    }

    public void remove(int position) {
        list.remove(position);
        // Converts the list index to an adapter position; with a header, removing index 2 notifies
        // position 3.
        int at = mHeaderView == null ? position : position + 1;
        notifyItemRemoved(at);
        // Items after the removed one are rebound so the clickPosition each one captured follows
        // the new index; e.g. with 5 left, removing 2 refreshes 2..4 (3..5 with a header).
        if (position != list.size()) {
            notifyItemRangeChanged(at, list.size() - position);
        }

    }

    // 该方法通常适合于上拉加载数据时使用
    public void addList(List<T> datas) {
        // The start index is read before addAll. For example, with 5 items and a header, adding 3
        // notifies 3 rows from position 6.
        int start = list.size();
        list.addAll(datas);
        notifyItemRangeInserted(mHeaderView == null ? start : start + 1, datas.size());
    }


    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is a normal row, including position 0.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }


    class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //如果有headerView,返回一个headerView的Holder
        if (mHeaderView != null && viewType == TYPE_HEADER)
            return new RecyclerHolder(mHeaderView);

        return RecyclerHolder.getHolder(context, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {
        //如果type为Normal的话，就绑定（执行子类的onBind方法，并且显示布局
        if (getItemViewType(position) == TYPE_HEADER) return;

        // The index is captured when the row is bound, so it goes stale if rows shift before that
        // row is bound again.
        final int clickPosition = mHeaderView == null ? position : position - 1;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(clickPosition);
            }
        });

        int realPosition = mHeaderView == null ? position : position - 1;
        // Null elements, and every row when the list is null, reach onBind as null.
        if (list != null && list.get(realPosition) != null) {
            onBind(holder, list.get(realPosition), realPosition);
        } else {
            onBind(holder, null, realPosition);
        }
    }

    /**
     * 获取真实的点击位置，通常用于从点击事件中获取数据使用
     *
     * @param holder holder
     * @return position
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Uses the layout position minus one when a header is set, so the header itself returns
        // -1.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    /**
     * 绑定数据(必须重写)
     */
    public abstract void onBind(RecyclerHolder holder, T t, int position);

    public void toastMsg(String msg)
    {
        // Uses the adapter's stored context, so the toast works from any row.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
