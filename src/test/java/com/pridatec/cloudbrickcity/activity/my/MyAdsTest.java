/*
 * Tests the release-management screen, which lists a user's own ads by type in tabs, or their
 * forum posts when started with the isforum extra, and the content-collection screen, which lists
 * what the user collected. Ads and posts are created by direct server calls, often also by a
 * second user whose items must not appear. Each screen is then driven through its tabs, rows,
 * delete dialogs and detail screens. Results are confirmed on the server afterwards: a deleted
 * item answers code 404, and another user's delete answers 400. Row lookups follow whichever pager
 * page is current and wait for text, since lists load asynchronously.
 */
package com.pridatec.cloudbrickcity.activity.my;

import static com.pridatec.cloudbrickcity.AppServer.click;
import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.json;
import static com.pridatec.cloudbrickcity.AppServer.next;
import static com.pridatec.cloudbrickcity.AppServer.nextToast;
import static com.pridatec.cloudbrickcity.AppServer.post;
import static com.pridatec.cloudbrickcity.AppServer.texts;
import static com.pridatec.cloudbrickcity.AppServer.waitForText;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.forum.ForumDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.ClearanceSaleDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.JobHuntingDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.RentDetailsActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.AdKit;
import com.pridatec.cloudbrickcity.view.EnhanceTabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Release management (my ads and posts) and content collection (what I collected), as MyFragment and ForumFragment open them. */
@RunWith(RobolectricTestRunner.class)
public class MyAdsTest {

    @BeforeClass
    public static void startServer() {
        AppServer.get();
    }

    /** Publishes a forum post; answers its id. */
    private static String publishPost(String token, String title) throws Exception {
        // The body is the title plus a fixed suffix and no photos are attached, so a test can wait
        // for that body on the details screen.
        post("release", "api_token", token, "title", title, "content", title + "的正文", "parent_type", "4", "type", "1",
                "photo", "[]", "room_city", "0", "who_see", "1", "is_comment", "1");
        // The id is the first hit of a search for the exact title, so titles must be unique among
        // posts made during the run.
        return json(post("search_forum", "api_token", token, "key", title, "now_page", "1"))
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    private static int rent(String token, String address) throws Exception {
        // Answers the id that publish returns; the address is the text tests later find the row
        // by.
        return publish("set_getrent_setrents", token, "type", "2", "shop", "店面", "acreage", "120", "money", "300",
                "address", address, "start_time", "2027-01-01", "room_city", "440600", "photo", "[\"r.jpg\"]");
    }

    private static int job(String token, String position) throws Exception {
        // Answers the id that publish returns; the position is the text the job row is found by.
        return publish("set_job_recruits", token, "type", "2", "company", "宏达陶瓷", "position", position, "education", "3",
                "salary", "2", "station_time", "1", "experience", "无", "photo", "[\"j.jpg\"]");
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> screen, boolean isforum) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // With the extra set, release management shows the forum posts tab, which the second test
        // relies on.
        if (isforum) intent.putExtra("isforum", true);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Taps the tab with that title. */
    private static void tab(Activity screen, String title) {
        EnhanceTabLayout tabs = screen.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabLayout().getTabCount(); i++) {
            // Matches the tab text exactly; with no match the selection stays as it was.
            if (title.equals(String.valueOf(tabs.getTabLayout().getTabAt(i).getText()))) tabs.getTabLayout().getTabAt(i).select();
        }
        // Runs queued main-thread work so the page switch and its fragment exist before the caller
        // reads the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the page shown now (FragmentPagerAdapter tags its pages by pager id and position). */
    private static RecyclerView shownList(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // With the pager at position 1, the tag is "android:switcher:", the pager id, ":1"; a page
        // not yet created would give null here.
        return ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + pager.getCurrentItem())
                .getView().findViewById(R.id.recy_content);
    }

    /** The row of the shown list that shows the text, once it does. */
    private static View row(Activity screen, String text) throws InterruptedException {
        // shownList is called again on each check because switching tabs changes which list is
        // current.
        idleUntil(() -> texts(shownList(screen)).contains(text));
        return AppServer.row(shownList(screen), text);
    }

