/*
 * Shows the about page. setOthers sets the title, fixes num at 1 and requests the about data (flag
 * 1) behind a loading indicator. On code 200, httpResponse fills the content and service phone
 * from the reply and the version label from the installed app; otherwise it shows the server
 * message. The back arrow closes the screen.
 */
package com.pridatec.cloudbrickcity.activity.my.set;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.AboutBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class AboutActivity extends BaseActivity implements HttpRxListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    public void initView() {
        setContentView(R.layout.activity_about);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void setListener() {

    }
    /**
     * Sent as the "num" form field; setOthers always sets it to 1 before the request.
     */
    private int num;
    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.about_us));
        num=1;
        getAbout();
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    /**
     * 关于我们
     */
    private void getAbout(){
        // Loading is shown before the request and dismissed in httpResponse whatever the outcome.
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("num", num+"");
        Observable<BaseModel<AboutBean>> observable = RtRxOkHttp.getApiService().getAbout(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable,this, 1);
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int flag) {
        dismissLoading();
        // A failed request only ends loading; the text views keep their layout text.
        if (isSuccess){
            switch (flag) {
                case 1:
                    BaseModel<AboutBean> dataBean = (BaseModel<AboutBean>) object;
                    if (dataBean.code== 200) {
                        tvContent.setText(dataBean.data.getContent());
                        tvPhone.setText(dataBean.data.getServer_tel());
                        // The version comes from the installed package, not the server: a version
                        // name of "2.1" is shown as "V2.1".
                        tvVersion.setText("V"+Utils.getVersionName(this));
                    } else {
                        toastMsg(dataBean.message);
                    }
                    break;

                // Only flag 1 is ever requested here, so any other flag is ignored.
                default:
                    break;
            }
        }

    }
}
