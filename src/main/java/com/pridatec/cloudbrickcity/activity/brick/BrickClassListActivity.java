/*
 * Lists tiles for the section given by the "type" extra in a three-column grid, fifteen per page,
 * and lets the user narrow the list with three single-choice filters. Pull-to-refresh, scrolling
 * to the end and each filter choice all end in getTileTypeList, which advances page, joins the
 * chosen filter ids and posts the request. httpResponse then replaces the list on page 1 or
 * appends to it, and either ends or completes loading more. The page counter is shared by every
 * path and is stepped back when a request fails, and filter choices come back through
 * onActivityResult under one request code per filter.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.my.classify.ChooseTypesRadioButtonActivity;
import com.pridatec.cloudbrickcity.adapter.BrickMainProductAdapter;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.ChooseDataBean;
import com.pridatec.cloudbrickcity.bean.TileDetails;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 砖分类列表
 */
public class BrickClassListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {

    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;

    /**
     * Created with no data in initView, before setListener attaches it to the list.
     */
    private BrickMainProductAdapter adapter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 规格
     */
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @BindView(R.id.iv_specifications_jt)
    ImageView ivSpecificationsJt;
    /**
     * 类别
     */
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.iv_category_jt)
    ImageView ivCategoryJt;
    /**
     * 材质
     */
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.iv_material_jt)
    ImageView ivMaterialJt;

    /**
     * Ids of the chosen filter values as strings, one entry added per filter that has a choice;
     * they are joined with commas into the categories parameter.
     */
    private List<String> categoriesList;
    private List<ChooseDataBean> modelsData;
    private List<ChooseDataBean> typeData;
    private List<ChooseDataBean> materialData;

    /**
     * Section number from the launching intent; it picks the title and is sent with every request,
     * and is -1 when the extra is absent.
     */
    private int type;

    /**
     * Last page requested. It starts at 0 because getTileTypeList increments before sending, so
     * the first request asks for page 1.
     */
    private int page = 0;
    private int pagenum = 15;
    private String categories = "";
    private String models = "";
    /**
     * types, models and material hold the currently chosen category, specification and material
     * ids, and stay empty until a choice is made.
     */
    private String types = "";
    private String material = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_brick_class);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        type=getIntent().getIntExtra("type",-1);

        adapter = new BrickMainProductAdapter(R.layout.item_grid_brick_main_product, null);
    }

    @Override
    public void setListener() {
        categoriesList = new ArrayList<>();
        modelsData = new ArrayList<>();
        typeData = new ArrayList<>();
        materialData = new ArrayList<>();

        swipeRefresh.setOnRefreshListener(this);

        recyContent.setLayoutManager(new GridLayoutManager(this, 3));
        recyContent.setNestedScrollingEnabled(false);
        recyContent.setHasFixedSize(true);
        recyContent.setAdapter(adapter);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Reaching the end of the list requests the next page with the current filters.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                showLoading();
                getTileTypeList();
            }
        }, recyContent);
    }

    @Override
    public void setOthers() {
        // The first load runs through onRefresh, so page is reset and the refresh spinner shows.
        onRefresh();

        String title="";
        // Types 1 to 5 each get a fixed title; any other value, including the -1 default, leaves
        // the title empty.
        switch (type){
            case 1:
                title="新品上市";
                break;
            case 2:
                title="热门品牌";
                break;
            case 3:
                title="产品定制";
                break;
            case 4:
                title="降价优惠";
                break;
            case 5:
                title="潮流风格";
                break;
        }

        tvTitle.setText(title);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Reset to 0 so the increment in getTileTypeList requests page 1, which httpResponse
        // treats as a fresh list.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getTileTypeList();
    }

    //返回  以及  筛选条件的点击跳转
    @OnClick({R.id.iv_title_left, R.id.ll_specifications, R.id.ll_category, R.id.ll_material})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_specifications:
                // Each filter gets its own request code and type extra, and onActivityResult tells
                // the results apart by request code.
                startActivityForResult(new Intent(this, ChooseTypesRadioButtonActivity.class)
                        .putExtra("title", "规格")
                        .putExtra("type", 1), 502);
                break;
            case R.id.ll_category:
                startActivityForResult(new Intent(this, ChooseTypesRadioButtonActivity.class)
                        .putExtra("title", "类别")
                        .putExtra("type", 2), 501);
                break;
            case R.id.ll_material:
                startActivityForResult(new Intent(this, ChooseTypesRadioButtonActivity.class)
                        .putExtra("title", "材质")
                        .putExtra("type", 3), 503);
                break;
        }
    }

    /**
     * 获取砖的类别列表
     */
    private void getTileTypeList() {
        // page is advanced before sending, so a failure must step it back, which httpResponse
        // does.
        page ++;
        categories = "";
        // Joins the ids with commas: for ["3", "7"] the loop yields "3,7", and an empty list
        // yields an empty string.
        for (String c : categoriesList) {
            if (categories.isEmpty()) {
                categories = c;
            } else {
                categories = categories + "," + c;
            }

        }


        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", type+"");
        builder.add("pagenum", pagenum + "");
        builder.add("page", page + "");
        builder.add("categories", categories);

        Observable<BaseModel<BaseListForDataBean<TileDetails>>> getData = RtRxOkHttp.getApiService().getTileTypeList(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Loading and the refresh spinner are stopped for every response, whatever its outcome.
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListForDataBean<TileDetails>> dataBean = (BaseModel<BaseListForDataBean<TileDetails>>) info;
                    if (dataBean.code == 200) {
                        // Page 1 replaces the adapter's data, which covers refreshes and filter
                        // changes; later pages are appended.
                        if (page == 1) {
                            adapter.setNewData(dataBean.data.getData());
                        } else {
                            adapter.addData(dataBean.data.getData());
                        }
                        // With current_page 3 and last_page 3, loading more ends; with 2 of 3, the
                        // adapter is told that more can be requested.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // A server-side error undoes the page increment so the next load-more
                        // retries the same page.
                        page--;
                        adapter.loadMoreFail();
                        toastMsg(dataBean.message);
                    }
                    break;
            }
        } else if (tag == 1) {
            // A failed request is rolled back the same way, but without a message.
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return early and keep the current filter. A chosen one replaces the
        // old id; remove deletes only the first matching entry, and "" matches nothing.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 501://类别
                    // A null extra keeps the old filter and triggers no reload.
                    ChooseDataBean categoryDataBean = (ChooseDataBean) data.getSerializableExtra("data");
                    if (categoryDataBean != null) {
                        // Reset so the following request asks for page 1 and replaces the list
                        // with the filtered results.
                        page = 0;
                        tvCategory.setText(categoryDataBean.getName());
                        tvCategory.setTextColor(getResources().getColor(R.color.lightblue));
                        ivCategoryJt.setImageDrawable(getResources().getDrawable(R.drawable.bluexia));
                        categoriesList.remove(types);
                        // The id is kept as a string so the next choice can remove this exact entry.
                        types = categoryDataBean.getId() + "";
                        categoriesList.add(types);
                        getTileTypeList();
                    }
                    break;
                case 502://规格
                    ChooseDataBean specificationsDataBean = (ChooseDataBean) data.getSerializableExtra("data");
                    if (specificationsDataBean != null) {
                        page = 0;
                        tvSpecifications.setText(specificationsDataBean.getName());
                        tvSpecifications.setTextColor(getResources().getColor(R.color.lightblue));
                        ivSpecificationsJt.setImageDrawable(getResources().getDrawable(R.drawable.bluexia));
                        // The specification filter follows the same steps, with models holding its
                        // id.
                        categoriesList.remove(models);
                        models = specificationsDataBean.getId() + "";
                        categoriesList.add(models);
                        getTileTypeList();
                    }
                    break;
                case 503://材质
                    ChooseDataBean styleDataBean = (ChooseDataBean) data.getSerializableExtra("data");
                    if (styleDataBean != null) {
                        page = 0;
                        tvMaterial.setText(styleDataBean.getName());
                        tvMaterial.setTextColor(getResources().getColor(R.color.lightblue));
                        ivMaterialJt.setImageDrawable(getResources().getDrawable(R.drawable.bluexia));
                        // material holds the material filter's id and is swapped the same way.
                        categoriesList.remove(material);
                        material = styleDataBean.getId() + "";
                        categoriesList.add(material);
                        getTileTypeList();
                    }
                    break;
            }
        }
    }
}
