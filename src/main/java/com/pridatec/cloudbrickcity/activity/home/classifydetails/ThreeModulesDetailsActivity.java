/*
 * Shows one three-modules item, chosen by the "id" and "type" intent extras: a banner, relative
 * time, title, description, room name and address. setOthers calls getClearanceSaleDetails, which
 * shows the loading dialog and registers this activity with RtRxOkHttp under tag 1. httpResponse
 * closes the dialog; on tag 1 with code 200 it hands the bean to setData, which fills every view.
 * Banner turning starts in setData only when there is more than one image, and onPause stops it.
 */
package com.pridatec.cloudbrickcity.activity.home.classifydetails;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.pridatec.cloudbrickcity.bean.ThreeModulesBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.Date;

import okhttp3.FormBody;

/**
 * @description: 三个模块详情
 */
public class ThreeModulesDetailsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private String token;
    /**
     * -1 when the intent has no "id" extra; sent as g_id.
     */
    private int id;
    /**
     * -1 when the intent has no "type" extra.
     */
    private int type;
    @Override
    public void initView() {
        setContentView(R.layout.activity_three_modules_details);
        StatusbarUtil.setStatusBarColor(this,R.color.white);
        id = getIntent().getIntExtra("id",-1);
        token = App.getInstance().getToken();
        type = getIntent().getIntExtra("type",-1);
    }

    @Override
    public void setListener() {
        // The first drawable is used for inactive page dots and the second for the current page;
        // the dots are centred.
        banner.setPageIndicator(new int[]{R.drawable.dot_home_default, R.drawable.dot_home_select});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.details));
        // Set the title text before loading so the header shows while the request runs.
        getClearanceSaleDetails();
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        // Only the back arrow is routed here, so the single case closes the screen.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    private void getClearanceSaleDetails() {
        // Paired with dismissLoading at the start of httpResponse.
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", token);
        builder.add("g_id",""+id);
        Observable<BaseModel<ThreeModulesBean>> getDatails = null ;
        int type = this.type;
        RtRxOkHttp.getInstance().createRtRx(getDatails, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<ThreeModulesBean> dataBean = (BaseModel<ThreeModulesBean>) info;
                    if (dataBean.code == 200) {
                        setData(dataBean.data);
                    } else {
                        toastMsg(dataBean.message);
                    }
                    break;
            }
        }
    }

    /**
     * Expects a non-null image list: its size is read right after the pages are set.
     */
    private void setData(ThreeModulesBean data) {
        banner.setPages(new CBViewHolderCreator<BannerImageAdapter>() {
            @Override
            public BannerImageAdapter createHolder() {
                return new BannerImageAdapter();
            }
        }, data.getImages());
        // With one image or none, the banner is left still; nothing here starts turning again
        // after onPause.
        if (data.getImages().size()>1) {
            //开始翻页
            banner.startTurning(4000);
        }
        tvName.setText(data.getTitle());
        // The same format-then-parse path as for ctimes turns newtime into a Date, and
        // getTimeFormatText renders the gap between the two.
        String starTime = DateUtils.FormateStringLongToString(data.getCtimes() + "");
        Date startTime = DateUtils.parseServerTime(starTime, "yyyy-MM-dd HH:mm:ss");

        String endTime = DateUtils.FormateStringLongToString(data.getNewtime() + "");
        Date endTimeDate = DateUtils.parseServerTime(endTime, "yyyy-MM-dd HH:mm:ss");
        String time = DateUtils.getTimeFormatText(startTime, endTimeDate);
        tvTime.setText(time);
        SpannableString spannableString =new SpannableString(getResources().getString(R.string.miaoshu)+data.getContent());
        // Colors from index 5 to the end, so with a five-character label only the appended content
        // is drawn in #333333.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        tvRoomName.setText(data.getRoom_name());
        SpannableString spannableString0 =new SpannableString(getResources().getString(R.string.xiangxidizhi)+data.getAddress());
        // The same index 5 split is used for the address label.
        spannableString0.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 5, spannableString0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAddress.setText(spannableString0);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        banner.stopTurning();
    }
}
