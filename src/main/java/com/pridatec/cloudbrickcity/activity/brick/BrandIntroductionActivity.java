/*
 * Shows a brand's description, website, service line and a carousel of honor images, fetched for
 * the brand id passed in the launching intent. initView reads the id and creates the empty lists,
 * setOthers sets the title and sends the request, and httpResponse hands a successful result to
 * setData. setData fills the texts and builds one indicator dot per honor image. onViewClicked
 * steps index through honorsList with wrap-around, turns the dot at index blue and the others
 * gray, and loads the matching image, so the dots line up one-to-one with honorsList.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BrandIntroduceBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 品牌介绍
 */
public class BrandIntroductionActivity extends BaseActivity implements HttpRxListener {


    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //描述
    @BindView(R.id.tv_description)
    TextView tvDescription;
    //官方网址
    @BindView(R.id.tv_link)
    TextView tvLink;
    //服务热线
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    //荣誉
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.ll_banner_point)
    LinearLayout llBannerPoint;

    private int brandId;

    /**
     * Starts empty and is never left null by setData, so the click paths can call isEmpty before
     * any response arrives.
     */
    List<String> honorsList;
    /**
     * Indicator dots in the same order as honorsList, so index picks both the image path and its
     * dot.
     */
    List<ImageView> imageList;

    //当前展示第几个
    private int index = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_brand_introduction);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        // Read from the "id" extra; it is -1 when the extra is absent and is sent as is.
        brandId=getIntent().getIntExtra("id",-1);

        honorsList = new ArrayList<>();
        imageList = new ArrayList<>();

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.pinpaijieshao));
        getBrandIntroduceData();
    }

    @OnClick({R.id.iv_title_left, R.id.iv_image, R.id.ll_arrow_left, R.id.ll_arrow_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            // Tapping the image advances like the right arrow. With 3 honors and index 2, index
            // becomes 3, reaches the size and wraps to 0.
            case R.id.iv_image:
            case R.id.ll_arrow_right:
                // The list is empty when no response has arrived or the brand has no honors;
                // breaking here keeps imageList.get from running on an empty list.
                if (honorsList.isEmpty()) {
                    break;
                }
                index++;
                if (index >= honorsList.size()) {
                    index = 0;
                }
                // Every dot is reset to gray before the current one turns blue, so exactly one dot
                // is highlighted.
                for (int i = 0; i < imageList.size(); i++) {
                    imageList.get(i).setImageResource(R.drawable.dot_long_select_gray);
                }
                imageList.get(index).setImageResource(R.drawable.dot_long_select_blue);

                App.setImage(this, "http://images.example/uploads/" + honorsList.get(index), ivImage);
                break;
            case R.id.ll_arrow_left:
                if (honorsList.isEmpty()) {
                    break;
                }
                // Stepping back from 0 wraps to the last entry: with 3 honors, index -1 becomes 2.
                index--;
                if (index < 0) {
                    index = honorsList.size()-1;
                }
                for (int i = 0; i < imageList.size(); i++) {
                    imageList.get(i).setImageResource(R.drawable.dot_long_select_gray);
                }
                imageList.get(index).setImageResource(R.drawable.dot_long_select_blue);

                App.setImage(this, "http://images.example/uploads/" + honorsList.get(index), ivImage);
                break;
        }
    }

    //获取品牌介绍
    private void getBrandIntroduceData() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("brand_id", brandId+"");

        Observable<BaseModel<BrandIntroduceBean>> getData = RtRxOkHttp.getApiService().getBrandIntroduceData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Loading is dismissed on every response, success or failure; a failed request shows
        // nothing more.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BrandIntroduceBean> dataBean = (BaseModel<BrandIntroduceBean>) info;
                    // Only code 200 fills the screen; any other code shows the server's message
                    // instead.
                    if (dataBean.code == 200) {
                        setData(dataBean.data);
                    } else {
                        toastMsg(dataBean.message);
                    }
                    break;
            }
        }
    }

    private void setData(BrandIntroduceBean data) {
        tvDescription.setText(data.getDescription());
        tvLink.setText(data.getLink());
        tvPhone.setText(data.getService_tel());

        honorsList=data.getHonors();
        // 没有荣誉图片时不显示指示点和图片
        if (honorsList == null || honorsList.isEmpty()) {
            // A null list is swapped for an empty one so the isEmpty checks in the click handler
            // cannot hit null.
            honorsList = new ArrayList<>();
            return;
        }
        for (int i = 0; i < honorsList.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setPadding(5, 0, 5, 0);
            imageView.setImageResource(R.drawable.dot_long_select_gray);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every dot except the first gets a 10-pixel left gap and is disabled; the first stays
            // enabled.
            if (i != 0) {
                params.leftMargin = 10;
                imageView.setEnabled(false);
            }
            imageView.setLayoutParams(params);
            llBannerPoint.addView(imageView);

            imageList.add(imageView);
        }

        // The first image and highlighted dot follow index, which is still 0 here because clicks
        // do nothing while honorsList is empty.
        App.setImage(this, "http://images.example/uploads/" + honorsList.get(index), ivImage);
        for (int i = 0; i < imageList.size(); i++) {
            imageList.get(i).setImageResource(R.drawable.dot_long_select_gray);
        }
        imageList.get(index).setImageResource(R.drawable.dot_long_select_blue);
    }
}
