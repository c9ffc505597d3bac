/*
 * Shows one forum post with a paged comment list. It lets the user like, collect, comment, reply
 * and share to WeChat, and in management mode it lets the user change the post's visibility and
 * comment settings. Every server call builds a form body and sends it through RtRxOkHttp with this
 * activity as the listener and a numeric tag. httpResponse switches on that tag: 1 details, 2
 * comments, 3 like, 4 collect, 5 comment, 6 comment like, 7 reply, 8 share data, 9 state change.
 * The summary passed in the intent supplies the ids for each request, while the fetched details
 * drive the screen and the toggle states, and most successful writes fetch again.
 */
package com.pridatec.cloudbrickcity.activity.forum;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.adapter.ForumDetailsAdapter;
import com.pridatec.cloudbrickcity.adapter.ForumDetailsImageAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.CommentBean;
import com.pridatec.cloudbrickcity.bean.CommentListBean;
import com.pridatec.cloudbrickcity.bean.HomeForumDataBean;
import com.pridatec.cloudbrickcity.bean.ShareDataBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.utils.ButtonUtils;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.cloudbrickcity.view.MyDialog;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class ForumDetailsActivity extends BaseActivity implements View.OnClickListener, HttpRxListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.recy_comment)
    RecyclerView recyComment;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.iv_fabulous)
    ImageView ivFabulous;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_fabulous_num)
    TextView tvFabulousNum;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * These widgets live in headerView rather than the activity layout, so initHeader looks them
     * up by hand instead of binding them.
     */
    TextView tvTitlename, tvSource, tvBrowsingVolume, tvCreatedAt, tvContent, tvEmpty;
    RecyclerView recyContent;
    RelativeLayout rlContent;

    /**
     * Post summary from the intent's "data" extra; the requests read its id, type and parent type.
     */
    private HomeForumDataBean dataBean;
    private View headerView;

    private ForumDetailsAdapter detailsAdapter;
    /**
     * Number of the last comment page requested. getOneComment increments it before sending, so
     * setting it to 0 makes the next fetch ask for page 1 and replace the list.
     */
    private int page = 0;
    /**
     * Copies of the collected and liked states from the last details response; a click sends the
     * opposite value.
     */
    private boolean isCollection = false, isFabulous = false;

    /**
     * Token read again on every onResume, so a login finished in LoginActivity is picked up when
     * the user comes back.
     */
    private String api_token = "";


    /**
     * Full post details from the last successful tag 1 response; null until that response arrives.
     */
    private HomeForumDataBean forumDataBean;
    /**
     * isTop decides which way the reply button scrolls next; isManagement comes from the intent
     * and controls whether the settings icon is shown.
     */
    private boolean isTop = true, isManagement = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_details);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        // Inflated with no parent so it can be handed to the comment adapter as its header in
        // setOthers; initHeader must run after this because it searches inside headerView.
        headerView = getLayoutInflater().inflate(R.layout.header_forum_details, null);

        initHeader();

        dataBean = (HomeForumDataBean) getIntent().getSerializableExtra("data");
        isManagement = getIntent().getBooleanExtra("isManagement", false);
    }

    /**
     * Looks up the header widgets inside headerView, not in the activity content.
     */
    private void initHeader() {
        tvEmpty = findView(R.id.tv_empty, headerView);
        tvTitlename = findView(R.id.tv_titlename, headerView);
        tvSource = findView(R.id.tv_source, headerView);
        tvBrowsingVolume = findView(R.id.tv_browsing_volume, headerView);
        tvCreatedAt = findView(R.id.tv_created_at, headerView);
        tvContent = findView(R.id.tv_content, headerView);
        recyContent = findView(R.id.recy_content, headerView);
        rlContent = findView(R.id.rl_content, headerView);
    }

    /**
     * Routes the clicks from the title bar, the bottom bar and the header rows to onClick. It then
     * builds the comment adapter with no initial data, which setOthers relies on when it attaches
     * the header.
     */
    @Override
    public void setListener() {
        findView(R.id.iv_title_left).setOnClickListener(this);
        findView(R.id.tv_comment).setOnClickListener(this);
        findView(R.id.rl_reply).setOnClickListener(this);
        findView(R.id.iv_reply).setOnClickListener(this);
        findView(R.id.rl_collection).setOnClickListener(this);
        findView(R.id.iv_collection).setOnClickListener(this);
        findView(R.id.rl_fabulous).setOnClickListener(this);
        findView(R.id.iv_fabulous).setOnClickListener(this);
        findView(R.id.iv_right).setOnClickListener(this);
        headerView.findViewById(R.id.ll_collection).setOnClickListener(this);
        headerView.findViewById(R.id.ll_fabulous).setOnClickListener(this);
        headerView.findViewById(R.id.ll_reply).setOnClickListener(this);
        headerView.findViewById(R.id.ll_wechat).setOnClickListener(this);
        headerView.findViewById(R.id.ll_friends).setOnClickListener(this);
        headerView.findViewById(R.id.tv_empty).setOnClickListener(this);

        detailsAdapter = new ForumDetailsAdapter(R.layout.item_list_comment, null);
        recyComment.setLayoutManager(new LinearLayoutManager(this));
        recyComment.setAdapter(detailsAdapter);
        detailsAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Each load-more call asks for the next page through getOneComment; whether more pages
        // exist is decided in httpResponse tag 2.
        detailsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                showLoading();
                getOneComment();
            }
        }, recyComment);
        detailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_comment_fabulous://点赞

                        if (ButtonUtils.isFastDoubleClick(R.id.tv_comment_fabulous))
                            return;
                        if (TextUtils.isEmpty(App.getInstance().getToken())) {
                            startActivity(new Intent(ForumDetailsActivity.this, LoginActivity.class));
                            return;
                        }

                        // Sends the opposite of the comment's current flag: a value of 1 sends 0,
                        // and any other value sends 1.
                        int fabulous = detailsAdapter.getData().get(position).getYse_no_fabulous() == 1 ? 0 : 1;
                        setCommentFabulous(detailsAdapter.getData().get(position).getOne_id(), fabulous);
                        break;
                    case R.id.tv_comment_reply://回复
                        // A reply is offered only when the post's is_comment flag is 1; the dialog
                        // opens in reply mode with the tapped comment as its target.
                        if (forumDataBean.getIs_comment() == 1) {

                            if (TextUtils.isEmpty(App.getInstance().getToken())) {
                                startActivity(new Intent(ForumDetailsActivity.this, LoginActivity.class));
                                return;
                            }

                            showCommentDialog(false, detailsAdapter.getData().get(position));
                        }
                        break;
                }
            }
        });
    }

    /**
     * Attaches the header, shows the settings icon only in management mode, and fetches share data
     * once. Details and comments are fetched in onResume instead, so they reload every time the
     * screen comes back.
     */
    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.details));
        detailsAdapter.setHeaderView(headerView);

        if (isManagement) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageDrawable(getResources().getDrawable(R.drawable.more));
        } else
            ivRight.setVisibility(View.GONE);

        getForumShareData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        page = 0;
        api_token = App.getInstance().getToken();
        getForumDetails();
        getOneComment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_right:
                showChangeDialog();
                break;
            case R.id.iv_reply:
            case R.id.rl_reply:
                // Alternates between scrolling to adapter position 2 and back to position 0, where
                // the header sits.
                if (isTop) {
                    isTop = false;
                    recyComment.scrollToPosition(2);
                } else {
                    isTop = true;
                    recyComment.scrollToPosition(0);
                }
                break;
            case R.id.ll_wechat:
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN))
                    share(SHARE_MEDIA.WEIXIN);
                else
                    toastMsg("请安装微信客户端");
                break;
            case R.id.ll_friends:
                // Sharing to moments also goes through the WeChat client, so it checks for the
                // same installed app.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN))
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                else
                    toastMsg("请安装微信客户端");
                break;
            case R.id.iv_collection:
            // The three collect views share one path: a quick second tap on the same view is
            // ignored, a missing token opens login, and the request sends 0 when the post is
            // already collected and 1 otherwise.
            case R.id.ll_collection:
            case R.id.rl_collection:
                if (ButtonUtils.isFastDoubleClick(v.getId()))
                    return;
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (isCollection)
                    setCollection(0);
                else
                    setCollection(1);
                break;
            case R.id.iv_fabulous:
            // Same path as collecting, but for liking the post, driven by isFabulous.
            case R.id.ll_fabulous:
            case R.id.rl_fabulous:
                if (ButtonUtils.isFastDoubleClick(v.getId()))
                    return;
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(ForumDetailsActivity.this, LoginActivity.class));
                    return;
                }
                if (isFabulous)
                    setFabulous(0);
                else
                    setFabulous(1);
                break;
            case R.id.tv_comment://评论
            // The comment box in the bottom bar and the header's empty-list text both open a new
            // top-level comment, but only once details have loaded and the post's is_comment flag
            // is 1.
            case R.id.tv_empty:
                if (forumDataBean != null && forumDataBean.getIs_comment() == 1) {

                    if (TextUtils.isEmpty(App.getInstance().getToken())) {
                        startActivity(new Intent(ForumDetailsActivity.this, LoginActivity.class));
                        return;
                    }

                    showCommentDialog(true, null);
                }
                break;
            case R.id.ll_reply://回复
                if (forumDataBean != null && forumDataBean.getIs_comment() == 1) {
                    if (TextUtils.isEmpty(App.getInstance().getToken())) {
                        startActivity(new Intent(ForumDetailsActivity.this, LoginActivity.class));
                        return;
                    }
                    showCommentDialog(true, null);
                }
                break;
        }
    }

    /**
     * 取坛子详情
     */
    private void getForumDetails() {
        // Sent with tag 1; a 200 response replaces forumDataBean and redraws the screen through
        // setData.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("parent_type", dataBean.getParent_type() + "");
        builder.add("type", dataBean.getType() + "");
        builder.add("id", dataBean.getId() + "");
        Observable<BaseModel<HomeForumDataBean>> getCode = RtRxOkHttp.getApiService().getForumData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    /**
     * 取评论
     */
    private void getOneComment() {
        // The page is incremented before the request is built, so after a reset to 0 the request
        // asks for now_page 1, and each load-more asks for the next page, for example 2 and then
        // 3.
        page++;

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("forum_id", dataBean.getId() + "");
        builder.add("now_page", page + "");
        Observable<BaseModel<CommentListBean>> getCode = RtRxOkHttp.getApiService().getOneComment(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 2);
    }

    /**
     * 点赞
     *
     * @param ste
     */
    private void setFabulous(int ste) {
        // ste is 1 to like and 0 to unlike, as chosen in onClick. It also sends the post owner's
        // user id from forumDataBean, so it needs a loaded details response. Tag 3.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("parent_type", dataBean.getParent_type() + "");
        builder.add("type", dataBean.getType() + "");
        builder.add("id", dataBean.getId() + "");
        builder.add("f", ste + "");
        builder.add("fabulous_users_yse_id", forumDataBean.getUsers_id() + "");
        Observable<BaseModel> getCode = RtRxOkHttp.getApiService().setFabulous(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 3);
    }

    /**
     * 收藏
     *
     * @param ste
     */
    private void setCollection(int ste) {
        // f is 1 to collect and 0 to remove the collection; the response arrives as tag 4.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("parent_type", dataBean.getParent_type() + "");
        builder.add("type", dataBean.getType() + "");
        builder.add("id", dataBean.getId() + "");
        builder.add("f", ste + "");
        Observable<BaseModel> getCode = RtRxOkHttp.getApiService().setCollection(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 4);
    }

    /**
     * 发表评论
     *
     * @param content
     */
    private void setOneComment(String content) {
        // Posts a top-level comment on the post, sending the post owner's id from forumDataBean;
        // the response arrives as tag 5.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("forum_id", dataBean.getId() + "");
        builder.add("content", content);
        builder.add("forum_users_id", forumDataBean.getUsers_id() + "");
        Observable<BaseModel<CommentBean>> getCode = RtRxOkHttp.getApiService().setOneComment(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 5);
    }

    /**
     * 评论点赞
     *
     * @param oneId
     * @param ste
     */
    private void setCommentFabulous(int oneId, int ste) {
        // oneId is the comment's one_id and ste is the flag value chosen in the item click
        // handler; the response arrives as tag 6.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("one_comment_id", oneId + "");
        builder.add("yse_no_fabulou", ste + "");
        Observable<BaseModel> getCode = RtRxOkHttp.getApiService().setCommentFabulous(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 6);
    }

    /**
     * 评论回复
     *
     * @param content
     * @param data
     */
    private void setTwoComment(String content, CommentBean data) {
        // Replies under a top-level comment: parent_id is that comment's one_id and one_users_id
        // is its author. The response arrives as tag 7.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("parent_id", data.getOne_id() + "");
        builder.add("forum_id", dataBean.getId() + "");
        builder.add("content", content);
        builder.add("one_users_id", data.getOne_users_id() + "");
        Observable<BaseModel<CommentBean>> getCode = RtRxOkHttp.getApiService().setTwoComment(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 7);
    }

    /**
     * 取坛子分享数据
     */
    private void getForumShareData() {
        // The only request without api_token; it sends just the post id, and the response arrives
        // as tag 8.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", dataBean.getId() + "");
        Observable<BaseModel<ShareDataBean>> getCode = RtRxOkHttp.getApiService().getForumShareData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 8);
    }

    /**
     * 修改坛子状态
     *
     * @param f
     * @param data
     */
    private void changeData(int f, HomeForumDataBean data) {
        // f 1 changes visibility and any other f changes commenting. The rule sent is always the
        // opposite of the current value: who_see 1 sends "2" and anything else sends "1", while
        // is_comment 1 sends "0" and anything else sends "1". Tag 9.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("f", f + "");
        builder.add("id", data.getId() + "");

        if (f == 1) {//权限
            builder.add("rule", data.getWho_see() == 1 ? "2" : "1");
        } else {
            builder.add("rule", data.getIs_comment() == 1 ? "0" : "1");
        }

        Observable<BaseModel> getData = RtRxOkHttp.getApiService().changeForumState(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 9);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        if (!isSuccess) {

            return;
        }
        switch (tag) {
            case 1://取坛子数据
                BaseModel<HomeForumDataBean> dataBean = (BaseModel<HomeForumDataBean>) info;
                if (dataBean.code == 200) {
                    forumDataBean = dataBean.data;
                    setData();
                } else if (dataBean.code == 401) {
                    rlBottom.setVisibility(View.GONE);
                    rlContent.setVisibility(View.GONE);
                    toastMsg(dataBean.message);
                } else {
                    toastMsg(dataBean.message);
                }
                break;
            case 2://取评论列表
                BaseModel<CommentListBean> commentBean = (BaseModel<CommentListBean>) info;
                if (commentBean.code == 200) {

                    // Page 1 replaces the list, so a reset reloads it from the start; later pages
                    // are appended.
                    if (page == 1) {
                        detailsAdapter.setNewData(commentBean.data.getInfo());
                    } else {
                        detailsAdapter.addData(commentBean.data.getInfo());
                    }
                    // Stops load-more once current_page reaches last_page; for example current 3
                    // of last 3 ends paging, and current 2 of last 3 allows another request.
                    if (commentBean.data.getCurrent_page() >= commentBean.data.getLast_page()) {
                        detailsAdapter.loadMoreEnd();
                    } else {
                        detailsAdapter.loadMoreComplete();
                    }

                    // The empty-list text is updated only from the first page, because later pages
                    // are fetched only when the list already has rows.
                    if (page == 1) {
                        if (commentBean.data.getInfo() != null && commentBean.data.getInfo().size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    toastMsg(commentBean.message);
                }

                break;
            case 3://点赞
                BaseModel fabulous = (BaseModel) info;
                if (fabulous.code == 200) {
                    toastMsg(fabulous.message);
                    // Fetching details again redraws the like icon and sets isFabulous to the
                    // server's new state for the next click.
                    getForumDetails();
                } else {
                    toastMsg(fabulous.message);
                }
                break;
            case 4://收藏
                BaseModel collection = (BaseModel) info;
                if (collection.code == 200) {
                    toastMsg(collection.message);
                    getForumDetails();
                } else {
                    toastMsg(collection.message);
                }
                break;
            case 5://发表评论
                BaseModel<CommentBean> oneCommentBean = (BaseModel<CommentBean>) info;
                if (oneCommentBean.code == 200) {
                    toastMsg(oneCommentBean.message);
                    // After a new comment, paging restarts so the list reloads from page 1, and
                    // the details are fetched again for the updated reply count.
                    page = 0;
                    getForumDetails();
                    getOneComment();
                } else {
                    toastMsg(oneCommentBean.message);
                }
                break;
            case 6://评论点赞
                BaseModel commentFabulous = (BaseModel) info;
                if (commentFabulous.code == 200) {
                    toastMsg(commentFabulous.message);
                    // A comment like reloads only the comment list, not the post details.
                    page = 0;
                    getOneComment();
                } else {
                    toastMsg(commentFabulous.message);
                }
                break;
            case 7://评论回复
                BaseModel<CommentBean> twoCommentBean = (BaseModel<CommentBean>) info;
                if (twoCommentBean.code == 200) {
                    toastMsg(twoCommentBean.message);
                    page = 0;
                    getForumDetails();
                    getOneComment();
                } else {
                    toastMsg(twoCommentBean.message);
                }
                break;
            case 8://取坛子分享数据
                BaseModel<ShareDataBean> shareData = (BaseModel<ShareDataBean>) info;
                if (shareData.code == 200) {
                    // Kept for share(); while it is null, the WeChat buttons do nothing.
                    shareDataBean = shareData.data;
                } else {
                    toastMsg(shareData.message);
                }
                break;
            case 9:
                BaseModel changeModel = (BaseModel) info;
                if (changeModel.code == 200) {
                    // Reloads details so the next settings dialog and the comment flag reflect the
                    // change.
                    getForumDetails();
                    toastMsg(changeModel.message);
                } else {
                    toastMsg(changeModel.message);
                }
                break;
        }
    }

    /**
     * Redraws the header and the bottom bar from forumDataBean, and builds a new image adapter on
     * each call.
     */
    private void setData() {

        tvTitlename.setText(forumDataBean.getTitle());
        tvSource.setText(String.format(getResources().getString(R.string.laiyuan), TextUtils.isEmpty(forumDataBean.getName() + "") ? "" : forumDataBean.getName()));
        tvBrowsingVolume.setText(String.format(getResources().getString(R.string.browsing_volume), TextUtils.isEmpty(forumDataBean.getBrowse_num() + "") ? "0" : forumDataBean.getBrowse_num()));
        tvCreatedAt.setText(forumDataBean.getCreated_at());
        tvContent.setText(forumDataBean.getContent());
        ForumDetailsImageAdapter adapter = new ForumDetailsImageAdapter(R.layout.item_list_forum_details_image, forumDataBean.getPhoto());
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(adapter);
        // Only the label changes here; the comment entry points check is_comment themselves in
        // onClick.
        if (forumDataBean.getIs_comment() == 0) {
            tvComment.setText("作者关闭了评论功能");
        } else {
            tvComment.setText("发表评论...");
        }


        // A flag of 0 marks the post as collected: isCollection becomes true, so the next click
        // sends 0.
        if (forumDataBean.getCollection_yes_or_no() == 0) {//0收藏 1未收藏
            isCollection = true;
            ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collection));
        } else {
            isCollection = false;
            ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collection1));
        }

        // Same convention as collecting: 0 means liked, so the next click sends 0 to unlike.
        if (forumDataBean.getFabulous_yes_or_no() == 0) {
            isFabulous = true;
            ivFabulous.setImageDrawable(getResources().getDrawable(R.drawable.yidianzan));
        } else {
            isFabulous = false;
            ivFabulous.setImageDrawable(getResources().getDrawable(R.drawable.weidianzan));
        }

        // The reply count is compared as the string "0"; the badge is hidden for zero and
        // otherwise shows the count.
        if (forumDataBean.getReplies_num().equals("0")) {
            tvCommentNum.setVisibility(View.GONE);
        } else {
            tvCommentNum.setVisibility(View.VISIBLE);
            tvCommentNum.setText(forumDataBean.getReplies_num() + "");
        }
    }

    /**
     * 评论
     *
     * @param commentSte
     * @param data
     */
    private void showCommentDialog(boolean commentSte, CommentBean data) {
        // commentSte true posts a top-level comment; false posts a reply to data, which must then
        // be the tapped comment. The dialog requests focus and an always-visible keyboard so
        // typing can start at once.
        final MyDialog dialogView = new MyDialog(this, R.layout.dialog_comment, true, true, Gravity.BOTTOM);
        dialogView.show();

        final EditText content = dialogView.findViewById(R.id.et_content);
        //设置EditText会弹起键盘
        content.setFocusableInTouchMode(true);
        content.requestFocus();
        dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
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

                // An empty input shows a prompt and keeps the dialog open. Otherwise the matching
                // request is sent and the dialog closes before any response arrives.
                if (TextUtils.isEmpty(Utils.getText(content))) {
                    toastMsg("请输入你要发表的评论");
                } else {
                    if (commentSte)
                        setOneComment(Utils.getText(content));
                    else
                        setTwoComment(Utils.getText(content), data);
                    dialogView.dismiss();
                }

            }
        });

    }

    /**
     * 设置卡片的属性
     */
    private void showChangeDialog() {
        // Both radio groups are set from the current details before their listeners are attached,
        // so the initial check calls do not send a change.
        MyDialog dialog = new MyDialog(this, R.layout.dialog_change_tips, true, true, Gravity.CENTER);
        dialog.show();

        RadioGroup rgCansee = dialog.findViewById(R.id.rg_cansee);
        RadioGroup rgComment = dialog.findViewById(R.id.rg_comment);


        if (forumDataBean.getWho_see() == 1) {
            rgCansee.check(R.id.rb_overt);
        } else {
            rgCansee.check(R.id.rb_myself);
        }

        if (forumDataBean.getIs_comment() == 1) {
            rgComment.check(R.id.rb_open);
        } else {
            rgComment.check(R.id.rb_close);
        }

        // Any change sends a toggle built from forumDataBean's current value rather than from the
        // checked id, so the server flips whatever the details response last reported.
        rgCansee.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changeData(1, forumDataBean);
            }
        });

        rgComment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changeData(0, forumDataBean);
            }
        });
    }

    /**
     * 1.首先创建一个UMWeb对象，并给它添加链接、图片和文字。
     * 2.然后通过ShareAction对象来调起分享面板。setPlatform指定具体平台（当然你也可以不指定），
     * 3. 调用withMedia方法传入创建好的分享内容对象，最后调用share方法开启面板。
     *
     * @param media
     */
    private void share(SHARE_MEDIA media) {
        // Returns without sharing while share data is missing or has no link or no title; the
        // thumbnail is the share photo name appended to a fixed image base address.
        if (shareDataBean == null || TextUtils.isEmpty(shareDataBean.getLink()) || TextUtils.isEmpty(shareDataBean.getTitle()))
            return;

        UMWeb web = new UMWeb(shareDataBean.getLink());
        web.setTitle(shareDataBean.getTitle());//标题
        web.setThumb(new UMImage(this, "http://img.example/uploads/" + shareDataBean.getPhoto()));  //缩略图

        web.setDescription(shareDataBean.getContent());//描述

        new ShareAction(this)
                .setPlatform(media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();

    }

    private ShareDataBean shareDataBean;

    /**
     * Shows a long toast on success, on failure with the error message, and on cancel; the start
     * event is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ForumDetailsActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ForumDetailsActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ForumDetailsActivity.this, "分享取消", Toast.LENGTH_LONG).show();
        }
    };

}
