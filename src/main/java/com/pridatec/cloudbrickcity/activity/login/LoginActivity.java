/*
 * Runs the login screen. onViewClicked validates the phone and password fields before posting a
 * password login, or asks the Umeng SDK for a WeChat authorization whose uid becomes openid for a
 * second login request. Both requests go through RtRxOkHttp with this activity as listener, and
 * tag 1 or 2 tells httpResponse which reply arrived. On a 200 reply the user info is stored on
 * App, the device id read in initView is registered as the push alias, and the screen closes; a
 * 201 reply to the WeChat login opens BindActivity instead. The Umeng API must receive
 * onActivityResult and be released in onDestroy.
 */
package com.pridatec.cloudbrickcity.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.UserInfoBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.FormBody;

public class LoginActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;

    /**
     * Sent unchanged as the type field of every password login; nothing in this class assigns it
     * another value.
     */
    private String type = "0";
    private String openid = "";//微信唯一码
    /**
     * Read once in initView and reused as mobile_id for both logins and as the push alias after a
     * successful one.
     */
    private String imei;//手机标志码

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        imei = Utils.getIMEI(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {

    }

    @OnClick({R.id.iv_title_left, R.id.tv_forget_pwd,  R.id.bt_login, R.id.ll_wechat,R.id.tv_register})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_register:
                intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget_pwd:
                intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_login:
                // Checks run in order and stop at the first empty field, so with both fields blank
                // only the phone prompt is shown.
                if (TextUtils.isEmpty(Utils.getText(etLoginPhone))) {
                    toastMsg(getString(R.string.please_input_phone));
                } else if (TextUtils.isEmpty(Utils.getText(etLoginPwd))) {
                    toastMsg(getString(R.string.please_input_password));
                } else {
                    login();
                }
                break;
            case R.id.ll_wechat:
                // Authorization is attempted only when the WeChat client is installed; its result
                // arrives later in authListener, not here.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(this).setShareConfig(config);
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    toastMsg("请安装微信客户端");
                }

                break;
        }
    }

    /**
     * 登录请求
     */
    private void login() {
        // The loading indicator shown here is dismissed at the top of httpResponse, whatever the
        // outcome.
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("tel", Utils.getText(etLoginPhone));
        builder.add("password", Utils.getText(etLoginPwd));
        builder.add("type",type);
        builder.add("mobile_id",imei);
        // Same login endpoint as the WeChat path; tag 1 routes the reply to the password branch of
        // httpResponse.
        Observable<BaseModel<UserInfoBean>> loginBean = RtRxOkHttp.getApiService().login(builder.build());
        RtRxOkHttp.getInstance().createRtRx(loginBean, this, 1);
    }

    private void threeOtherLogin(){
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("openid",openid);
        builder.add("mobile_id",imei);
        // Only openid and the device id are posted; tag 2 makes httpResponse treat code 201 as an
        // account that still needs binding.
        Observable<BaseModel<UserInfoBean>> loginBean = RtRxOkHttp.getApiService().login(builder.build());
        RtRxOkHttp.getInstance().createRtRx(loginBean, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean success, int tag) {
        dismissLoading();
        // When success is false nothing beyond hiding the loader happens, so the user gets no
        // message from this method.
        if (success) {
            switch (tag) {
                case 1:
                    BaseModel<UserInfoBean> loginBean = (BaseModel<UserInfoBean>) info;
                    if (loginBean.code==200) {
                        toastMsg(getString(R.string.login_success));
                        UserInfoBean data = loginBean.data;
                        App.getInstance().setUserInfoBean(data);
                        setAlias(imei);
                        finish();
                    } else if (loginBean.code == 401) {
                        toastMsg(getString(R.string.login_error));
                    } else {
                        toastMsg(loginBean.message);
                    }
                    break;
                case 2:
                    BaseModel<UserInfoBean> bindBean = (BaseModel<UserInfoBean>) info;
                    if (bindBean.code== 200) {//老用户
                        toastMsg(getString(R.string.login_success));
                        UserInfoBean data = bindBean.data;
                        App.getInstance().setUserInfoBean(data);
                        setAlias(imei);
                        finish();
                    } else if (bindBean.code== 201){//新用户
                        Intent intent = new Intent(this, BindActivity.class);
                        intent.putExtra("openid", openid);
                        startActivity(intent);
                    } else {
                        toastMsg(bindBean.message);
                    }
                    break;
            }
        }
    }

    /**
     * 设置别名
     *
     * @param alias 别名
     */
    private void setAlias(String alias) {
        // An empty alias is not registered; 0 is passed as the sequence number of the JPush call.
        if (!alias.isEmpty()) {
            //调用JPush API设置Alias
            JPushInterface.setAlias(getApplicationContext(), 0, alias);
        }
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The uid entry of the platform data becomes openid, which threeOtherLogin reads
            // immediately after.
            openid = data.get("uid");
            threeOtherLogin();//三方登录接口
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(UMSLEnvelopeBuild.mContext, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(UMSLEnvelopeBuild.mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the Umeng SDK can complete the WeChat authorization and call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng API together with the activity.
        UMShareAPI.get(this).release();
    }

}
