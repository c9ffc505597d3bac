/*
 * Shows a screen with a title, a vertical list backed by a StoreAttentionAdapter and a
 * pull-to-refresh layout. initView creates the adapter, setListener configures the refresh spinner
 * and setOthers attaches the adapter. setOthers therefore depends on initView having run first, or
 * the list gets a null adapter. A refresh only stops the spinner and loads nothing.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.StoreAttentionAdapter;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

public class StoreAttentionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;

    private StoreAttentionAdapter adapter;

    @Override
    public void initView() {
        // The layout must be set before the annotated fields can be bound from it.
        setContentView(R.layout.activity_store_attention);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        // The adapter starts with a null data list, so the list shows nothing until data is
        // supplied.
        adapter = new StoreAttentionAdapter(R.layout.item_list_store_attention,null);
    }

    @Override
    public void setListener() {
        // false turns off the scale animation; the spinner starts 64dp from the top and settles at
        // 100dp. Both values are converted to pixels for the screen density.
        swipeRefresh.setProgressViewOffset(false,Utils.dp2Px(StoreAttentionActivity.this,64),
                Utils.dp2Px(StoreAttentionActivity.this,100));
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.store_attention));

        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(adapter);
    }

    @OnClick({R.id.iv_title_left, R.id.tv_back})
    public void onViewClicked(View view) {
        // Both back controls simply close the screen; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Clears the indicator at once, so a pull shows the spinner only briefly.
        swipeRefresh.setRefreshing(false);
    }
}
