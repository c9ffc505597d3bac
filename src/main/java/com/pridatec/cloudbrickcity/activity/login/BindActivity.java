/*
 * Screen that links a phone number to the account given by the "openid" intent extra. On start it
 * asks the server for a picture code and draws its text into ivPhotoCode; the typed picture code
 * must match it, ignoring case, before an SMS code request or the bind request is sent. All three
 * requests report to httpResponse, told apart by the tag given to createRtRx: 1 for the SMS code,
 * 2 for binding, 3 for the picture code. A successful bind stores the returned user, sets the
 * device id as the push alias, and finishes both this screen and LoginActivity.
 */
package com.pridatec.cloudbrickcity.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.CodeBean;
import com.pridatec.cloudbrickcity.bean.UserInfoBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.CodeUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.CountDown;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 绑定手机号
 */

public class BindActivity extends BaseActivity implements HttpRxListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_photo_code)
    EditText etPhotoCode;
    @BindView(R.id.iv_photo_code)
    ImageView ivPhotoCode;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    //短信验证类型
    private int type = 4;
    /**
     * Text of the latest picture code from the server. It stays empty until the first tag 3 reply,
     * so until then any typed, non-empty picture code fails the match check.
     */
    private String code = "";
    /**
     * Replaced in initView by the "openid" extra, which is null if the launching intent does not
     * carry it.
     */
    private String openid = "";
    /**
     * Device id from Utils.getIMEI. It is sent as mobile_id when binding and set as the push alias
     * after a successful bind.
     */
    private String imei;

    @Override
    public void initView() {
        setContentView(R.layout.activity_bind);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        openid = getIntent().getStringExtra("openid");
        imei = Utils.getIMEI(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.bind_phone));
        // Asks for the first picture code as soon as the title is set, so the image fills without
        // a tap.
        getCode();
    }

    @OnClick({R.id.iv_title_left, R.id.tv_get_code, R.id.iv_photo_code, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            //绑定
            case R.id.bt_login:
                // The checks run in order and stop at the first failure, each with its own toast:
                // phone entered, picture code entered, picture code matching, then SMS code
                // entered. Only when all pass is bind called. Example: typed "ab12" against a
                // server code of "AB12" passes, because equalsIgnoreCase ignores case.
                if (TextUtils.isEmpty(Utils.getText(etLoginPhone))) {
                    toastMsg(getString(R.string.please_input_phone));
                    break;
                }
                if (TextUtils.isEmpty(Utils.getText(etPhotoCode))) {
                    toastMsg(getString(R.string.please_input_photo_code));
                    break;
                }
                if (!code.equalsIgnoreCase(Utils.getText(etPhotoCode))) {
                    toastMsg(getString(R.string.please_input_right_photo_code));
                    break;
                }
                if (TextUtils.isEmpty(Utils.getText(etLoginCode))) {
                    toastMsg(getString(R.string.please_input_code));
                    break;
                }
                bind();
                break;
            //获取短信验证码
            case R.id.tv_get_code:
                // Same first three checks as binding, but without the SMS code, since this request
                // is what gets one.
                if (TextUtils.isEmpty(Utils.getText(etLoginPhone))) {
                    toastMsg(getString(R.string.please_input_phone));
                    break;
                }
                if (TextUtils.isEmpty(Utils.getText(etPhotoCode))) {
                    toastMsg(getString(R.string.please_input_photo_code));
                    break;
                }
                if (!code.equalsIgnoreCase(Utils.getText(etPhotoCode))) {
                    toastMsg(getString(R.string.please_input_right_photo_code));
                    break;
                }
                getVerify();
                break;
            //获取图片验证码
            case R.id.iv_photo_code:
                // Loads a new picture code and overwrites code, so a value typed for the old image
                // will now fail the match check.
                getCode();
                break;
        }
    }

    /**
     * 获取图形验证码
     */
    private void getCode() {
        Observable<BaseModel<CodeBean>> getCode = RtRxOkHttp.getApiService().getCode();
        // Tag 3 sends the reply to the picture-code branch of httpResponse, which saves the code
        // and draws it.
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 3);
    }

    /**
     * 获取验证码
     */
    private void getVerify() {
        // The loading indicator is dismissed at the start of httpResponse, whatever the reply.
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("tel", Utils.getText(etLoginPhone));
        // Sends type 4 along with the server's picture code from the field code, not the typed
        // text; onViewClicked has already checked the typed text against it.
        builder.add("type", type + "");
        builder.add("code", code);
        Observable<BaseModel> getVerify = RtRxOkHttp.getApiService().getVerify(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getVerify, this, 1);
    }

    /**
     * 绑定
     */
    private void bind() {
        // Sends the phone, the typed SMS code, the openid from the intent and the device id; the
        // reply arrives in httpResponse under tag 2.
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("tel", Utils.getText(etLoginPhone));
        builder.add("code", Utils.getText(etLoginCode));
        builder.add("openid", openid);
        builder.add("mobile_id", imei);
        Observable<BaseModel<UserInfoBean>> getCode = RtRxOkHttp.getApiService().bindPhone(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Dismissed before isSuccess is checked, so a failed request also removes the indicator.
        // When isSuccess is false, nothing else happens and no message is shown.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel verifyBean = (BaseModel) info;
                    // Only reply code 200 starts the countdown; the server message is shown in
                    // both cases.
                    if (verifyBean.code == 200) {
                        toastMsg(verifyBean.message);
                        getCodeCountdown();
                    } else {
                        toastMsg(verifyBean.message);
                    }
                    break;
                case 2:
                    BaseModel<UserInfoBean> bindBean = (BaseModel) info;
                    if (bindBean.code == 200) {
                        UserInfoBean data = bindBean.data;
                        // Stores the user in the App instance before this screen and LoginActivity
                        // are finished.
                        App.getInstance().setUserInfoBean(data);
                        setAlias(imei);
                        toastMsg("登录成功");
                        finish();
                        AppManager.getAppManager().finishActivity(LoginActivity.class);
                    } else {
                        toastMsg(bindBean.message);
                    }
                    break;
                case 3:
                    BaseModel<CodeBean> codeBean = (BaseModel) info;
                    if (codeBean.code == 200) {
                        // Saves the text before drawing it, so the later match checks compare
                        // against what the image shows.
                        code = codeBean.data.getCode();
                        ivPhotoCode.setImageBitmap(CodeUtils.getInstance()
                                .createBitmap(code));
                    } else {
                        toastMsg(codeBean.message);
                    }
                    break;
            }
        }
    }

    /**
     * 验证码倒计时
     */
    private void getCodeCountdown() {
        // Stays disabled until onFinish, so no second SMS code can be requested while the
        // countdown runs.
        tvGetCode.setEnabled(false);
        CountDown countDown = new CountDown(60, 1, new CountDown.CountDownCallback() {
            @Override
            public void ongoingCallback(long time) {
                // Shows each value it receives with an "s" after it; for example, 37 becomes
                // "37s".
                tvGetCode.setText(time + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText(getString(R.string.get_again));
            }
        });
        countDown.start();
    }

    private void setAlias(String alias) {
        // An empty id skips JPush, so no empty alias is set.
        if (!alias.isEmpty()) {
            JPushInterface.setAlias(getApplicationContext(), 0, alias);
        }
    }
}
