/*
 * Base for ListView-style adapters over a List<T>; a subclass supplies only getView. A null list
 * counts as empty: the count is 0 and getItem returns null. Each item id equals its position.
 * setListForAdapter swaps the list and refreshes the view.
 */
package com.pridatec.mclibrary.basic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.List;

@SuppressWarnings("ALL")
public abstract class BasicAdapter<T> extends BaseAdapter  {

    protected List<T> list;
    protected Context context;

    static protected final String TAG = BasicAdapter.class.getName();

    public BasicAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setListForAdapter(List<T> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // If the list is not null, an index out of range throws from List.get.
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items move.
        return position;
    }

    @Override
    abstract public View getView(int position, View convertView, ViewGroup parent);


    /**
     * 通用控件获取方法
     *
     * @param id          控件id
     * @param convertView View
     * @param <E>         控件类型
     * @return 控件
     */
    @SuppressWarnings("unchecked")
    protected <E extends View> E findView(int id, View convertView) {

        return (E) convertView.findViewById(id);
    }

    /**
     * 用于加载布局文件
     *
     * @param context 上下文
     * @param layout  布局文件id
     * @return View
     */
    @SuppressLint("InflateParams")
    protected View inflateView(Context context, int layout) {
        // With a null parent, the layout_ attributes on the inflated root are ignored.
        return LayoutInflater.from(context).inflate(layout, null);
    }


    // 用于简单的toast提示功能
    public void toastMsg(String msg)
    {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
