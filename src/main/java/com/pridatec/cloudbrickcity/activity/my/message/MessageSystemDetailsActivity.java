/*
 * Shows one system message. initView reads the g_id intent extra and the stored token. setOthers
 * sets the header and posts both values as a form to the message-detail call. The HttpRxListener
 * callback for tag 1 fills the recommend text, image and content from the reply. The back button
 * finishes the activity.
 */
package com.pridatec.cloudbrickcity.activity.my.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.CommentBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 系统消息详情
 */
public class MessageSystemDetailsActivity extends BaseActivity implements HttpRxListener{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * This is -1 when the intent has no "g_id" extra, and it is then sent as the string "-1".
     */
    private int g_id;
    /**
     * Replaced in initView by the token that App holds, and sent with every detail request.
     */
    private String api_token="";

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_system_details);
        StatusbarUtil.setStatusBarColor(this,R.color.white);
        g_id=getIntent().getIntExtra("g_id",-1);

        api_token= App.getInstance().getToken();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText("详情");

        // The request reads g_id and api_token, so it depends on initView having filled them.
        getNoReadMessageDetails();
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
     * 获取系统消息详情
     */
    private void getNoReadMessageDetails() {
        // Every reply passes through httpResponse, which dismisses this indicator first, whether
        // the request succeeded or failed.
        showLoading();
        FormBody.Builder builder=new FormBody.Builder();
        builder.add("api_token",api_token);
        // The form takes strings, so an id of 42 is sent as "42".
        builder.add("g_id",g_id+"");
        Observable<BaseModel<CommentBean>> getData= RtRxOkHttp.getApiService().getNoReadMessageDetails(builder.build());
        // The tag 1 is passed back to httpResponse, where it selects the branch that handles this
        // reply.
        RtRxOkHttp.getInstance().createRtRx(getData,this,1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Dismissing before the isSuccess check keeps the indicator from staying up after a failed
        // request.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    // The cast holds because tag 1 is only used by getNoReadMessageDetails, whose
                    // observable yields BaseModel<CommentBean>.
                    BaseModel<CommentBean> dataBean=(BaseModel<CommentBean>)info;
                    // Only code 200 fills the screen. Any other code shows the server's message as
                    // a toast and leaves the fields unchanged.
                    if(dataBean.code==200){
                        tvRecommend.setText(dataBean.data.getTitle());
                        // The image name from the reply is appended to a fixed upload base address
                        // before it is loaded into ivImg.
                        App.setImage(this, "http://api.example/uploads/"+dataBean.data.getImg(),ivImg);
                        tvContent.setText(dataBean.data.getContent());
                    }else{
                        toastMsg(dataBean.message);
                    }
                    break;
            }
        }
    }
}
