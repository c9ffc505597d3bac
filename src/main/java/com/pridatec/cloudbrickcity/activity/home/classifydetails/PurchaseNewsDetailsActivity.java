/*
 * Shows one purchase listing, fetched by the "id" intent extra, and lets the user call its contact
 * and toggle whether it is collected. setOthers sends the tag-1 detail request, and httpResponse
 * stores the bean and calls setData to fill the banner, the text rows and the collection icon. A
 * tap on the collection control sends a tag-2 request that flips the current c_type. A successful
 * reply re-fetches the details so the icon follows the server's new state. data stays null until
 * the first good reply, and the call and collection taps check it first.
 */
package com.pridatec.cloudbrickcity.activity.home.classifydetails;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.pridatec.cloudbrickcity.bean.PurchaseNewsBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.Date;

import okhttp3.FormBody;

/**
 * 采购详情
 */


public class PurchaseNewsDetailsActivity extends BaseActivity implements HttpRxListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_titme)
    TextView tvTitme;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_models_name)
    TextView tvModelsName;
    @BindView(R.id.tv_material_name)
    TextView tvMaterialName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_brick_time)
    TextView tvBrickTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_top_area)
    TextView tvTopArea;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;


    private String token;
    private int id;
    private PurchaseNewsBean data;
    /**
     * Sent unchanged as the "types" field of every collection request.
     */
    private String types = "5";

    @Override
    public void initView() {
        setContentView(R.layout.activity_purchase_news_details);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // -1 is used when the intent has no "id" extra, and it is then sent as "-1".
        id = getIntent().getIntExtra("id", -1);
        token = App.getInstance().getToken();
    }

    @Override
    public void setListener() {
        banner.setPageIndicator(new int[]{R.drawable.dot_home_default, R.drawable.dot_home_select});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.details));
        // The collection control is made visible once setup is done, before the details arrive.
        tvCollection.setVisibility(View.VISIBLE);
        getPurchaseNewsDetails();
    }

    @OnClick({R.id.iv_title_left, R.id.tv_call, R.id.tv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_call:
                // data is null until the first reply arrives, so a tap before then is ignored.
                if (data != null) {
                    Utils.callPhone(data.getContacts_tel(), this);
                }
                break;
            case R.id.tv_collection:
                collection();
                break;
        }
    }


    /**
     * 获取采购信息
     */
    private void getPurchaseNewsDetails() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", token);
        // The reply is delivered to httpResponse under tag 1, and a later collection success calls
        // this again.
        builder.add("g_id", id + "");
        Observable<BaseModel<PurchaseNewsBean>> getDatails = RtRxOkHttp.getApiService().getPurchaseNewsDetails(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getDatails, this, 1);
    }

    /**
     * 收藏
     */
    private void collection() {
        // Without a loaded bean there is no current c_type to flip, so the tap is ignored.
        if (data == null) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", App.getInstance().getToken());
        // flog_id carries the same id used to fetch the details.
        builder.add("flog_id", id + "");
        builder.add("types", types);
        // Example: a listing with c_type 1 sends "0", and one with c_type 0, or any other value,
        // sends "1".
        builder.add("c_type", data.getC_type() == 1 ? "0" : "1");     //c_type1收藏0取消
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().collection(builder.build());
        // This request shows no loading dialog, but its reply still goes through the
        // dismissLoading in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {

        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<PurchaseNewsBean> dataBean = (BaseModel<PurchaseNewsBean>) info;
                    if (dataBean.code == 200) {
                        data = dataBean.data;
                        setData();
                    } else {
                        toastMsg(dataBean.message);
                    }
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) info;
                    if (baseModel.code == 200) {
                        // The details are reloaded because data.getC_type changes only when a new
                        // tag-1 reply replaces data.
                        toastMsg(baseModel.message);
                        getPurchaseNewsDetails();
                    } else {
                        toastMsg(baseModel.message);
                    }
                    break;
                default:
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
        }, data.getImages());

        // Both times go through the same format-then-parse round trip before getTimeFormatText
        // compares them.
        Date startTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getCtimes() + ""), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getNow_time() + ""), "yyyy-MM-dd HH:mm:ss");
        String time = DateUtils.getTimeFormatText(startTime, endTime);
        tvTitme.setText(time); //发布时间
        tvBrandName.setText(data.getBrand_name());   //品牌
        tvTypeName.setText(data.getType_name());    //類型
        tvModelsName.setText(data.getModels_name());    //型号
        tvMaterialName.setText(data.getMaterial_name());    //材质

        // Both area rows show the same value with the square-meter unit appended.
        tvArea.setText(data.getArea() + "平米");    //面积
        tvTopArea.setText(data.getArea() + "平米");    //顶部面积

        String brickTime = "";
        // Only codes 1, 5 and 10 map to a label. Any other code leaves the row blank.
        switch (data.getBrick_time()) {
            case 1:
                brickTime = "1周 ";
                break;
            case 5:
                brickTime = "1个月 ";
                break;
            case 10:
                brickTime = "3个月 ";
                break;
        }
        tvBrickTime.setText(brickTime);

        String address;
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the room name.
        if (TextUtils.isEmpty(data.getAddress())) {
            address = data.getRoom_name();
        } else {
            address = data.getAddress();
        }

        // 5 equals the length of the five-character label "项目地址：", so the color boundary falls
        // right after it.
        tvAddress.setText(Utils.startColor("项目地址：" + address, 5, Color.parseColor("#333333")));    //项目地址

        tvName.setText(data.getContacts_name());     //联系人

        // The row shows a masked number, while the call button dials the full number from data.
        tvPhone.setText(Utils.hidePhone(data.getContacts_tel()));   //手机号码

        Drawable collection = getResources().getDrawable(R.drawable.bg_5);
        Drawable unCollection = getResources().getDrawable(R.drawable.bg_1);
        // The padding is in pixels between the icon and the text.
        tvCollection.setCompoundDrawablePadding(4);
        // bg_5 is drawn for a collected listing and bg_1 otherwise. The icon is refreshed each
        // time a new detail reply arrives.
        if (data.getC_type() == 1) { //1收藏 0 未收藏
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(collection, null, null, null);
        } else {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(unCollection, null, null, null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Turning restarts on each resume with a four-second interval, pairing with the stop in
        // onPause.
        banner.startTurning(4 * 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
    }
}
