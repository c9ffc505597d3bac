/*
 * Shows one top-level forum comment in a list header, pages its replies below, and lets a
 * logged-in user reply to it or like it. initView reads the comment id from the launching Intent
 * and builds the adapter and header, and setOthers attaches them and sends the first comment and
 * reply requests. Every result comes back through httpResponse, keyed by tag 1 to 4. page and
 * isBottom drive the reply list, while forum_id and one_users_id are copied from the loaded
 * comment and sent with each reply. A successful reply reloads both the comment and the replies
 * from page one; a successful like reloads only the comment.
 */
package com.pridatec.cloudbrickcity.activity.forum;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.adapter.CommentReplyAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.CommentBean;
import com.pridatec.cloudbrickcity.bean.CommentListBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.utils.ButtonUtils;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.cloudbrickcity.view.MyDialog;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.RoundImageView;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 描述：评论详情
 */
public class ForumDetailsTwoCommentActivity extends BaseActivity implements View.OnClickListener, HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_comment)
    RecyclerView recyComment;

    /**
     * Last reply page requested; 0 means none yet, so the next getTwoComment asks for page 1 and
     * httpResponse then replaces the list rather than appending.
     */
    private int page = 0;
    /**
     * Set after a successful reply so the refreshed list scrolls to its last row; once true it
     * stays true, so every later page load also scrolls to the end.
     */
    private boolean isBottom = false;
    /**
     * Id of the top-level comment, sent as id, parent_id and one_comment_id in the requests below.
     */
    private int id;
    private String api_token = "";
    /**
     * Copied from the loaded comment in setData and sent with each reply; both stay empty until a
     * comment load succeeds.
     */
    private String forum_id = "";
    private String one_users_id = "";
    /**
     * Number of replies asked for per page.
     */
    private int size = 10;
    private View headerView;
    private CommentReplyAdapter commentAdapter;
    /**
     * Whether the user has liked the comment, per the last loaded data; the like button sends the
     * opposite state.
     */
    private boolean isFabulous = false;
    /**
     * Header views, looked up inside headerView by initHeader because the header is inflated apart
     * from the bound content view.
     */
    RoundImageView ivHeader;
    TextView tvName;
    TextView tvContent;
    TextView tvTime;
    TextView tvCommentFabulous;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_details_two_comment);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        // -1 when the extra is missing, and the requests then carry -1.
        id = getIntent().getIntExtra("id", -1);
        // Read here and again before each reply or like, so a login made from this screen is
        // used by those requests.
        api_token = App.getInstance().getToken();
        // Starts with no rows; httpResponse supplies the first page.
        commentAdapter = new CommentReplyAdapter(R.layout.item_list_comment_reply,null);
        // Inflated without a parent; setOthers adds it to the adapter as the list header.
        headerView = getLayoutInflater().inflate(R.layout.header_forum_details_two_comment,null);
        initHeader();
    }

    private void initHeader() {
        ivHeader = (RoundImageView) findView(R.id.iv_header,headerView);
        tvName = (TextView) findView(R.id.tv_name,headerView);
        tvCommentFabulous = (TextView) findView(R.id.tv_comment_fabulous,headerView);
        tvTime = (TextView) findView(R.id.tv_time,headerView);
        tvContent = (TextView) findView(R.id.tv_content,headerView);
    }

    @Override
    public void setListener() {
        findView(R.id.iv_title_left).setOnClickListener(this);
        findView(R.id.tv_comment).setOnClickListener(this);
        // The header is not in the activity layout, so its buttons are found through headerView
        // rather than findView.
        headerView.findViewById(R.id.tv_comment_fabulous).setOnClickListener(this);
        headerView.findViewById(R.id.tv_comment_reply).setOnClickListener(this);

        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
        // When the list nears its end the adapter calls getTwoComment for the next page; the
        // loadMoreComplete, loadMoreEnd and loadMoreFail calls in httpResponse decide whether it
        // asks again.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getTwoComment();
            }
        }, recyComment);
    }

    @Override
    public void setOthers() {
        // Default title until setData replaces it with the reply count.
        tvTitle.setText("暂无回复");
        recyComment.setLayoutManager(new LinearLayoutManager(this));
        recyComment.setAdapter(commentAdapter);

        commentAdapter.setHeaderView(headerView);

        // One loading indicator covers two requests; the first response to arrive dismisses it.
        showLoading();
        getOneCommentInfo();
        getTwoComment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_comment:
                // The token is read at click time, so a login finished meanwhile counts; without
                // one the user goes to LoginActivity and nothing is posted.
                if (TextUtils.isEmpty(App.getInstance().getToken())){
                    startActivity(new Intent(this,LoginActivity.class));
                }else {
                    showCommentDialog();
                }
                break;
            case R.id.tv_comment_fabulous:
                // Taps that ButtonUtils reports as a fast double click are ignored, so a burst of
                // taps sends one request.
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_comment_fabulous)) {
                    if (TextUtils.isEmpty(App.getInstance().getToken())){
                        startActivity(new Intent(this,LoginActivity.class));
                    }else {
                        // 1 asks to like and 0 to remove the like; e.g. isFabulous true sends 0.
                        setCommentFabulous(isFabulous ? 0 : 1);
                    }
                }
                break;
            case R.id.tv_comment_reply:
                if (TextUtils.isEmpty(App.getInstance().getToken())){
                    startActivity(new Intent(this,LoginActivity.class));
                }else {
                    showCommentDialog();
                }
                break;
        }
    }

    // 获取一级评论
    private void getOneCommentInfo() {
        // Fetches the comment itself; tag 1 routes the answer to setData.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id + "");
        builder.add("api_token", api_token);
        Observable<BaseModel<CommentBean>> getCode = RtRxOkHttp.getApiService().getOneCommentInfo(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    // 获取二级评论
    private void getTwoComment() {
        // Incremented before the request, so page 1 is the first page; if a request fails
        // httpResponse steps page back so the next load retries that page.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        // Replies are looked up by their parent comment id; this list request carries no token.
        builder.add("parent_id", id + "");
        builder.add("now_page", page + "");
        builder.add("size", size + "");
        Observable<BaseModel<CommentListBean>> getCode = RtRxOkHttp.getApiService().getTwoComment(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 2);
    }

    // 提交二级评论
    private void setTwoComment(String content) {
        api_token = App.getInstance().getToken();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("parent_id", id + "");
        // Empty if no comment load has succeeded yet.
        builder.add("forum_id", forum_id);
        builder.add("content", content);
        builder.add("one_users_id", one_users_id);
        Observable<BaseModel<CommentBean>> getCode = RtRxOkHttp.getApiService().setTwoComment(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 3);
    }

    // 点赞评论
    private void setCommentFabulous(int ste) {
        api_token = App.getInstance().getToken();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("one_comment_id", id + "");
        // ste is the target state chosen in onClick: 1 like, 0 unlike.
        builder.add("yse_no_fabulou", ste + "");
        Observable<BaseModel> getCode = RtRxOkHttp.getApiService().setCommentFabulous(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 4);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Runs for every tag, so any response hides the loader.
        dismissLoading();
        // Failed requests are ignored here, except a failed page load, which steps page back and
        // marks the adapter's load more as failed.
        if (!isSuccess && tag == 2) {
            page--;
            commentAdapter.loadMoreFail();
        }
        if (isSuccess) {
            switch (tag) {
                case 1:// 一级评论
                    BaseModel<CommentBean> oneCommentData = (BaseModel<CommentBean>) info;
                    if (oneCommentData.code == 200) {
                        setData(oneCommentData.data);
                    } else {
                        toastMsg(oneCommentData.message);
                    }
                    break;
                case 2:// 二级评论列表
                    BaseModel<CommentListBean> commentBean = (BaseModel<CommentListBean>) info;
                    if (commentBean.code == 200) {
                        // Page 1 replaces the rows, so a reload after posting drops earlier pages;
                        // later pages append.
                        if (page == 1) {
                            commentAdapter.setNewData(commentBean.data.getInfo());
                        }else {
                            commentAdapter.addData(commentBean.data.getInfo());
                        }
                        if (isBottom){
                            // Moves to the last adapter row so a just-posted reply is in view.
                            recyComment.scrollToPosition(commentAdapter.getItemCount() -1);
                        }
                        // No more pages once current_page reaches last_page; e.g. current 3 of
                        // last 3 calls loadMoreEnd and stops further requests, while 2 of 3 lets
                        // the adapter ask for page 3.
                        if (commentBean.data.getCurrent_page() >= commentBean.data.getLast_page()) {
                            commentAdapter.loadMoreEnd();
                        } else {
                            commentAdapter.loadMoreComplete();
                        }
                    } else {
                        toastMsg(commentBean.message);
                        // A non-200 code is handled like a failed request: page steps back so the
                        // next load retries the same page.
                        page--;
                        commentAdapter.loadMoreFail();
                    }
                    break;
                case 3:// 提交评论
                    BaseModel<CommentBean> twoCommentBean = (BaseModel<CommentBean>) info;
                    if (twoCommentBean.code == 200) {
                        toastMsg(twoCommentBean.message);
                        // Resets paging so getTwoComment asks for page 1 and the answer replaces
                        // the list with fresh replies, including the new one.
                        page = 0;
                        isBottom = true;
                        // The comment is fetched again too, so the reply count in the title
                        // updates.
                        getOneCommentInfo();
                        getTwoComment();
                    } else {
                        toastMsg(twoCommentBean.message);
                    }
                    break;
                case 4:// 点赞
                    BaseModel commentFabulous = (BaseModel) info;
                    if (commentFabulous.code == 200) {
                        toastMsg(commentFabulous.message);
                        // The like count and icon come from the server, so the comment is reloaded
                        // instead of being changed locally.
                        getOneCommentInfo();
                    } else {
                        toastMsg(commentFabulous.message);
                    }
                    break;
            }
        }
    }

    // 设置界面参数
    private void setData(CommentBean data) {
        App.setImage(this, "http://cdn.example/uploads/" + data.getImg(),ivHeader);
        tvName.setText(data.getName());
        tvCommentFabulous.setText(data.getFabulou_num() + "");
        tvTime.setText(data.getCreated_at());
        tvContent.setText(data.getContent());
        // A count of 0 shows the default title; otherwise e.g. 5 is shown as the number followed
        // by the reply suffix.
        if (data.getSum_comment() == 0) {
            tvTitle.setText("暂无回复");
        } else {
            tvTitle.setText(data.getSum_comment() + "条回复");
        }
        // yse_no_fabulous 1 means liked and sets the filled icon; any other value counts as not
        // liked.
        if (data.getYse_no_fabulous() == 1) {
            isFabulous = true;
            Drawable drawableLeft = getResources().getDrawable(R.drawable.pinglundianzan);
            tvCommentFabulous.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        } else {
            isFabulous = false;
            Drawable drawableLeft = getResources().getDrawable(R.drawable.pinglunweidianzan);
            tvCommentFabulous.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        }
        // Kept for setTwoComment, which sends both with each reply.
        forum_id = data.getForum_id();
        one_users_id = data.getOne_users_id() + "";
    }

    // 评论
    private void showCommentDialog() {
        // Bottom-anchored dialog whose input gets focus with the soft keyboard forced open.
        final MyDialog dialogView = new MyDialog(this, R.layout.dialog_comment, true, true, Gravity.BOTTOM);
        dialogView.show();
        final EditText content = (EditText) dialogView.findViewById(R.id.et_content);
        content.setFocusableInTouchMode(true);
        content.requestFocus();
        dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
            }
        });
        TextView send = (TextView) dialogView.findViewById(R.id.tv_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input keeps the dialog open with a prompt; otherwise the reply is sent and
                // the dialog closes without waiting for the response.
                if (TextUtils.isEmpty(Utils.getText(content))) {
                    toastMsg("请输入你要发表的评论");
                } else {
                    setTwoComment(Utils.getText(content));
                    dialogView.dismiss();
                }
            }
        });
    }
}
