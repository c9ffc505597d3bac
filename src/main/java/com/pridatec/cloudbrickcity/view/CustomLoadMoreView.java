package com.pridatec.cloudbrickcity.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.pridatec.cloudbrickcity.R;

/**
 * The load-more footer of the app's lists: "加载中..." while the next page loads, "没有更多了"
 * once the last page has arrived, and "加载失败" for a failed load.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // The three ids below must exist in view_load_more, since the adapter shows one of them
        // for each load state.
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
