/*
 * Shows the user's comments page by page, with pull-to-refresh and load-more, and lets the user
 * reply to a comment from a bottom dialog. initView creates the adapter, setListener and setOthers
 * attach it, and every onResume reloads from the first page. The list request and the reply post
 * both report to httpResponse, which tells them apart by tag: 1 is the list and 2 is the reply. A
 * reply the server accepts triggers a reload.
 */
package com.pridatec.cloudbrickcity.activity.my.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.MessageCommentAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.CommentBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.cloudbrickcity.view.MyDialog;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class MessageCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;

    private MessageCommentAdapter adapter;
    /**
     * Number of the last page requested. Each request raises it before sending, so starting at 0
     * makes the first request ask for page 1.
     */
    private int page = 0;
    private String api_token = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_comment);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        api_token = App.getInstance().getToken();
        // The adapter starts with no rows. It must exist before setListener and setOthers, which
        // both use it.
        adapter = new MessageCommentAdapter(R.layout.item_message_comment, null);
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Passing recyContent ties load-more to scrolling that list. Each trigger shows the
        // loading indicator and asks for the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                showLoading();
                getNoReadCommentList();
            }
        }, recyContent);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // position indexes the adapter's current rows, so the reply is aimed at the
                // comment whose child view was tapped.
                showCommentDialog(adapter.getData().get(position));
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.all_comments));
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on each return to the screen, so the list is fetched again
        // from page 1 each time.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 lets getNoReadCommentList raise it to 1. httpResponse treats page 1 as a
        // fresh load that replaces the rows instead of adding to them.
        page = 0;
        swipeRefresh.setRefreshing(true);
        getNoReadCommentList();
    }

    private void getNoReadCommentList(){
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("now_page", "" + page);

        Observable<BaseModel<BaseListForDataBean<CommentBean>>> getNoReadCommentList = RtRxOkHttp.getApiService().getNoReadCommentList(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getNoReadCommentList, this, 1);
    }

    private void setTwoComment(String content, CommentBean commentBean){
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        // The reply is posted as a child of the tapped comment: parent_id is that comment's id,
        // and forum_id and one_users_id are copied from it.
        builder.add("parent_id", "" + commentBean.getId());
        builder.add("forum_id", "" + commentBean.getForum_id());
        builder.add("content", content);
        builder.add("one_users_id", "" + commentBean.getUsers_id());

        Observable<BaseModel<CommentBean>> setTwoComment = RtRxOkHttp.getApiService().setTwoComment(builder.build());
        RtRxOkHttp.getInstance().createRtRx(setTwoComment, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Both indicators are cleared for every response, whether it succeeded or not and whatever
        // its tag.
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if(isSuccess){
            switch (tag){
                case 1:
                    BaseModel<BaseListForDataBean<CommentBean>> dataBean = (BaseModel<BaseListForDataBean<CommentBean>>) info;
                    if(dataBean.code == 200){
                        if(page == 1){
                            // The rows come from getData(), as on the praise and system message
                            // screens.
                            adapter.setNewData(dataBean.data.getData());
                        }else {
                            adapter.addData(dataBean.data.getData());
                        }
                        // With current_page 3 and last_page 3, loadMoreEnd stops further loading.
                        // With current_page 2 of 3, loadMoreComplete allows the next scroll
                        // trigger.
                        if(dataBean.data.getCurrent_page() >= dataBean.data.getLast_page()){
                            adapter.loadMoreEnd();
                        }else {
                            adapter.loadMoreComplete();
                        }
                    }else {
                        // Undoing the increment makes the next attempt ask for the same page. For
                        // example, a failed request for page 2 leaves page at 1, and the next
                        // load-more asks for 2 again.
                        page--;
                        adapter.loadMoreFail();
                        toastMsg(dataBean.message);
                    }
                    break;
                case 2:
                    BaseModel<CommentBean> twoCommentBean = (BaseModel<CommentBean>) info;
                    if(twoCommentBean.code == 200){
                        // Once a reply is accepted, the list reloads from page 1 and then the
                        // server message is shown.
                        onRefresh();
                        toastMsg(twoCommentBean.message);
                    }else {
                        toastMsg(twoCommentBean.message);
                    }
                    break;
            }
        }else if(tag == 1){
            page--;
            adapter.loadMoreFail();
        }
    }

    @OnClick({R.id.iv_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    /**
     * 回复
     * @param data
     */
    private void showCommentDialog(CommentBean data) {
        MyDialog dialogView = new MyDialog(this, R.layout.dialog_comment, true, true, Gravity.BOTTOM);
        dialogView.show();
        // Focus moves to the input and the window's soft input mode is set to always visible, so
        // the keyboard opens together with the dialog.
        EditText content = dialogView.findViewById(R.id.et_content);
        content.setFocusableInTouchMode(true);
        content.requestFocus();
        dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        TextView dialogTitle = dialogView.findViewById(R.id.tv_title);
        dialogTitle.setText("回复");
        TextView cancel = dialogView.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
            }
        });
        TextView send = dialogView.findViewById(R.id.tv_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a prompt and leaves the dialog open. Otherwise the reply is
                // sent and the dialog closes without waiting for the result, which arrives later
                // as tag 2.
                if (TextUtils.isEmpty(Utils.getText(content))) {
                    toastMsg("请输入你要发表的评论");
                } else {
                    setTwoComment(Utils.getText(content), data);
                    dialogView.dismiss();
                }
            }
        });
    }
}
