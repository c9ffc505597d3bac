/*
 * Gives the "my" placeholder screens their shared behavior. Each subclass passes only a string
 * resource for the title. initView inflates the shared layout and finds the refresh view,
 * setListener wires pull-to-refresh and the back arrow, and setOthers sets the title. A pull to
 * refresh fetches nothing and only turns the spinner off again, so the list stays empty.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

/**
 * A placeholder screen of the "my" tab with its title and an empty list; refreshing only stops the spinner.
 */
public abstract class MyPlaceholderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * String resource id, resolved into text only in setOthers.
     */
    private final int title;
    private NestHorizontalSwipe swipeRefresh;

    protected MyPlaceholderActivity(int title) {
        this.title = title;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_placeholder);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        swipeRefresh = findViewById(R.id.swipe_refresh);
    }

    @Override
    public void setListener() {
        // Uses the swipeRefresh that initView found, so initView has to have run before this.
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
        ((TextView) findViewById(R.id.tv_title)).setText(getString(title));
    }

    @Override
    public void onRefresh() {
        // Nothing is loaded here, so the spinner is stopped at once; without this it would keep
        // spinning.
        swipeRefresh.setRefreshing(false);
    }
}
