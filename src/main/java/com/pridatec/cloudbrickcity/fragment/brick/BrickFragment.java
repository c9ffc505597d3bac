/*
 * Tile and brick browsing screen. It shows a brand list sorted by initial letter, and that list
 * has a header with a classify grid, three condition grids, a main-product grid and a tile-count
 * label. initView inflates the layouts and creates empty adapters, setListener wires clicks and
 * the side bar, and setOthers attaches the brand list and fetches the three condition lists once.
 * Every request goes through RtRxOkHttp with an integer tag from 1 to 7, and httpResponse switches
 * on that tag to fill the matching adapter or field. onResume and onHiddenChanged call onRefresh,
 * which reloads the brands, the main products and the condition count.
 */
package com.pridatec.cloudbrickcity.fragment.brick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.brick.BrickMoreConditionScreenActivity;
import com.pridatec.cloudbrickcity.activity.brick.BrickSearchListActivity;
import com.pridatec.cloudbrickcity.activity.home.RegionalSelectionActivity;
import com.pridatec.cloudbrickcity.activity.home.SearchActivity;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.adapter.BrickConditionAdapter;
import com.pridatec.cloudbrickcity.adapter.BrickMainProductAdapter;
import com.pridatec.cloudbrickcity.adapter.ClassifyGridAdapter;
import com.pridatec.cloudbrickcity.adapter.SortBrickBrandAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.base.BaseListModel;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.AreaDataBean;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.BrandDataBean;
import com.pridatec.cloudbrickcity.bean.BrickClassfyBean;
import com.pridatec.cloudbrickcity.bean.ChooseDataBean;
import com.pridatec.cloudbrickcity.bean.TileDetails;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.MyGridView;
import com.pridatec.cloudbrickcity.view.SideBar;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.PicSelectUtils;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class BrickFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener, View.OnClickListener {

    /**
     * Package-private so that the generated binder in this package can assign it directly; making
     * it private would stop that binder compiling.
     */
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    // 布局View ,其他View
    private View headerView1;
    // 列表布局
    @BindView(R.id.recy_brand)
    RecyclerView recyBrand;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    // 其他控件
    // header1
    RecyclerView recyClass;
    MyGridView gridSpec, gridCategory, gridTexture;
    RecyclerView recyMainProduct;
    TextView tvTilenum;
    //适配器
    private List<BrandDataBean> sourceDateList;
    private SortBrickBrandAdapter sortAdapter;
    private List<BrickClassfyBean> classfyData;
    private ClassifyGridAdapter classifyAdapter;
    /**
     * Sent as the pagenum form field by both the main-product request and the condition-screen
     * request.
     */
    private int pagenum = 9;
    //数据
    private String api_token = "";
    /**
     * page, brand_id and categories are not reassigned in this class, so every condition request
     * sends page 0, brand_id 0 and an empty categories value.
     */
    private int page = 0;
    private int brand_id = 0;
    private String categories = "";
    //规格适配器
    private BrickConditionAdapter specAdapter;
    //分类适配器
    private BrickConditionAdapter categoryAdapter;
    //花色适配器
    private BrickConditionAdapter textureAdapter;
    //主营产品适配器
    private BrickMainProductAdapter mainProductAdapter;
    // 摄像头工具类
    private PicSelectUtils picUtils;
    /**
     * Shared by recyBrand and the side-bar listener, so scrolling through it moves the visible
     * brand list.
     */
    private LinearLayoutManager manager;

    @Override
    public void initView() {
        // Inflated with a null parent; setListener and setOthers depend on the views and adapters
        // created here, so they must run after it.
        layoutView = inflater.inflate(R.layout.fragment_brick, null);
        // 布局View
        headerView1 = inflater.inflate(R.layout.header_brick1, null);
        // 摄像头选择工具
        picUtils = new PicSelectUtils(getActivity());
        picUtils.setAvatar(false);
        //适配器
        sourceDateList = new ArrayList<>();
        classfyData = new ArrayList<>();
        // Condition and product adapters start with null data and get their items only when the
        // matching responses arrive.
        specAdapter = new BrickConditionAdapter(getActivity(), null);
        categoryAdapter = new BrickConditionAdapter(getActivity(), null);
        textureAdapter = new BrickConditionAdapter(getActivity(), null);
        mainProductAdapter = new BrickMainProductAdapter(R.layout.item_grid_brick_main_product, null);
        sortAdapter = new SortBrickBrandAdapter(getActivity(), sourceDateList);
        classifyAdapter = new ClassifyGridAdapter(R.layout.item_grid_classify, null);
        // 其他
        manager = new LinearLayoutManager(getActivity());
        // header1
        initHeader1();
    }

    /**
     * Fills the header fields from headerView1; it must run before setListener, which calls
     * methods on these views.
     */
    private void initHeader1() {
        recyClass = (RecyclerView) findView(R.id.recy_class, headerView1);
        gridSpec = (MyGridView) findView(R.id.grid_spec, headerView1);
        gridCategory = (MyGridView) findView(R.id.grid_category, headerView1);
        gridTexture = (MyGridView) findView(R.id.grid_texture, headerView1);
        recyMainProduct = (RecyclerView) findView(R.id.recy_main_product, headerView1);
        tvTilenum = (TextView) findView(R.id.tv_tilenum, headerView1);
    }

    @Override
    public void setListener() {
        // 搜索
        findView(R.id.ll_search, layoutView).setOnClickListener(this);
        // 地址
        findView(R.id.tv_address, layoutView).setOnClickListener(this);
        // 拍照
        findView(R.id.iv_camera, layoutView).setOnClickListener(this);
        // header1
        findView(R.id.ll_more_condition, headerView1).setOnClickListener(this);
        findView(R.id.ll_shaixuan, headerView1).setOnClickListener(this);
        // 其他
        swipeRefresh.setProgressViewOffset(false, Utils.dp2Px(getActivity(), 64), Utils.dp2Px(getActivity(), 100));
        swipeRefresh.setOnRefreshListener(this);
        // header1
        recyClass.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // Nested scrolling is off for the grids inside the header, so scroll gestures move the
        // outer brand list.
        recyClass.setNestedScrollingEnabled(false);
        recyClass.setHasFixedSize(true);
        recyClass.setAdapter(classifyAdapter);
        gridSpec.setAdapter(specAdapter);
        gridCategory.setAdapter(categoryAdapter);
        gridTexture.setAdapter(textureAdapter);
        // Three columns, so nine main-product items, matching pagenum, would fill three rows.
        recyMainProduct.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyMainProduct.setNestedScrollingEnabled(false);
        recyMainProduct.setHasFixedSize(true);
        recyMainProduct.setAdapter(mainProductAdapter);
        // Touching a letter asks the adapter for the first position of that letter; -1 means no
        // brand has it and no scroll happens, otherwise that item is placed at the top.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    /**
     * The layout manager and header are set before the adapter is attached; spec, category and
     * material lists are fetched only here, never on refresh.
     */
    @Override
    public void setOthers() {
        //品牌
        recyBrand.setLayoutManager(manager);
        sortAdapter.setHeaderView(headerView1);
        recyBrand.setAdapter(sortAdapter);
        //规格
        getSpecificationsList();
        //分类
        getCategoryList();
        //花色
        getMaterialList();
        //分类
        setClassfyData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 搜索
            case R.id.ll_search:
                // 搜索
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("status", 2));
                break;
            // 地址
            case R.id.tv_address:
                // Request code 1 is handled in onActivityResult, where the chosen city is read
                // back.
                startActivityForResult(new Intent(getActivity(), RegionalSelectionActivity.class), 1);
                break;
            // 拍照
            case R.id.iv_camera:
                // Taking a picture needs a login: with an empty token the user is sent to login
                // instead.
                if(TextUtils.isEmpty(App.getInstance().getToken())){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    // This loading indicator is dismissed in the startCamera callback when result
                    // code 1 comes back.
                    showLoading();
                    // 拍照
                    App.getInstance().setCreamChoose(false);
                    startCamera(true, 1);
                }
                break;
            // 更多筛选
            case R.id.ll_more_condition:
            // Both header entries open the same filter screen.
            case R.id.ll_shaixuan:
                // 跳转更多筛选
                startActivity(new Intent(getActivity(), BrickMoreConditionScreenActivity.class));
                break;
        }
    }

    /**
     * Builds five classify entries from two parallel arrays that share an index, with ids starting
     * at 1; for example i=0 gives id 1 with the first name and image. Entries are appended to
     * classfyData without clearing it, so this expects to run once.
     */
    private void setClassfyData() {
        String[] names = {"新品上市","热门品牌","产品定制","降价优惠","潮流风格"};
        int[] imgs = {R.drawable.xinpinshangshi, R.drawable.remenpinpai, R.drawable.chanpindingzhi, R.drawable.jiangjiayouhui, R.drawable.chaoliufengge};
        for (int i=0; i <names.length; i++){
            BrickClassfyBean data = new BrickClassfyBean();
            data.setId(i+1);
            data.setImg(imgs[i]);
            data.setName(names[i]);
            classfyData.add(data);
        }
        classifyAdapter.setNewData(classfyData);
    }

    //------------------------------------------------网络请求---------------------------------------------------

    /**
     * 按首字母排序：品牌数据
     */
    private void getBrandDataList() {
        // Tag 1: the httpResponse case 1 rebuilds the letter-sorted brand list.
        Observable<BaseListModel<BrandDataBean>> getData = RtRxOkHttp.getApiService().getBrandDataList();
        RtRxOkHttp.getInstance().createRtRx(getData, BrickFragment.this, 1);
    }

    /**
     * 获取牌子规格数据
     */
    private void getSpecificationsList() {
        // Tag 2 fills specAdapter.
        Observable<BaseListModel<ChooseDataBean>> getData = RtRxOkHttp.getApiService().getSpecifications();
        RtRxOkHttp.getInstance().createRtRx(getData, BrickFragment.this, 2);
    }

    /**
     * 获取分类数据
     */
    private void getCategoryList() {
        Observable<BaseListModel<ChooseDataBean>> getData = RtRxOkHttp.getApiService().getCategory();
        // Tag 3 fills categoryAdapter.
        RtRxOkHttp.getInstance().createRtRx(getData, BrickFragment.this, 3);
    }

    /**
     * 获取花色，材料
     */
    private void getMaterialList() {
        Observable<BaseListModel<ChooseDataBean>> getData = RtRxOkHttp.getApiService().getMaterial();
        // Tag 4 fills textureAdapter.
        RtRxOkHttp.getInstance().createRtRx(getData, BrickFragment.this, 4);
    }

    /**
     * 获取主营产品
     */
    private void getMainBrickList() {
        FormBody.Builder builder = new FormBody.Builder();
        // Tag 5 replaces the main-product grid with the returned items.
        builder.add("pagenum", "" + pagenum);

        Observable<BaseListModel<TileDetails>> getData = RtRxOkHttp.getApiService().getMainBrick(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, BrickFragment.this, 5);
    }

    /**
     * 条件筛选
     */
    private void getConditionScreenList() {
        // Tag 6: only the total from the response is used, to set the tile-count text.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", "" + api_token);
        builder.add("pagenum", "" + pagenum);
        builder.add("page", "" + page);
        builder.add("brand_id", "" + brand_id);
        builder.add("categories", categories);

        Observable<BaseModel<BaseListForDataBean<TileDetails>>> getData = RtRxOkHttp.getApiService().getConditionScreenList(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, BrickFragment.this, 6);
    }

    /**
     * 获取城市id
     */
    private void getCityInfo() {
        // The loading indicator is dismissed by httpResponse, which does this for every tag. The
        // city name is read from App, where onActivityResult has just stored it.
        showLoading();
        String cityname = App.getInstance().getCityName();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("city_name", cityname);
        Observable<BaseModel<AreaDataBean>> getCode = RtRxOkHttp.getApiService().getCityInfo(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, BrickFragment.this, 7);
    }

    /**
     *  为列表填充数据
     */
    private List<BrandDataBean> filledData(List<BrandDataBean> data){
        List<BrandDataBean> mSortList = new ArrayList<>();
        for(BrandDataBean dataBean : data){
            BrandDataBean sortModel = new BrandDataBean();

            sortModel.setName(dataBean.getName());
            sortModel.setId(dataBean.getId());
            sortModel.setTrade_mark(dataBean.getTrade_mark());
            sortModel.setInitial(dataBean.getInitial());
            if(dataBean.getInitial().matches("[A-Z]")){
                sortModel.setInitial(dataBean.getInitial());
            }else{
                sortModel.setInitial("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Loading and the refresh spinner are stopped for every response, success or failure. A
        // failed response does nothing more, not even a toast.
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseListModel<BrandDataBean> stateBean = (BaseListModel<BrandDataBean>) info;
                    // Code 200 means success; any other code only shows the server message.
                    if (stateBean.code == 200) {
                        sourceDateList.clear();
                        // A fixed entry named "A", with id -1 and initial "A", is always placed
                        // first, ahead of the filtered server entries, even when the server
                        // returns no brands.
                        BrandDataBean sortModel = new BrandDataBean();
                        sortModel.setName("A");
                        sortModel.setId(-1);
                        sortModel.setInitial("A");
                        sourceDateList.add(sortModel);
                        sourceDateList.addAll(filledData(stateBean.data));
                        sortAdapter.notifyDataSetChanged();
                    } else {
                        toastMsg(stateBean.message);
                    }
                    break;
                case 2:
                    BaseListModel<ChooseDataBean> specificationsDataBean = (BaseListModel<ChooseDataBean>) info;
                    if (specificationsDataBean.code == 200) {
                        specAdapter.setData(specificationsDataBean.data);
                    } else {
                        toastMsg(specificationsDataBean.message);
                    }
                    break;
                case 3:
                    BaseListModel<ChooseDataBean> categoryDataBean = (BaseListModel<ChooseDataBean>) info;
                    if (categoryDataBean.code == 200) {
                        categoryAdapter.setData(categoryDataBean.data);
                    } else {
                        toastMsg(categoryDataBean.message);
                    }
                    break;
                case 4:
                    BaseListModel<ChooseDataBean> materialDataBean = (BaseListModel<ChooseDataBean>) info;
                    if (materialDataBean.code == 200) {
                        textureAdapter.setData(materialDataBean.data);
                    } else {
                        toastMsg(materialDataBean.message);
                    }
                    break;
                case 5:
                    BaseListModel<TileDetails> mainBrickDataBean = (BaseListModel<TileDetails>) info;
                    if (mainBrickDataBean.code == 200) {
                        // setNewData replaces the grid's items instead of appending to them.
                        mainProductAdapter.setNewData(mainBrickDataBean.data);
                    } else {
                        toastMsg(mainBrickDataBean.message);
                    }
                    break;
                case 6:
                    BaseModel<BaseListForDataBean<TileDetails>> tileDataBean = (BaseModel<BaseListForDataBean<TileDetails>>) info;
                    if (tileDataBean.code == 200) {
                        // The total is turned into text and put into the brick_style format
                        // string; for example, a total of 120 is substituted as "120".
                        tvTilenum.setText(String.format(getResources().getString(R.string.brick_style), "" + tileDataBean.data.getTotal()));
                    } else {
                        toastMsg(tileDataBean.message);
                    }
                    break;
                case 7:
                    BaseModel<AreaDataBean> cityBean = (BaseModel<AreaDataBean>) info;
                    if (cityBean.code == 200) {
                        // The returned area_code is stored in App as the current city id.
                        App.getInstance().setCityId(cityBean.data.getArea_code());
                    } else {
                        toastMsg(cityBean.message);
                    }
                    break;
            }
        }
    }

    //--------------------------------------------------------------------------------------------------------------
    @Override
    public void onRefresh() {
        // Three requests start here, but the first response to arrive turns the spinner off, so it
        // does not wait for all three. The address label and api_token are refreshed first,
        // because the requests and the UI read them.
        swipeRefresh.setRefreshing(true);
        tvAddress.setText(App.getInstance().getCityName());
        api_token = App.getInstance().getToken();
        getBrandDataList();
        getMainBrickList();
        getConditionScreenList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a full refresh every time the fragment resumes.
        onRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            onRefresh();
        }
    }


    /**
     * Decodes the image file at the given path, recompresses it as JPEG at quality 60 (on the
     * 0–100 scale), and returns the bytes as Base64. A missing file is only logged, which leaves
     * bytes null before encoding.
     */
    public String Bitmap2StrByBase64(String url) {
        byte[] bytes = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(url));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
            bytes = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    // 选择摄像头
    private void startCamera(Boolean camera, int code) {
        // The callback handles only requestId 1, the code passed by onClick. obj[2] is turned into
        // a string with + "", so a null becomes "null", and is sent as the "data" extra to the
        // search-result screen.
        picUtils.startSelect(camera, code, (requestId, obj) -> {
            switch (requestId) {
                case 1:
                    dismissLoading();
                    String result = obj[2] + "";
                    startActivity(new Intent(getActivity(), BrickSearchListActivity.class).putExtra("data", result));
                    break;
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.Base64, PicSelectUtils.PicType.FilePath);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照选择
        picUtils.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 城市列表返回
                case 1:
                    // A missing "data" extra gives null, and then the label, the stored name and
                    // the city lookup are all skipped.
                    AreaDataBean addressBean = (AreaDataBean) data.getSerializableExtra("data");
                    if (addressBean != null) {
                        tvAddress.setText(addressBean.getArea_name());
                        App.getInstance().setCityName(addressBean.getArea_name());
                        // getCityInfo reads the city name from App, so it must be called after
                        // setCityName.
                        getCityInfo();
                    }
                    break;
            }
        }
    }
}
