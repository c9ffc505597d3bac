/*
 * Robolectric tests of a forum post's details: reading the post and its comments page by page,
 * commenting and replying, the reply thread, likes and collections, sharing to WeChat, and the
 * author's settings sheet. Posts and comments are seeded on AppServer with tokens from
 * newUser(false), which leaves the app logged out. The app is logged in only where newUser(true)
 * is called. Every post is reached the way the app does it, from the 东鹏 brand forum list. Hooks
 * before and after each test reset the double-tap guard and the WeChat property.
 */
package com.pridatec.cloudbrickcity.activity.forum;

import static com.pridatec.cloudbrickcity.AppServer.*;
import static com.pridatec.cloudbrickcity.activity.forum.ForumKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.bean.HomeForumDataBean;
import com.pridatec.cloudbrickcity.utils.ButtonUtils;
import com.pridatec.cloudbrickcity.view.MyDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForumDetailsActivityTest {

    /**
     * Runs once before all tests, which post to AppServer and open screens that load from it.
     */
    @BeforeClass
    public static void startServer() {
        AppServer.get();
    }

    @Before
    public void tapAnotherButtonFirst() { // a like or collect tap right after the same one of a test before is dropped
        // Passing 0 makes 0 the last button tapped, so a test's first real tap is never taken for
        // a repeat.
        ButtonUtils.isFastDoubleClick(0);
    }

    @After
    public void uninstallWechat() {
        // Each test starts with WeChat counted as not installed; only the sharing test sets the
        // property.
        System.clearProperty("umeng.wechat.uid");
    }

    /** Opens a post of the 东鹏 brand forum from the forum's list (isManagement: as the author's post management does). */
    static ForumDetailsActivity open(String title, boolean isManagement) throws Exception {
        // parent_type "2" and type "2" match the values every test here publishes with, so the new
        // post appears in this list.
        ForumConditionActivity list = Robolectric.buildActivity(ForumConditionActivity.class, new Intent()
                .putExtra("parent_type", "2").putExtra("type", "2").putExtra("title", "东鹏")).setup().get();
        waitForText(list, title);
        click(row(list.findViewById(R.id.recy_content), title));
        // The list's recorded intent gets isManagement added before the details screen is built
        // from it.
        Intent intent = shadowOf(list).getNextStartedActivity().putExtra("isManagement", isManagement);
        ForumDetailsActivity details = Robolectric.buildActivity(ForumDetailsActivity.class, intent).setup().get();
        // The body text "<title> 的正文" showing means the post itself has loaded.
        waitForText(details, title + " 的正文");
        return details;
    }

    @Test
    public void readsAPostAndItsCommentsPageByPage() throws Exception {
        String author = newUser(false), reader = newUser(false);
        publish(author, "东鹏地砖铺贴心得", "2", "2");
        String id = postId(author, "东鹏地砖铺贴心得");
        // The first top-level comment's id is read from data.one_id, so replies can be attached to
        // it.
        String first = json(post("one_comment", "api_token", reader, "forum_id", id, "content", "评论1"))
                .getAsJsonObject("data").get("one_id").getAsString();
        for (int i = 1; i <= 5; i++) post("two_comment", "api_token", author, "parent_id", first, "content", "回复" + i);
        // Together with comment 1 these make 12 comments; with the 5 replies the post has 17.
        for (int i = 2; i <= 12; i++) post("one_comment", "api_token", reader, "forum_id", id, "content", "评论" + i);

        ForumDetailsActivity details = open("东鹏地砖铺贴心得", false);
        waitForText(details, "评论12|");
        String shown = texts(details);
        // The reader sees 1 view, the one this opening made.
        assertTrue(shown, shown.contains("来源：东鹏|浏览 1|"));
        assertEquals("17", ((TextView) details.findViewById(R.id.tv_comment_num)).getText().toString());

        RecyclerView comments = details.findViewById(R.id.recy_comment);
        // Scrolling to the last item again and again, until the page holding comment 1 arrives.
        idleUntil(() -> { // the list's end asks for the next page
            comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
            return texts(details).contains("还有2条回复");
        });
        shown = texts(details);
        // Comment 1 shows replies 1 to 3 inline; 5 − 3 = 2 more are summarised, so reply 4 must
        // not appear.
        assertTrue(shown, shown.contains("评论1|") && shown.contains("：回复3|") && !shown.contains("回复4"));
    }

    @Test
    public void commentsAndRepliesNeedALoginAndText() throws Exception {
        String author = newUser(false);
        publish(author, "冠珠岩板怎么样", "2", "2");
        // The extra is_comment = 0 publishes this post with comments turned off.
        publish(author, "不收评论的帖子", "2", "2", "is_comment", "0");
        ForumDetailsActivity closed = open("不收评论的帖子", false);
        assertEquals("作者关闭了评论功能", ((TextView) closed.findViewById(R.id.tv_comment)).getText().toString());
        tap(closed, R.id.tv_comment);
        // With comments off, a tap opens no comment dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MyDialog);

        ForumDetailsActivity details = open("冠珠岩板怎么样", false);
        tap(details, R.id.tv_comment);
        started(details, LoginActivity.class);
        newUser(true);
        // Reopened after logging in, so the screen starts with the logged-in user.
        details = open("冠珠岩板怎么样", false);
        // A blank comment is rejected.
        assertEquals("请输入你要发表的评论", say(details, R.id.tv_comment, " "));
        assertEquals("评论成功", say(details, R.id.tv_comment, "铺了三年没掉色"));
        waitForText(details, "|铺了三年没掉色|");
        // tv_comment_reply answers the comment just posted.
        assertEquals("回复成功", say(details, R.id.tv_comment_reply, "哪个系列？"));
        waitForText(details, "：哪个系列？|");
    }

    @Test
    public void aThreadShowsItsRepliesTakesMoreAndLikes() throws Exception {
        String author = newUser(false);
        publish(author, "釉面砖怎么清洁", "2", "2");
        String one = json(post("one_comment", "api_token", author, "forum_id", postId(author, "釉面砖怎么清洁"),
                "content", "用什么清洁剂")).getAsJsonObject("data").get("one_id").getAsString();
        // Four replies, three shown inline, so the post shows "还有1条回复".
        for (int i = 1; i <= 4; i++) post("two_comment", "api_token", author, "parent_id", one, "content", "答" + i);
        newUser(true);
        ForumDetailsActivity details = open("釉面砖怎么清洁", false);
        waitForText(details, "还有1条回复");
        tap(details, R.id.tv_more_reply);
        // next gives the screen the tap started, here the reply thread.
        ForumDetailsTwoCommentActivity thread = next(details, ForumDetailsTwoCommentActivity.class);
        waitForText(thread, "4条回复|");
        waitForText(thread, "用什么清洁剂|");
        waitForText(thread, "：答1|");
        assertEquals("点赞成功", tapToast(thread, R.id.tv_comment_fabulous));
        TextView likes = thread.findViewById(R.id.tv_comment_fabulous);
        // The like shows up as a count of 1 and the liked-comment icon.
        idleUntil(() -> likes.getText().toString().equals("1"));
        assertEquals(R.drawable.pinglundianzan, shadowOf(likes.getCompoundDrawables()[0]).getCreatedFromResId());
        // A reply in the thread raises the count from 4 to 5.
        assertEquals("回复成功", say(thread, R.id.tv_comment, "中性清洁剂"));
        waitForText(thread, "5条回复|");
        waitForText(thread, "：中性清洁剂|");
    }

    @Test
    public void likesAndCollectionsFollowTheServer() throws Exception {
        String author = newUser(false);
        publish(author, "抛釉砖还是通体砖", "2", "2");
        post("one_comment", "api_token", author, "forum_id", postId(author, "抛釉砖还是通体砖"), "content", "通体砖耐磨");
        newUser(true);
        ForumDetailsActivity details = open("抛釉砖还是通体砖", false);
        // Each control can be tapped on its icon or on the layout around it; the test uses both.
        ImageView like = details.findViewById(R.id.iv_fabulous), star = details.findViewById(R.id.iv_collection);
        // The icons start in the not-liked and not-collected states.
        assertEquals(R.drawable.weidianzan, shown(like));
        assertEquals("点赞成功", tapToast(details, R.id.iv_fabulous));
        idleUntil(() -> shown(like) == R.drawable.yidianzan);
        assertEquals("已取消点赞", tapToast(details, R.id.rl_fabulous));
        idleUntil(() -> shown(like) == R.drawable.weidianzan);
        assertEquals(R.drawable.collection1, shown(star));
        assertEquals("收藏成功", tapToast(details, R.id.iv_collection));
        idleUntil(() -> shown(star) == R.drawable.collection);
        assertEquals("已取消收藏", tapToast(details, R.id.rl_collection));
        idleUntil(() -> shown(star) == R.drawable.collection1);
        // Liking the post's single comment shows 1 before its reply button and text.
        assertEquals("点赞成功", tapToast(details, R.id.tv_comment_fabulous));
        waitForText(details, "|1|回复|通体砖耐磨|");
    }

    @Test
    public void sharingNeedsWechatAndIsRecorded() throws Exception {
        String author = newUser(false);
        publish(author, "分享一块好砖", "2", "2");
        ForumDetailsActivity details = open("分享一块好砖", false);
        // Without the property, sharing only asks for WeChat to be installed.
        assertEquals("请安装微信客户端", tapToast(details, R.id.ll_wechat));
        System.setProperty("umeng.wechat.uid", "wx-share");
        int before = ShareAction.sent().size();
        ShadowToast.reset();
        // Tapping is repeated because the share's data only arrives with the post.
        idleUntil(() -> { // the share's data comes with the post
            tap(details, R.id.ll_friends);
            return ShareAction.sent().size() > before;
        });
        ShareAction share = ShareAction.sent().get(before);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.getPlatform());
        assertEquals("分享一块好砖", share.getMedia().getTitle());
        // The shared link ends with the post's id under /forum/.
        assertTrue(share.getMedia().toUrl().endsWith("/forum/" + postId(author, "分享一块好砖")));
        assertEquals("分享成功", nextToast());
    }

    @Test
    public void theAuthorTurnsOffCommentsAndHidesThePost() throws Exception {
        // The author is logged in; the other user has only a token.
        String me = newUser(true), other = newUser(false);
        publish(me, "我自己的帖子", "2", "2");
        // Opened as post management, the screen shows the settings control at iv_right.
        ForumDetailsActivity details = open("我自己的帖子", true);
        tap(details, R.id.iv_right);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A new post starts out public.
        assertTrue(((RadioButton) sheet.findViewById(R.id.rb_overt)).isChecked());
        ShadowToast.reset();
        sheet.findViewById(R.id.rb_close).performClick();
        assertEquals("修改成功", nextToast());
        waitForText(details, "作者关闭了评论功能");
        String id = postId(me, "我自己的帖子");
        ShadowToast.reset();
        // Making the post visible only to its author means another user's forum_list request
        // returns code 401.
        sheet.findViewById(R.id.rb_myself).performClick();
        assertEquals("修改成功", nextToast());
        assertEquals(401, json(post("forum_list", "api_token", other, "id", id)).get("code").getAsInt());

        ShadowToast.reset();
        // A bean for an id the server doesn't have, as a list could hand over after the post was
        // deleted.
        HomeForumDataBean gone = new Gson().fromJson("{\"id\":999999,\"parent_type\":2,\"type\":2}", HomeForumDataBean.class);
        ForumDetailsActivity shut = Robolectric.buildActivity(ForumDetailsActivity.class, new Intent().putExtra("data", gone)).setup().get();
        idleUntil(() -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast())); // deleted since a list showed it
        // After "帖子不存在", neither reply nor comment starts any screen, although a user is logged
        // in.
        tap(shut, R.id.ll_reply);
        tap(shut, R.id.tv_comment);
        assertNull(shadowOf(shut).getNextStartedActivity());
    }
}
