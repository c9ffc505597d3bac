package com.pridatec.cloudbrickcity.activity.my;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.nextToast;
import static com.pridatec.cloudbrickcity.AppServer.post;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.json;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.forum.ForumDetailsActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.AdKit;
import com.pridatec.cloudbrickcity.activity.my.collection.ForumCollectionFragment;
import com.pridatec.cloudbrickcity.activity.my.management.ForumManagementFragment;
import com.pridatec.cloudbrickcity.adapter.MyPagerAdapter;

import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManagementTest {

    @BeforeClass
    public static void startServer() {
        AppServer.get();
    }

    /** Publishes a forum post as the token's user; answers its id. */
    private static String publishPost(String token, String title) throws Exception {
        post("release", "api_token", token, "title", title, "content", title + "的正文", "parent_type", "4", "type", "1",
                "photo", "[]", "room_city", "0", "who_see", "1", "is_comment", "1");
        return json(post("search_forum", "api_token", token, "key", title, "now_page", "1"))
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    private static int others;

    /** Another user, logged in through the server's path (the app keeps its first login's token); answers the token. */
    private static String otherUser() throws Exception {
        String tel = String.format("1377700%04d", ++others);
        AppServer.register(tel, "secret1");
        return json(post("login", "tel", tel, "password", "secret1")).getAsJsonObject("data").get("token").getAsString();
    }

    /** A tab page shown in a pager, as the tabbed screens show it. */
    private static FragmentActivity show(Fragment page) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ViewPager pager = new ViewPager(host);
        pager.setId(R.id.viewpager);
        host.setContentView(pager);
        pager.setAdapter(new MyPagerAdapter(host.getSupportFragmentManager(), Collections.singletonList("tab"),
                Collections.singletonList(page)));
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** Builds the activity the given one started last, from the Intent it sent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View row(FragmentActivity host, String text) throws InterruptedException {
        RecyclerView list = host.findViewById(R.id.recy_content);
        idleUntil(() -> texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError(text);
    }

    private static void tapIn(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void managesMyForumPosts() throws Exception {
        publishPost(otherUser(), "别人发的帖子不在这里");
        String token = AdKit.logIn();
        String approved = publishPost(token, "我的瓷砖铺贴经验"), waiting = publishPost(token, "新店开业优惠活动");
        assertEquals(200, json(post("examine_forum", "id", approved, "examine", "1")).get("code").getAsInt());

        FragmentActivity host = show(new ForumManagementFragment());
        assertTrue(texts(row(host, "我的瓷砖铺贴经验")).contains("审核通过"));
        assertTrue(texts(row(host, "新店开业优惠活动")).contains("审核中"));
        assertFalse(texts(host.findViewById(R.id.recy_content)).contains("别人发的帖子"));

        ShadowToast.reset();
        tapIn(row(host, "新店开业优惠活动"));
        assertEquals("该论坛未通过审核", nextToast());
        tapIn(row(host, "我的瓷砖铺贴经验"));
        ForumDetailsActivity details = next(host, ForumDetailsActivity.class);
        assertTrue(details.getIntent().getBooleanExtra("isManagement", false));
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_right).getVisibility());

        ShadowToast.reset();
        tapIn(row(host, "新店开业优惠活动").findViewById(R.id.tv_del));
        assertEquals("确定要删除吗?|", texts(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)));
        tapIn(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals("删除成功", nextToast());
        RecyclerView list = host.findViewById(R.id.recy_content);
        idleUntil(() -> !texts(list).contains("新店开业优惠活动"));
        assertTrue(texts(list).contains("我的瓷砖铺贴经验"));
        assertEquals(404, json(post("forum_list", "api_token", token, "id", waiting)).get("code").getAsInt());
    }

    @Test
    public void listsMyCollectedPosts() throws Exception {
        String author = otherUser();
        String id = publishPost(author, "釉面砖和抛光砖的区别");
        post("examine_forum", "id", id, "examine", "1");
        String token = AdKit.logIn();
        post("collection_content", "api_token", token, "id", id, "f", "1");

        FragmentActivity host = show(new ForumCollectionFragment());
        View row = row(host, "釉面砖和抛光砖的区别");
        assertEquals(View.GONE, row.findViewById(R.id.ll_bottom).getVisibility());
        tapIn(row);
        ForumDetailsActivity details = next(host, ForumDetailsActivity.class);
        assertFalse(details.getIntent().getBooleanExtra("isManagement", false));
    }
}
