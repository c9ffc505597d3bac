/*
 * Shows a brand's average rating and a paged list of user evaluations, and opens either the
 * publish screen or the login screen. initView reads the brand id from the launching intent, and
 * setListener sets up the list adapter with load-more paging. Each onResume restarts at page zero
 * and requests both the brand details and the first evaluation page. Both requests report to
 * httpResponse, which tells them apart by the tags 1 and 2. Tag 1 fills the rating bar, and tag 2
 * replaces or extends the list according to the shared page field.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.activity.my.PublicationEvaluationActivity;
import com.pridatec.cloudbrickcity.adapter.UserEvaluationAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForListBean;
import com.pridatec.cloudbrickcity.bean.BrandDataBean;
import com.pridatec.cloudbrickcity.bean.BrandEvaluateBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.RatingBar;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class UserEvaluationActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.rb)
    RatingBar ratingBar;
    private UserEvaluationAdapter adapter;
    /**
     * Last evaluation page requested; getBrandEvaluateData increments it before sending, so 0
     * means no page yet and the first request asks for page 1.
     */
    private int page = 0;
    /**
     * Brand id from the intent extra "id"; it is -1 when the extra is absent and is sent as "-1"
     * in that case.
     */
    private int brandId;
    /**
     * Set by the tag 1 response and passed to the publish screen as the "data" extra.
     */
    private BrandDataBean brandData;

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_evaluation);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        brandId = getIntent().getIntExtra("id", -1);
    }

    @Override
    public void setListener() {
        adapter = new UserEvaluationAdapter(R.layout.item_list_user_evaluation, null);
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Called by the adapter when the list is scrolled to its end; each call fetches the next
        // page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                showLoading();
                getBrandEvaluateData();
            }
        }, recyContent);
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.yonghupingjia));
    }

    @OnClick({R.id.iv_title_left, R.id.bt_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.bt_publish://发布评论
                // TextUtils.isEmpty treats a null or empty token as no signed-in user, so the
                // login screen opens instead.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, PublicationEvaluationActivity.class)
                            .putExtra("data", brandData));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here means coming back from another screen, such as the publish screen,
        // reloads from page 1, so the list is replaced rather than appended.
        page = 0;
        getBrandDetails();
        getBrandEvaluateData();
    }

    //获取品牌信息
    private void getBrandDetails() {
        showLoading();
        FormBody.Builder params = new FormBody.Builder();
        params.add("brand_id", brandId + "");
        Observable<BaseModel<BrandDataBean>> getData = RtRxOkHttp.getApiService().getBrandData(params.build());
        // Tag 1 routes the result to the brand-details branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    //获取品牌评论列表
    private void getBrandEvaluateData() {
        showLoading();
        // Example: after onResume page goes from 0 to 1; later load-more calls send 2, then 3.
        page += 1;
        FormBody.Builder params = new FormBody.Builder();
        params.add("brand_id", brandId + "");
        params.add("now_page", page + "");
        Observable<BaseModel<BaseListForListBean<BrandEvaluateBean>>> getData = RtRxOkHttp.getApiService().getBrandEvaluateData(params.build());
        // Tag 2 routes the result to the evaluation-list branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Loading is dismissed for every response, failures included; on failure nothing else
        // happens.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1://获取品牌信息
                    BaseModel<BrandDataBean> dataBean = (BaseModel<BrandDataBean>) info;
                    if (dataBean.code == 200) {
                        brandData = dataBean.data;
                        // The average rating arrives as text and is parsed to a float for the star
                        // display.
                        ratingBar.setStar(Float.parseFloat(brandData.getAvg_evaluate()));
                    } else {
                        toastMsg(dataBean.message);
                    }
                    break;
                case 2://获取品牌评论列表
                    BaseModel<BaseListForListBean<BrandEvaluateBean>> DataBean = (BaseModel<BaseListForListBean<BrandEvaluateBean>>) info;
                    if (DataBean.code == 200) {
                        // Page 1 replaces whatever the adapter held; any later page is appended.
                        if (page == 1) {
                            adapter.setNewData(DataBean.data.getList());
                        } else {
                            adapter.addData(DataBean.data.getList());
                        }
                        // Runs only for page 1, so appended pages keep the current scroll
                        // position.
                        if (page == 1) {
                            recyContent.scrollToPosition(0);
                        }
                        // Example: current_page 3 with last_page 3 calls loadMoreEnd, which stops
                        // further load-more requests. current_page 2 of 3 only completes this
                        // load, so the next scroll to the end asks for page 3.
                        if (DataBean.data.getCurrent_page() >= DataBean.data.getLast_page()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // A non-200 code shows the server's message; page has already been
                        // incremented by the request.
                        toastMsg(DataBean.message);
                    }
                    break;
            }
        }
    }
}
