/*
 * Lists forum themes and lets the user pick one. setListener creates the adapter and its click
 * handler, and setOthers reads isBack, attaches the adapter and requests the theme list.
 * httpResponse replaces the adapter's data with each successful answer, whether it comes from the
 * first load or a pull-to-refresh. A picked theme is either returned to the caller or opened as a
 * forum.
 */
package com.pridatec.cloudbrickcity.activity.forum;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.ForumThemeListAdapter;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseListModel;
import com.pridatec.cloudbrickcity.bean.BrandDataBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import java.io.Serializable;

public class ForumThemeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;

    private ForumThemeListAdapter themeAdapter;
    private boolean isBack = false;
    /**
     * Sent as parent_type when a theme opens ForumConditionActivity.
     */
    private String parent_type = "4";

    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_theme);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        // The adapter is built here, not in initView, so setOthers, which attaches it to the list,
        // depends on setListener having run first.
        themeAdapter = new ForumThemeListAdapter(R.layout.item_list_forum_collection, null);
        themeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The extra is filled before the branch but used only when isBack is set. The
                // other branch builds its own Intent with the theme's numeric id as a string (id 7
                // becomes type "7") and the theme's name as title.
                intent.putExtra("data", (Serializable) themeAdapter.getData().get(position));
                if (isBack) {
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    startActivity(new Intent(ForumThemeActivity.this, ForumConditionActivity.class)
                            .putExtra("parent_type", parent_type)
                            .putExtra("type", themeAdapter.getData().get(position).getId() + "")
                            .putExtra("title", themeAdapter.getData().get(position).getName()));
                }
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.forum_theme));
        isBack = getIntent().getBooleanExtra("isBack", false);
        recyContent.setLayoutManager(new LinearLayoutManager(ForumThemeActivity.this));
        recyContent.setAdapter(themeAdapter);
        getThemeDataList();
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    /**
     * A pull reloads the list; the answer replaces what is shown and stops the spinner.
     */
    @Override
    public void onRefresh() {
        getThemeDataList();
    }

    /**
     * 获取主题列表
     */
    private void getThemeDataList() {
        showLoading();
        Observable<BaseListModel<BrandDataBean>> getThemeDataList = RtRxOkHttp
                .getApiService().getThemeDataList();
        // Tag 1 is the case httpResponse handles for this list.
        RtRxOkHttp.getInstance().createRtRx(getThemeDataList, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        // The refresh spinner is stopped for any answer, even a failed one, which keeps the
        // current rows.
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseListModel<BrandDataBean> stateBean = (BaseListModel<BrandDataBean>) info;
                    // A code other than 200 leaves the list as it was and toasts the server
                    // message.
                    if (stateBean.code == 200) {
                        themeAdapter.setNewData(stateBean.data);
                    } else {
                        toastMsg(stateBean.message);
                    }
                    break;
            }
        }
    }
}
