/*
 * Shows a user profile page with pull-to-refresh. Its header shows avatar, name, brick age and an
 * unread badge, and below it are a content counter and many entries that each open another screen.
 * Butter Knife annotations bind the fields, and every annotated click reaches onViewClicked, which
 * maps the view id to an activity. A refresh runs from onResume, a pull gesture, or the fragment
 * becoming visible again. With a non-empty token, a refresh sends two form-encoded requests
 * through RtRxOkHttp tagged 1 and 2. httpResponse routes each result by tag to update the header
 * or counter, or posts an AccountStatus event on code 401.
 */
package com.pridatec.cloudbrickcity.fragment.my;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.my.CommodityAttentionActivity;
import com.pridatec.cloudbrickcity.activity.my.ComplaintProposalActivity;
import com.pridatec.cloudbrickcity.activity.my.ContentCollectionActivity;
import com.pridatec.cloudbrickcity.activity.my.CustomerConcernActivity;
import com.pridatec.cloudbrickcity.activity.my.InviteFriendsActivity;
import com.pridatec.cloudbrickcity.activity.my.MembershipGradeActivity;
import com.pridatec.cloudbrickcity.activity.my.MyCollageActivity;
import com.pridatec.cloudbrickcity.activity.my.MyCouponActivity;
import com.pridatec.cloudbrickcity.activity.my.MyCreditActivity;
import com.pridatec.cloudbrickcity.activity.my.MyEvaluationActivity;
import com.pridatec.cloudbrickcity.activity.my.MyPointsActivity;
import com.pridatec.cloudbrickcity.activity.my.MyVaultActivity;
import com.pridatec.cloudbrickcity.activity.my.MyWalletActivity;
import com.pridatec.cloudbrickcity.activity.my.ReleaseManagementActivity;
import com.pridatec.cloudbrickcity.activity.my.SetActivity;
import com.pridatec.cloudbrickcity.activity.my.StoreAttentionActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.BroadcastBrickActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.ClearanceSaleActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.InvestmentAgentActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.JobHuntingActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.ProjectQueryActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.PurchaseNewsActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.RentActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.ThreeModulesActivity;
import com.pridatec.cloudbrickcity.activity.my.message.MessageCenterActivity;
import com.pridatec.cloudbrickcity.activity.my.personal.PersonalDataActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.AccountStatus;
import com.pridatec.cloudbrickcity.bean.MessageNumBean;
import com.pridatec.cloudbrickcity.bean.UserInfoBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;
import com.pridatec.mclibrary.views.RoundImageView;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 描述：我的
 */