    /** Deletes the row showing the text, confirming in the dialog; answers the toast. */
    private static String delete(Activity screen, String text) throws InterruptedException {
        // Cleared so the returned toast is the delete result, not an older message.
        ShadowToast.reset();
        click(row(screen, text).findViewById(R.id.tv_del));
        // The dialog must ask for confirmation before anything is deleted.
        assertEquals("确定要删除吗?|", texts(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        return nextToast();
    }

    private static int code(String answer) {
        return json(answer).get("code").getAsInt();
    }

    @Test
    public void managesMyRentAndClearanceAds() throws Exception {
        String other = AdKit.token();
        rent(other, "别人的铺面");
        String token = AdKit.logIn();
        int kept = rent(token, "季华路12号"), gone = rent(token, "汾江路8号");
        int sale = publish("set_clearing_houses", token, "brand", "马可波罗尾货", "unit", "1", "univalent", "35",
                "room_city", "440600", "photo", "[\"c.jpg\"]");
        Activity screen = start(ReleaseManagementActivity.class, false).get();
        assertEquals("发布管理", ((android.widget.TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        click(row(screen, "马可波罗尾货"));
        assertEquals(sale, next(screen, ClearanceSaleDetailsActivity.class).getIntent().getIntExtra("id", 0));
        assertEquals("删除成功", delete(screen, "马可波罗尾货"));
        idleUntil(() -> !texts(shownList(screen)).contains("马可波罗尾货"));
        // Confirmed on the server: the deleted clearance ad now answers code 404.
        assertEquals(404, code(post("get_clearing_houses", "api_token", token, "id", "" + sale)));

        tab(screen, "寻租");
        row(screen, "季华路12号");
        // Another user's rent ad is never listed among this user's own.
        assertFalse(texts(shownList(screen)).contains("别人的铺面"));
        assertEquals("删除成功", delete(screen, "汾江路8号"));
        idleUntil(() -> !texts(shownList(screen)).contains("汾江路8号"));
        assertEquals(404, code(post("get_getrent_setrents", "api_token", token, "id", "" + gone)));
        click(row(screen, "季华路12号"));
        assertEquals(kept, next(screen, RentDetailsActivity.class).getIntent().getIntExtra("id", 0));

        // Deleting someone else's ad is refused with code 400.
        assertEquals(400, code(post("del_my_getrent_setrents", "api_token", other, "id", "" + kept)));
        // Eleven rent ads of this user now remain: the kept one plus ten new.
        for (int i = 0; i < 10; i++) rent(token, "新铺面" + i);
        JsonObject second = json(post("get_my_getrent_setrents", "api_token", token, "f", "1", "now_page", "2")).getAsJsonObject("data");
        assertEquals(2, second.get("last_page").getAsInt());
        // The second and last page starts with the kept ad, the oldest, so the list runs newest
        // first.
        assertEquals("季华路12号", second.getAsJsonArray("data").get(0).getAsJsonObject().get("address").getAsString());
    }

    @Test
    public void managesMyForumPostsInTheLastTab() throws Exception {
        publishPost(AdKit.token(), "别人发的帖子不在这里");
        String token = AdKit.logIn();
        String approved = publishPost(token, "我的瓷砖铺贴经验"), waiting = publishPost(token, "新店开业优惠活动");
        // Only the first post is approved on the server; the second stays under review.
        assertEquals(200, code(post("examine_forum", "id", approved, "examine", "1")));

        Activity screen = start(ReleaseManagementActivity.class, true).get();
        assertTrue(texts(row(screen, "我的瓷砖铺贴经验")).contains("审核通过"));
        assertTrue(texts(row(screen, "新店开业优惠活动")).contains("审核中"));
        assertFalse(texts(shownList(screen)).contains("别人发的帖子"));

        ShadowToast.reset();
        click(row(screen, "新店开业优惠活动"));
        // A post still under review cannot be opened; the tap only shows a toast.
        assertEquals("该论坛未通过审核", nextToast());
        click(row(screen, "我的瓷砖铺贴经验"));
        ForumDetailsActivity details = next(screen, ForumDetailsActivity.class);
        // On the author's own approved post, the details screen shows its top-right control.
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_right).getVisibility());

        assertEquals("删除成功", delete(screen, "新店开业优惠活动"));
        idleUntil(() -> !texts(shownList(screen)).contains("新店开业优惠活动"));
        // The deleted post, though never approved, is gone on the server too.
        assertEquals(404, code(post("forum_list", "api_token", token, "id", waiting)));
    }

    @Test
    public void listsAndUncollectsWhatICollected() throws Exception {
        String author = AdKit.token();
        String post = publishPost(author, "釉面砖和抛光砖的区别");
        post("examine_forum", "id", post, "examine", "1");
        int ad = job(author, "收藏的导购");
        String token = AdKit.logIn();
        // set_flog collects a rent ad with types 3 and a job ad with types 2; the forum post goes
        // through collection_content instead.
        post("set_flog", "api_token", token, "types", "3", "flog_id", "" + rent(author, "收藏的铺面"), "c_type", "1");
        post("set_flog", "api_token", token, "types", "2", "flog_id", "" + ad, "c_type", "1");
        post("collection_content", "api_token", token, "id", post, "f", "1");

        ActivityController<ContentCollectionActivity> controller = start(ContentCollectionActivity.class, false);
        Activity screen = controller.get();
        View forumRow = row(screen, "釉面砖和抛光砖的区别");
        // Collected forum rows hide their bottom bar.
        assertEquals(View.GONE, forumRow.findViewById(R.id.ll_bottom).getVisibility());
        click(forumRow);
        ForumDetailsActivity details = next(screen, ForumDetailsActivity.class);
        waitForText(details, "釉面砖和抛光砖的区别的正文");
        ShadowToast.reset();
        click(details.findViewById(R.id.iv_collection));
        assertEquals("已取消收藏", nextToast());
        // Resuming after the details screen makes the collection reload, so the uncollected post
        // drops out.
        controller.pause().resume();
        idleUntil(() -> !texts(shownList(screen)).contains("釉面砖和抛光砖的区别"));

        tab(screen, "招聘");
        click(row(screen, "收藏的导购"));
        assertEquals(ad, next(screen, JobHuntingDetailsActivity.class).getIntent().getIntExtra("id", 0));
        ShadowToast.reset();
        // This time the job ad is uncollected from its row's own button, without opening details.
        click(row(screen, "收藏的导购").findViewById(R.id.tv_collection));
        assertEquals("已取消收藏", nextToast());
        idleUntil(() -> !texts(shownList(screen)).contains("收藏的导购"));
        // The server confirms the ad is no longer collected by this user: c_type is 0.
        assertEquals(0, json(post("get_job_recruits", "api_token", token, "id", "" + ad)).getAsJsonObject("data").get("c_type").getAsInt());
        tab(screen, "出租");
        // The rent ad collected at the start still appears under its tab.
        row(screen, "收藏的铺面");
    }
}
