/*
 * Shows and edits the signed-in user's avatar and nickname. setOthers reads the token and requests
 * the current profile (flag 3), and setData fills the avatar and nickname from that reply. Tapping
 * the avatar opens a camera or gallery chooser; the picked bitmap is previewed at once and
 * uploaded as Base64 (flag 1), and a successful reply replaces headImg. Submit needs a non-empty
 * headImg and nickname, posts token, img and name (flag 2), and closes on code 200. All replies
 * come back through httpResponse, which dispatches on the flag.
 */
package com.pridatec.cloudbrickcity.activity.my.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.my.ChangePasswordActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.ImageBean;
import com.pridatec.cloudbrickcity.bean.UserInfoBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.dialog.SelectorDialog;
import com.pridatec.mclibrary.utils.currency.ImageUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.PicSelectUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.RoundImageView;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 个人资料
 */
public class PersonalEditDataActivity extends BaseActivity implements HttpRxListener {


    /**
     * These fields are filled by the view binder and set to null again when it unbinds.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_header)
    RoundImageView ivHeader;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.bt_submit)
    TextView tvSubmit;

    @BindView(R.id.rl_change_pwd)
    RelativeLayout rlChangePwd;

    /**
     * Starts empty, so submit is refused until setData or a successful upload sets it; it holds
     * the image name the server returns, not a full URL.
     */
    private String headImg="";

    @Override
    public void initView() {
        setContentView(R.layout.activity_personal_edit_data);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // Publishes this instance through the static field below.
        activity = this;
    }

    public static PersonalEditDataActivity activity;
    PicSelectUtils picUtils;
    SelectorDialog picSelectDialog;


    @Override
    public void setListener() {
        // Must exist before the avatar is tapped or a picker result arrives, since startCamera and
        // onActivityResult both use it without a null check.
        picUtils = new PicSelectUtils(this);
    }

    private String api_token;//令牌
    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.gerenziliao));
        // The token is read once here and reused by both the profile request and the update
        // request.
        api_token = App.getInstance().getToken();
        getUserInfo();
    }

    @OnClick({R.id.iv_title_left, R.id.bt_submit, R.id.rl_change_pwd,R.id.iv_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // The checks run in order: with headImg empty, the avatar toast shows even when a
                // nickname is typed.
                if (headImg.isEmpty()){
                    toastMsg(getString(R.string.tianjiatouxiang));
                }else if (TextUtils.isEmpty(Utils.getText(etNickname))){
                    toastMsg(getString(R.string.qingshuruyonghuming));
                }else {
                    setUserInfo();
                }
                break;
            case R.id.iv_header:
                picUtils.setAvatar(true);
                // Request code 1 travels through the dialog to startCamera and back to select,
                // whose switch handles only requestId 1.
                showPicDialog(1);
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_change_pwd:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
        }
    }


    private void showPicDialog(int code) {
        int type = 2;
        // The dialog is built on the first tap and reused afterwards.
        if (picSelectDialog == null)
            picSelectDialog = new SelectorDialog(this);

        // Labels and listeners match by position: the first starts the camera, the second the
        // gallery, and each then dismisses the dialog.
        picSelectDialog.showSelectDialog(type, new String[]{getString(R.string.shooting), getString(R.string.select_photo)}
                , new View.OnClickListener[]{
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startCamera(true, code);
                                picSelectDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCamera(false, code);
                        picSelectDialog.dismiss();
                    }
                }});

    }

    private void startCamera(Boolean camera, int code) {
        picUtils.startSelect(camera, code, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int requestId, Object... objects) {
                // Loading is shown here and dismissed in httpResponse when the upload reply
                // arrives.
                showLoading();
                switch (requestId) {
                    case 1:
                        // objects[0] is cast to Bitmap, which relies on PicType.Bitmap being the
                        // first requested type.
                        Bitmap bitmap = (Bitmap) objects[0];
                        // The preview changes before the upload, while headImg keeps its old value
                        // until the server answers with code 200.
                        ivHeader.setImageBitmap(bitmap);

                        FormBody.Builder builder = new FormBody.Builder();
                        // The form sends the Base64 image, an empty filename and type "2".
                        builder.add("images","" + ImageUtils.bitmapToBase64(bitmap))
                                .add("filename","")
                                .add("type","2");
                        Observable<ImageBean> observable=RtRxOkHttp.getApiService().uploadImageData(builder.build());
                        // Flag 1 routes the reply to the upload branch of httpResponse.
                        RtRxOkHttp.getInstance().createRtRx(observable,PersonalEditDataActivity.this,1);
                        break;
                }
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.Base64, PicSelectUtils.PicType.FilePath);

    }


    /**
     * 获取用户信息
     */
    private void getUserInfo(){
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        Observable<BaseModel<UserInfoBean>> observable = RtRxOkHttp.getApiService().getUserInfo(builder.build());
        // Flag 3 routes the reply to setData; no loading is shown for this request, but
        // httpResponse still calls dismissLoading.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    /**
     * 数据设置
     * @param bean
     */
    private void setData(UserInfoBean bean){
        // With no image on the server, headImg stays empty and submit stays blocked until the user
        // uploads one.
        if (bean.getImg()!=null) {
            // The stored name is appended to the uploads path to build the URL that is shown.
            App.setImage(this, "http://images.example/uploads/"+bean.getImg(), ivHeader);
            headImg=bean.getImg();
        }
        etNickname.setText(bean.getName());
    }

    /**
     * 修改个人信息
     */
    private void setUserInfo() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        // Sends whichever name headImg holds last: the one loaded by setData or the one returned
        // by the latest upload.
        builder.add("img", headImg);
        builder.add("name", Utils.getText(etNickname));
        Observable<BaseModel<UserInfoBean>> observable = RtRxOkHttp.getApiService().setUserInfo(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int flag) {
        // Runs for every reply, success or failure, before the flag is checked.
        dismissLoading();
        // A failed request only ends the loading state; no message is shown.
        if (isSuccess) {
            switch (flag) {
                case 1:
                    ImageBean baseHeaderImg = (ImageBean) object;
                    // ImageBean exposes the code through getCode, while BaseModel uses a field;
                    // both treat 200 as success.
                    if (baseHeaderImg.getCode() == 200) {
                        headImg = baseHeaderImg.getData();
                    } else {
                        toastMsg(baseHeaderImg.getMessage());
                    }
                    break;
                case 2:
                    BaseModel userInfoBeanBaseModel = (BaseModel) object;
                    if (userInfoBeanBaseModel.code == 200) {
                        // On success the server message is shown and the screen closes.
                        toastMsg(userInfoBeanBaseModel.message);
                        finish();
                    } else {
                        toastMsg(userInfoBeanBaseModel.message);
                    }
                    break;
                case 3:
                    BaseModel<UserInfoBean> userInfoData = (BaseModel<UserInfoBean>) object;
                    if (userInfoData.code== 200){
                        setData(userInfoData.data);
                    }else {
                        toastMsg(userInfoData.message);
                    }
                    break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the picker can finish a camera or gallery selection and call the
        // select listener.
        picUtils.onActivityResult(requestCode, resultCode, data);
    }

}
