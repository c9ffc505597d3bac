/*
 * Shows the list of followed commodities under a title bar, with pull-to-refresh. initView sets
 * the layout and a white status bar and builds the adapter with no data. setListener positions the
 * refresh spinner and registers this class as its listener. setOthers sets the title and attaches
 * the adapter to a vertical list, so the adapter must already exist when setOthers runs. Both back
 * controls close the screen.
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
import com.pridatec.cloudbrickcity.adapter.CommodityAttentionAdapter;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

/*
 * description  商品关注页面
 * */
public class CommodityAttentionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;

    private CommodityAttentionAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_commodity_attention);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // Passing null leaves the list empty; nothing in this class loads items into it.
        adapter = new CommodityAttentionAdapter(R.layout.item_list_commodity_attention, null);
    }

    @Override
    public void setListener() {
        // The spinner's start and end positions are 64 dp and 100 dp, converted to pixels for the
        // current screen density.
        swipeRefresh.setProgressViewOffset(false, Utils.dp2Px(this, 64), Utils.dp2Px(this, 100));
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.commodity_attention));
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(adapter);
    }

    @OnClick({R.id.iv_title_left, R.id.tv_back})
    public void onViewClicked(View view) {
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
        // Stops the spinner at once, because the refresh fetches nothing.
        swipeRefresh.setRefreshing(false);
    }
}
