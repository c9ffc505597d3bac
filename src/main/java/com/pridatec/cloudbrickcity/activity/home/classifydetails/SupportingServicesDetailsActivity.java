/*
 * Shows the details of one supporting-service record. initView sets the layout and reads the
 * record id and API token, setListener configures the banner indicator, and setOthers sets the
 * title and starts the detail request. Both network calls go through RtRxOkHttp with this activity
 * as the listener, and httpResponse tells them apart by tag: 1 for details, 2 for the collection
 * toggle. A successful detail response stores the bean in data and fills the views through
 * setData. A successful toggle reloads the details so the icon and the next toggle value follow
 * the new state.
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
import com.pridatec.cloudbrickcity.bean.SupportingServicesBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.Date;

import okhttp3.FormBody;

/**
 * 配套服务详情
 */

public class SupportingServicesDetailsActivity extends BaseActivity implements HttpRxListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_titme)
    TextView tvTitme;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_scope)
    TextView tvScope;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    /**
     * Read once in initView for the detail request; collection() fetches the token again from App
     * instead.
     */
    private String token;
    /**
     * Sent as g_id for details and as flog_id for the collection toggle.
     */
    private int id;
    /**
     * Stays null until the first successful detail response; the click guards and collection()
     * depend on that.
     */
    private SupportingServicesBean data;
    /**
     * Sent unchanged as the types field of every collection request.
     */
    private String types = "6";

    @Override
    public void initView() {
        setContentView(R.layout.activity_supporting_services_details);

        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // Without an "id" extra this is -1, and that value is still sent to the server as "-1".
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
        tvCollection.setVisibility(View.VISIBLE);
        getSupportingServicesDetails();
    }

    @OnClick({R.id.iv_title_left, R.id.tv_call, R.id.tv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_call:
                // details not loaded yet
                if (data == null) {
                    break;
                }
                Utils.callPhone(data.getContacts_tel(), this);
                break;
            case R.id.tv_collection:
                // The toggle needs data.getC_type() to decide which value to send, so it is
                // skipped until details are loaded.
                if (data == null) {
                    break;
                }
                collection();
                break;
        }
    }

    /**
     * 获取配套服务详情
     */
    private void getSupportingServicesDetails() {
        // The loading indicator is dismissed in httpResponse whether or not the request succeeds.
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", token);
        // The int id becomes a form string by concatenation, for example 12 becomes "12".
        builder.add("g_id", id + "");

        Observable<BaseModel<SupportingServicesBean>> getDatails = RtRxOkHttp.getApiService().getProjectCooperationDetails(builder.build());

        RtRxOkHttp.getInstance().createRtRx(getDatails, this, 1);
    }

    /**
     * 收藏
     */
    private void collection() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", App.getInstance().getToken());
        builder.add("flog_id", id + "");
        builder.add("types", types);
        // Sends the opposite of the current state: a c_type of 1 sends "0", and any other value,
        // such as 0 or 2, sends "1".
        builder.add("c_type", data.getC_type() == 1 ? "0" : "1");

        Observable<BaseModel> getData = RtRxOkHttp.getApiService().collection(builder.build());

        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {

        // Dismissing before the success check keeps a failed request from leaving the loading
        // indicator on screen.
        dismissLoading();
        if (!isSuccess)
            return;

        switch (tag) {
            case 1:
                // The unchecked cast relies on tag 1 being used only with the detail observable.
                BaseModel<SupportingServicesBean> dataBean = (BaseModel<SupportingServicesBean>) info;
                // On any code other than 200, the server message is shown and data keeps its
                // previous value.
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
                    // Reloading refreshes c_type, so the icon updates and the next toggle sends
                    // the inverted value.
                    getSupportingServicesDetails();
                } else {
                    toastMsg(baseModel.message);
                }

                break;
        }
    }

    private void setData() {

        // setPages runs on every detail load, including the reload after a toggle, so the banner
        // pages are rebuilt from the latest images.
        banner.setPages(new CBViewHolderCreator<BannerImageAdapter>() {

            @Override
            public BannerImageAdapter createHolder() {
                return new BannerImageAdapter();
            }

        }, data.getImages());

        // Both timestamps take the same path: number to formatted string to Date with the same
        // pattern. The pair passed to getTimeFormatText therefore uses the server's now_time, not
        // the device clock.
        Date startTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getCtime() + ""), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getNow_time() + ""), "yyyy-MM-dd HH:mm:ss");
        String time = DateUtils.getTimeFormatText(startTime, endTime);
        tvTitme.setText(time);
        tvProjectName.setText(data.getTitle());
        tvDiscount.setText(data.getDesc());
        // 5 equals the length of the label prefix "经营范围：", four characters plus the full-width
        // colon; the next line uses the same count for its five-character label.
        tvScope.setText(Utils.startColor("经营范围：" + data.getContent(), 5, Color.parseColor("#333333")));
        tvAddress.setText(Utils.startColor("办公地址：" + data.getAddress(), 5, Color.parseColor("#333333")));
        tvName.setText(data.getContacts_name());
        // Only the displayed number goes through hidePhone; tv_call still dials the full
        // contacts_tel from data.
        tvPhone.setText(Utils.hidePhone(data.getContacts_tel()));
        tvJob.setText(data.getContacts_job());

        Drawable collection = getResources().getDrawable(R.drawable.bg_5);
        Drawable unCollection = getResources().getDrawable(R.drawable.bg_1);
        tvCollection.setCompoundDrawablePadding(4);
        // A c_type of 1 shows bg_5 and every other value shows bg_1, matching the 1-versus-other
        // split used in collection().
        if (data.getC_type() == 1) {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(collection, null, null, null);
        } else {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(unCollection, null, null, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scrolling restarts with a 4000 ms interval on each resume and is stopped in
        // onPause, so it only runs while the activity is in the foreground.
        banner.startTurning(4000);
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
    }
}
