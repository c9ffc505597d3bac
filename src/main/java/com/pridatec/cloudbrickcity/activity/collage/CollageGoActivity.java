/*
 * Screen where the signed-in user joins the collage entry whose id arrives in the intent's "id"
 * extra: it shows the user's avatar and name, collects a contact phone and a quantity, and posts
 * them. initView reads the token and the id that both requests send later. setOthers starts the
 * profile request, and the submit button starts the join request after validation. Both requests
 * report to httpResponse, which tells them apart by tag: 1 for the profile, 2 for the join.
 */
package com.pridatec.cloudbrickcity.activity.collage;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.UserInfoBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.EditextPriceUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.RoundImageView;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class CollageGoActivity extends BaseActivity implements HttpRxListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_header)
    RoundImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sta)
    ImageView ivSta;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_num)
    EditText etNum;

    private String token;
    /**
     * Entry id taken from the intent; it is -1 when the extra is missing and is sent unchanged as
     * "g_id".
     */
    private int id;

    @Override
    public void initView() {
        setContentView(R.layout.activity_collage_go);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        token = App.getInstance().getToken();

        id = getIntent().getIntExtra("id",-1);

    }

    @Override
    public void setListener() {
        EditextPriceUtils.setFirstNoZero(etNum);
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.woyaopindan));
        // Fetches the profile as soon as the title is set; the result arrives in httpResponse as
        // tag 1.
        getUserInfo();
    }


    @OnClick({R.id.iv_title_left, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.bt_submit:
                // Checks run in order and only the first failing one is reported: empty phone,
                // empty quantity, then a quantity at or below zero. For example "0" passes the
                // empty check, parses to 0 and gets the third message.
                if (TextUtils.isEmpty(Utils.getText(etPhone))){
                    toastMsg(getString(R.string.please_input_lianxifangshi));
                }else if (TextUtils.isEmpty(Utils.getText(etNum))){
                    toastMsg(getString(R.string.please_input_shuliang));
                }else if (Integer.parseInt(Utils.getText(etNum))<=0){
                    toastMsg(getString(R.string.please_input_ok_shuliang));
                }else {
                    addCollage(Utils.getText(etPhone),Utils.getText(etNum));
                }
                break;
        }
    }

    private void getUserInfo(){
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token",token);
        Observable<BaseModel<UserInfoBean>> getCode = RtRxOkHttp.getApiService().getUserInfo(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode,this,1);
    }

    /**
     * showLoading is paired with the dismissLoading at the start of httpResponse.
     */
    private void addCollage(String phone,String num){
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        // The int id is turned into a form string by concatenation, e.g. 42 becomes "42".
        builder.add("g_id",""+id);
        builder.add("api_token",token);
        builder.add("num",num);
        builder.add("mobile",phone);
        Observable<BaseModel> getCode = RtRxOkHttp.getApiService().addCollage(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode,this,2);
    }


    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Runs on every callback, for both tags and for failed requests alike.
        dismissLoading();
        if (isSuccess){
            switch (tag){
                case 1:
                    BaseModel<UserInfoBean> userInfoBeanBaseModel = (BaseModel<UserInfoBean>) info;
                    // Only code 200 counts as success; any other code shows the server's message
                    // and leaves the fields unchanged.
                    if (userInfoBeanBaseModel.code==200){
                        // The avatar address is a fixed prefix followed by the img value returned
                        // for the user.
                        App.setImage(this,"http://images.example/uploads/"+userInfoBeanBaseModel.data.getImg(),ivHeader);
                        tvName.setText(userInfoBeanBaseModel.data.getName());
                    }else {
                        toastMsg(userInfoBeanBaseModel.message);
                    }
                    break;
                case 2:
                    BaseModel staBean = (BaseModel) info;
                    // On success the screen closes and the server message is still shown; on any
                    // other code only the message appears and the user can edit and submit again.
                    if (staBean.code==200){
                        finish();
                        toastMsg(staBean.message);
                    }else {
                        toastMsg(staBean.message);
                    }
                    break;
            }
        }
    }
}
