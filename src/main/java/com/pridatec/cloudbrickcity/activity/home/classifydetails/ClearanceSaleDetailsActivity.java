/*
 * Shows the details of one clearance-sale listing and lets the user toggle its collection state.
 * initView sets the layout and reads the listing id from the intent, and setOthers starts the
 * details request. Both requests report back to httpResponse, which tells them apart by tag: 1 for
 * details and 2 for the collection toggle. A successful details response stores the bean in data
 * and renders it through setData. A successful toggle re-requests the details, so data and the
 * collection icon follow the server's new state.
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
import com.pridatec.cloudbrickcity.bean.ClearanceSaleBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.Date;

import okhttp3.FormBody;

/**
 * 描述：清仓出售
 *
 */

public class ClearanceSaleDetailsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_titme)
    TextView tvTitme;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_delivery_mode)
    TextView tvDeliveryMode;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_top_price)
    TextView tvTopPrice;
    @BindView(R.id.tv_pinpai)
    TextView tvPinpai;
    @BindView(R.id.tv_guige)
    TextView tvGuige;
    @BindView(R.id.tv_zhonglei)
    TextView tvZhonglei;
    /**
     * Set to -1 when the intent has no "id" extra, and then "-1" is what both requests send.
     */
    private int id;
    /**
     * Null until the first details response with code 200 arrives; the call button and the
     * collection toggle do nothing until then.
     */
    private ClearanceSaleBean data;
    /**
     * Sent unchanged as "types" with every collection request.
     */
    private String types = "1";

    @Override
    public void initView() {
        setContentView(R.layout.activity_clearance_sale_details);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        id = getIntent().getIntExtra("id", -1);
    }

    @Override
    public void setListener() {
        // The first drawable is for unselected indicator dots and the second is for the current
        // page.
        banner.setPageIndicator(new int[]{R.drawable.dot_home_default, R.drawable.dot_home_select});
        //设置指示器的方向
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.details));
        // The collection button is shown here, but taps on it do nothing until data is loaded.
        tvCollection.setVisibility(View.VISIBLE);
        getClearanceSaleDetails();
    }


    /**
     * The binder routes all three ids to this one method, so the switch on the view id picks the
     * action.
     */
    @OnClick({R.id.iv_title_left,R.id.tv_call,R.id.tv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_call:
                // Ignored if tapped before the details response has filled data.
                if (data != null) {
                    Utils.callPhone(data.getContacts_tel(),this);
                }
                break;
            case R.id.tv_collection:
                collection();
                break;
            default:
                break;

        }
    }

    /**
     * 获取清仓出售详情
     */
    private void getClearanceSaleDetails() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", App.getInstance().getToken());
        // The int is turned into form text by string concatenation. For example, id 42 is sent as
        // "42".
        builder.add("id", ""+id);
        Observable<BaseModel<ClearanceSaleBean>> getDatails = RtRxOkHttp.getApiService().
                getClearanceSaleDetails(builder.build());
        // Tag 1 makes httpResponse handle the result as a details response.
        RtRxOkHttp.getInstance().createRtRx(getDatails, this, 1);
    }

    /**
     * 收藏
     */
    private void collection() {
        // Without loaded details there is no c_type to invert, so the toggle is skipped.
        if (data == null) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token",App.getInstance().getToken());
        // The collection request uses the same listing id as the details request.
        builder.add("flog_id",""+id);
        builder.add("types",types);
        // Sends the opposite of the current state: c_type 1 sends "0", anything else sends "1".
        builder.add("c_type",data.getC_type()==1?"0":"1");
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().
                collection(builder.build());
        // Tag 2 routes the result to the collection branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData,this,2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Runs on every response, including failures and the collection response, which never
        // called showLoading.
        dismissLoading();
        // A failed request only hides the loading view: no toast, and data keeps its previous
        // value.
        if(isSuccess)
        {
            switch (tag) {
                case 1://清仓出售
                    // The unchecked cast relies on tag 1 being used only by the details request.
                    BaseModel<ClearanceSaleBean> dataBean= (BaseModel<ClearanceSaleBean>) info;
                    if(dataBean.code==200) {
                        data = dataBean.data;
                        setData();
                    }else {
                        toastMsg(dataBean.message);
                    }
                    break;
                case 2://收藏
                    BaseModel baseModel= (BaseModel) info;
                    if (baseModel.code==200) {
                        toastMsg(baseModel.message);
                        // Re-fetching refreshes c_type, so both the icon and the value the next
                        // toggle sends reflect the server's state.
                        getClearanceSaleDetails();
                    }else {
                        toastMsg(baseModel.message);
                    }
                    break;

            }
        }
    }

    /**
     * This method needs data to be non-null. httpResponse calls it only after storing a code-200
     * details bean.
     */
    private void setData() {
        banner.setPages(new CBViewHolderCreator<BannerImageAdapter>() {
            @Override
            public BannerImageAdapter createHolder() {
                return new BannerImageAdapter();
            }
        }, data.getPhoto());
        // Auto-paging starts only with two or more photos, advancing every 4000 ms. A single photo
        // stays still.
        if (data.getPhoto().size() > 1) {
            //设置翻页的效果，不需要翻页效果可用不设
            banner.startTurning(4000);
        }
        // created_at and now_time go through the same string conversion and parse.
        // getTimeFormatText then formats the span between them, so the shown time is relative to
        // the server's clock, not the device's.
        Date startTime= DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getCreated_at()+ ""),"yyyy-MM-dd HH:mm:ss");
        Date endTime=DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getNow_time()+ ""),"yyyy-MM-dd HH:mm:ss");
        String time=DateUtils.getTimeFormatText(startTime,endTime);
        tvTitme.setText(time);
        tvBrandName.setText(data.getBrand());
        tvPinpai.setText(data.getBrand());
        // The number passed to startColor equals the length of the label prefix: 3 characters here
        // and for the remarks label, 5 for the address label.
        tvGuige.setText(Utils.startColor("规格："+data.getSize(), 3, Color.parseColor("#333333")));
        tvZhonglei.setText(data.getCategory());
        String price = "";
        // Unit 1 selects the per-square-metre suffix, and any other value selects the per-piece
        // one.
        if(data.getUnit()==1) {
            price = "元/平米";
        } else {
            price = "元/片";
        }
        // The top price and the detail price show the same text.
        tvPrice.setText(data.getUnivalent() + price);
        tvTopPrice.setText(data.getUnivalent()+price);
        String number;
        String company = "";
        // For example, number 0 shows the unlimited text with no unit. Number 50 with company 1
        // shows "50" plus the square-metre unit.
        if (data.getNumber() == 0) {
            number = "数量不限";
        } else {
            number = data.getNumber() + "";
            if(data.getCompany()==1) {
                company = "平米";
            } else {
                company = "片";
            }
        }
        tvNumber.setText(number+company);
        String deliverymode;
        // Mode 1 shows self-pickup, and any other value shows express delivery.
        if(data.getMode()==1)
        {
            deliverymode="自提";
        }else {
            deliverymode="快递";
        }
        tvDeliveryMode.setText(deliverymode);
        String invoice;
        if(data.getInvoice()==1)
        {
            invoice="是";
        }else {
            invoice="否";
        }
        tvInvoice.setText(invoice);
        tvPosition.setText(Utils.startColor("库房地址："+data.getAddress(), 5, Color.parseColor("#333333")));
        tvRemarks.setText(Utils.startColor("备注："+data.getRemarks(), 3, Color.parseColor("#333333")));
        tvName.setText(data.getContacts_name());
        // Only the displayed phone number is masked. The call button dials the full number from
        // data.
        tvPhone.setText(Utils.hidePhone(data.getContacts_tel()));

        Drawable collection = getResources().getDrawable(R.drawable.bg_5);
        Drawable unCollection = getResources().getDrawable(R.drawable.bg_1);
        tvCollection.setCompoundDrawablePadding(4);
        // c_type 1 shows the bg_5 icon, and any other value shows bg_1. This matches the value
        // collection() inverts.
        if(data.getC_type() == 1) {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(collection, null, null, null);
        } else {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(unCollection, null, null, null);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止翻页
        banner.stopTurning();
    }


}
