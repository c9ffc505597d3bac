/*
 * A brand's product centre: a list header holds a banner, a brand logo, a rating and two tag
 * clouds (categories and specifications), above a paged three-column product grid. Four requests
 * go through RtRxOkHttp and return to httpResponse, told apart by tags 1 to 4: brand details,
 * category list, specification list and product page. setOthers loads the tag lists and the first
 * page, and onResume reloads brand details each time. Tapping a tag from either cloud toggles its
 * id in categoriesList. The product query is then restarted from page 1 with the selected ids
 * joined by commas.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.home.SearchActivity;
import com.pridatec.cloudbrickcity.adapter.BannerImageAdapter;
import com.pridatec.cloudbrickcity.adapter.BrickMainProductAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseListModel;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.BrandDataBean;
import com.pridatec.cloudbrickcity.bean.ChooseDataBean;
import com.pridatec.cloudbrickcity.bean.TileDetails;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.FlowGroupView;
import com.pridatec.mclibrary.views.RatingBar;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class BrickProductCenterActivity extends BaseActivity implements View.OnClickListener, HttpRxListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    /**
     * Inflated with no parent and added to the adapter as its header. Its child views are found
     * through findView(id, headerView).
     */
    private View headerView;
    /**
     * Taken from the "id" extra, with -1 when it is absent. It is sent as brand_id in the detail
     * and product requests.
     */
    private int brandId;
    private String categories = "";
    private String api_token = "";
    private BrickMainProductAdapter mainProductAdapter;
    /**
     * Number of the last product page requested. getConditionScreenList increments it before
     * sending, and failures decrement it.
     */
    private int page = 0;
    /**
     * Products per page, sent as "pagenum".
     */
    private int pagenum = 9;


    private ConvenientBanner banner;
    private FlowGroupView groupViewCategory;
    private FlowGroupView groupViewSpecifications;
    private RatingBar ratingBar;
    private ImageView ivBrand;
    /**
     * Null until the brand-details reply (tag 1) succeeds.
     */
    private BrandDataBean data;

    @Override
    public void initView() {
        setContentView(R.layout.activity_brick_product_center);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // Inflated before initHeader, which reads its child views.
        headerView = getLayoutInflater().inflate(R.layout.header_brick_product_center, null);
        api_token = App.getInstance().getToken();
        brandId = getIntent().getIntExtra("id", -1);
        // Created here, before any tag click or product request reads it.
        categoriesList = new ArrayList<>();
        mainProductAdapter = new BrickMainProductAdapter(R.layout.item_grid_brick_main_product, null);
        initHeader();
    }


    private void initHeader() {
        banner = (ConvenientBanner) findView(R.id.banner, headerView);
        groupViewCategory = (FlowGroupView) findView(R.id.gv_category, headerView);
        groupViewSpecifications = (FlowGroupView) findView(R.id.gv_specifications, headerView);
        ratingBar = (RatingBar) findView(R.id.rb, headerView);
        ivBrand = (ImageView) findView(R.id.iv_brand, headerView);
    }

    @Override
    public void setListener() {
        findView(R.id.iv_title_left).setOnClickListener(this);
        findView(R.id.tv_search, headerView).setOnClickListener(this);
        findView(R.id.rl_evaluate, headerView).setOnClickListener(this);
        findView(R.id.rl_brand_introduction, headerView).setOnClickListener(this);
        // The first drawable is used for unselected dots and the second for the current page.
        banner.setPageIndicator(new int[]{R.drawable.dot_long_default, R.drawable.dot_long_select});
        //设置指示器的位置，居中
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    @Override
    public void setOthers() {
        recyContent.setLayoutManager(new GridLayoutManager(this, 3));
        recyContent.setNestedScrollingEnabled(false);
        recyContent.setHasFixedSize(true);
        recyContent.setAdapter(mainProductAdapter);
        // The header scrolls with the products as the grid's leading item.
        mainProductAdapter.setHeaderView(headerView);
        mainProductAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getConditionScreenList();
            }
        }, recyContent);
        getTypeList();
        getModelsList();
        getConditionScreenList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_search:
                // Opens search with status 2.
                startActivity(new Intent(this, SearchActivity.class).putExtra("status", 2));
                break;
            case R.id.rl_evaluate:
                // data is only set after the brand-details response, so a tap before that is
                // ignored.
                if (data == null) {
                    break;
                }
                startActivity(new Intent(this, UserEvaluationActivity.class).putExtra("id", data.getId()));
                break;
            case R.id.rl_brand_introduction:
                // Uses the id from the intent, so unlike the evaluation entry it works before
                // brand details arrive.
                startActivity(new Intent(this, BrandIntroductionActivity.class).putExtra("id", brandId));
                break;
        }

    }

    /**
     * Called from onResume, so details and the banner are fetched again every time the screen
     * returns to the front.
     */
    private void getBrandDetails() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("brand_id", "" + brandId);
        Observable<BaseModel<BrandDataBean>> getData = RtRxOkHttp.getApiService().getBrandData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    private void getTypeList() {
        showLoading();
        Observable<BaseListModel<ChooseDataBean>> getCode = RtRxOkHttp.getApiService().getCategory();
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 2);
    }

    private void getModelsList() {
        showLoading();
        Observable<BaseListModel<ChooseDataBean>> getCode = RtRxOkHttp.getApiService().getSpecifications();
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 3);
    }

    private void getConditionScreenList() {
        page++;
        // Rebuilt from categoriesList on every call. For example, ["3", "7"] becomes "3,7", and an
        // empty list sends "".
        categories = "";
        for (String categorie : categoriesList) {
            if (categories.isEmpty()) {
                categories = categorie;

            } else {
                categories = categories + "," + categorie;
            }
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", "" + api_token);
        builder.add("pagenum", "" + pagenum);
        builder.add("page", "" + page);
        builder.add("brand_id", "" + brandId);
        builder.add("categories", categories);
        Observable<BaseModel<BaseListForDataBean<TileDetails>>> getData = RtRxOkHttp.getApiService().getConditionScreenList(builder.build());
        // Tag 4 routes the reply to the product case in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 4);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BrandDataBean> dataBean = (BaseModel<BrandDataBean>) info;
                    if (dataBean.code == 200) {
                        data = dataBean.data;
                        setData();
                    } else {
                        toastMsg(dataBean.message);
                    }
                    break;
                case 2:
                    BaseListModel<ChooseDataBean> categoryDataBean = (BaseListModel<ChooseDataBean>) info;
                    if (categoryDataBean.code == 200) {
                        // Each returned item becomes a toggleable tag in the category cloud.
                        addTextView(categoryDataBean.data, groupViewCategory);
                    } else {
                        toastMsg(categoryDataBean.message);
                    }
                    break;
                case 3:
                    BaseListModel<ChooseDataBean> specificationsDataBean = (BaseListModel<ChooseDataBean>) info;
                    if (specificationsDataBean.code == 200) {
                        addTextView(specificationsDataBean.data, groupViewSpecifications);
                    } else {
                        toastMsg(specificationsDataBean.message);
                    }
                    break;
                case 4:
                    BaseModel<BaseListForDataBean<TileDetails>> tileDataBean = (BaseModel<BaseListForDataBean<TileDetails>>) info;
                    if (tileDataBean.code == 200) {
                        // Page 1 follows the first load or a tag toggle, so the grid is replaced.
                        // Later pages are appended.
                        if (page == 1) {
                            mainProductAdapter.setNewData(tileDataBean.data.getData());
                        } else {
                            mainProductAdapter.addData(tileDataBean.data.getData());
                        }
                        // Ends load-more once current_page reaches last_page. For example, 2 of 5
                        // allows more, and 5 of 5 ends it.
                        if (tileDataBean.data.getCurrent_page() >= tileDataBean.data.getLast_page()) {
                            mainProductAdapter.loadMoreEnd();
                        } else {
                            mainProductAdapter.loadMoreComplete();
                        }
                    } else {
                        // Roll back so the next load-more requests the same page again.
                        page--;
                        mainProductAdapter.loadMoreFail();
                        toastMsg(tileDataBean.message);
                    }
                    break;

            }

        } else if (tag == 4) {
            page--;
            mainProductAdapter.loadMoreFail();
        }
    }

    private void setData() {
        // Each image in the brand's list becomes one banner page, drawn by a BannerImageAdapter
        // holder.
        banner.setPages(new CBViewHolderCreator<BannerImageAdapter>() {
            @Override
            public BannerImageAdapter createHolder() {
                return new BannerImageAdapter();
            }
        }, data.getImages());
        tvTitle.setText("产品中心丨" + data.getName());
        // The trade_mark value is appended to a fixed upload base URL to form the logo address.
        App.setImage(this, "http://media.example/uploads/" + data.getTrade_mark(), ivBrand);
        // avg_evaluate arrives as text. A value that is not a number makes parseFloat throw.
        ratingBar.setStar(Float.parseFloat(data.getAvg_evaluate()));
    }

    private void addTextView(List<ChooseDataBean> data, FlowGroupView flowGroupView) {
        for (ChooseDataBean dataBean : data) {
            TextView child = new TextView(this);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, not dp: 15 left and right, 10 below.
            params.setMargins(15, 0, 15, 10);
            child.setLayoutParams(params);

            child.setBackgroundResource(R.drawable.selector_product_center);
            child.setText(dataBean.getName());
            child.setTextColor(getResources().getColor(R.color.gray_808080));
            // Binds the click toggle to this item's id, so selection adds or removes that id.
            initEvents(child, dataBean.getId());
            flowGroupView.addView(child);
        }

    }

    /**
     * Selected tag ids as strings, from both the category and the specification clouds.
     */
    private List<String> categoriesList;

    private void initEvents(final TextView tv, final int id) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state drives the selector background; the text colour is switched
                // by hand to match it.
                if (v.isSelected()) {
                    v.setSelected(false);
                    tv.setTextColor(getResources().getColor(R.color.gray_808080));
                    categoriesList.remove(id + "");

                } else {
                    v.setSelected(true);
                    tv.setTextColor(getResources().getColor(R.color.lightblue));
                    categoriesList.add(id + "");
                }
                // Any change in the filter restarts paging, so the reply is treated as page 1 and
                // replaces the grid.
                page = 0;
                getConditionScreenList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        banner.startTurning(4000);
        getBrandDetails();
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        banner.stopTurning();
    }

}
