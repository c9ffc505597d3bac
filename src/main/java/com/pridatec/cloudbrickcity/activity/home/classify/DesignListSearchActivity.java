/*
 * Shows a paged, filterable list of design institutes in a RecyclerView, fetched as form requests
 * through RtRxOkHttp, with this activity receiving the replies as HttpRxListener. Every fetch path
 * shares the page counter: onRefresh and each filter change reset it to 0, getDesignList
 * increments it before sending, and httpResponse uses it to decide between replacing and
 * appending, decrementing it again on failure. The filters are the region picked in
 * RegionChooseActivity (request 300), the personnel-scale popup and the keywords extra, and
 * getDesignList reads all of them on each call. onResume always refreshes, so the list reloads
 * each time the screen comes back to the foreground.
 */
package com.pridatec.cloudbrickcity.activity.home.classify;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.home.RegionChooseActivity;
import com.pridatec.cloudbrickcity.adapter.DesignAdapter;
import com.pridatec.cloudbrickcity.adapter.ScaleListAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.AreaDataBean;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.ChooseDataBean;
import com.pridatec.cloudbrickcity.bean.DesignBean;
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
 * 功能:设计院列表
 */
public class DesignListSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {

    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_personnel_scale)
    TextView tvPersonnelScale;
    @BindView(R.id.ll_topview)
    LinearLayout llTopview;
    @BindView(R.id.iv_region_jt)
    ImageView ivRegionJt;
    @BindView(R.id.iv_personnel_scale_jt)
    ImageView ivPersonnelScaleJt;

    private DesignAdapter adapter;
    /**
     * Set to 1 after a region pick and to 2 after a scale pick.
     */
    private int type = -1;
    /**
     * Last page requested; 0 means nothing is loaded yet, because getDesignList increments it
     * before use.
     */
    private int page = 0;
    private int pagenum = 10;
    private String token;
    /**
     * City code sent with each request; it starts as the app's current city id and is replaced by
     * the area code of a picked region.
     */
    private String room_city;
    /**
     * 0 means no scale filter, and the parameter is then left out; otherwise it holds one of the
     * ids set in getScaleData.
     */
    private int scale = 0;//筛选人员规模
    private String keywords = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_home_class_design);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        token = App.getInstance().getToken();
        room_city = App.getInstance().getCityId();
        // Empty when the intent carries no "content" extra.
        String content = getIntent().getStringExtra("content");
        // The empty default means keywords is always sent, even when no search text was passed in.
        keywords = content == null ? "" : content;
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.shejiyuan));
        // The adapter starts with no data; the first successful page fills it through setNewData.
        adapter = new DesignAdapter(R.layout.item_list_design, null);
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // When the list scrolls to its end the adapter asks for the next page; getDesignList
        // increments page, so after page 1 this requests page 2 and the reply is appended.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDesignList();
            }
        }, recyContent);
        // The scale options are built once here; each call adds four more entries to scaleData
        // without clearing it.
        getScaleData();
    }

    @Override
    public void onRefresh() {
        // The reset makes getDesignList send page 1, so httpResponse replaces the list instead of
        // appending to it.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getDesignList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the activity comes to the foreground, including its first
        // start.
        onRefresh();
    }

    @OnClick({R.id.iv_title_left, R.id.ll_region, R.id.ll_personnel_scale, R.id.iv_right})
    public void onViewClicked(View view) {
        // One handler serves all the bound click views, so it branches on the view id.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_region:
                // Request code 300 is matched in onActivityResult, which reads the chosen region
                // from the result.
                startActivityForResult(new Intent(this, RegionChooseActivity.class).putExtra("isBack", true), 300);
                break;
            case R.id.ll_personnel_scale:
                // The popup is anchored below the top filter bar.
                showScaleDialog(llTopview);
                break;
        }
    }

    private void getScaleData() {
        // Labels and ids are paired by index, so both arrays must keep the same length and order;
        // for example, index 1 pairs the second label with id 3.
        String[] scales = {"0-10人", "10-50人", "50-100人", "100人以上"};
        int scalesId[] = {1, 3, 6, 9};
        for (int i = 0; i < scales.length; i++) {
            ChooseDataBean bean = new ChooseDataBean();
            bean.setId(scalesId[i]);
            bean.setContent(scales[i]);
            bean.setChoose(false);
            scaleData.add(bean);
        }
    }

    private void getDesignList() {
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", token);
        builder.add("page", page + "");
        builder.add("pagenum", pagenum + "");
        builder.add("room_city", room_city);
        builder.add("keywords", keywords);
        // Choosing the option with id 6 sends scale=6; the default 0 leaves the field out
        // entirely.
        if (scale != 0)
            builder.add("scale", scale + "");
        Observable<BaseModel<BaseListForDataBean<DesignBean>>> getList = RtRxOkHttp.getApiService().getDesign(builder.build());
        // Tag 1 marks this request so that httpResponse can recognise its reply.
        RtRxOkHttp.getInstance().createRtRx(getList, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        // The refresh spinner is stopped on both success and failure.
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListForDataBean<DesignBean>> dataBean = (BaseModel<BaseListForDataBean<DesignBean>>) info;
                    if (dataBean.code == 200) {
                        // Page 1 (a refresh or a new filter) replaces the list, and later pages
                        // append; after two load-mores, for example, page is 3 and that batch goes
                        // to the end.
                        if (page == 1) {
                            adapter.setNewData(dataBean.data.getData());
                        } else {
                            adapter.addData(dataBean.data.getData());
                        }
                        // Once the current page reaches the last page, the adapter shows its end
                        // state and stops asking for more; otherwise it re-arms load more.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            //加载完毕
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // On page 1 an empty result still clears the list, and a toast reports it.
                        if (dataBean.data.getData().size() == 0) {
                            toastMsg("没有搜索到相关资源");
                        }
                    } else {
                        toastMsg(dataBean.message);
                        // Undoing the increment makes the next load-more request the same page
                        // again.
                        page--;
                        adapter.loadMoreFail();
                    }
                    break;
                default:
                    break;
            }
        } else if (tag == 1) {
            // A failed request on tag 1 also rolls back the page, so that page is requested again.
            page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Scale options shared by the popup adapter and its item handler; the choose flag marks the
     * selected option.
     */
    List<ChooseDataBean> scaleData = new ArrayList<>();

    private void showScaleDialog(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_scale, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(view, 0, 0);
        ListView listview = (ListView) contentView.findViewById(R.id.listview);
        ScaleListAdapter adapter = new ScaleListAdapter(this, scaleData);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a scale turns the scale header blue and the region header grey.
                type = 2;
                tvRegion.setTextColor(getResources().getColor(R.color.gray_999999));
                ivRegionJt.setImageDrawable(getResources().getDrawable(R.drawable.huixia));
                tvPersonnelScale.setTextColor(getResources().getColor(R.color.lightblue));
                ivPersonnelScaleJt.setImageDrawable(getResources().getDrawable(R.drawable.bluexia));
                // Every flag is cleared first, so only the tapped option ends up marked as chosen.
                for (ChooseDataBean bean : scaleData) {
                    bean.setChoose(false);
                }
                scaleData.get(position).setChoose(true);
                tvPersonnelScale.setText(scaleData.get(position).getContent());
                // The reset makes the filtered fetch start at page 1 and replace the list.
                page = 0;
                scale = scaleData.get(position).getId();
                getDesignList();
                popupWindow.dismiss();
            }
        });
        // Tapping the mask view in the dialog layout closes the popup and leaves the filter
        // unchanged.
        View maskView = contentView.findViewById(R.id.view);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled, so a cancelled pick leaves the filters as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 300:
                    // The picked area arrives as a serializable extra named data; a null value
                    // changes nothing.
                    AreaDataBean region = (AreaDataBean) data.getSerializableExtra("data");
                    if (region != null) {
                        tvRegion.setText(region.getArea_name());
                        // The new room_city applies to this request and to every later one,
                        // refreshes included.
                        room_city = region.getArea_code();
                        type = 1;
                        page = 0;
                        tvRegion.setTextColor(getResources().getColor(R.color.lightblue));
                        ivRegionJt.setImageDrawable(getResources().getDrawable(R.drawable.bluexia));
                        tvPersonnelScale.setTextColor(getResources().getColor(R.color.gray_999999));
                        ivPersonnelScaleJt.setImageDrawable(getResources().getDrawable(R.drawable.huixia));
                        getDesignList();
                    }
                    break;
            }
        }
    }
}
