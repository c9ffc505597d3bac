/*
 * Shows one rental listing, chosen by the "id" intent extra, and lets the user call the contact or
 * toggle it as a favourite. initView sets the layout and reads the id, setListener styles the
 * banner indicator, and setOthers sets the title, shows the favourite button and starts the
 * details request. Both network calls go through RtRxOkHttp with this activity as listener: tag 1
 * fetches details and tag 2 toggles the favourite. httpResponse dispatches on the tag, stores the
 * RentBean in data and fills the views. A successful toggle fetches the details again so the
 * favourite icon shows the new state.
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
import com.pridatec.cloudbrickcity.bean.RentBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.Date;

import okhttp3.FormBody;

public class RentDetailsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_titme)
    TextView tvTitme;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_acreage)
    TextView tvAcreage;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_set_money)
    TextView tvSetMoney;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_matching)
    TextView tvMatching;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    /**
     * Null until the first successful details response; the call and favourite actions do nothing
     * while it is null.
     */
    private RentBean data;
    /**
     * -1 when the intent carries no "id" extra; that value is still sent to the server as "-1".
     */
    private int id;
    /**
     * Constant category code sent with every favourite request.
     */
    private String types="3";

    @Override
    public void initView() {
        setContentView(R.layout.activity_rent_details);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        id = getIntent().getIntExtra("id",-1);
    }

    @Override
    public void setListener() {
        //banner样式
        banner.setPageIndicator(new int[]{R.drawable.dot_home_default, R.drawable.dot_home_select});
        //banner指示器居中
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.details));
        tvCollection.setVisibility(View.VISIBLE);
        getRentDetails();
    }

    @OnClick({R.id.iv_title_left, R.id.tv_call, R.id.tv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_call:
                // Before the details arrive there is no contact number, so the tap is ignored.
                if (data == null) {
                    break;
                }
                Utils.callPhone(data.getContacts_tel(),this);
                break;
            case R.id.tv_collection:
                collection();
                break;

        }
    }

    /**
     * 获得租房信息详情
     * */
    private void getRentDetails() {
        // Paired with dismissLoading at the top of httpResponse, which runs for both request tags.
        showLoading(); //加载进度条
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", App.getInstance().getToken());
        // The form takes strings, so the int is concatenated, e.g. 42 becomes "42".
        builder.add("id",id+"");
        Observable<BaseModel<RentBean>> getDatails = RtRxOkHttp.getApiService().getRentDetails(builder.build());
        // Tag 1 routes the reply to the details branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getDatails, this,1);
    }

    /**
     * 收藏
     * */
    private void collection() {
        if (data == null) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", App.getInstance().getToken());
        builder.add("flog_id",id+"");
        builder.add("types",types);
        // Requests the opposite of the current state: c_type 1 (already favourited) sends "0", and
        // any other value sends "1".
        builder.add("c_type",data.getC_type()==1?"0":"1");
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().collection(builder.build());
        // Tag 2 routes the reply to the favourite branch, which fetches the details again on
        // success.
        RtRxOkHttp.getInstance().createRtRx(getData, this,2);
    }


    /**
     * 请求结果的返回
     * */
    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Runs before the success check; on failure (isSuccess false) the spinner is hidden and
        // nothing else happens, with no message shown.
        dismissLoading(); //取消进度条
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<RentBean> dataBean;
                    // Unchecked cast; it is correct only because tag 1 is used solely with the
                    // getRentDetails observable.
                    dataBean = (BaseModel<RentBean>) info;
                    if (dataBean.code == 200) {
                        data = dataBean.data;
                        setData();
                    } else {
                        toastMsg(dataBean.message);
                    }
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) info;
                    if(baseModel.code==200){
                        toastMsg(baseModel.message);
                        // Refetching updates data.getC_type, so setData redraws the favourite
                        // icon; this shows the loading indicator again.
                        getRentDetails();
                    }else{
                        toastMsg(baseModel.message);
                    }
                    break;
            }


        }
    }

    private void setData() {
        // The holder creator makes one BannerImageAdapter per page, and the pages are filled from
        // the listing's photo list.
        banner.setPages(new CBViewHolderCreator<BannerImageAdapter>() {
            @Override
            public BannerImageAdapter createHolder() {
                return new BannerImageAdapter();
            }
        }, data.getPhoto());
        //设置自动翻页
        if (data.getPhoto().size() > 1)
            banner.startTurning(4000);
        // Both instants come from the server response (created_at and now_time), so the device
        // clock has no effect on the elapsed-time text built from them.
        Date startTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getCreated_at() + ""), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getNow_time() + ""), "yyyy-MM-dd HH:mm:ss");
        String time = DateUtils.getTimeFormatText(startTime, endTime);
        tvTitme.setText(time);
        tvType.setText(data.getShop());
        // The shop string picks the badge style: "店面" gets bg_type_red, "库房" gets bg_type_blue,
        // and any other value falls through to bg_type_gray.
        if (data.getShop().equals("店面")) {
            tvType.setTextColor(Color.parseColor("#EC5D38"));
            tvType.setBackgroundResource(R.drawable.bg_type_red);
        } else if (data.getShop().equals("库房")) {
            tvType.setTextColor(Color.parseColor("#3B6FF6"));
            tvType.setBackgroundResource(R.drawable.bg_type_blue);
        } else {
            tvType.setTextColor(Color.parseColor("#15A563"));
            tvType.setBackgroundResource(R.drawable.bg_type_gray);
        }
        // Units are appended to the raw values, e.g. acreage 50 shows "50平方米" and money 30 shows
        // "30元/天".
        tvAcreage.setText(data.getAcreage() + "平方米");
        tvMoney.setText(data.getMoney() + "元/天");
        tvStartTime.setText(data.getStart_time());
        tvSetMoney.setText(data.getSet_money() + "元");
        tvName.setText(data.getContacts_name());
        tvPhone.setText(Utils.hidePhone(data.getContacts_tel()));
        // The counts passed to startColor (3, then 5) equal the lengths of the label prefixes
        // "位置：" and "商业配套：".
        tvAddress.setText(Utils.startColor("位置：" + data.getAddress(), 3, Color.parseColor("#333333")));
        tvMatching.setText(Utils.startColor("商业配套：" + data.getMatching(), 5, Color.parseColor("#333333")));
        // bg_5 marks a listing already favourited (c_type 1), and bg_1 marks one that is not.
        Drawable collection = getResources().getDrawable(R.drawable.bg_5);
        Drawable unCollection = getResources().getDrawable(R.drawable.bg_1);
        // Sets the gap in pixels between the left icon and the button text.
        tvCollection.setCompoundDrawablePadding(4);
        if (data.getC_type() == 1) {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(collection, null, null, null);
        } else {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(unCollection, null, null, null);
        }
    }

    @Override
    public void onPause() {
        // Stops banner auto-paging when the screen leaves the foreground; nothing in this class
        // restarts it on resume, only a later setData call.
        super.onPause();
        //停止翻页
        banner.stopTurning();
    }

}
