/*
 * Lets a signed-in user change the password with a verification code requested for their stored
 * phone number, guarded by a picture code. setOthers fills in the phone number and requests a
 * picture code; that reply (tag 3) stores the code text in code and draws it into ivPhotoCode.
 * Requesting a verification code (tag 1) and submitting the change (tag 2) both first check the
 * typed picture code against code, ignoring case. A successful change opens a dialog that logs the
 * user out and closes this screen and two profile screens. All three requests share httpResponse
 * and are told apart by tag.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.activity.my.personal.PersonalDataActivity;
import com.pridatec.cloudbrickcity.activity.my.personal.PersonalEditDataActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.CodeBean;
import com.pridatec.cloudbrickcity.bean.UserInfoBean;
import com.pridatec.cloudbrickcity.event.LogoutEvent;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.MyDialog;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.CodeUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.CountDown;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements HttpRxListener {
    /**
     * Sent as "type" both when requesting the verification code and when submitting, so both
     * requests carry the same value, 5.
     */
    private int type = 5;//5修改密码
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_photo_code)
    ImageView ivPhotoCode;
    @BindView(R.id.et_photo_code)
    EditText etPhotoCode;
    /**
     * Holds the text of the current picture code, set by the tag 3 reply. Until a reply arrives it
     * is empty, and since an empty entry is rejected first, no input can match it.
     */
    private String code = "";
    /**
     * Sent as "status" with the password change; nothing in this class changes it from 0.
     */
    private int status = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_change_pwd);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.change_pwd));
        // The phone number comes from the cached user info. getVerify and changePwd read it back
        // from this TextView, not from the user info.
        tvPhone.setText(App.getInstance().getUserInfoBean().getTel());
        getCode();
    }

    @OnClick({R.id.iv_title_left, R.id.tv_get_code, R.id.bt_submit,R.id.iv_photo_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_get_code:
                // The picture code is checked again on every code request and every submit, so an
                // edited entry is re-validated. The comparison ignores case: "aB3x" matches
                // "AB3X".
                if (TextUtils.isEmpty(Utils.getText(etPhotoCode))) {
                    toastMsg(getString(R.string.please_input_photo_code));
                    return;
                }
                if (!code.equalsIgnoreCase(Utils.getText(etPhotoCode))){
                    toastMsg(getString(R.string.please_input_right_photo_code));
                    return;
                }
                getVerify();
                break;
            case R.id.bt_submit:
                if (TextUtils.isEmpty(Utils.getText(etPhotoCode))) {
                    toastMsg(getString(R.string.please_input_photo_code));
                    return;
                }
                if (!code.equalsIgnoreCase(Utils.getText(etPhotoCode))){
                    toastMsg(getString(R.string.please_input_right_photo_code));
                    return;
                }
                // The checks run in this order and stop at the first failure with its own message.
                // The minimum password length is 6, so "12345" is refused and "123456" passes.
                if (TextUtils.isEmpty(Utils.getText(etCode))) {
                    toastMsg(getString(R.string.please_input_code));
                    return;
                }
                if (TextUtils.isEmpty(Utils.getText(etPwd))) {
                    toastMsg(getString(R.string.please_input_password));
                    return;
                }
                if (Utils.getText(etPwd).length() < 6) {
                    toastMsg(getString(R.string.password_min_six));
                    return;
                }
                changePwd();
                break;
            case R.id.iv_photo_code:
                // Tapping the picture replaces code with a new one, so a picture code typed for
                // the old image no longer matches.
                getCode();
                break;
        }
    }

    private void getCode() {
        Observable<BaseModel<CodeBean>> getCode = RtRxOkHttp.getApiService().getCode();
        // Tag 3 routes the reply to the branch that stores and draws the picture code.
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 3);
    }

    private void getVerify() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("tel", Utils.getText(tvPhone));
        builder.add("type", type + "");
        // The picture code sent to the server is the stored one, not the typed text; the typed
        // text has only been compared with it locally.
        builder.add("code",code);
        Observable<BaseModel> getCode = RtRxOkHttp.getApiService().getVerify(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    //修改密码
    private void changePwd() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("tel", Utils.getText(tvPhone));
        builder.add("password", Utils.getText(etPwd));
        builder.add("code", Utils.getText(etCode));
        builder.add("type", type + "");
        builder.add("status", status + "");
        // The password change goes to the forgetPwd endpoint under tag 2. It carries the phone,
        // new password, verification code, type and status.
        Observable<BaseModel<UserInfoBean>> getCode = RtRxOkHttp.getApiService().forgetPwd(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 2);
    }


    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Loading is dismissed for every reply, including failed ones, which show nothing else.
        // For each tag, a code other than 200 only shows the server's message.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel verifyBean = (BaseModel) info;
                    if (verifyBean.code == 200) {
                        toastMsg(verifyBean.message);
                        // The countdown starts only after the server accepts the request, so a
                        // refused request leaves the button enabled for another try.
                        getCodeCountdown();
                    } else {
                        toastMsg(verifyBean.message);
                    }
                    break;
                case 2:
                    BaseModel<UserInfoBean> registerBean = (BaseModel<UserInfoBean>) info;
                    if (registerBean.code == 200) {
                        toastMsg(registerBean.message);
                        showOtherLoginDialog();
                    } else {
                        toastMsg(registerBean.message);
                    }
                    break;
                case 3:
                    BaseModel<CodeBean> codeBean = (BaseModel<CodeBean>) info;
                    if (codeBean.code == 200) {
                        code = codeBean.data.getCode();
                        ivPhotoCode.setImageBitmap(CodeUtils.getInstance().createBitmap(code));
                    } else {
                        toastMsg(codeBean.message);
                    }
                    break;
            }
        }
    }

    private void getCodeCountdown() {
        // The button is disabled before the countdown starts and re-enabled only in onFinish,
        // which blocks repeated code requests meanwhile. CountDown is built with 60 and 1; each
        // tick shows the reported time with an "s" suffix, and the end relabels the button.
        tvGetCode.setEnabled(false);
        new CountDown(60, 1, new CountDown.CountDownCallback() {
            @Override
            public void ongoingCallback(long time) {
                tvGetCode.setText(time + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText(getString(R.string.get_again));
            }
        }).start();
    }


    private void showOtherLoginDialog() {
        // The dialog cannot be closed with back or an outside touch, so the user must pick one of
        // its two buttons, and both of them log out.
        final MyDialog dialog = new MyDialog(this, R.layout.dialog_tips, true, true, Gravity.CENTER);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView content = (TextView) dialog.findViewById(R.id.tv_content);
        content.setText("请重新登录");
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the login state and posts a LogoutEvent with 2 for other listeners. It
                // then closes this screen and the two profile screens through their static
                // activity references; unlike OK, it opens no login screen.
                App.getInstance().setOutLogin();
                EventBus.getDefault().post(new LogoutEvent(2));
                finish();
                PersonalEditDataActivity.activity.finish();
                PersonalDataActivity.activity.finish();
                dialog.dismiss();
            }
        });
        TextView ok = (TextView) dialog.findViewById(R.id.tv_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.getInstance().setOutLogin();
                EventBus.getDefault().post(new LogoutEvent(2));
                // OK does the same logout and closing, but first starts LoginActivity.
                startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                finish();
                PersonalEditDataActivity.activity.finish();
                PersonalDataActivity.activity.finish();
                dialog.dismiss();
            }
        });
    }
}
