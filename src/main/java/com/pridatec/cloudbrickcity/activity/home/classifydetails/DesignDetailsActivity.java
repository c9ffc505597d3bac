/*
 * Shows one design listing's details, fetched from the server by id, and lets the user go back,
 * phone the poster or toggle a collection flag. initView reads the id extra and the token, which
 * the requests in setOthers and collection then use. Both requests report to httpResponse, which
 * separates them by tag 1 or 2. A successful details response is stored in data and drawn by
 * setData. A successful collection request fetches the details again, so the icon follows the
 * server's c_type. Until the first successful load data is null, and the call and collection
 * actions do nothing.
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
import com.pridatec.cloudbrickcity.bean.DesignBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.Date;

import okhttp3.FormBody;

public class DesignDetailsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_u_name)
    TextView tvUName;
    @BindView(R.id.tv_u_mobile)
    TextView tvUMobile;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_nature)
    TextView tvNature;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_collection)
    TextView tvCollection;

    /**
     * Taken from the "id" intent extra; if the extra is absent it is -1, and that value is still
     * sent as g_id and flog_id.
     */
    private int id;
    private String token;
    /**
     * Fixed value sent as the types field of every collection request; nothing in this class
     * changes it.
     */
    private String types = "8";
    /**
     * Null until the first details response with code 200; each later reload replaces it.
     */
    private DesignBean data;

    @Override
    public void initView() {
        setContentView(R.layout.activity_design_details);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        id = getIntent().getIntExtra("id", -1);
        token = App.getInstance().getToken();
    }

    @Override
    public void setListener() {
        banner.setPageIndicator(new int[]{R.drawable.dot_home_default, R.drawable.dot_home_select});
        banner.setPageIndicatorAlign(
                ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.details));
        // The collection button is made visible here, and its icon is set only once data arrives.
        tvCollection.setVisibility(View.VISIBLE);
        getDesignBeanDetails();
    }

    @OnClick({R.id.iv_title_left, R.id.tv_call, R.id.tv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_call:
                // Uses the phone number from the loaded details; a tap before the load completes
                // does nothing.
                if (data != null) {
                    Utils.callPhone(data.getU_mobile(), this);
                }
                break;
            case R.id.tv_collection:
                collection();
                break;
        }
    }

    private void getDesignBeanDetails() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        // Builds the string form of the int, so id 42 is sent as "42".
        builder.add("g_id", "" + id);
        builder.add("api_token", token);
        Observable<BaseModel<DesignBean>> getDatails = RtRxOkHttp.getApiService().getDesignDetails(builder.build());
        // Tag 1 makes httpResponse treat the reply as a details response.
        RtRxOkHttp.getInstance().createRtRx(getDatails, this, 1);
    }

    private void collection() {
        // Needs the loaded data to read the current c_type.
        if (data == null) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", App.getInstance().getToken());
        builder.add("flog_id", "" + id);
        builder.add("types", types);
        // Sends the opposite of the current state: a c_type of 1 sends "0", and any other value,
        // such as 0 or 2, sends "1".
        builder.add("c_type", data.getC_type() == 1 ? "0" : "1");
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().collection(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Runs for every response, including failed ones and replies to tag 2, which never called
        // showLoading.
        dismissLoading();
        // A failed request shows no message and leaves data and the views unchanged.
        if (isSuccess) {
            switch (tag) {
                case 1:
                    // Unchecked cast; it relies on tag 1 being used only with the getDesignDetails
                    // observable.
                    BaseModel<DesignBean> dataBean = (BaseModel<DesignBean>) info;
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
                        toastMsg(baseModel.message);
                        // Reloading redraws the icon from the server's updated c_type instead of
                        // flipping it locally.
                        getDesignBeanDetails();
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
        }, data.getImages());
        // Auto-paging starts only with two or more images, one page every 4000 ms; a single image
        // stays still.
        if (data.getImages().size() > 1) {
            banner.startTurning(4000);
        }

        // Both timestamps come from the server, so the relative time text is measured against the
        // server's now_time, not the device clock.
        Date startTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString("" + data.getCtime()), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString("" + data.getNow_time()), "yyyy-MM-dd HH:mm:ss");
        String time = DateUtils.getTimeFormatText(startTime, endTime);
        tvTime.setText(time);
        tvName.setText(data.getTitle());
        // The 5 equals the length of the label prefix, full-width colon included; the same holds
        // for the two labels below.
        tvAddress.setText(Utils.startColor("详细地址：" + data.getAddress(), 5, Color.parseColor("#333333")));
        tvUName.setText(data.getU_name());
        // The number is trimmed before it is masked; a null mobile value would throw here.
        tvUMobile.setText(Utils.hidePhone(data.getU_mobile().trim()));
        tvState.setText(data.getMana_status());
        tvDate.setText(data.getSet_time());
        tvNature.setText(data.getC_nature());
        tvRemarks.setText(Utils.startColor("备注留言：" + data.getLa_message(), 5, Color.parseColor("#333333")));
        tvType.setText(Utils.startColor("公司类型：" + data.getType(), 5, Color.parseColor("#333333")));
        Drawable collection = getResources().getDrawable(R.drawable.bg_5);
        Drawable unCollection = getResources().getDrawable(R.drawable.bg_1);
        tvCollection.setCompoundDrawablePadding(4);
        // A c_type of 1 shows bg_5 as the left drawable, and any other value shows bg_1, each with
        // 4 px of padding.
        if (data.getC_type() == 1) {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(collection, null, null, null);
        } else {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(unCollection, null, null, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        banner.stopTurning();
    }
}
