/*
 * Shows the details of one group-buy item: an image banner, a countdown to its end time, prices, a
 * discount label, joined groups, merchant info and a list of goods images. The item id comes from
 * the launching intent. Each onResume posts a form request with that id, and httpResponse stores
 * the returned bean and passes it to setData, which fills the views and restarts the countdown.
 * The countdown is a Runnable on a main-thread Handler that ticks once a second until the shared
 * time field reaches zero. onPause removes any pending ticks and stops the banner.
 */
package com.pridatec.cloudbrickcity.activity.collage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.adapter.BannerImageAdapter;
import com.pridatec.cloudbrickcity.adapter.CollageDetailsImgAdapter;
import com.pridatec.cloudbrickcity.adapter.CollageJoinAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.CollageDetailsBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.RoundImageView;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class CollageDetailsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_collage_go)
    TextView tvCollageGo;
    @BindView(R.id.tv_signleNum)
    TextView tvSignleNum;//原价
    @BindView(R.id.tv_collage_num)
    TextView tvCollageNum;//拼单价
    @BindView(R.id.tv_signleNum_gray)
    TextView tvSignleNumGray;
    @BindView(R.id.tv_abstract)
    TextView tvAbstract;
    @BindView(R.id.recy_join_collage)
    RecyclerView recyJoinCollage;
    @BindView(R.id.iv_merchant_header)
    RoundImageView ivMerchantHeader;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.iv_merchant_guarantee)
    ImageView ivMerchantGuarantee;
    @BindView(R.id.tv_merchant_content)
    TextView tvMerchantContent;
    @BindView(R.id.tv_goods_content)
    TextView tvGoodsContent;
    @BindView(R.id.recy_goods_images)
    RecyclerView recyGoodsImages;

    /**
     * Starts as the empty bean made in setOthers and is replaced by each successful response; the
     * join button's check reads it.
     */
    private CollageDetailsBean detailsBean;
    //拼团列表数据源
    private CollageJoinAdapter adapter;

    //商品图集
    private CollageDetailsImgAdapter imgAdapter;

    /**
     * Item id from the intent extra "id", or -1 when that extra is absent. It is sent as g_id and
     * passed on to the joined-list and join screens.
     */
    private int id;
    private String cityId;
    /**
     * Seconds remaining. The runnable lowers it by one per tick, and setData resets it from each
     * response.
     */
    private long time=0;//倒计时时间
    private boolean isStart = true;//倒计时标示
    /**
     * Set in onPause and cleared in onResume, so a response that arrives while paused does not
     * start ticking.
     */
    private boolean isPaused = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_collage_details);
        StatusbarUtil.setStatusBarColor(this,R.color.white);
        id = getIntent().getIntExtra("id",-1);
        cityId = App.getInstance().getCityId();
        // Both adapters start with no data; setData fills them through setNewData, and setListener
        // attaches them, so initView must run first.
        adapter = new CollageJoinAdapter(R.layout.item_list_join_collage,null);
        imgAdapter = new CollageDetailsImgAdapter(R.layout.item_list_collagedetails_img,null);
    }

    @Override
    public void setListener() {
        //设置轮播图
        banner.setPageIndicator(new int[]{R.drawable.dot_long_default, R.drawable.dot_long_select});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        recyJoinCollage.setLayoutManager(new LinearLayoutManager(this));
        recyJoinCollage.setNestedScrollingEnabled(false);
        recyJoinCollage.setAdapter(adapter);
        recyGoodsImages.setLayoutManager(new LinearLayoutManager(this));
        recyGoodsImages.setNestedScrollingEnabled(false);
        recyGoodsImages.setAdapter(imgAdapter);
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.xiangmuxiangqing));

        detailsBean =new CollageDetailsBean();

    }

    @OnClick({R.id.iv_title_left,R.id.ll_more,R.id.tv_collage_go})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_more:
                startActivity(new Intent(this, CollageJoinedActivity.class).putExtra("id",id));
                break;
            case R.id.tv_collage_go:
                // Until a response arrives this reads the empty bean from setOthers. Only sta 1
                // lets the user go on, and with no stored token the login screen opens instead of
                // the join screen.
                if(detailsBean.getSta() == 1){
                    if( TextUtils.isEmpty(App.getInstance().getToken())){
                        startActivity(new Intent(this, LoginActivity.class));
                    }else{
                        startActivity(new Intent(this, CollageGoActivity.class).putExtra("id",id));
                    }
                }else{
                    toastMsg("拼单已结束");
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Cleared here and set in onPause; the banner also resumes paging every 4000 ms.
        isPaused = false;
        //开始轮播
        banner.startTurning(4000);
        // Details are fetched again on every resume, so coming back from another screen refreshes
        // the data and restarts the countdown.
        getCollageDetails();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        //停止轮播
        banner.stopTurning();
        //移除定时器
        handler.removeCallbacksAndMessages(null);
    }

    //获取拼团详情
    private void getCollageDetails() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("g_id", "" + id);
        Observable<BaseModel<CollageDetailsBean>> getCode = RtRxOkHttp.getApiService().getCollageDetails(builder.build());
        // Tag 1 sends the reply to the matching case in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getCode,this, 1);
    }

    //倒计时定时器
    Handler handler = new Handler();
    //创建runnable对象
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: with time 2, this tick makes it 1 and clears isStart, then updates the
            // display and posts another tick. The next tick makes it 0, updates once more and
            // posts nothing, which ends the countdown.
            time--;

            if(time==1){
                isStart = false;
            }

            String updateTime = DateUtils.updateTextView(time);
            String[] st = updateTime.split(":");
            // Views change only when the formatted string splits on ':' into exactly three parts;
            // any other shape leaves the previous digits.
            if(st.length==3){
                tvHour.setText(st[0]);
                tvMin.setText(st[1]);
                tvSecond.setText(st[2]);
            }

            if(time>0)
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * 网络请求
     */
    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        // On failure only the loading indicator is dismissed. A reply whose code is not 200 shows
        // the server's message and keeps the current data.
        if (isSuccess) {
            switch(tag) {
                case 1:
                    BaseModel<CollageDetailsBean> collageDetailsBean = (BaseModel<CollageDetailsBean>) info;
                    if (collageDetailsBean.code == 200) {
                        detailsBean = collageDetailsBean.data;
                        setData(detailsBean);
                    } else {
                        toastMsg(collageDetailsBean.message);
                    }
                    break;
            }
        }
    }

    //设置数据
    private void setData(CollageDetailsBean data) {
        //倒计时
        String newTime = DateUtils.FormateStringLongToString("" + data.getNewtime());
        String endTime = DateUtils.FormateStringLongToString("" + data.getEtimes());
        String timeDifference= "" + DateUtils.getTimeDifference(newTime, endTime);
        // Only a positive difference starts the countdown; zero or negative just sets time to 0.
        if (Integer.parseInt(timeDifference)>0){
            time = Integer.parseInt(timeDifference);//倒计时时间
            // Each response removes any pending tick before posting, and no tick is posted while
            // paused; onResume requests again and restarts the countdown.
            handler.removeCallbacks(runnable);
            if (!isPaused) {
                handler.postDelayed(runnable, 1000);
            }
        }else {
            time = 0;
        }
        banner.setPages(new CBViewHolderCreator<BannerImageAdapter>() {
            @Override
            public BannerImageAdapter createHolder() {
                return new BannerImageAdapter();
            }
        }, data.getImages());

        tvSignleNum.setText(data.getSignle_num()+data.getUnit());
        tvSignleNumGray.setText(String.format(getResources().getString(R.string.yipinnkuai), data.getSignle_num()+data.getUnit()));

        // A symbol of 0 shows the group price as it is; any other value puts "≥" in front of it.
        if(data.getSymbol()==0){
            tvCollageNum.setText(data.getNum()+data.getUnit());
        }else{
            tvCollageNum.setText("≥"+data.getNum()+data.getUnit());
        }
        // The discount label is hidden when the server sends none, and shown with its text
        // otherwise.
        if (data.getDiscounts()==null||data.getDiscounts().isEmpty()){
            tvDiscount.setVisibility(View.GONE);
        }else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(data.getDiscounts());
        }
        tvName.setText(data.getTitle());
        // tvName gets the discount text, one separator character and then the title, and the first
        // tvDiscount.length() + 1 characters are drawn transparent. For example, a 3-character
        // discount gets a span over indices 0 to 3, so the title begins after invisible space as
        // wide as the label plus one character.
        SpannableStringBuilder span = new SpannableStringBuilder(tvDiscount.getText().toString() + "缩" + tvName.getText().toString());
        span.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0,tvDiscount.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvName.setText(span);
        tvAbstract.setText(data.getDescription());
        adapter.setNewData(data.getSingle_list());

        // A missing merchant leaves the merchant views as they were.
        if(data.getMerchant()!=null) {
            tvMerchantName.setText(data.getMerchant().getName());
            App.setImage(this,"http://images.example/uploads/" + data.getMerchant().getImg(),ivMerchantHeader);
            // Security 1 and 0 choose between the two badge images; any other value keeps the
            // image the view already shows.
            if (data.getMerchant().getSecurity() == 1) {
                ivMerchantGuarantee.setImageDrawable(getResources().getDrawable(R.drawable.yijiaobaozhang));
            }
            if (data.getMerchant().getSecurity() == 0) {
                ivMerchantGuarantee.setImageDrawable(getResources().getDrawable(R.drawable.weijiaobaozhang));
            }
            tvMerchantContent.setText(data.getMerchant().getMemo());
        }
        tvGoodsContent.setText(data.getContent());
        // setNewData replaces the whole list on each response.
        imgAdapter.setNewData(data.getGoods_images());
    }

}
