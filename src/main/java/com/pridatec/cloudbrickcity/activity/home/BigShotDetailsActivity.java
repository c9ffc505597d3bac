/*
 * Shows the details of one entry identified by the integer "id" intent extra. initView inflates
 * the layout and reads the id. setOthers sets the title, attaches a photo adapter to the list and
 * calls getDetails, which posts the id as a form field and hands the request to RtRxOkHttp with
 * tag 1. The answer comes back through httpResponse: for tag 1 with code 200 it feeds the images
 * to the adapter and fills the text and head-image views, otherwise it toasts the server message.
 * The back icon closes the screen.
 */
package com.pridatec.cloudbrickcity.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.BigShotPhotoAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BigShotDetailsBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class BigShotDetailsActivity extends BaseActivity implements HttpRxListener {


    /**
     * Filled by the Butter Knife binder from these layout ids, so the fields stay package-private
     * for it to assign.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_photo)
    RecyclerView recyPhoto;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;

    /**
     * Holds -1 when the intent carries no "id" extra, and that value is still sent to the server.
     */
    private int id;
    private BigShotPhotoAdapter photoAdapter;


    @Override
    public void initView() {
        setContentView(R.layout.activity_big_shot_details);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        id = getIntent().getIntExtra("id", -1);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.big_shot));
        // Starts with null data; rows arrive later through addData in httpResponse.
        photoAdapter = new BigShotPhotoAdapter(R.layout.item_list_bigshot_photo, null);
        recyPhoto.setLayoutManager(new LinearLayoutManager(this));
        recyPhoto.setAdapter(photoAdapter);

        getDetails();
    }

    /**
     * Only the back icon is bound here, so the switch has a single case.
     */
    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    private void getDetails() {
        showLoading();

        FormBody.Builder builder = new FormBody.Builder();
        // FormBody takes strings, so the int is turned into text, for example 42 becomes "42".
        builder.add("id", id + "");
        Observable<BaseModel<BigShotDetailsBean>> observable = RtRxOkHttp.getApiService().getBigShotDetails(builder.build());
        // Tag 1 comes back in httpResponse to tell which request answered.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Dismissed before checking success so the indicator also goes away on a failed request,
        // which shows nothing else here.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    BaseModel<BigShotDetailsBean> dataBean = (BaseModel<BigShotDetailsBean>) info;
                    // A successful call can still carry a non-200 business code, which the else
                    // branch reports as a toast.
                    if (dataBean.code == 200) {
                        BigShotDetailsBean data = dataBean.data;
                        // addData appends, so any repeat call of getDetails would add the images
                        // after those already shown.
                        photoAdapter.addData(data.getImages());

                        tvReason.setText(data.getReason());
                        // The server returns only a file name, so a fixed upload base path is
                        // prepended before the image is loaded into ivHead.
                        App.setImage(this, "http://img.example/uploads/" + data.getImg(), ivHead);
                        tvName.setText(data.getTitle());
                        tvDescription.setText(data.getDescription());
                        tvIntroduction.setText(data.getIntroduction());
                    } else {
                        toastMsg(dataBean.message);
                    }
                    break;
                }
            }
        }

    }

}
