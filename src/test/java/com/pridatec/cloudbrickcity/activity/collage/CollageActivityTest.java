/*
 * Robolectric tests of the group-purchase screens: the details page with its banner and countdown,
 * the join form and its checks, the paged list of joined users, an ended purchase, and search.
 * Data is seeded through AppServer's register and post calls. Screens are opened with the intents
 * the app builds, and each test waits with idleUntil for the asynchronous loads. Started
 * activities are not launched by Robolectric, so tests build the next screen themselves from the
 * recorded intent.
 */
package com.pridatec.cloudbrickcity.activity.collage;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.loginToken;
import static com.pridatec.cloudbrickcity.AppServer.nextToast;
import static com.pridatec.cloudbrickcity.AppServer.started;
import static com.pridatec.cloudbrickcity.AppServer.tap;
import static com.pridatec.cloudbrickcity.AppServer.tapToast;
import static com.pridatec.cloudbrickcity.AppServer.type;
import static com.pridatec.cloudbrickcity.activity.brick.BrickKit.row;
import static com.pridatec.cloudbrickcity.activity.brick.BrickKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.activity.login.LoginActivityTest;

import java.text.SimpleDateFormat;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollageActivityTest {

    /**
     * Runs once before all tests, which rely on AppServer for their requests.
     */
    @BeforeClass
    public static void startServer() {
        AppServer.get();
    }

    /**
     * Returns the controller rather than the activity, so a test can drive the lifecycle (pause
     * and resume). An Integer value is stored as an int extra; any other value is cast to String,
     * so a value of another type throws ClassCastException.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> cls, String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (value instanceof Integer) intent.putExtra(key, (int) (Integer) value);
        else intent.putExtra(key, (String) value);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * A non-empty merchant name is the sign that the purchase details have arrived.
     */
    private static CollageDetailsActivity details(ActivityController<CollageDetailsActivity> c) throws Exception {
        idleUntil(() -> text(c.get(), R.id.tv_merchant_name).length() > 0);
        return c.get();
    }

    /**
     * Registers with the fixed password and logs in through the real login screen, then waits
     * until that screen finishes.
     */
    private static void login(String tel) throws Exception {
        AppServer.register(tel, "secret1");
        LoginActivity login = LoginActivityTest.login(tel, "secret1");
        idleUntil(login::isFinishing);
    }

    @Test
    public void detailsShowThePurchaseAndCountDownToItsEnd() throws Exception {
        // Purchase 1 is open until the end time parsed below.
        CollageDetailsActivity a = details(open(CollageDetailsActivity.class, "id", 1));
        assertEquals("≥500㎡", text(a, R.id.tv_collage_num));
        assertEquals("9折", text(a, R.id.tv_discount));
        assertTrue(text(a, R.id.tv_name).endsWith("仿古砖600x600工程拼单"));
        assertEquals("哑光釉面，防滑耐磨", text(a, R.id.tv_abstract));
        assertEquals("佛山南海宏达陶瓷", text(a, R.id.tv_merchant_name));
        assertEquals("专注仿古砖二十年，工厂直供", text(a, R.id.tv_merchant_content));
        assertNotNull(((ImageView) a.findViewById(R.id.iv_merchant_guarantee)).getDrawable());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recy_goods_images)).getAdapter().getItemCount());

        // Parsed in the JVM's default time zone and reduced to whole seconds, so it can be
        // compared with the remaining time on screen.
        long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2030-06-30 18:00:00").getTime() / 1000;
        // Advancing the main looper one second makes the countdown tick at least once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Remaining seconds as shown; for example 01:02:03 gives 3600 + 120 + 3 = 3723.
        long shown = Long.parseLong(text(a, R.id.tv_hour)) * 3600 + Long.parseLong(text(a, R.id.tv_min)) * 60
                + Long.parseLong(text(a, R.id.tv_second));
        // The 3-second tolerance absorbs the time that passes between loading, ticking and reading
        // the clock.
        assertTrue(Math.abs(end - System.currentTimeMillis() / 1000 - shown) <= 3);

        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // Four seconds of looper time let the banner move by itself from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void joinShowsInTheDetailsAndTheJoinedList() throws Exception {
        ActivityController<CollageDetailsActivity> c = open(CollageDetailsActivity.class, "id", 1);
        CollageDetailsActivity a = details(c);
        // Without a login, joining opens the login screen.
        tap(a, R.id.tv_collage_go);
        started(a, LoginActivity.class);

        // Each test uses its own phone number, so registrations don't collide on the shared
        // server.
        login("13800000511");
        tap(a, R.id.tv_collage_go);
        // The form is built from the recorded intent, which must carry purchase id 1.
        Intent goIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(1, goIntent.getIntExtra("id", 0));
        CollageGoActivity go = Robolectric.buildActivity(CollageGoActivity.class, goIntent).setup().get();
        idleUntil(() -> text(go, R.id.tv_name).equals("用户0511"));

        // Resetting makes each assertion below read the toast of its own tap.
        ShadowToast.reset();
        // The checks run in order: contact first, then a quantity, then a quantity above zero.
        tap(go, R.id.bt_submit);
        assertEquals(go.getString(R.string.please_input_lianxifangshi), ShadowToast.getTextOfLatestToast());
        type(go, R.id.et_phone, "13800000511");
        tap(go, R.id.bt_submit);
        assertEquals(go.getString(R.string.please_input_shuliang), ShadowToast.getTextOfLatestToast());
        type(go, R.id.et_num, "0");
        tap(go, R.id.bt_submit);
        assertEquals(go.getString(R.string.please_input_ok_shuliang), ShadowToast.getTextOfLatestToast());
        type(go, R.id.et_num, "20");
        tap(go, R.id.bt_submit);
        // A valid submission closes the form, and only then does the success toast appear.
        idleUntil(go::isFinishing);
        assertEquals("拼单成功", ShadowToast.getTextOfLatestToast());

        // The details page only shows the new join after pausing and resuming it.
        c.pause().resume();
        idleUntil(() -> text(a, R.id.tv_signleNum_gray).equals("已拼20㎡"));
        View joined = row(a, R.id.recy_join_collage, 0);
        assertEquals("用户0511", text(joined, R.id.tv_name));
        assertEquals("20", text(joined, R.id.tv_num));

        tap(a, R.id.ll_more);
        Intent joinedIntent = shadowOf(a).getNextStartedActivity();
        CollageJoinedActivity list = Robolectric.buildActivity(CollageJoinedActivity.class, joinedIntent).setup().get();
        // The full list loads asynchronously; row 0 existing means it has arrived.
        idleUntil(() -> row(list, R.id.recy_content, 0) != null);
        assertEquals("用户0511", text(row(list, R.id.recy_content, 0), R.id.tv_name));
    }

    @Test
    public void joinedListLoadsPageByPage() throws Exception {
        // One user joins purchase 2 eleven times with quantities 1 to 11.
        AppServer.register("13800000512", "secret1");
        String token = loginToken("13800000512");
        for (int n = 1; n <= 11; n++) {
            AppServer.post("initiate_single", "g_id", "2", "api_token", token, "num", "" + n, "mobile", "13800000512");
        }
        CollageJoinedActivity a = open(CollageJoinedActivity.class, "id", 2).get();
        idleUntil(() -> row(a, R.id.recy_content, 0) != null);
        // Newest first, so quantity 11 is at the top.
        assertEquals("11", text(row(a, R.id.recy_content, 0), R.id.tv_num));
        RecyclerView list = a.findViewById(R.id.recy_content);
        // The first page holds 10 rows, followed by the load-more row at position 10.
        assertEquals(10 + 1, list.getAdapter().getItemCount()); // one page and the load-more row

        // Scrolling the load-more row into view asks for page two, which adds the last row: 11
        // rows plus the footer makes 12.
        list.scrollToPosition(10);
        idleUntil(() -> list.getAdapter().getItemCount() == 11 + 1);
        list.scrollToPosition(11);
        idleUntil(() -> row(a, R.id.recy_content, 11) != null);
        // Quantity 1, the oldest, is last, and the footer now shows its end-of-list view.
        assertEquals("1", text(row(a, R.id.recy_content, 10), R.id.tv_num));
        assertEquals(View.VISIBLE, row(a, R.id.recy_content, 11).findViewById(R.id.load_more_load_end_view).getVisibility());
    }

    @Test
    public void anEndedPurchaseCannotBeJoined() throws Exception {
        // Purchase 3 has already ended; two seconds of looper time let the countdown settle at
        // zero.
        CollageDetailsActivity a = details(open(CollageDetailsActivity.class, "id", 3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00", text(a, R.id.tv_second));
        ShadowToast.reset();
        // Joining an ended purchase only shows a toast and starts no screen.
        tap(a, R.id.tv_collage_go);
        assertEquals("拼单已结束", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // a join screen opened before the end: the server refuses
        login("13800000513");
        // The join form is opened directly, skipping the details check, so the refusal must come
        // from the server; the form stays open.
        CollageGoActivity go = open(CollageGoActivity.class, "id", 3).get();
        type(go, R.id.et_phone, "13800000513");
        type(go, R.id.et_num, "5");
        assertEquals("拼单已结束", tapToast(go, R.id.bt_submit));
        assertFalse(go.isFinishing());
    }

    @Test
    public void searchFindsPurchasesOrSaysThereAreNone() throws Exception {
        // The search word "仿古" matches purchase 1's title.
        CollageSearchActivity a = open(CollageSearchActivity.class, "content", "仿古").get();
        idleUntil(() -> row(a, R.id.recy_content, 0) != null);
        View found = row(a, R.id.recy_content, 0);
        assertEquals("仿古砖600x600工程拼单", text(found, R.id.tv_title));
        assertEquals("≥500㎡", text(found, R.id.tv_num));
        // Tapping the result opens the details with id 1.
        found.findViewById(R.id.ll_view).performClick();
        assertEquals(1, started(a, CollageDetailsActivity.class).getIntExtra("id", 0));

        ShadowToast.reset();
        // The screen itself is not needed, only the toast it raises when nothing matches.
        open(CollageSearchActivity.class, "content", "马赛克");
        assertEquals("没有搜索到相关资源", nextToast());
    }
}