public class MyFragment extends BaseFragment implements HttpRxListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Used as a SwipeRefreshLayout: setListener registers this fragment as its OnRefreshListener,
     * and the refresh code toggles its spinner.
     */
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.ll_commodity_attention)
    LinearLayout llCommodityAttention;
    @BindView(R.id.ll_store_attention)
    LinearLayout llStoreAttention;
    @BindView(R.id.ll_content_collection)
    LinearLayout llContentCollection;
    @BindView(R.id.rl_unmsg)
    RelativeLayout rlUnmsg;
    @BindView(R.id.rl_release)
    RelativeLayout rlRelease;
    @BindView(R.id.rl_evaluate)
    RelativeLayout rlEvaluate;
    @BindView(R.id.rl_proposal)
    RelativeLayout rlProposal;
    @BindView(R.id.rl_collage)
    RelativeLayout rlCollage;
    @BindView(R.id.fl_personal_data)
    FrameLayout flPersonalData;
    @BindView(R.id.rl_my_points)
    RelativeLayout rlMyPoints;
    /**
     * Acts both as a label and as a click target that opens the membership grade screen.
     */
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ll_clearance_sale)
    LinearLayout llClearanceSale;
    @BindView(R.id.ll_job_hunting)
    LinearLayout llJobHunting;
    @BindView(R.id.ll_rent)
    LinearLayout llRent;
    @BindView(R.id.ll_agent)
    LinearLayout llAgent;
    @BindView(R.id.ll_broadcast)
    LinearLayout llBroadcast;
    @BindView(R.id.ll_purchase)
    LinearLayout llPurchase;
    @BindView(R.id.ll_cooperation)
    LinearLayout llCooperation;
    @BindView(R.id.ll_plotting)
    LinearLayout llPlotting;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_brick_age)
    TextView tvBrickAge;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    /**
     * Avatar, loaded in setData only when the user info carries an image path.
     */
    @BindView(R.id.iv_header)
    RoundImageView ivHeader;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.rl_letter_of_credit)
    RelativeLayout rlLetterOfCredit;
    @BindView(R.id.rl_vault)
    RelativeLayout rlVault;
    @BindView(R.id.rl_my_wallet)
    RelativeLayout rlMyWallet;
    @BindView(R.id.ll_customer_concern)
    LinearLayout llCustomerConcern;
    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;
    /**
     * Unread badge. setData hides it when the count is zero.
     */
    @BindView(R.id.tv_unmsg_num)
    TextView tvUnmsgNum;
    /**
     * Shows the sum from the tag-2 response; it is left unchanged when that request fails or
     * returns a non-200 code.
     */
    @BindView(R.id.tv_content_collection)
    TextView tvContentCollection;

    /**
     * The token is read fresh from App on each refresh and sent as the api_token form field by
     * both request builders, so it has to be assigned before either of them runs.
     */
    private String api_token;

    @Override
    public void initView() {
        // Inflated with a null parent, so layout_* attributes on the root element of fragment_my
        // are not applied by the inflater.
        layoutView = inflater.inflate(R.layout.fragment_my, null);
    }

    @Override
    public void setListener() {
        // Positions the spinner's start and end at 64dp and 100dp from the top, converted to
        // pixels for the screen density. false means the spinner is not scaled.
        swipeRefresh.setProgressViewOffset(false, Utils.dp2Px(getActivity(), 64), Utils.dp2Px(getActivity(), 100));
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void setOthers() {

    }

    /**
     * Butter Knife attaches the handler only to the ids listed here. An id listed without a
     * matching case below gets a listener that does nothing.
     */
    @OnClick({R.id.fl_invite, R.id.ll_set, R.id.ll_commodity_attention, R.id.ll_store_attention, R.id.rl_unmsg,
            R.id.rl_release, R.id.rl_evaluate, R.id.rl_proposal, R.id.rl_collage, R.id.fl_personal_data, R.id.rl_my_points, R.id.tv_grade,
            R.id.ll_clearance_sale, R.id.ll_job_hunting, R.id.ll_rent, R.id.ll_agent, R.id.ll_broadcast, R.id.ll_purchase,
            R.id.ll_cooperation, R.id.ll_plotting, R.id.ll_help, R.id.rl_coupon, R.id.rl_letter_of_credit, R.id.rl_vault, R.id.rl_my_wallet,
            R.id.ll_customer_concern, R.id.ll_content_collection})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. For example, tapping ll_plotting opens
        // ThreeModulesActivity with extra type 2. An id without a case falls through silently.
        switch (view.getId()) {
            case R.id.fl_invite://邀请好友
                startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                break;
            case R.id.ll_set://设置
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.ll_commodity_attention://商品关注
                startActivity(new Intent(getActivity(), CommodityAttentionActivity.class));
                break;
            case R.id.ll_store_attention://店铺关注
                startActivity(new Intent(getActivity(), StoreAttentionActivity.class));
                break;
            case R.id.ll_content_collection://内容收藏
                startActivity(new Intent(getActivity(), MyEvaluationActivity.class));
                break;
            case R.id.rl_unmsg://未读消息
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                break;
            case R.id.rl_release://发布管理
                startActivity(new Intent(getActivity(), ReleaseManagementActivity.class));
                break;
            case R.id.rl_evaluate://评价管理
                startActivity(new Intent(getActivity(), ContentCollectionActivity.class));
                break;
            case R.id.rl_proposal://投诉建议
                startActivity(new Intent(getActivity(), ComplaintProposalActivity.class));
                break;
            case R.id.rl_collage://我的拼租
                startActivity(new Intent(getActivity(), MyCollageActivity.class));
                break;
            case R.id.rl_coupon://我的抵用券
                startActivity(new Intent(getActivity(), MyCouponActivity.class));
                break;
            case R.id.fl_personal_data:
                startActivity(new Intent(getActivity(), PersonalDataActivity.class));
                break;
            case R.id.rl_my_points:
                startActivity(new Intent(getActivity(), MyPointsActivity.class));
                break;
            case R.id.tv_grade:
                startActivity(new Intent(getActivity(), MembershipGradeActivity.class));
                break;
            case R.id.ll_clearance_sale:
                startActivity(new Intent(getActivity(), ClearanceSaleActivity.class));
                break;
            case R.id.ll_job_hunting:
                startActivity(new Intent(getActivity(), JobHuntingActivity.class));
                break;
            case R.id.ll_rent:
                startActivity(new Intent(getActivity(), RentActivity.class));
                break;
            case R.id.ll_agent:
                startActivity(new Intent(getActivity(), InvestmentAgentActivity.class));
                break;
            case R.id.ll_broadcast:
                startActivity(new Intent(getActivity(), BroadcastBrickActivity.class));
                break;
            case R.id.ll_purchase:
                startActivity(new Intent(getActivity(), PurchaseNewsActivity.class));
                break;
            case R.id.ll_cooperation:
                // ll_cooperation and ll_plotting open the same activity and differ only in the int
                // extra "type": 1 here and 2 in the next case.
                startActivity(new Intent(getActivity(), ThreeModulesActivity.class).putExtra("type", 1));
                break;
            case R.id.ll_plotting:
                startActivity(new Intent(getActivity(), ThreeModulesActivity.class).putExtra("type", 2));
                break;
            case R.id.ll_help:
                startActivity(new Intent(getActivity(), ProjectQueryActivity.class));
                break;
            case R.id.rl_letter_of_credit:
                startActivity(new Intent(getActivity(), MyCreditActivity.class));
                break;
            case R.id.rl_vault://我的金库
                startActivity(new Intent(getActivity(), MyVaultActivity.class));
                break;
            case R.id.rl_my_wallet://我的钱包
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.ll_customer_concern://客户关心
                startActivity(new Intent(getActivity(), CustomerConcernActivity.class));
                break;

        }
    }

    @Override
    public void onRefresh() {
        // Sets the spinner explicitly because onRefresh is also called directly from onResume and
        // onHiddenChanged, where no pull gesture has started it.
        swipeRefresh.setRefreshing(true);
        api_token = App.getInstance().getToken();
        // Both requests are sent only for a non-empty token. They run independently, and each
        // reports separately to httpResponse.
        if (!api_token.isEmpty()) {
            getUserInfo();
            getMyEvaluateNum();
        }
    }

    /**
     * Posts the token as a form field. The result arrives in httpResponse with tag 1, typed as
     * BaseModel<UserInfoBean>.
     */
    private void getUserInfo() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        Observable<BaseModel<UserInfoBean>> header = RtRxOkHttp.getApiService().getUserInfo(builder.build());
        // Passes this fragment as the HttpRxListener; the tag 1 selects the user-info branch in
        // httpResponse.
        RtRxOkHttp.getInstance().createRtRx(header, this, 1);
    }

    /**
     * 获取评价数
     */
    private void getMyEvaluateNum() {
        // Same request shape as getUserInfo, but the reply carries a MessageNumBean sum and
        // arrives with tag 2.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        Observable<BaseModel<MessageNumBean>> getData = RtRxOkHttp.getApiService().getMyEvaluateNum(builder.build());
        // Tag 2 routes the reply to the counter branch in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);

    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The spinner stops on whichever of the two responses arrives first, success or failure,
        // even while the other request is still pending.
        swipeRefresh.setRefreshing(false);
        // A failed call only stops the spinner; the views keep their previous values.
        if (isSuccess) {
            switch (tag) {
                case 1://获取用户信息
                    // The cast relies on the tag: tag 1 was registered with the user-info
                    // observable, so info has that model type.
                    BaseModel<UserInfoBean> userInfoBeanBaseModel = (BaseModel<UserInfoBean>) info;
                    // Code 200 fills the header and 401 signals a stale token; any other code
                    // changes nothing.
                    if (userInfoBeanBaseModel.code == 200) {
                        setData(userInfoBeanBaseModel.data);
                    } else if (userInfoBeanBaseModel.code == 401) {//token 过期
                        AccountStatus accountStatus = new AccountStatus();
                        accountStatus.setTokenInvalid(true);
                        // Posted on the default EventBus for whatever subscriber handles an
                        // invalid token; this fragment takes no further action itself.
                        EventBus.getDefault().post(accountStatus);
                    }
                    break;
                case 2:
                    BaseModel<MessageNumBean> evaluateNumData = (BaseModel<MessageNumBean>) info;
                    if (evaluateNumData.code == 200) {
                        // Concatenating with an empty string produces a String, so setText gets
                        // text. A bare int in that position would be read as a string resource id.
                        tvContentCollection.setText("" + evaluateNumData.data.getSum());
                    }
                    break;
            }
        }
    }

    private void setData(UserInfoBean userInfoBean) {
        // The image is requested only when the server sent a path. That relative path is appended
        // to a fixed upload base address and loaded into the round avatar view.
        if (userInfoBean.getImg() != null) {
            App.setImage(getActivity(), "http://api.example/uploads/" + userInfoBean.getImg(), ivHeader);
        }
        tvName.setText(userInfoBean.getName());
        // The brick_age string resource is used as a format pattern whose placeholder receives the
        // brick age value from the user info.
        tvBrickAge.setText(String.format(getResources().getString(R.string.brick_age), TextUtils.isEmpty("" + userInfoBean.getBrick_age()) ? "0" : userInfoBean.getBrick_age()));
        // A count of zero hides the badge instead of showing "0". For example, a count of 3 makes
        // it visible with the text "3".
        if (userInfoBean.getUnread_num() == 0) {
            tvUnmsgNum.setVisibility(View.GONE);
        } else {
            tvUnmsgNum.setVisibility(View.VISIBLE);
            tvUnmsgNum.setText(userInfoBean.getUnread_num() + "");
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible triggers a reload; hiding the fragment does nothing.
        if (!hidden) {
            api_token = App.getInstance().getToken();
            // Checks for null here, although onRefresh reads the token again itself and applies
            // its own emptiness check.
            if (api_token != null) {
                onRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so coming back from any screen opened by
        // onViewClicked refreshes the header and counter.
        onRefresh();
    }

}
