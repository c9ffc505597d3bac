/*
 * Drives a filter screen for bricks: it loads seven groups of options into grids, lets the user
 * toggle options and pick a brand, and after each change asks the server how many bricks match,
 * showing that count on a button that opens the result list. initView creates empty lists and
 * adapters, and setListener needs them to exist to attach the toggle handlers. setOthers sends
 * seven option requests (tags 1 to 7) and one count request (tag 8), and httpResponse routes each
 * reply by its tag. The selection state is categoriesList, the ids from all groups together, plus
 * brand_id from the brand picker; getConditionScreenList joins them into one request and keeps the
 * joined string in categories for the list screen.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.forum.ForumBrandActivity;
import com.pridatec.cloudbrickcity.adapter.BrickConditionScreenAdapter;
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
import com.pridatec.cloudbrickcity.view.SpaceItemDecoration;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * @desc: 更多-积木筛选
 */

public class BrickMoreConditionScreenActivity extends BaseActivity implements HttpRxListener {


    @BindView(R.id.recy_material)
    RecyclerView recyMaterial;
    @BindView(R.id.recy_technology)
    RecyclerView recyTechnology;
    @BindView(R.id.recy_surface)
    RecyclerView recySurface;
    @BindView(R.id.recy_range)
    RecyclerView recyRange;
    @BindView(R.id.recy_specifications)
    RecyclerView recySpecifications;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_choose_brand)
    TextView tvChooseBrand;
    @BindView(R.id.recy_manufacturer)
    RecyclerView recyManufacturer;
    @BindView(R.id.recy_parts)
    RecyclerView recyParts;
    @BindView(R.id.tv_brick_num)
    TextView tvBrickNum;
    /**
     * Starts empty and is filled from the app token in initView; it is sent with every count
     * request.
     */
    private String api_token = "";
    /**
     * page and pagenum are sent unchanged with every count request; nothing in this class modifies
     * them.
     */
    private int page = 0;
    private int pagenum = 1;
    /**
     * 0 until a brand comes back from request 201; it is sent as "0" before that and is also
     * passed to the result list.
     */
    private int brand_id = 0;
    private static final int MAX = 4;
    /**
     * Comma-joined copy of categoriesList, rebuilt on each count request and passed to the result
     * list screen.
     */
    private String categories = "";
    /**
     * Selected option ids from all seven groups in one list, stored as strings in click order; a
     * tap adds the id on select and removes it on deselect.
     */
    private List<String> categoriesList;
    /**
     * Each group list starts empty for its adapter and is replaced by the server list when its
     * response arrives.
     */
    private List<ChooseDataBean> materialData;//材料数据
    private BrickConditionScreenAdapter materialAdapter;
    private List<ChooseDataBean> technologyData;//工艺数据
    private BrickConditionScreenAdapter technologyAdapter;
    private List<ChooseDataBean> surfaceData;//表面数据
    private BrickConditionScreenAdapter surfaceAdapter;
    private List<ChooseDataBean> rangeData;//使用范围数据
    private BrickConditionScreenAdapter rangeAdapter;
    private List<ChooseDataBean> specificationsData;//规格数据
    private BrickConditionScreenAdapter specificationsAdapter;
    private List<ChooseDataBean> manufacturerData;//生产商数据
    private BrickConditionScreenAdapter manufacturerAdapter;
    private List<ChooseDataBean> partsData;//配件数据
    private BrickConditionScreenAdapter partsAdapter;


    /**
     * Lists and adapters are built here, before any request, so that setListener can attach
     * handlers and the grids have adapters to hold the server data.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_brick_more_condition_screen);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // The token is read once; every later count request from this screen reuses this value.
        api_token = App.getInstance().getToken();
        categoriesList = new ArrayList<>();
        materialData = new ArrayList<>();
        technologyData = new ArrayList<>();
        surfaceData = new ArrayList<>();
        rangeData = new ArrayList<>();
        specificationsData = new ArrayList<>();
        manufacturerData = new ArrayList<>();
        partsData = new ArrayList<>();
        materialAdapter = new BrickConditionScreenAdapter(R.layout.item_grid_condition_screen, materialData);
        technologyAdapter = new BrickConditionScreenAdapter(R.layout.item_grid_condition_screen, technologyData);
        surfaceAdapter = new BrickConditionScreenAdapter(R.layout.item_grid_condition_screen, surfaceData);
        rangeAdapter = new BrickConditionScreenAdapter(R.layout.item_grid_condition_screen, rangeData);
        specificationsAdapter = new BrickConditionScreenAdapter(R.layout.item_grid_condition_screen, specificationsData);
        manufacturerAdapter = new BrickConditionScreenAdapter(R.layout.item_grid_condition_screen, manufacturerData);
        partsAdapter = new BrickConditionScreenAdapter(R.layout.item_grid_condition_screen, partsData);

    }

    /**
     * All seven handlers follow the same steps: flip isChoose on the tapped item, add or remove
     * its id string in categoriesList, send a new count request, then redraw that grid. Example:
     * tapping an unselected material with id 12 adds "12"; tapping it again removes "12".
     */
    @Override
    public void setListener() {
        materialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through the adapter's data, not materialData, so it acts on the list the
                // grid is actually showing.
                if (materialAdapter.getData().get(position).isChoose()) {
                    materialAdapter.getData().get(position).setChoose(false);
                    categoriesList.remove("" + materialAdapter.getData().get(position).getId());
                } else {
                    materialAdapter.getData().get(position).setChoose(true);
                    categoriesList.add("" + materialAdapter.getData().get(position).getId());
                }
                // The request only starts the count update; the new total appears later, when
                // httpResponse handles tag 8.
                getConditionScreenList();
                materialAdapter.notifyDataSetChanged();
            }
        });
        technologyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (technologyAdapter.getData().get(position).isChoose()) {
                    technologyAdapter.getData().get(position).setChoose(false);
                    categoriesList.remove("" + technologyAdapter.getData().get(position).getId());
                } else {
                    technologyAdapter.getData().get(position).setChoose(true);
                    categoriesList.add("" + technologyAdapter.getData().get(position).getId());
                }
                getConditionScreenList();
                technologyAdapter.notifyDataSetChanged();
            }
        });
        surfaceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (surfaceAdapter.getData().get(position).isChoose()) {
                    surfaceAdapter.getData().get(position).setChoose(false);
                    categoriesList.remove("" + surfaceAdapter.getData().get(position).getId());
                } else {
                    surfaceAdapter.getData().get(position).setChoose(true);
                    categoriesList.add("" + surfaceAdapter.getData().get(position).getId());
                }
                getConditionScreenList();
                surfaceAdapter.notifyDataSetChanged();
            }
        });
        rangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (rangeAdapter.getData().get(position).isChoose()) {
                    rangeAdapter.getData().get(position).setChoose(false);
                    categoriesList.remove("" + rangeAdapter.getData().get(position).getId());
                } else {
                    rangeAdapter.getData().get(position).setChoose(true);
                    categoriesList.add("" + rangeAdapter.getData().get(position).getId());
                }
                getConditionScreenList();
                rangeAdapter.notifyDataSetChanged();
            }
        });
        specificationsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (specificationsAdapter.getData().get(position).isChoose()) {
                    specificationsAdapter.getData().get(position).setChoose(false);
                    categoriesList.remove("" + specificationsAdapter.getData().get(position).getId());
                } else {
                    specificationsAdapter.getData().get(position).setChoose(true);
                    categoriesList.add("" + specificationsAdapter.getData().get(position).getId());
                }
                getConditionScreenList();
                specificationsAdapter.notifyDataSetChanged();
            }
        });
        manufacturerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (manufacturerAdapter.getData().get(position).isChoose()) {
                    manufacturerAdapter.getData().get(position).setChoose(false);
                    categoriesList.remove("" + manufacturerAdapter.getData().get(position).getId());
                } else {
                    manufacturerAdapter.getData().get(position).setChoose(true);
                    categoriesList.add("" + manufacturerAdapter.getData().get(position).getId());
                }
                getConditionScreenList();
                manufacturerAdapter.notifyDataSetChanged();
            }
        });
        partsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (partsAdapter.getData().get(position).isChoose()) {
                    partsAdapter.getData().get(position).setChoose(false);
                    categoriesList.remove("" + partsAdapter.getData().get(position).getId());
                } else {
                    partsAdapter.getData().get(position).setChoose(true);
                    categoriesList.add("" + partsAdapter.getData().get(position).getId());
                }
                getConditionScreenList();
                partsAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Builds a five-column grid whose span for each position comes from setSpanSize over the
     * captured data list.
     */
    private GridLayoutManager getGridlayoutManager(final List<ChooseDataBean> data) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return setSpanSize(position, data);
            }
        });
        return gridLayoutManager;
    }

    /**
     * Attaches the adapter, a five-column grid and 10/20 spacing, then hands the server list to
     * the adapter.
     */
    private void setData(RecyclerView recy, BrickConditionScreenAdapter adapter, List<ChooseDataBean> data) {
        recy.setAdapter(adapter);
        recy.setLayoutManager(new GridLayoutManager(this, 5));
        // With nested scrolling off, the grid does not handle nested scrolls itself and leaves
        // them to its parent.
        recy.setNestedScrollingEnabled(false);
        recy.setHasFixedSize(true);
        recy.addItemDecoration(new SpaceItemDecoration(10, 20));
        // After this call the adapter holds the server list, which is the list the click handlers
        // read and mark through getData().
        adapter.setNewData(data);
    }

    /**
     * 设置子条目占用的列数
     */
    private int setSpanSize(int position, List<ChooseDataBean> listEntities) {
        // Names longer than four characters take two of the five columns. Example: a
        // five-character name gets span 2, and a four-character name gets span 1.
        if (listEntities.get(position).getName().length() > 4) {
            return 2;
        }
        return 1;

    }

    /**
     * The first count request carries no categories and brand_id 0. Each of the eight replies is
     * matched to its handling by its tag, not by the order in which the requests were sent.
     */
    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.more_screen));
        //获取材料列表
        getMaterialList();
        //获取工艺列表
        getTechnologyList();
        //获取表面列表
        getSurfaceList();
        //获取使用范围列表
        getRangeList();
        //获取规格列表
        getSpecificationsList();
        //获取生产商列表
        getManufacturerList();
        //获取配件列表
        getPartsList();
        //获取积木列表
        getConditionScreenList();

    }


    /**
     * The brick count button opens the result list with the current filter; categories is rebuilt
     * by every toggle and brand pick, so it matches categoriesList. The brand button opens the
     * picker with isBack set and request code 201, which onActivityResult handles.
     */
    @OnClick({R.id.iv_title_left, R.id.tv_choose_brand, R.id.tv_brick_num})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_brick_num:
                startActivity(new Intent(this, BrickListActivity.class)
                        .putExtra("categories", categories)
                        .putExtra("brand_id", brand_id)
                );

                break;
            case R.id.tv_choose_brand:
                intent = new Intent(this, ForumBrandActivity.class);
                intent.putExtra("isBack", true);
                startActivityForResult(intent, 201);
                break;

            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    /***
     * 获取材料列表
     */
    private void getMaterialList() {
        // Tag 1 routes the reply to the material case in httpResponse; each option request uses
        // its own tag from 1 to 7.
        Observable<BaseListModel<ChooseDataBean>> getData = RtRxOkHttp.getApiService().getMaterial();
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    /***
     * 获取工艺列表
     */
    private void getTechnologyList() {
        Observable<BaseListModel<ChooseDataBean>> getData = RtRxOkHttp.getApiService().getTechnology();
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    /***
     * 获取表面列表
     */
    private void getSurfaceList() {
        Observable<BaseListModel<ChooseDataBean>> getData = RtRxOkHttp.getApiService().getSurface();
        RtRxOkHttp.getInstance().createRtRx(getData, this, 3);
    }

    /***
     * 获取使用范围列表
     */
    private void getRangeList() {
        Observable<BaseListModel<ChooseDataBean>> getData = RtRxOkHttp.getApiService().getRange();
        RtRxOkHttp.getInstance().createRtRx(getData, this, 4);
    }

    /***
     * 获取规格列表
     */
    private void getSpecificationsList() {
        Observable<BaseListModel<ChooseDataBean>> getData = RtRxOkHttp.getApiService().getSpecifications();
        RtRxOkHttp.getInstance().createRtRx(getData, this, 5);
    }

    /***
     * 获取生产商列表
     */
    private void getManufacturerList() {
        Observable<BaseListModel<ChooseDataBean>> getData = RtRxOkHttp.getApiService().getManufacturer();
        RtRxOkHttp.getInstance().createRtRx(getData, this, 6);
    }

    /***
     * 获取配件列表
     */
    private void getPartsList() {
        // Only this request shows the loading indicator. httpResponse dismisses it on every reply,
        // so the first reply to arrive, whatever its tag, hides it.
        showLoading();
        Observable<BaseListModel<ChooseDataBean>> getData = RtRxOkHttp.getApiService().getParts();
        RtRxOkHttp.getInstance().createRtRx(getData, this, 7);
    }

    /***
     * 获取积木列表
     */
    private void getConditionScreenList() {
        // Rebuilds the joined string from scratch on every call. Example: ["3","12","7"] becomes
        // "3,12,7", and an empty list sends an empty categories field.
        categories = "";
        for (String ca : categoriesList) {
            if (categories.isEmpty()) {
                categories = ca;
            } else {
                categories = categories + "," + ca;
            }
        }


        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token + "");
        builder.add("pagenum", pagenum + "");
        builder.add("page", page + "");
        builder.add("brand_id", brand_id + "");
        builder.add("categories", categories);
        Observable<BaseModel<BaseListForDataBean<TileDetails>>> getData = RtRxOkHttp.getApiService().getConditionScreenList(builder.build());
        // Tag 8 sends the reply to the count case in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 8);
    }


    /**
     * The loading indicator is dismissed for every reply. When isSuccess is false nothing else
     * happens. When the call succeeds, code 200 applies the data, and any other code toasts the
     * server message. Each cast relies on the tag matching the response type of the request that
     * used it.
     */
    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1://获取材料列表
                    BaseListModel<ChooseDataBean> materialDataBean = (BaseListModel<ChooseDataBean>) info;
                    if (materialDataBean.code == 200) {
                        // The field is replaced, not filled, so the field and the adapter's data
                        // end up as the same server list.
                        materialData = materialDataBean.data;
                        setData(recyMaterial, materialAdapter, materialData);
                    } else {
                        toastMsg(materialDataBean.message);
                    }
                    break;
                case 2://获取工艺列表
                    BaseListModel<ChooseDataBean> technologyDataBean = (BaseListModel<ChooseDataBean>) info;
                    if (technologyDataBean.code == 200) {
                        technologyData = technologyDataBean.data;
                        setData(recyTechnology, technologyAdapter, technologyData);
                    } else {
                        toastMsg(technologyDataBean.message);
                    }
                    break;
                case 3://获取表面列表
                    BaseListModel<ChooseDataBean> surfaceDataBean = (BaseListModel<ChooseDataBean>) info;
                    if (surfaceDataBean.code == 200) {
                        surfaceData = surfaceDataBean.data;
                        setData(recySurface, surfaceAdapter, surfaceData);
                    } else {
                        toastMsg(surfaceDataBean.message);
                    }
                    break;
                case 4://获取使用范围列表
                    BaseListModel<ChooseDataBean> rangeDataBean = (BaseListModel<ChooseDataBean>) info;
                    if (rangeDataBean.code == 200) {
                        rangeData = rangeDataBean.data;
                        setData(recyRange, rangeAdapter, rangeData);
                    } else {
                        toastMsg(rangeDataBean.message);
                    }
                    break;
                case 5://获取规格列表
                    BaseListModel<ChooseDataBean> specificationsDataBean = (BaseListModel<ChooseDataBean>) info;
                    if (specificationsDataBean.code == 200) {
                        specificationsData = specificationsDataBean.data;
                        setData(recySpecifications, specificationsAdapter, specificationsData);
                    } else {
                        toastMsg(specificationsDataBean.message);
                    }
                    break;
                case 6://获取生产商列表
                    BaseListModel<ChooseDataBean> manufacturerDataBean = (BaseListModel<ChooseDataBean>) info;
                    if (manufacturerDataBean.code == 200) {
                        manufacturerData = manufacturerDataBean.data;
                        setData(recyManufacturer, manufacturerAdapter, manufacturerData);
                    } else {
                        toastMsg(manufacturerDataBean.message);
                    }
                    break;
                case 7://获取配件列表
                    BaseListModel<ChooseDataBean> partsDataBean = (BaseListModel<ChooseDataBean>) info;
                    if (partsDataBean.code == 200) {
                        partsData = partsDataBean.data;
                        setData(recyParts, partsAdapter, partsData);
                    } else {
                        toastMsg(partsDataBean.message);
                    }
                    break;
                case 8://获取积木列表
                    BaseModel<BaseListForDataBean<TileDetails>> tileDataBean = (BaseModel<BaseListForDataBean<TileDetails>>) info;
                    if (tileDataBean.code == 200) {
                        // Only the total from the reply is used; it is formatted into the string
                        // resource shown on the count button.
                        tvBrickNum.setText(String.format(getResources().getString(R.string.gongduoshaobrick), tileDataBean.data.getTotal() + ""));
                    } else {
                        toastMsg(tileDataBean.message);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 201://选择品牌回调
                // Only a successful pick that carries a non-null BrandDataBean under "data"
                // changes the brand, updates the label and sends a new count request.
                if (resultCode == RESULT_OK) {
                    BrandDataBean brand = (BrandDataBean) data.getSerializableExtra("data");
                    if (brand != null) {
                        brand_id = brand.getId();
                        tvChooseBrand.setText(brand.getName());
                        getConditionScreenList();
                    }
                }

                break;
            default:
                break;
        }
    }
}
