/*
 * Shows a paged, pull-to-refresh list of design institutes for a city and lets the user add or
 * remove each entry as a favorite. Refresh, load-more and the region and scale filters all either
 * reset or advance page and then call getDesignList. The answer to a list request comes back in
 * httpResponse with tag 1, and the answer to a favorite request comes back with tag 2. The fields
 * page, scale, room_city, c_type and data are shared between the request builders and that
 * handler, so each response is read against their values at the moment it arrives.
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
import com.pridatec.cloudbrickcity.activity.home.SearchActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.DesignDetailsActivity;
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
 * 设计院列表
 */
public class DesignListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,HttpRxListener {

    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_topview)
    LinearLayout llTopview;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_personnel_scale)
    TextView tvPersonnelScale;
    @BindView(R.id.iv_region_jt)
    ImageView ivRegionJt;
    @BindView(R.id.iv_personnel_scale_jt)
    ImageView ivPersonnelScaleJt;

    /**
     * Created in setListener with no rows; it holds the loaded beans and is the source for both
     * item and child clicks.
     */
    private DesignAdapter designAdapter;
    private int type = -1;//标记使用地区和规模
    /**
     * Page number of the last list request; 0 means none has been sent yet, so the next call asks
     * for page 1.
     */
    private int page = 0;
    /**
     * Rows per page sent as pagenum with every list request.
     */
    private int pagenum = 10;
    /**
     * Id of the chosen scale bucket (1, 3, 6 or 9); 0 means no filter, in which case the scale
     * parameter is left out.
     */
    private int scale = 0;
    private String token;
    /**
     * Sent as city_id; starts as the app's city id and is replaced by the area code picked in
     * RegionChooseActivity.
     */
    private String room_city;
    private DesignBean data;//集合的对象专为刷新时用

    /**
     * The four scale options shown in the popup; the choose flag marks the one that is currently
     * selected.
     */
    List<ChooseDataBean> scaleData = new ArrayList<>();

    private String types = "8";//收藏分类
    /**
     * 1 means add and 0 means remove; it is copied into the row's bean only when the server
     * answers 200.
     */
    private int c_type = -1;//收藏还是取消收藏

    @Override
    public void initView() {
        setContentView(R.layout.activity_home_class_design);
        StatusbarUtil.setStatusBarColor(this,R.color.white);
        token = App.getInstance().getToken();
        room_city = App.getInstance().getCityId();
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        // Passing null starts the adapter empty; rows arrive through setNewData once page 1 loads.
        designAdapter=new DesignAdapter(R.layout.item_list_design,null);
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(designAdapter);

        designAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Fires when the list reaches its end and calls getDesignList, which requests the page
        // after the last one loaded.
        designAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDesignList();
            }
        },recyContent);

        designAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's id is passed as the "id" extra to the details screen.
                startActivity(new Intent(DesignListActivity.this,DesignDetailsActivity.class)
                        .putExtra("id",designAdapter.getData().get(position).getId()));
            }
        });
        designAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so that httpResponse updates this same row when the favorite request
                // answers; a second tap before that overwrites it.
                data = designAdapter.getData().get(position);
                // Sends the opposite of the row's state, e.g. a row whose c_type is 1 sends 0.
                if(data.getC_type()==1){//已收藏
                    c_type=0;//取消收藏
                }else {
                    c_type=1;//收藏
                }
                collection(data.getId());
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.shejiyuan));
        // The search icon is loaded but the button stays GONE, as does the filter bar, so neither
        // the search button nor the region and scale pickers can be tapped while both stay hidden.
        ivRight.setVisibility(View.GONE);
        ivRight.setImageResource(R.drawable.sousuo);
        llTopview.setVisibility(View.GONE);//筛选隐藏
        // Each call appends four options to scaleData.
        getScaleData();
    }
    @Override
    public void onRefresh() {
        // Resetting to 0 makes getDesignList ask for page 1, and httpResponse then replaces the
        // rows instead of appending to them.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getDesignList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is therefore fetched on first display and again each time the activity returns
        // to the foreground, dropping any pages loaded earlier.
        onRefresh();
    }

    @OnClick({R.id.iv_title_left, R.id.ll_region, R.id.ll_personnel_scale, R.id.iv_right})
    public void onViewClicked(View view) {
        // All four bound ids share this handler, which dispatches on the view id.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_region:
                // Request code 300 is the case matched in onActivityResult.
                startActivityForResult(new Intent(this,RegionChooseActivity.class)
                        .putExtra("isBack",true),300);
                break;
            case R.id.iv_right://搜索
                startActivity(new Intent(this,SearchActivity.class)
                .putExtra("status",4));
                break;
            case R.id.ll_personnel_scale:
                // The popup is anchored directly below the filter bar.
                showScaleDialog(llTopview);
                break;
        }
    }
    //规模数据
    private void getScaleData(){
        // Parallel arrays: index i pairs scales[i] with scalesId[i], so "10-50人" gets id 3, which
        // is later sent as the scale parameter.
        String[] scales={"0-10人","10-50人","50-100人","100人以上"};
        int[] scalesId={1,3,6,9};
        for(int i=0;i<scales.length;i++){
            ChooseDataBean bean=new ChooseDataBean();
            bean.setId(scalesId[i]);
            bean.setContent(scales[i]);
            bean.setChoose(false);
            scaleData.add(bean);
        }
    }
    //设计院列表
    private void getDesignList() {
        // page is bumped before the request, so callers reset it to 0 to fetch page 1; load-more
        // then asks for page+1. A failed request steps page back in httpResponse.
        page ++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token",token);
        builder.add("page",""+page);
        builder.add("pagenum",""+pagenum);
        builder.add("city_id",room_city);
        // A scale of 0 means no filter, so the parameter is omitted and the server receives only
        // the city filter.
        if(scale!=0){
            builder.add("scale",""+scale);
        }
        Observable<BaseModel<BaseListForDataBean<DesignBean>>> getList= RtRxOkHttp.getApiService().getDesign(builder.build());
        // Tag 1 routes the answer to the list branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getList,this,1);
    }

    private void collection(int id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", App.getInstance().getToken());
        // The row id is sent as flog_id, and types marks the favorite category.
        builder.add("flog_id", ""+id);
        builder.add("types", types);
        builder.add("c_type", ""+c_type);
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().collection(builder.build());
        // Tag 2 routes the answer to the favorite branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }
    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Both the loading dialog and the refresh spinner are cleared for every tag and outcome.
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if(isSuccess){
            switch (tag) {
                case 1:
                    BaseModel<BaseListForDataBean<DesignBean>> dataBean = (BaseModel<BaseListForDataBean<DesignBean>>) info;
                    if (dataBean.code == 200) {
                        // Page 1 means a refresh or a new filter, so its rows replace the list;
                        // any later page is appended.
                        if (page == 1) {
                            designAdapter.setNewData(dataBean.data.getData());
                        } else {
                            designAdapter.addData(dataBean.data.getData());
                        }
                        // With current_page 3 of 3, loadMoreEnd stops further paging; with 2 of 3,
                        // loadMoreComplete lets the next scroll to the bottom request page 3.
                        if (dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()) {
                            designAdapter.loadMoreEnd();
                        } else {
                            designAdapter.loadMoreComplete();
                        }
                    }else{
                        toastMsg(dataBean.message);
                        // Stepping back lets a retried load-more ask for the same page, e.g. a
                        // failed page 2 sets page to 1 and the next call requests 2 again.
                        page--;
                        designAdapter.loadMoreFail();
                    }
                    break;
                case 2:
                    BaseModel errorBean = (BaseModel) info;
                    if (errorBean.code == 200) {
                        // data and c_type were both set from the tapped row, so this writes that
                        // row's new favorite state before the redraw.
                        data.setC_type(c_type);
                        designAdapter.notifyDataSetChanged();
                        toastMsg(errorBean.message);
                    }else {
                        toastMsg(errorBean.message);
                    }
                    break;
            }
        }else if(tag == 1){
            page--;
            designAdapter.loadMoreFail();
        }
    }



    private void showScaleDialog(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_scale, null);
        // The final true makes the popup focusable, so it takes key input such as back while it is
        // shown.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(view, 0, 0);
        ListView listview = (ListView) contentView.findViewById(R.id.listview);
        ScaleListAdapter adapter = new ScaleListAdapter(this, scaleData);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a scale highlights the scale header and greys out the region header,
                // the reverse of what a region choice does.
                type = 2;
                tvRegion.setTextColor(getResources().getColor(R.color.gray_999999));
                ivRegionJt.setImageDrawable(getResources().getDrawable(R.drawable.huixia));

                tvPersonnelScale.setTextColor(getResources().getColor(R.color.lightblue));
                ivPersonnelScaleJt.setImageDrawable(getResources().getDrawable(R.drawable.bluexia));
                // All flags are cleared first, so only the tapped option stays marked the next
                // time the list is drawn.
                for(ChooseDataBean bean:scaleData){
                    bean.setChoose(false);
                }
                scaleData.get(position).setChoose(true);
                tvPersonnelScale.setText(scaleData.get(position).getContent());
                // Resetting page replaces the list with the filtered results; room_city is kept,
                // so the region and scale filters apply together.
                page=0;
                scale = scaleData.get(position).getId();
                getDesignList();
               popupWindow.dismiss();
            }
        });
        // Tapping this area closes the popup without changing the filter.
        View dismissView = contentView.findViewById(R.id.view);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled pick keeps the current city.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 300:
                    // The picked area arrives as the "data" extra; if it is null, nothing changes.
                    AreaDataBean region = (AreaDataBean) data.getSerializableExtra("data");
                    if(region!=null){
                        tvRegion.setText(region.getArea_name());
                        // The area code replaces the city id for all later list requests,
                        // including refreshes.
                        room_city=region.getArea_code();
                        type = 1;
                        page=0;
                        tvRegion.setTextColor(getResources().getColor(R.color.lightblue));
                        ivRegionJt.setImageDrawable(getResources().getDrawable(R.drawable.bluexia));
                        tvPersonnelScale.setTextColor(getResources().getColor(R.color.gray_999999));
                        ivPersonnelScaleJt.setImageDrawable(getResources().getDrawable(R.drawable.huixia));
                        // page was reset above, so this loads page 1 for the new city and replaces
                        // the list.
                        getDesignList();
                    }
                    break;
        }
     }
  }
}
