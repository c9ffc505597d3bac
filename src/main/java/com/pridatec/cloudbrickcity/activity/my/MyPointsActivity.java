package com.pridatec.cloudbrickcity.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

/**
 * 我的积分: a placeholder screen with its title and an empty list; refreshing only stops the spinner.
 */
public class MyPointsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private NestHorizontalSwipe swipeRefresh;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_placeholder);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        swipeRefresh = findViewById(R.id.swipe_refresh);
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setOthers() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.my_points));
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(false);
    }
}
