/*
 * Runs the registration screen around a picture code supplied by the server. setOthers and each
 * tap on the picture request that code (tag 3); httpResponse stores it in code and draws it as a
 * bitmap, and the same field is later compared with the user's entry and sent with the SMS
 * request. Tapping get-code checks the phone and the picture code before requesting an SMS code
 * (tag 1), whose success starts a countdown that disables the button. Tapping register repeats
 * those checks, then requires the SMS code and a password of at least six characters before
 * posting the registration (tag 2), and closes the screen on 200.
 */
package com.pridatec.cloudbrickcity.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.CodeBean;
import com.pridatec.cloudbrickcity.bean.UserInfoBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.CodeUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.CountDown;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class RegisterActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.et_photo_code)
    EditText etPhotoCode;
    @BindView(R.id.iv_photo_code)
    ImageView ivPhotoCode;

    /**
     * Sent as the type field of the SMS code request.
     */
    private int type = 1;
    /**
     * Posted as referral_code with every registration; nothing in this class changes it from
     * empty.
     */
    private String referral_code = "";
    /**
     * Holds the last picture code returned by the server; it stays empty until the first tag 3
     * reply succeeds, so the picture-code check fails for any non-empty entry until then.
     */
    private String code = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_register);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.register));
        // The first picture code is requested as soon as the screen is set up.
        getCode();
    }

    @OnClick({R.id.tv_get_code, R.id.iv_photo_code, R.id.tv_login, R.id.bt_register, R.id.iv_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_photo_code:
                getCode();
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(Utils.getText(etLoginPhone))) {
                    toastMsg(getString(R.string.please_input_phone));
                } else if (TextUtils.isEmpty(Utils.getText(etPhotoCode))) {
                    toastMsg(getString(R.string.please_input_photo_code));
                } else if (!code.equalsIgnoreCase(Utils.getText(etPhotoCode))) {
                    toastMsg(getString(R.string.please_input_right_photo_code));
                } else {
                    getVerify();
                }
                break;
            case R.id.tv_login:
                finish();
                break;
            case R.id.bt_register:
                if (TextUtils.isEmpty(Utils.getText(etLoginPhone))) {
                    toastMsg(getString(R.string.please_input_phone));
                } else if (TextUtils.isEmpty(Utils.getText(etPhotoCode))) {
                    toastMsg(getString(R.string.please_input_photo_code));
                } else if (!code.equalsIgnoreCase(Utils.getText(etPhotoCode))) {
                    toastMsg(getString(R.string.please_input_right_photo_code));
                } else if (TextUtils.isEmpty(Utils.getText(etLoginCode))) {
                    toastMsg(getString(R.string.please_input_code));
                } else if (TextUtils.isEmpty(Utils.getText(etLoginPwd))) {
                    toastMsg(getString(R.string.please_input_password));
                } else if (Utils.getText(etLoginPwd).length() < 6) {
                    toastMsg(getString(R.string.password_min_six));
                } else {
                    register();
                }
                break;
        }
    }

    /**
     * 获取校验码
     */
    private void getCode() {
        // No loading indicator is shown for this request, though httpResponse still calls
        // dismissLoading for its reply.
        Observable<BaseModel<CodeBean>> code = RtRxOkHttp.getApiService().getCode();
        RtRxOkHttp.getInstance().createRtRx(code, this, 3);
    }

    /**
     * 获取验证码
     */
    private void getVerify() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("tel", Utils.getText(etLoginPhone));
        builder.add("type", type + "");
        // The server's picture code is sent, not the typed one; the two only match ignoring case.
        builder.add("code", code);
        Observable<BaseModel> getCode = RtRxOkHttp.getApiService().getVerify(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    /**
     * 注册
     */
    private void register() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("tel", Utils.getText(etLoginPhone));
        builder.add("password", Utils.getText(etLoginPwd));
        // The typed SMS code goes here, not the picture code held in the field code.
        builder.add("code", Utils.getText(etLoginCode));
        builder.add("referral_code", referral_code);
        Observable<BaseModel<UserInfoBean>> registerBean = RtRxOkHttp.getApiService().register(builder.build());
        RtRxOkHttp.getInstance().createRtRx(registerBean, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean success, int tag) {
        // Every reply hides the loader first; a failed request then shows nothing further.
        dismissLoading();
        if (success) {
            switch (tag) {
                case 1:
                    BaseModel verifyBean = (BaseModel) info;
                    if (verifyBean.code == 200) {
                        toastMsg(verifyBean.message);
                        // The countdown starts only after the server accepts the SMS request, so a
                        // rejected request leaves the button enabled.
                        getCodeCountdown();
                    } else {
                        toastMsg(verifyBean.message);
                    }
                    break;
                case 2:
                    BaseModel<UserInfoBean> registerBean = (BaseModel<UserInfoBean>) info;
                    if (registerBean.code == 200) {
                        toastMsg(getString(R.string.register_success));
                        finish();
                    } else {
                        toastMsg(registerBean.message);
                    }
                    break;
                case 3:
                    BaseModel<CodeBean> codeBean = (BaseModel<CodeBean>) info;
                    if (codeBean.code == 200) {
                        // Replaces the stored code, so an earlier picture entry no longer matches
                        // after a refresh.
                        code = codeBean.data.getCode();
                        ivPhotoCode.setImageBitmap(CodeUtils.getInstance().createBitmap(code));
                    } else {
                        toastMsg(codeBean.message);
                    }
                    break;
            }
        }
    }

    /**
     * 获取验证码倒计时
     */
    private void getCodeCountdown() {
        // The button stays disabled until onFinish, which blocks repeated SMS requests during the
        // countdown.
        tvGetCode.setEnabled(false);
        CountDown countDown = new CountDown(60, 1, new CountDown.CountDownCallback() {
            @Override
            public void ongoingCallback(long finishTime) {
                // Each tick shows the value passed in followed by s, e.g. 42s.
                tvGetCode.setText(finishTime + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                // After the countdown the button is enabled again with the get-again label.
                tvGetCode.setText(getString(R.string.get_again));
            }
        });
        countDown.start();
    }
}
