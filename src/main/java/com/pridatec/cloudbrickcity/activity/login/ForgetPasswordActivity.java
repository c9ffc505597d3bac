/*
 * Password reset screen. On start it fetches a picture code and draws it. The typed picture code
 * must match it, ignoring case, before an SMS code can be requested or the new password submitted.
 * Requests and replies meet in httpResponse by tag: 1 for the SMS code, 2 for the password change,
 * 3 for the picture code. A successful change shows the server message and closes the screen, as
 * do the back arrow and the login text.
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

/**
 * 忘记密码
 */

public class ForgetPasswordActivity extends BaseActivity implements HttpRxListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.et_photo_code)
    EditText etPhotoCode;
    @BindView(R.id.iv_photo_code)
    ImageView ivPhotoCode;


    //短信验证类型
    private int type = 3;
    /**
     * Latest picture code text from the server. It is empty until the first tag 3 reply, so any
     * non-empty typed code fails the match check until then.
     */
    private String code = "";
    /**
     * Stays 0 here; it is sent as the status field of the reset request.
     */
    private int status = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forget_pwd);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.change_pwd));
        // Requests the first picture code as soon as the title is set, so the image is ready
        // without a tap.
        getCode();
    }

    @OnClick({R.id.iv_title_left, R.id.tv_login, R.id.tv_get_code, R.id.bt_submit, R.id.iv_photo_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            // The login text closes this screen in the same way as the back arrow.
            case R.id.tv_login:
                finish();
                break;
            //提交
            case R.id.bt_submit:
                // The checks stop at the first failure, each with its own toast: phone, picture
                // code entered, picture code matching (ignoring case), SMS code, password entered,
                // then password length. Example: a five-character password passes the empty check
                // but fails the length check, because 5 < 6. changePwd runs only when every check
                // passes.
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
                if (TextUtils.isEmpty(Utils.getText(etLoginPwd))) {
                    toastMsg(getString(R.string.please_input_password));
                    break;
                }
                if (Utils.getText(etLoginPwd).length() < 6) {
                    toastMsg(getString(R.string.password_min_six));
                    break;
                }
                changePwd();
                break;
            //获取短信验证码
            case R.id.tv_get_code:
                // The same first three checks as submit; the SMS code is not needed yet, because
                // this request is what gets it.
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
                // Loads a new picture code and overwrites code, so text typed for the earlier
                // image stops matching.
                getCode();
                break;
        }
    }

    /**
     * 获取图形验证码
     */
    private void getCode() {
        Observable<BaseModel<CodeBean>> getCode = RtRxOkHttp.getApiService().getCode();
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 3);
    }

    /**
     * 获取验证码
     */
    private void getVerify() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("tel", Utils.getText(etLoginPhone));
        // Sends type 3 and the server's picture code held in code, which the typed text was
        // already checked against.
        builder.add("type", type + "");
        builder.add("code", code);
        Observable<BaseModel> getCode = RtRxOkHttp.getApiService().getVerify(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    /**
     * 忘记密码
     */
    private void changePwd() {
        // Sends the phone, new password, SMS code, type 3 and status 0; the reply comes back to
        // httpResponse under tag 2.
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("tel", Utils.getText(etLoginPhone));
        builder.add("password", Utils.getText(etLoginPwd));
        builder.add("code", Utils.getText(etLoginCode));
        builder.add("type", type + "");
        builder.add("status", status + "");
        Observable<BaseModel<UserInfoBean>> getCode = RtRxOkHttp.getApiService().forgetPwd(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Removed before isSuccess is read, so a failed call also clears the loading view. When
        // isSuccess is false, no message is shown.
        dismissLoading();
        if (isSuccess){
            switch (tag) {
                case 1:
                    BaseModel verifyBean = (BaseModel) info;
                    // Only reply code 200 starts the countdown; the server message is shown either
                    // way.
                    if (verifyBean.code == 200) {
                        toastMsg(verifyBean.message);
                        getCodeCountdown();
                    } else {
                        toastMsg(verifyBean.message);
                    }
                    break;
                case 2:
                    BaseModel<UserInfoBean> registerBean = (BaseModel) info;
                    // On code 200 the message is shown and the screen closes; on any other code
                    // the screen stays open so the user can try again.
                    if (registerBean.code == 200) {
                        toastMsg(registerBean.message);
                        finish();
                    } else {
                        toastMsg(registerBean.message);
                    }
                    break;
                case 3:
                    BaseModel<CodeBean> codeBean = (BaseModel) info;
                    if (codeBean.code == 200) {
                        // Saves the text before drawing it, so later match checks compare against
                        // what the image shows.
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
        // Disabled until onFinish runs, which stops a repeat SMS request during the countdown.
        tvGetCode.setEnabled(false);
        CountDown countDown = new CountDown(60, 1, new CountDown.CountDownCallback() {
            @Override
            public void ongoingCallback(long time) {
                // Shows each value it receives with an "s" after it; for example, 12 becomes
                // "12s".
                tvGetCode.setText(time+"s");
            }

            @Override
            public void onFinish() {
                // Turns the button back on and shows the get_again text, so the user can request a
                // new code.
                tvGetCode.setEnabled(true);
                tvGetCode.setText(getString(R.string.get_again));
            }
        });
        countDown.start();
    }
}
