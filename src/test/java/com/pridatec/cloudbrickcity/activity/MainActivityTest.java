/*
 * Robolectric tests that drive the main screen through the app's real network calls to the backend
 * AppServer starts. Each test launches MainActivity from the launcher Intent and waits for the
 * feed and the big-shot list. It then taps tabs and views and checks the Intents sent and the
 * texts shown. The controller kept in a field lets close() take the screen down after each test,
 * which also clears the amap.city property. Helpers find views by text, reach tab fragments by tag
 * and log a fresh user in through LoginActivityTest.
 */
package com.pridatec.cloudbrickcity.activity;

import static com.pridatec.cloudbrickcity.AppServer.click;
import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.next;
import static com.pridatec.cloudbrickcity.AppServer.nextToast;
import static com.pridatec.cloudbrickcity.AppServer.post;
import static com.pridatec.cloudbrickcity.AppServer.started;
import static com.pridatec.cloudbrickcity.AppServer.tap;
import static com.pridatec.cloudbrickcity.AppServer.texts;
import static com.pridatec.cloudbrickcity.AppServer.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.brick.BrickClassListActivity;
import com.pridatec.cloudbrickcity.activity.brick.BrickMoreConditionScreenActivity;
import com.pridatec.cloudbrickcity.activity.brick.BrickProductCenterActivity;
import com.pridatec.cloudbrickcity.activity.collage.CollageDetailsActivity;
import com.pridatec.cloudbrickcity.activity.brick.BrickSearchListActivity;
import com.pridatec.cloudbrickcity.activity.forum.ForumConditionActivity;
import com.pridatec.cloudbrickcity.activity.forum.ForumDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.BigShotDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.RegionalSelectionActivity;
import com.pridatec.cloudbrickcity.activity.home.SearchActivity;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.activity.login.LoginActivityTest;
import com.pridatec.cloudbrickcity.adapter.ContentHomeAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.HomeForumDataBean;
import com.pridatec.cloudbrickcity.base.WebViewActivity;
import com.pridatec.cloudbrickcity.event.LogoutEvent;
import com.pridatec.cloudbrickcity.view.SideBar;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen as a user meets it: launched from the launcher, its five tabs and what they open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MainActivityTest {
    /**
     * Set by launch(); stays null when a test builds no main screen, which close() checks.
     */
    private ActivityController<MainActivity> screen;

    @After
    public void close() {
        // Some tests set the located city; clearing it lets the next test start with none.
        System.clearProperty("amap.city");
        if (screen != null) screen.pause().stop().destroy(); // off EventBus, which outlives the test
    }

    /** MainActivity as the launcher starts it, once the first requests are back. */
    private ActivityController<MainActivity> launch() throws Exception {
        AppServer.get();
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the launcher entry really is MainActivity before building it with that
        // Intent.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        screen = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        RecyclerView feed = screen.get().findViewById(R.id.recy_content);
        // Waits for both the feed adapter's first data and App's big-shot list, since later steps
        // read from either.
        idleUntil(() -> !((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().isEmpty() && App.getInstance().getBigShotData() != null);
        return screen;
    }

    /** The city picker the main screen opened for a result, built from its Intent. */
    private static Intent picker(Activity from) {
        // Pops the plain started-activity entry first, so later started() checks do not meet the
        // picker's Intent.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    /** A new user logged in through the login screen; answers the phone. */
    private static String logIn() throws Exception {
        String tel = AppServer.newUser();
        LoginActivity login = LoginActivityTest.login(tel, "secret1");
        // The login screen finishing marks the end of the login, which the token-based posts after
        // it rely on.
        idleUntil(login::isFinishing);
        return tel;
    }

    /** Taps the shown view (of the list rows, the deepest clickable one) whose texts hold the text. */
    static void tapText(View root, String text) {
        // find gives null when no shown view holds the text, or when no view on the matching path
        // is clickable.
        View found = find(root, text);
        if (found == null) throw new AssertionError("nothing shows " + text + " in " + texts(root));
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Prunes hidden subtrees and subtrees whose gathered texts lack the text, so the recursion
        // only goes down toward a match.
        if (!view.isShown() || !texts(view).contains(text)) return null;
        if (view instanceof ViewGroup) {
            // Children are tried first, so the deepest clickable match wins over a clickable row
            // or container above it.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = find(((ViewGroup) view).getChildAt(i), text);
                if (inner != null) return inner;
            }
        }
        // A matching view that is not clickable gives null, so its parent tries its later children
        // and finally itself.
        return view.isClickable() ? view : null;
    }

    /** Taps each view of the tab by id and checks the screen it opens (named under the activity package). */
    private static void opens(MainActivity main, String tab, Object... idThenScreen) {
        // Fragments are found by the tags MainActivity gives them (home, my, forum, brick); the
        // fragment must be attached for getView to return its root.
        View root = main.getSupportFragmentManager().findFragmentByTag(tab).getView();
        for (int i = 0; i < idThenScreen.length; i += 2) {
            // Arguments are read in pairs, an id then a class suffix; the Integer cast fails if
            // the order slips.
            click(root.findViewById((Integer) idThenScreen[i]));
            // Each tap must have queued exactly the expected screen, and popping it keeps the
            // pairs checked one at a time.
            assertEquals(MainActivity.class.getPackage().getName() + "." + idThenScreen[i + 1],
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void homeTabShowsTheFeedAndOpensWhatItShows() throws Exception {
        MainActivity main = launch().get();
        // The selected tab's button is disabled, so a disabled home button shows the home tab is
        // current.
        assertFalse(main.findViewById(R.id.tv_home).isEnabled());
        RecyclerView feed = main.findViewById(R.id.recy_content);
        Supplier<List<HomeForumDataBean>> rows = () -> ((ContentHomeAdapter) feed.getAdapter()).getData();
        int firstPage = rows.get().size();
        // Scrolling to the last item triggers the adapter's load-more, which appends the next
        // page.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1); // load more at the foot
        idleUntil(() -> rows.get().size() > firstPage);
        SwipeRefreshLayout pull = main.findViewById(R.id.swipe_refresh);
        feed.scrollToPosition(0);
        // A pull is simulated by turning the spinner on and calling the home fragment, which
        // implements OnRefreshListener, directly.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentByTag("home")).onRefresh();
        idleUntil(() -> !pull.isRefreshing()); // page 1 again, its big-shot strip from the list App now holds
        waitForText(main, "大咖推荐|陈建国|佛山陶瓷行业协会顾问|林晓梅|");
        // The banner's first child is the ViewPager it pages with.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount()); // the home banners, not the forum's
        // next builds BigShotDetailsActivity from the Intent the tap sent, so its texts show what
        // that Intent carried.
        tapText(main.getWindow().getDecorView(), "林晓梅");
        BigShotDetailsActivity bigShot = next(main, BigShotDetailsActivity.class);
        waitForText(bigShot, "林晓梅|资深室内设计师|擅长瓷砖空间搭配|设计作品覆盖酒店");

        String expo = "中国陶瓷博览会 开幕在即"; // the adverts take turns, one a request: each page may bring the other
        Predicate<HomeForumDataBean> expoAdvert = row -> row.getPhoto_status() == 3 && expo.equals(row.getTitle());
        // Loads more pages until an advert row (photo_status 3) with the expo title appears,
        // failing after six extra pages.
        for (int more = 0; rows.get().stream().noneMatch(expoAdvert); more++) {
            assertTrue("no " + expo + " in " + more + " more pages", more < 6);
            int size = rows.get().size();
            feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
            idleUntil(() -> rows.get().size() > size);
        }
        // Adapter position 0 is the header, so data index i sits at position i+1, e.g. index 4 at
        // position 5.
        feed.scrollToPosition(rows.get().indexOf(rows.get().stream().filter(expoAdvert).findFirst().get()) + 1); // below the header
        // Idling lets the RecyclerView lay out the scrolled rows before tapText looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        tapText(feed, expo);
        WebViewActivity advert = next(main, WebViewActivity.class);
        assertEquals("广告详情", ((TextView) advert.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://ads.example/ceramics-expo", shadowOf((WebView) advert.findViewById(R.id.web_view)).getLastLoadedUrl());

        tap(main, R.id.ll_search);
        // Search from the home tab sends status 2; the collage tab's search sends 3.
        assertEquals(2, started(main, SearchActivity.class).getIntExtra("status", 0));
        feed.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        tapText(main.getWindow().getDecorView(), "清仓甩卖"); // logged out: login first
        started(main, LoginActivity.class);
        assertEquals(null, ShadowToast.getTextOfLatestToast()); // the version check found nothing to say
    }

    @Test
    public void homeTabSaysWhenANewVersionIsOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Lowering the installed versionName makes launch's version check find a newer version and
        // toast it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        launch();
        assertEquals("发现新版本，请前往更新", nextToast());
    }

    @Test
    public void homeTabOpensEachListThePostsAndThePhotoSearchOnceLoggedIn() throws Exception {
        // Logged in first, so the release post has a token and the classify entries open their
        // lists instead of login.
        logIn();
        // Publishes a post through the API so the feed holds a plain post (photo_status 0) to tap.
        post("release", "api_token", App.getInstance().getToken(), "title", "仿古砖铺贴经验分享", "content", "先排砖再铺贴",
                "parent_type", "2", "type", "1", "photo", "[]", "room_city", "0", "who_see", "1", "is_comment", "1");
        MainActivity main = launch().get();
        // Each classify entry on the home tab must open its list screen under home.classify.
        opens(main, "home", R.id.ll_clearance_sale, "home.classify.ClearanceSaleListActivity", R.id.ll_job_hunting, "home.classify.JobHuntingListActivity",
                R.id.ll_rent, "home.classify.RentListActivity", R.id.ll_agent, "home.classify.InvestmentAgentListActivity",
                R.id.ll_broadcast, "home.classify.BroadcastBrickListActivity", R.id.ll_purchase, "home.classify.PurchaseNewsListActivity",
                R.id.ll_cooperation, "home.classify.SupportingServicesListActivity", R.id.ll_plotting, "home.classify.TenderingServiceListActivity",
                R.id.ll_help, "home.classify.ProjectQueryListActivity", R.id.ll_design_institute, "home.classify.DesignListActivity");

        RecyclerView feed = main.findViewById(R.id.recy_content);
        List<HomeForumDataBean> rows = ((ContentHomeAdapter) feed.getAdapter()).getData();
        // The first plain post the feed holds.
        HomeForumDataBean post = rows.stream().filter(row -> row.getPhoto_status() == 0).findFirst().get();
        feed.scrollToPosition(rows.indexOf(post) + 1); // below the header
        shadowOf(Looper.getMainLooper()).idle();
        tapText(feed, post.getTitle());
        // The tapped row's bean travels as the data extra; the same title shows the right post was
        // passed.
        assertEquals(post.getTitle(), ((HomeForumDataBean) started(main, ForumDetailsActivity.class).getSerializableExtra("data")).getTitle());

        tap(main, R.id.iv_camera);
        // The camera is started for a result with the capture action; the test answers with a
        // blank 80x60 bitmap in the data extra.
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)));
        // The search screen is not queued within receiveResult itself, so the test waits until
        // some start is queued.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(new File(started(main, BrickSearchListActivity.class).getStringExtra("data")).isFile()); // the photo, searched
    }

    @Test
    public void choosingACityMovesTheHomeLabelAndTheGroupPurchases() throws Exception {
        // Without amap.city the picker has no located city.
        System.clearProperty("amap.city");
        AppServer.get();
        ActivityController<RegionalSelectionActivity> unlocated = Robolectric.buildActivity(RegionalSelectionActivity.class).setup();
        // The empty slot between the two labels shows no city was located.
        waitForText(unlocated.get(), "当前定位城市||热门城市|");
        tap(unlocated.get(), R.id.cur_city_no_data_ll); // no city located: nothing to choose
        assertFalse(unlocated.get().isFinishing());
        // Torn down here, since close() only takes down the controller launch() set.
        unlocated.pause().stop().destroy();
        // Set before launch so the main screen starts with this located city.
        System.setProperty("amap.city", "佛山市");
        MainActivity main = launch().get();
        tap(main, R.id.tv_collage); // 全国: every city's purchases
        waitForText(main, "仿古砖600x600工程拼单");
        waitForText(main, "大理石纹岩板拼单");
        tap(main, R.id.tv_home);
        // The address label opens RegionalSelectionActivity for a result; picker() pulls that
        // Intent.
        tap(main, R.id.tv_address);
        Intent asked = picker(main);
        // The picker is built from the same Intent so its result can be fed back to main.
        RegionalSelectionActivity picker = Robolectric.buildActivity(RegionalSelectionActivity.class, asked).setup().get();
        waitForText(picker, "当前定位城市|佛山市|热门城市|全国|佛山|广州|北京|B|北京|F|佛山|");
        // Child 1 of the picker's list is a lettered row; tapping a city there finishes the picker
        // with a result.
        tapText(((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(1), "北京"); // a row of the lettered list
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver the result itself; receiveResult hands main the picker's
        // result Intent as onActivityResult would.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Waits until App holds the chosen city's id.
        idleUntil(() -> "110100".equals(App.getInstance().getCityId()));
        assertEquals("北京", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());

        tap(main, R.id.tv_collage);
        // With a city chosen, the collage tab reloads for it, so a purchase from another city
        // disappears.
        idleUntil(() -> !texts(main).contains("仿古砖600x600工程拼单")); // a 佛山 purchase
        waitForText(main, "大理石纹岩板拼单");
        tapText(main.getWindow().getDecorView(), "大理石纹岩板拼单");
        // The purchase's id travels as the int extra id.
        assertEquals(5, started(main, CollageDetailsActivity.class).getIntExtra("id", 0));
        tapText(main.getWindow().getDecorView(), "搜索拼单");
        assertEquals(3, started(main, SearchActivity.class).getIntExtra("status", 0));

        tap(main, R.id.tv_home); // the located city, chosen from the picker's header
        tap(main, R.id.tv_address);
        asked = picker(main);
        picker = Robolectric.buildActivity(RegionalSelectionActivity.class, asked).setup().get();
        waitForText(picker, "佛山市");
        // Tapping the header slot now chooses the located city; with no city located, the same tap
        // left the picker open.
        tap(picker, R.id.cur_city_no_data_ll);
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idleUntil(() -> "440600".equals(App.getInstance().getCityId()));
        assertEquals("佛山", App.getInstance().getCityName());

        tap(main, R.id.tv_address); // back to 全国, the first hot city
        asked = picker(main);
        picker = Robolectric.buildActivity(RegionalSelectionActivity.class, asked).setup().get();
        waitForText(picker, "热门城市|全国|");
        AdapterView<?> hot = picker.findViewById(R.id.hot_grid);
        // Clicking grid position 0 chooses the first hot city, which App then stores as city id 0.
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idleUntil(() -> "0".equals(App.getInstance().getCityId()));
        assertEquals("全国", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());
        // With city id 0, both purchases show again.
        tap(main, R.id.tv_collage);
        waitForText(main, "大理石纹岩板拼单");
        waitForText(main, "仿古砖600x600工程拼单");
    }

    @Test
    public void myTabAsksForLoginThenShowsTheDashboardUntilLogout() throws Exception {
        MainActivity main = launch().get();
        // Opening the forum tab first lets the later check show that a refused my-tab tap leaves
        // it selected.
        tap(main, R.id.tv_forum);
        waitForText(main, "热门推荐");
        tap(main, R.id.tv_my);
        // Logged out, the my tab sends the user to login instead of switching.
        started(main, LoginActivity.class);
        assertFalse(main.findViewById(R.id.tv_forum).isEnabled()); // the forum tab stays

        String tel = logIn();
        // One evaluation posted through the API so the dashboard's evaluation count reads 1.
        post("set_brand_evaluate", "api_token", App.getInstance().getToken(), "brand_id", "5", "content", "釉面细腻，铺贴平整",
                "grade", "4", "photo", "[]");
        tap(main, R.id.tv_my);
        // The default name is a fixed prefix plus the phone's last four digits: newPhone gives 11
        // digits, so substring(7) keeps four.
        waitForText(main, "用户" + tel.substring(7) + "|砖龄：0年|");
        // getCreatedFromResId confirms the avatar is the default mipmap.
        assertEquals(R.mipmap.bg_defult, shadowOf(((ImageView) main.findViewById(R.id.iv_header)).getDrawable()).getCreatedFromResId()); // no avatar yet
        waitForText(main, "我的评价 |1|"); // evaluations
        waitForText(main, "未读消息|3|"); // the three system messages
        // The ids are looked up under the my fragment's view; ll_cooperation and ll_plotting both
        // open ThreeModulesActivity.
        opens(main, "my", R.id.fl_personal_data, "my.personal.PersonalDataActivity", R.id.fl_invite, "my.InviteFriendsActivity",
                R.id.ll_set, "my.SetActivity", R.id.tv_grade, "my.MembershipGradeActivity", R.id.ll_commodity_attention, "my.CommodityAttentionActivity",
                R.id.ll_store_attention, "my.StoreAttentionActivity", R.id.ll_content_collection, "my.MyEvaluationActivity",
                R.id.ll_customer_concern, "my.CustomerConcernActivity", R.id.rl_unmsg, "my.message.MessageCenterActivity",
                R.id.rl_release, "my.ReleaseManagementActivity", R.id.rl_evaluate, "my.ContentCollectionActivity",
                R.id.rl_proposal, "my.ComplaintProposalActivity", R.id.rl_collage, "my.MyCollageActivity", R.id.rl_coupon, "my.MyCouponActivity",
                R.id.rl_my_points, "my.MyPointsActivity", R.id.rl_letter_of_credit, "my.MyCreditActivity", R.id.rl_vault, "my.MyVaultActivity",
                R.id.rl_my_wallet, "my.MyWalletActivity", R.id.ll_clearance_sale, "my.classify.ClearanceSaleActivity",
                R.id.ll_job_hunting, "my.classify.JobHuntingActivity", R.id.ll_rent, "my.classify.RentActivity",
                R.id.ll_agent, "my.classify.InvestmentAgentActivity", R.id.ll_broadcast, "my.classify.BroadcastBrickActivity",
                R.id.ll_purchase, "my.classify.PurchaseNewsActivity", R.id.ll_cooperation, "my.classify.ThreeModulesActivity",
                R.id.ll_plotting, "my.classify.ThreeModulesActivity", R.id.ll_help, "my.classify.ProjectQueryActivity");

        // The LogoutEvent is posted straight to EventBus, then the looper is idled so anything
        // delivered on the main thread runs.
        EventBus.getDefault().post(new LogoutEvent(2));
        shadowOf(Looper.getMainLooper()).idle();
        // After logout the home tab is current again and App's token is empty.
        assertFalse(main.findViewById(R.id.tv_home).isEnabled());
        assertEquals("", App.getInstance().getToken());

        // The first back press only shows the exit toast; the second one finishes.
        main.onBackPressed();
        assertEquals("再按一次退出云砖城", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The tips dialog on screen (content, cancel and OK), or null. */
    private static Dialog tips() {
        // Picks the first dialog still showing that has a tv_ok button; dialogs already dismissed
        // fail isShowing.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.tv_ok) != null) return d;
        return null;
    }

    @Test
    public void anExpiredTokenLogsOutAndOffersLoginAgain() throws Exception {
        MainActivity main = launch().get();
        String tel = logIn();
        post("login", "tel", tel, "password", "secret1"); // another device: the app's token is gone
        tap(main, R.id.tv_my);
        // Opening the my tab makes a request with the stale token, and its answer brings up the
        // tips dialog.
        idleUntil(() -> tips() != null);
        assertEquals("账号已经失效，请重新登录", ((TextView) tips().findViewById(R.id.tv_content)).getText().toString());
        assertEquals("", App.getInstance().getToken());
        assertFalse(main.findViewById(R.id.tv_home).isEnabled());
        // OK on the dialog leads to the login screen.
        tips().findViewById(R.id.tv_ok).performClick();
        started(main, LoginActivity.class);
    }

    @Test
    public void forumTabShowsTheSectionsIOftenOpen() throws Exception {
        launch();
        MainActivity main = screen.get();
        tap(main, R.id.tv_forum);
        tap(main, R.id.iv_release); // logged out
        started(main, LoginActivity.class);
        // Resuming later lets main refresh as on a return from login; the often-opened section
        // appears only after that.
        screen.pause(); // under the login screen
        logIn();
        // A forum_list request for parent_type 4 and type 2 as the logged-in user; the
        // often-opened grid then lists that section.
        post("forum_list", "api_token", App.getInstance().getToken(), "parent_type", "4", "type", "2", "now_page", "1");
        screen.resume();
        waitForText(main, "常去的版块|装修经验|");
        AdapterView<?> often = main.findViewById(R.id.collection_grid);
        // The first grid cell opens ForumConditionActivity with the section's parent_type, type
        // and title as string extras.
        often.performItemClick(often.getChildAt(0), 0, 0);
        Intent section = started(main, ForumConditionActivity.class);
        assertEquals("4", section.getStringExtra("parent_type"));
        assertEquals("2", section.getStringExtra("type"));
        assertEquals("装修经验", section.getStringExtra("title"));
        // Now logged in, iv_release opens the release screen instead of login.
        opens(main, "forum", R.id.iv_release, "forum.ForumReleaseActivity", R.id.iv_manage, "my.ReleaseManagementActivity",
                R.id.ll_my_collection, "my.ContentCollectionActivity", R.id.ll_hot, "forum.ForumHotActivity", R.id.ll_brand, "forum.ForumBrandActivity",
                R.id.ll_region, "forum.ForumRegionActivity", R.id.ll_theme, "forum.ForumThemeActivity", R.id.iv_search, "home.SearchActivity");
    }

    /**
     * The shorter screen keeps the brand under M off-screen until the side bar scrolls to it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // the brands start below the header
    public void brickTabListsBrandsByLetterAndOpensWhatItShows() throws Exception {
        MainActivity main = launch().get();
        tap(main, R.id.tv_brick);
        waitForText(main, "共6款瓷砖");
        RecyclerView brands = main.findViewById(R.id.recy_brand);
        idleUntil(() -> brands.getAdapter().getItemCount() == 7); // the header's slot and six brands
        waitForText(main, "新品上市|热门品牌|产品定制|降价优惠|潮流风格|");
        RecyclerView products = main.findViewById(R.id.recy_main_product);
        idleUntil(() -> products.getAdapter().getItemCount() == 6); // the main products
        idleUntil(() -> { // the specifications come by a request of their own and are laid out in a frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return texts(main).contains("600x600|");
        });

        // Before the side-bar jump, the brand under M is not among the laid-out rows.
        assertFalse(texts(brands).contains("马可波罗"));
        SideBar letters = main.findViewById(R.id.sideBar);
        long t = SystemClock.uptimeMillis();
        // y is the centre of slot 12, counting from 0, of 27 equal slots down the bar.
        float y = letters.getHeight() * (12.5f / 27); // M
        // Down time and event time are the same, and x 5 lies inside the bar.
        letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the list scrolls
        assertTrue(texts(brands).contains("M|马可波罗|"));
        tapText(brands, "马可波罗");
        // The brand's id travels as the int extra id.
        assertEquals(1, started(main, BrickProductCenterActivity.class).getIntExtra("id", 0));

        letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 1, 0)); // A: the header
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tapText(main.getWindow().getDecorView(), "产品定制");
        // The category entry sends its type as an int extra, 3 for this one.
        assertEquals(3, started(main, BrickClassListActivity.class).getIntExtra("type", 0));
        tapText(main.getWindow().getDecorView(), "600x600");
        started(main, BrickMoreConditionScreenActivity.class);
        // Logged out, the brick tab's camera sends the user to login first.
        opens(main, "brick", R.id.ll_shaixuan, "brick.BrickMoreConditionScreenActivity", R.id.ll_search, "home.SearchActivity",
                R.id.tv_address, "home.RegionalSelectionActivity", R.id.iv_camera, "login.LoginActivity"); // logged out: login first
    }
}
