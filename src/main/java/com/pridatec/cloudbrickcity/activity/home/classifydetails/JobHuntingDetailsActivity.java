/*
 * Shows a single job posting. It reads a posting id from the launching intent, requests the
 * posting from the server, and fills a photo banner and many text views from the returned
 * JobHuntingBean. Requests go through RtRxOkHttp, tagged 1 for fetching details and 2 for toggling
 * the collected state, and both replies arrive in httpResponse, which dispatches on the tag. The
 * data field holds the latest posting: calling and collecting do nothing until it is set, and a
 * successful toggle fetches the details again so the icon shows the new state.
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
import com.pridatec.cloudbrickcity.bean.JobHuntingBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.Date;

import okhttp3.FormBody;

public class JobHuntingDetailsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_titme)
    TextView tvTitme;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_experience_info)
    TextView tvExperienceInfo;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_station_time)
    TextView tvStationTime;
    @BindView(R.id.tv_sketch)
    TextView tvSketch;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_top_position)
    TextView tvTopPosition;
    @BindView(R.id.tv_top_price)
    TextView tvTopPrice;
    @BindView(R.id.tv_danwei)
    TextView tvDanwei;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R.id.tv_holiday)
    TextView tvHoliday;
    @BindView(R.id.tv_social_security)
    TextView tvSocialSecurity;
    @BindView(R.id.tv_accumulation_fund)
    TextView tvAccumulationFund;

    /**
     * Sent unchanged as the types field of every collection request from this screen.
     */
    private String types = "2";
    /**
     * -1 when the intent carries no "id" extra, and that -1 is then sent to the server as is.
     */
    private int id;

    /**
     * Null until the first successful details response, and replaced on every later fetch.
     */
    private JobHuntingBean data;

    @Override
    public void initView() {
        setContentView(R.layout.activity_job_hunting_details);
        StatusbarUtil.setStatusBarColor(JobHuntingDetailsActivity.this, R.color.white);

        // getIntExtra returns the default -1 when the extra is missing.
        id = getIntent().getIntExtra("id", -1);
    }

    @Override
    public void setListener() {
        // The first drawable is used for unselected pages and the second for the current page.
        banner.setPageIndicator(new int[]{R.drawable.dot_home_default, R.drawable.dot_home_select});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.details));
        tvCollection.setVisibility(View.VISIBLE);

        // The fetch starts only after the views and the banner indicator are configured, because
        // setData writes into them when the reply arrives.
        getJobHuntingDetails();
    }

    @OnClick({R.id.iv_title_left, R.id.tv_call, R.id.tv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_call:
                // The phone number comes from the fetched posting, so the tap does nothing before
                // data arrives.
                if (data != null) {
                    Utils.callPhone(data.getContacts_tel(), JobHuntingDetailsActivity.this);
                }
                break;
            case R.id.tv_collection:
                if (data != null) {
                    collection();
                }
                break;
        }
    }

    /**
     * 获取招聘详情
     */
    private void getJobHuntingDetails() {
        // Paired with dismissLoading in httpResponse, which runs for every tag and for failed
        // requests too.
        showLoading();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", App.getInstance().getToken());
        // The int is turned into a string by concatenation, so a missing id is sent as "-1".
        builder.add("id", id + "");
        Observable<BaseModel<JobHuntingBean>> getDatails = RtRxOkHttp.getApiService().getJobHuntingDetails(builder.build());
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
        // Asks for the opposite of the current state: c_type 1 sends "0", and any other value
        // sends "1". This matches the icon choice in setData.
        builder.add("c_type", data.getC_type() == 1 ? "0" : "1");
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().collection(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The loader is hidden before checking isSuccess, so failed requests also clear it; they
        // show no other message.
        dismissLoading();

        if (isSuccess) {
            switch (tag) {
                case 1://获取招聘详情
                    // This cast holds only while tag 1 is used solely with the details request.
                    BaseModel<JobHuntingBean> dataBean = (BaseModel<JobHuntingBean>) info;
                    // Any code other than 200 is shown to the user as the server's message, and
                    // data keeps its previous value.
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
                        // Fetching again refreshes c_type and the icon, and runs showLoading once
                        // more.
                        getJobHuntingDetails();
                    } else {
                        toastMsg(baseModel.message);
                    }
                    break;
            }
        }
    }

    /**
     * 设置数据
     */
    private void setData() {

        //设置轮播
        banner.setPages(new CBViewHolderCreator<BannerImageAdapter>() {
            @Override
            public BannerImageAdapter createHolder() {
                return new BannerImageAdapter();
            }
        }, data.getPhoto());
        // A single photo stays still. With two or more, the banner advances every 4000 ms. setData
        // runs again after each collection toggle, so turning is restarted each time.
        if (data.getPhoto().size() > 1) {
            banner.startTurning(4000);
        }

        // Both server values are formatted to "yyyy-MM-dd HH:mm:ss" text and parsed back to Dates.
        // The elapsed-time text is measured against the server's now_time rather than the device
        // clock.
        Date startTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getCreated_at() + ""), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getNow_time() + ""), "yyyy-MM-dd HH:mm:ss");
        String time = DateUtils.getTimeFormatText(startTime, endTime);
        tvTitme.setText(time);

        tvTopPosition.setText(data.getPosition());
        tvTopPrice.setText(data.getSalary());

        tvPosition.setText(data.getPosition());
        tvEducation.setText(data.getEducation());
        tvExperience.setText(data.getExperience());
        tvSalary.setText(data.getSalary());
        tvStationTime.setText(data.getStation_time());

        tvName.setText(data.getContacts_name());
        // The masked number is only for display. The call button dials the full number from data.
        tvPhone.setText(Utils.hidePhone(data.getContacts_tel()));

        // Each count equals its label's length; for example "行业备注：" is 5 characters and "简述：" is
        // 3. Changing a label's text needs the matching count changed too.
        tvExperienceInfo.setText(Utils.startColor("行业备注：" + data.getExperience_info(), 5, Color.parseColor("#333333")));
        tvSketch.setText(Utils.startColor("简述：" + data.getSketch(), 3, Color.parseColor("#333333")));
        tvDanwei.setText(Utils.startColor("招聘单位：" + data.getCompany(), 5, Color.parseColor("#333333")));
        tvAddress.setText(Utils.startColor("工作地点：" + data.getAddress(), 5, Color.parseColor("#333333")));

        tvWorkTime.setText(data.getJob_time());
        tvHoliday.setText(data.getSleep_time());
        tvSocialSecurity.setText(data.getShebao());
        tvAccumulationFund.setText(data.getG_maney());

        // bg_5 marks a posting with c_type 1 and bg_1 any other value. This is the same test
        // collection() uses to choose what to send.
        Drawable collection = getResources().getDrawable(R.drawable.bg_5);
        Drawable unCollection = getResources().getDrawable(R.drawable.bg_1);

        // The padding is in pixels, and it separates the drawable from the text on its right.
        tvCollection.setCompoundDrawablePadding(4);
        if (data.getC_type() == 1) {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(collection, null, null, null);
        } else {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(unCollection, null, null, null);
        }
    }

    //停止翻页
    @Override
    public void onPause() {
        super.onPause();
        // Auto-turning stops whenever the activity leaves the foreground.
        banner.stopTurning();
    }
}
