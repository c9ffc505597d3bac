/*
 * Exercises the smaller screens of the user's area against the shared server: publishing a brand
 * evaluation, sending a complaint or suggestion, feedback and the about page from settings, the
 * group purchases joined, invites, membership grades and follow lists. Most tests log in a new
 * user, then tap submit repeatedly, checking each validation toast in the order the screen checks
 * until the form is complete and the screen finishes. Results are then confirmed on another screen
 * or by querying the server.
 */
package com.pridatec.cloudbrickcity.activity.my;

import static com.pridatec.cloudbrickcity.AppServer.*;
import static com.pridatec.cloudbrickcity.activity.my.MyKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.my.set.AboutActivity;
import com.pridatec.cloudbrickcity.activity.my.set.FeedbackActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.BrandDataBean;
import com.pridatec.mclibrary.utils.currency.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Evaluations, complaints, settings, group purchases joined and the smaller screens of the my tab. */
@RunWith(RobolectricTestRunner.class)
public class MyAreaTest {

    @BeforeClass
    public static void startServer() {
        AppServer.get();
    }

    @Test
    public void publishesAnEvaluationAndFindsItUnderMyEvaluations() throws Exception {
        String tel = newUser(true);
        // Only id, name and trade mark are set on the brand passed as the "data" extra.
        BrandDataBean brand = new BrandDataBean(); // as UserEvaluationActivity sends it
        brand.setId(2);
        brand.setName("东鹏");
        brand.setTrade_mark("");
        PublicationEvaluationActivity screen = Robolectric.buildActivity(PublicationEvaluationActivity.class,
                new Intent().putExtra("data", brand)).setup().get();
        waitForText(screen, "东鹏");
        // Refusals come in order: empty content, then content under eight characters (the next
        // text has six), then no score.
        expectToast(screen, R.id.tv_right, "请输入评论内容");
        type(screen, R.id.et_content, "釉面细腻不错");
        expectToast(screen, R.id.tv_right, "评论内容不得少于8个字");
        type(screen, R.id.et_content, "釉面细腻，铺贴平整，推荐");
        expectToast(screen, R.id.tv_right, "请打分");
        View stars = screen.findViewById(R.id.rb); // touched on the fourth of five stars
        long t = SystemClock.uptimeMillis();
        // A touch at 70% of the bar's width falls in the fourth fifth of five stars, which the
        // server later stores as grade "4.0".
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 5, 0));
        // The picture is added before publishing, so the evaluation goes out with exactly one
        // photo.
        pickPicture(screen, screen.findViewById(R.id.recy_img));
        expectToast(screen, R.id.tv_right, "评价成功");
        assertTrue(screen.isFinishing());

        MyEvaluationActivity brands = Robolectric.setupActivity(MyEvaluationActivity.class);
        waitForText(brands, "|东鹏|");
        click(row(brands.findViewById(R.id.recyclerView), "东鹏"));
        // tel.substring(7) keeps the tail of the number used in the default display name.
        waitForText(next(brands, MyEvaluationListActivity.class), "东鹏|用户" + tel.substring(7) + "|釉面细腻，铺贴平整，推荐|");
        JsonObject mine = data("my_p", "api_token", App.getInstance().getToken(), "brand_id", "2").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("4.0", mine.get("grade").getAsString());
        assertEquals(1, mine.getAsJsonArray("photo").size()); // the picture, uploaded first
        assertEquals(1, data("sum_p", "api_token", App.getInstance().getToken()).get("sum").getAsInt());
    }

    @Test
    public void sendsASuggestionWithItsRequiredPicture() throws Exception {
        newUser(true);
        ComplaintProposalActivity screen = Robolectric.setupActivity(ComplaintProposalActivity.class);
        type(screen, R.id.et_title, "配送太慢");
        type(screen, R.id.et_content, "下单一周还没发货");
        // With title and content filled but no picture, the submit is still refused.
        expectToast(screen, R.id.bt_submit, "请选择图片");
        tap(screen, R.id.rb_proposal);
        pickPicture(screen, screen.findViewById(R.id.recy_img));
        expectToast(screen, R.id.bt_submit, "提交成功");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sendsFeedbackAndReadsAboutUsFromTheSettings() throws Exception {
        newUser(true);
        SetActivity settings = Robolectric.setupActivity(SetActivity.class);
        tap(settings, R.id.rl_about);
        AboutActivity about = next(settings, AboutActivity.class);
        // The about page shows a service number and "V" followed by the app's own version name.
        waitForText(about, "400-800-6688|V" + Utils.getVersionName(about) + "|");

        tap(settings, R.id.rl_feedback);
        FeedbackActivity feedback = next(settings, FeedbackActivity.class);
        // Feedback checks the content first and the phone number second, each with its own string
        // resource.
        expectToast(feedback, R.id.bt_submit, feedback.getString(R.string.please_input_wenti));
        type(feedback, R.id.et_content, "搜索结果不准");
        expectToast(feedback, R.id.bt_submit, feedback.getString(R.string.please_input_dinahua));
        type(feedback, R.id.et_phone, "13800138000");
        expectToast(feedback, R.id.bt_submit, "感谢您的反馈");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void listsTheGroupPurchasesIJoinedAndAPullReloadsThem() throws Exception {
        String tel = newUser(true), token = App.getInstance().getToken();
        // Joins group purchase 5 before the screen opens, so the first load already lists it.
        post("initiate_single", "api_token", token, "g_id", "5", "num", "30", "mobile", tel);
        MyCollageActivity screen = Robolectric.setupActivity(MyCollageActivity.class);
        waitForText(screen, "大理石纹岩板拼单|750x1500，连纹铺贴|≥80片|8.8折|");
        waitForText(screen, "剩余时间");

        post("initiate_single", "api_token", token, "g_id", "5", "num", "20", "mobile", tel);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh(); // a pull
        // split with limit -1 yields one more piece than matches, so 3 pieces means exactly two
        // rows: both joins, none duplicated by the reload.
        idleUntil(() -> texts(screen).split("岩板拼单", -1).length == 3 && !swipe.isRefreshing()); // both joins, once each

        click(row(screen.findViewById(R.id.recy_content), "岩板拼单"));
        // The row opens the group purchase's details with its id, 5, as the "id" extra.
        assertEquals(5, shadowOf(screen).getNextStartedActivity().getIntExtra("id", -1)); // to CollageDetailsActivity
    }

    @Test
    public void invitesFriendsAndShowsGradesAndFollows() throws Exception {
        InviteFriendsActivity invite = Robolectric.setupActivity(InviteFriendsActivity.class);
        expectToast(invite, R.id.tv_copy, "复制成功");
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip must equal the invite code shown on screen.
        assertEquals(((TextView) invite.findViewById(R.id.tv_invite_code)).getText(), clipboard.getPrimaryClip().getItemAt(0).getText());

        MembershipGradeActivity grade = Robolectric.setupActivity(MembershipGradeActivity.class);
        // The grade screen always lists 10 rows, whether or not the user is logged in.
        assertEquals(10, ((RecyclerView) grade.findViewById(R.id.recy_content)).getAdapter().getItemCount());
        // With no followed items, the screen's text is only its title and back label.
        assertEquals("商品关注|返回|", texts(Robolectric.setupActivity(CommodityAttentionActivity.class))); // an empty list
        assertEquals("店铺关注|返回|", texts(Robolectric.setupActivity(StoreAttentionActivity.class)));
    }
}
