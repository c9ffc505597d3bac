/*
 * Checks the message centre against the shared server. Replies and likes on a user's forum post
 * raise unread badges, opening the lists clears them, and a reply sent from the replies list
 * reaches the other user. A second test opens one system message and checks that only it loses its
 * unread spot. Users and posts are made by direct server calls; screens are driven by taps and by
 * waiting for their text.
 */
package com.pridatec.cloudbrickcity.activity.my;

import static com.pridatec.cloudbrickcity.AppServer.*;
import static com.pridatec.cloudbrickcity.activity.my.MyKit.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.my.message.MessageCenterActivity;
import com.pridatec.cloudbrickcity.activity.my.message.MessageCommentActivity;
import com.pridatec.cloudbrickcity.activity.my.message.MessageFabulousActivity;
import com.pridatec.cloudbrickcity.activity.my.message.MessageSystemActivity;
import com.pridatec.cloudbrickcity.activity.my.message.MessageSystemDetailsActivity;
import com.pridatec.cloudbrickcity.base.App;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @BeforeClass
    public static void startServer() {
        AppServer.get();
    }

    /** The unread counts the centre shows: system, replies, likes ("" when hidden). */
    private static String counts(MessageCenterActivity center) {
        // Each badge adds its text, or nothing when hidden, then a slash: shown badges with 3, 1
        // and 1 give "3/1/1/", hidden reply and like badges give "3///".
        StringBuilder out = new StringBuilder();
        for (int id : new int[]{R.id.tv_sys_num, R.id.tv_comment_num, R.id.tv_fabulous_num}) {
            TextView badge = center.findViewById(id);
            out.append(badge.isShown() ? badge.getText() : "").append('/');
        }
        return out.toString();
    }

    @Test
    public void repliesAndLikesOnMyPostReachMeAndIReplyBack() throws Exception {
        // Only the first user logs in through the app, so the screens show that user's messages;
        // the second is known only by a server token.
        String tel = newUser(true), me = App.getInstance().getToken(), other = newUser(false);
        post("release", "api_token", me, "title", "我家的仿古砖地面", "content", "铺了三个月", "parent_type", "2", "type", "2",
                "photo", "[]", "room_city", "0", "who_see", "1", "is_comment", "1");
        // The post's id is found by searching its exact title and taking the first hit.
        String id = data("search_forum", "api_token", me, "key", "我家的仿古砖地面", "now_page", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        post("one_comment", "api_token", other, "forum_id", id, "content", "铺得真好看");
        post("fabulous", "api_token", other, "id", id, "f", "1");
        // The author's own comment must not count, which is why the reply badge below expects 1,
        // not 2.
        post("one_comment", "api_token", me, "forum_id", id, "content", "自己的评论不算"); // no message to oneself

        ActivityController<MessageCenterActivity> controller = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        MessageCenterActivity center = controller.get();
        // The system badge shows 3, and the reply and like badges 1 each, from the other user's
        // comment and like only.
        idleUntil(() -> counts(center).equals("3/1/1/"));

        tap(center, R.id.rl_comment);
        MessageCommentActivity replies = next(center, MessageCommentActivity.class);
        waitForText(replies, "回复了你：铺得真好看|我家的仿古砖地面|");
        assertTrue(texts(replies), !texts(replies).contains("自己的评论不算"));
        click(row(replies.findViewById(R.id.recy_content), "铺得真好看").findViewById(R.id.tv_reply));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sending with an empty box is refused locally with a prompt before the real reply is
        // typed.
        click(dialog.findViewById(R.id.tv_send));
        assertEquals("请输入你要发表的评论", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.et_content)).setText("谢谢夸奖");
        // Cleared so the next toast is the reply's own result, not the earlier prompt.
        ShadowToast.reset();
        click(dialog.findViewById(R.id.tv_send));
        assertEquals("回复成功", nextToast());
        // tel.substring(7) keeps the characters after the seventh, the tail used in the default
        // display name.
        waitForText(replies, "用户" + tel.substring(7) + "：谢谢夸奖|"); // the reply under the comment, after the reload
        assertEquals(1, data("no_read_comment", "api_token", other).get("num").getAsInt()); // my reply reached them

        tap(center, R.id.rl_fabulous);
        MessageFabulousActivity likes = next(center, MessageFabulousActivity.class);
        waitForText(likes, "|我家的仿古砖地面|");

        // Pausing and resuming makes the centre reload its counts after both lists were opened.
        controller.pause().resume();
        // Replies and likes are now read, so only the system badge still shows.
        idleUntil(() -> counts(center).equals("3///")); // both lists have been read
        post("fabulous", "api_token", other, "id", id, "f", "0");
        // Withdrawing the like removes it from the unread likes, leaving none.
        assertEquals(0, data("see_no_read", "api_token", me).getAsJsonArray("data").size()); // a like taken back
    }

    @Test
    public void readsSystemMessagesAndTheirDetails() throws Exception {
        newUser(true);
        ActivityController<MessageSystemActivity> controller = Robolectric.buildActivity(MessageSystemActivity.class).setup();
        MessageSystemActivity list = controller.get();
        waitForText(list, "品牌动态|东鹏发布新品|");
        click(row(list.findViewById(R.id.recy_content), "春季陶瓷团购节"));
        MessageSystemDetailsActivity details = next(list, MessageSystemDetailsActivity.class);
        waitForText(details, "春季陶瓷团购节|3月1日起，多款仿古砖参与拼单，满额立减。|");

        // The list reloads on resume after the details screen was opened.
        controller.pause().resume();
        // The opened message loses its unread spot while the unopened one keeps its own.
        idleUntil(() -> !row(list.findViewById(R.id.recy_content), "春季陶瓷团购节").findViewById(R.id.view_spot).isShown());
        assertTrue(row(list.findViewById(R.id.recy_content), "东鹏发布新品").findViewById(R.id.view_spot).isShown());
        assertEquals(2, data("get_message_num", "api_token", App.getInstance().getToken()).get("sys_mes").getAsInt());
    }
}
