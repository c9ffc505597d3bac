/*
 * Shows the message center with an unread badge for each of its three lists, and opens the list
 * whose row is tapped. On every resume it sends three count requests with the same token body,
 * tagged 1 (system), 2 (comments) and 3 (likes). httpResponse routes each reply to its badge
 * through showNum. Because the counts are fetched in onResume, coming back from a list screen asks
 * for them again. The token is read once in initView, so a token set later is not seen by this
 * screen.
 */
package com.pridatec.cloudbrickcity.activity.my.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.MessageNumBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 消息中心: system messages, replies to me and likes, each with its unread count (hidden at 0).
 * The counts are asked again each time the screen comes back, after a list has been read.
 */
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener, HttpRxListener {
    /**
     * Badges for tags 1, 2 and 3, in that order.
     */
    private TextView tvSysNum, tvCommentNum, tvFabulousNum;
    private String api_token;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_center);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        api_token = App.getInstance().getToken();
        tvSysNum = findViewById(R.id.tv_sys_num);
        tvCommentNum = findViewById(R.id.tv_comment_num);
        tvFabulousNum = findViewById(R.id.tv_fabulous_num);
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        findViewById(R.id.rl_system).setOnClickListener(this);
        findViewById(R.id.rl_comment).setOnClickListener(this);
        findViewById(R.id.rl_fabulous).setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.message_center));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One form body serves all three requests, since each of them sends only the token.
        FormBody body = new FormBody.Builder().add("api_token", api_token).build();
        Observable<BaseModel<MessageNumBean>> system = RtRxOkHttp.getApiService().getNoReadMessageNum(body);
        RtRxOkHttp.getInstance().createRtRx(system, this, 1);
        Observable<BaseModel<MessageNumBean>> comment = RtRxOkHttp.getApiService().getNoReadCommentNum(body);
        RtRxOkHttp.getInstance().createRtRx(comment, this, 2);
        Observable<BaseModel<MessageNumBean>> zan = RtRxOkHttp.getApiService().getNoReadZanNum(body);
        RtRxOkHttp.getInstance().createRtRx(zan, this, 3);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_system:
                startActivity(new Intent(this, MessageSystemActivity.class));
                break;
            case R.id.rl_comment:
                startActivity(new Intent(this, MessageCommentActivity.class));
                break;
            case R.id.rl_fabulous:
                startActivity(new Intent(this, MessageFabulousActivity.class));
                break;
        }
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // A failed request leaves its badge as it was.
        if (!isSuccess) {
            return;
        }
        BaseModel<MessageNumBean> numBean = (BaseModel<MessageNumBean>) info;
        // A reply that is not 200 shows the server message and leaves the badge unchanged.
        if (numBean.code != 200) {
            toastMsg(numBean.message);
            return;
        }
        switch (tag) {
            case 1:
                // The system count comes from getSys_mes; the other two counts come from getNum.
                showNum(tvSysNum, numBean.data.getSys_mes());
                break;
            case 2:
                showNum(tvCommentNum, numBean.data.getNum());
                break;
            case 3:
                showNum(tvFabulousNum, numBean.data.getNum());
                break;
        }
    }

    private void showNum(TextView badge, int num) {
        // Zero hides the badge: 0 hides it, and 3 shows it with the text "3". The text is set even
        // when the badge is hidden.
        badge.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
        badge.setText(num + "");
    }
}
