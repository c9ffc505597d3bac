/*
 * Loads one item's details by the "id" extra, fills the banner and text views, and lets the user
 * call the contact or toggle a favourite. setOthers starts the detail request (tag 1). When it
 * succeeds, the bean is stored in data and setData fills the views. A toggle (tag 2) sends the
 * opposite of the current favourite state. On success it reloads the details, so the icon follows
 * the server's state. The call and toggle clicks do nothing until a detail load has succeeded.
 */
package com.pridatec.cloudbrickcity.activity.home.classifydetails;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.BannerImageAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BroadcastBrickBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.Date;

import okhttp3.FormBody;

public class BroadcastBrickDetailsActivity extends BaseActivity implements HttpRxListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_titme)
    TextView tvTitme;
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_brands_id)
    TextView tvBrandsId;
    @BindView(R.id.tv_sketch)
    TextView tvSketch;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * data stays null until a detail response with code 200 arrives; collection() and the call
     * click both check it first.
     */
    private BroadcastBrickBean data;
    private int id;
    /**
     * This value is sent unchanged as "types" in every favourite request from this screen.
     */
    private String types = "4";

    @Override
    public void initView() {
        setContentView(R.layout.activity_broadcast_brick_details);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        // A missing extra gives -1, which is still sent as the item id.
        id = getIntent().getIntExtra("id", -1);
    }

    @Override
    public void setListener() {
        // The first drawable marks unselected pages and the second marks the current page.
        banner.setPageIndicator(new int[]{R.drawable.dot_home_default, R.drawable.dot_home_select});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.details));
        // The favourite button is made visible here; its icon is chosen later in setData.
        tvCollection.setVisibility(View.VISIBLE);
        getBroadcastBrickDetails();
    }

    @OnClick({R.id.iv_title_left, R.id.tv_collection, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_collection:
                collection();
                break;
            case R.id.tv_call://拨打电话
                if (data != null) {
                    Utils.callPhone(data.getContacts_tel(), this);
                }
                break;
        }
    }

    /**
     * 获取广播砖详情
     */
    private void getBroadcastBrickDetails() {
        // httpResponse dismisses this dialog for every response.
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", "" + id);
        builder.add("api_token", App.getInstance().getToken());

        Observable<BaseModel<BroadcastBrickBean>> getDatails = RtRxOkHttp.getApiService().getBroadcastBrickDetails(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getDatails, this, 1);
    }

    /**
     * 收藏或取消收藏
     */
    private void collection() {
        if (data == null) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", App.getInstance().getToken());
        builder.add("flog_id", id + "");
        builder.add("types", types);
        // Worked example: c_type 1 (already a favourite) sends "0"; any other value sends "1".
        builder.add("c_type", data.getC_type() == 1 ? "0" : "1");
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().collection(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Only successful responses are handled below; the tag tells which request answered.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BroadcastBrickBean> dataBean = (BaseModel<BroadcastBrickBean>) info;
                    if (dataBean.code == 200) {
                        data = dataBean.data;
                        setData();
                    } else {
                        toastMsg(dataBean.message);
                    }
                    break;
                case 2://收藏
                    BaseModel baseModel = (BaseModel) info;
                    if (baseModel.code == 200) {
                        toastMsg(baseModel.message);
                        // The details are fetched again instead of flipping c_type locally, so
                        // both the icon and the next toggle use the server's state.
                        getBroadcastBrickDetails();
                    } else {
                        toastMsg(baseModel.message);
                    }
                    break;
            }
        }
    }

    private void setData() {
        banner.setPages(new CBViewHolderCreator<BannerImageAdapter>() {
            @Override
            public BannerImageAdapter createHolder() {
                return new BannerImageAdapter();
            }
        }, data.getPhoto());
        // Auto-turning starts only with more than one photo, switching every 4000 ms; a single
        // photo stays still.
        if (data.getPhoto().size() > 1) {
            banner.startTurning(4000);
        }

        // Both timestamps come from the server, so the elapsed-time text is measured against the
        // server's clock, not the device's.
        Date startTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString("" + data.getCreated_at()), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString("" + data.getNow_time()), "yyyy-MM-dd HH:mm:ss");
        String time = DateUtils.getTimeFormatText(startTime, endTime);
        tvTitme.setText(time);

        tvProjectName.setText(data.getTitle());
        tvSpecifications.setText(data.getSpecifications());
        tvCategory.setText(data.getCategory());
        tvStyle.setText(data.getStyle());
        tvBrandsId.setText(data.getBrands_id());
        tvSketch.setText(Utils.startColor("简述：" + data.getSketch(), 3, Color.parseColor("#333333")));

        tvName.setText(data.getContacts_name());
        // Only the displayed number is masked; the call button dials the full number from data.
        tvPhone.setText(Utils.hidePhone(data.getContacts_tel()));

        Drawable collection = getResources().getDrawable(R.drawable.bg_5);
        Drawable unCollection = getResources().getDrawable(R.drawable.bg_1);
        tvCollection.setCompoundDrawablePadding(4);
        // bg_5 is shown when c_type is 1, and bg_1 for any other value.
        if (data.getC_type() == 1) {//是否收藏 1收藏 0未收藏
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(collection, null, null, null);
        } else {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(unCollection, null, null, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing in this class restarts turning on resume; only setData calls startTurning, after
        // a detail load.
        banner.stopTurning();
    }
}
