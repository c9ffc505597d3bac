/*
 * Collects user feedback and sends it to the server. setOthers caches the token and the user's
 * status from App before any input. Submit checks that the content and phone are non-empty in that
 * order, then posts content, mobile, token and status as type (flag 1). On code 200, httpResponse
 * shows the server message and closes the screen; otherwise it shows the message and keeps the
 * input.
 */
package com.pridatec.cloudbrickcity.activity.my.set;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class FeedbackActivity extends BaseActivity implements HttpRxListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;

    @Override
    public void initView() {
        setContentView(R.layout.activity_feedback);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void setListener() {

    }

    /**
     * The token and status are read once when the screen is set up and reused for every submit.
     */
    private String api_token;//令牌
    private int type;
    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.yijian));
        api_token=App.getInstance().getToken();
        // The status of the cached user info becomes the type sent with each feedback.
        type=App.getInstance().getUserInfoBean().getStatus();
    }

    @OnClick({R.id.iv_title_left, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.bt_submit:
                // Content is checked before the phone, so with both empty only the content prompt
                // shows.
                if (TextUtils.isEmpty(Utils.getText(etContent))){
                    toastMsg(getString(R.string.please_input_wenti));
                }else if (TextUtils.isEmpty(Utils.getText(etPhone))){
                    toastMsg(getString(R.string.please_input_dinahua));
                }else {
                    // The texts are read again here, so what is sent matches the text that passed
                    // the checks.
                    addFeedback(Utils.getText(etContent),Utils.getText(etPhone));
                }
                break;
        }
    }

    /**
     * 意见反馈
     * @param content 内容
     * @param mobile 手机号
     */
    private void addFeedback(String content,String mobile){
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("content", content);
        builder.add("mobile", mobile);
        builder.add("api_token", api_token);
        // The int status is sent as text, so a status of 1 becomes "1".
        builder.add("type",type+"");
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().addFeedback(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable,this, 1);
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int flag) {
        // Loading ends for every reply; a failed request shows no message and leaves the form as
        // it was.
        dismissLoading();
        if (isSuccess){
            switch (flag) {
                case 1:
                    BaseModel baseModel = (BaseModel) object;
                    if (baseModel.code== 200) {
                        toastMsg(baseModel.message);
                        // The screen closes only on code 200; any other code keeps the typed
                        // feedback so it can be sent again.
                        finish();
                    } else {
                        toastMsg(baseModel.message);
                    }
                    break;

                default:
                    break;
            }
        }

    }
}
