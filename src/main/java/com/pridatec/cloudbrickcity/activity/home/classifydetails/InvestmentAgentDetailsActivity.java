/*
 * Shows the details of one investment-agent listing, fetched from the server by id, with a back
 * button and a button that phones the contact. initView reads the id extra, and setOthers sends
 * the request under tag 1. httpResponse stores a code-200 reply in data and calls setData to fill
 * the banner and text views; any other code shows the server message. data stays null until then,
 * so the call button does nothing before a successful load.
 */
package com.pridatec.cloudbrickcity.activity.home.classifydetails;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.BannerImageAdapter;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.InvestnebtAgentBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.Date;

import okhttp3.FormBody;

public class InvestmentAgentDetailsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_titme)
    TextView tvTitme;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_room_city)
    TextView tvRoomCity;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_brick_name)
    TextView tvBrickName;
    @BindView(R.id.tv_top_state)
    TextView tvTopState;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_state)
    TextView tvState;


    /**
     * From the "id" intent extra, or -1 when it is absent; -1 is still sent to the server.
     */
    private int id;
    /**
     * Null until a tag-1 response with code 200 arrives.
     */
    private InvestnebtAgentBean data;


    @Override
    public void initView() {
        setContentView(R.layout.activity_investment_agent_details);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        id = getIntent().getIntExtra("id", -1);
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
        getClearanceSaleDetails();
    }

    /**
     * Only two views are wired; the back button closes the screen and tv_call dials data's
     * contacts_tel.
     */
    @OnClick({R.id.iv_title_left, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_call:
                if (data != null) {
                    Utils.callPhone(data.getContacts_tel(), this);
                }
                break;

        }
    }


    /**
     * Fetches the investment-agent details for id under tag 1.
     */
    private void getClearanceSaleDetails() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        // Only the id is posted; unlike the design details request, no api_token is added.
        builder.add("id", "" + id);
        Observable<BaseModel<InvestnebtAgentBean>> getDatails = RtRxOkHttp.getApiService().getInvestnebtAgentDetails(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getDatails, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Hides the loading indicator for every response, successful or not; a failed request
        // shows nothing else.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    // Unchecked cast, valid because tag 1 is only used with the
                    // getInvestnebtAgentDetails observable.
                    BaseModel<InvestnebtAgentBean> dataBean = (BaseModel<InvestnebtAgentBean>) info;
                    if (dataBean.code == 200) {
                        data = dataBean.data;
                        setData();
                    } else {
                        toastMsg(dataBean.message);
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
        // Pages turn automatically every 4000 ms only when there are at least two photos.
        if (data.getPhoto().size() > 1) {
            banner.startTurning(4000);
        }

        // Both times come from the server, so the relative text uses its now_time as the reference
        // point.
        Date startTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString("" + data.getCreated_at()), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString("" + data.getNow_time()), "yyyy-MM-dd HH:mm:ss");
        String time = DateUtils.getTimeFormatText(startTime, endTime);
        tvTitme.setText(time);
        // A type of 1 gets the red text and background, and any other value, such as 0 or 2, gets
        // the blue style and the other label.
        if (data.getType() == 1) {
            tvType.setText("招分销");
            tvType.setTextColor(Color.parseColor("#EC5D38"));
            tvType.setBackgroundResource(R.drawable.bg_type_red);
        } else {
            tvType.setText("招总代");
            tvType.setTextColor(Color.parseColor("#3B6FF6"));
            tvType.setBackgroundResource(R.drawable.bg_type_blue);
        }
        tvBrickName.setText(data.getBrand());
        tvCompany.setText(data.getCompany());
        tvBrand.setText(data.getBrand());
        tvTopState.setText(data.getAcreage());
        tvState.setText(data.getAcreage());
        // The 5 matches the label's length, full-width colon included, and is passed the same way
        // for the region line below.
        tvPolicy.setText(Utils.startColor("政策扶持：" + data.getPolicy(), 5, Color.parseColor("#333333")));
        tvRoomCity.setText(Utils.startColor("经营区域：" + data.getShow_address(), 5, Color.parseColor("#333333")));
        tvName.setText(data.getContacts_name());
        // The shown number is masked by hidePhone, but the call button dials the unmasked
        // contacts_tel from data.
        tvPhone.setText(Utils.hidePhone(data.getContacts_tel()));
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        banner.stopTurning();
    }
}
