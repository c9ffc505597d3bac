/*
 * Profile screen. Each time the activity resumes it fetches the user's info with the stored token
 * and shows the avatar, phone number and nickname, so changes made in PersonalEditDataActivity
 * appear when the user returns. The right-hand header button opens that editor. The logout button
 * opens a confirmation dialog; its OK button clears the login through App, posts LogoutEvent(2) on
 * the default EventBus, and finishes. A static field holds the most recent instance.
 */
package com.pridatec.cloudbrickcity.activity.my.personal;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.UserInfoBean;
import com.pridatec.cloudbrickcity.event.LogoutEvent;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.MyDialog;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.RoundImageView;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 个人资料
 */
public class PersonalDataActivity extends BaseActivity implements HttpRxListener{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_header)
    RoundImageView ivHeader;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    /**
     * Assigned in initView, so it refers to the last instance created, and other code can reach
     * the screen through the class.
     */
    public static PersonalDataActivity activity;
    /**
     * Read by getUserInfo, and null until setOthers assigns the token from App.
     */
    private String api_token;

    @Override
    public void initView() {
        setContentView(R.layout.activity_personal_data);
        StatusbarUtil.setStatusBarColor(this,R.color.white);
        activity = this;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.gerenxinxi));
        // The shared header's right button is shown and turned into the edit entry, which
        // onViewClicked routes to PersonalEditDataActivity.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.black));
        tvRight.setText(getString(R.string.edit));

        api_token = App.getInstance().getToken();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching in onResume instead of once at creation refreshes the profile every time the
        // screen comes back to the front.
        getUserInfo();
    }

    @OnClick({R.id.iv_title_left, R.id.tv_logout,R.id.tv_right})
    public void onViewClicked(View view) {
        // One handler serves all three bound ids, and the switch on the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this,PersonalEditDataActivity.class));
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(){
        // The loading indicator is dismissed at the top of httpResponse on both success and
        // failure.
        showLoading();
        FormBody.Builder builder=new FormBody.Builder();
        builder.add("api_token",api_token);
        Observable<BaseModel<UserInfoBean>> header= RtRxOkHttp.getApiService().getUserInfo(builder.build());
        // Tag 1 routes the reply to the user-info branch in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(header,this,1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    // The cast holds because tag 1 is only issued by getUserInfo, whose observable
                    // yields BaseModel<UserInfoBean>.
                    BaseModel<UserInfoBean> userInfoBeanBaseModel=(BaseModel<UserInfoBean>)info;
                    // A code other than 200 shows the server's message as a toast and leaves the
                    // displayed profile as it was.
                    if(userInfoBeanBaseModel.code==200){
                        setData(userInfoBeanBaseModel.data);
                    }else{
                        toastMsg(userInfoBeanBaseModel.message);
                    }
                    break;
            }
        }
    }

    private void setData(UserInfoBean userInfoBean){
        // When the image is null, no load is started and ivHeader keeps whatever it showed before.
        // The phone number and name are set in every case.
        if(userInfoBean.getImg()!=null)
            App.setImage(this, "http://api.example/uploads/"+userInfoBean.getImg(),ivHeader);
        tvAccount.setText(userInfoBean.getTel());
        tvNickname.setText(userInfoBean.getName());
    }

    /**
     * 退出登录弹窗
     */
    private void showLogoutDialog(){
        final MyDialog dialog=new MyDialog(this,R.layout.dialog_tips,true,true,Gravity.CENTER);
        dialog.show();
        ((TextView)dialog.findViewById(R.id.tv_content)).setText("确定要退出登录吗?");
        TextView tvCancel=(TextView)dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvOk=(TextView)dialog.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so its window does not stay attached to
                // the closing activity.
                dialog.dismiss();

                // Login state is cleared first, then LogoutEvent(2) is posted to EventBus
                // subscribers, and only then does this screen close.
                App.getInstance().setOutLogin();
                EventBus.getDefault().post(new LogoutEvent(2));
                finish();
            }
        });
    }
}
