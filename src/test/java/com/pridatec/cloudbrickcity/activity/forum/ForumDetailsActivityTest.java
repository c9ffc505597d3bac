package com.pridatec.cloudbrickcity.activity.forum;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.post;
import static com.pridatec.cloudbrickcity.activity.forum.ForumKit.json;
import static com.pridatec.cloudbrickcity.activity.forum.ForumKit.postId;
import static com.pridatec.cloudbrickcity.activity.forum.ForumKit.publish;
import static com.pridatec.cloudbrickcity.activity.forum.ForumKit.tapRow;
import static com.pridatec.cloudbrickcity.activity.forum.ForumKit.texts;
import static com.pridatec.cloudbrickcity.activity.forum.ForumKit.userToken;
import static com.pridatec.cloudbrickcity.activity.forum.ForumKit.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForumDetailsActivityTest {

    @BeforeClass
    public static void startServer() {
        AppServer.get();
    }

    /** Opens a post of the 东鹏 brand forum as a reader does: the forum's list, then the post's row. */
    static ForumDetailsActivity open(String title) throws Exception {
        ForumConditionActivity list = Robolectric.buildActivity(ForumConditionActivity.class, new Intent()
                .putExtra("parent_type", "2").putExtra("type", "2").putExtra("title", "东鹏")).setup().get();
        waitForText(list, title);
        tapRow(list.findViewById(R.id.recy_content), title);
        ForumDetailsActivity details = ForumKit.next(list, ForumDetailsActivity.class);
        waitForText(details, title + " 的正文");
        return details;
    }

    @Test
    public void readsAPostAndItsCommentsPageByPage() throws Exception {
        String author = userToken(), reader = userToken();
        publish(author, "东鹏地砖铺贴心得", "2", "2");
        String id = postId(author, "东鹏地砖铺贴心得");
        String first = json(post("one_comment", "api_token", reader, "forum_id", id, "content", "评论1"))
                .getAsJsonObject("data").get("one_id").getAsString();
        for (int i = 1; i <= 5; i++) post("two_comment", "api_token", author, "parent_id", first, "content", "回复" + i);
        for (int i = 2; i <= 12; i++) post("one_comment", "api_token", reader, "forum_id", id, "content", "评论" + i);

        ForumDetailsActivity details = open("东鹏地砖铺贴心得");
        String shown = texts(details);
        assertTrue(shown, shown.contains("来源：东鹏|浏览 1|"));
        assertTrue(shown, shown.contains("评论12|"));
        assertEquals("17", ((android.widget.TextView) details.findViewById(R.id.tv_comment_num)).getText().toString());

        RecyclerView comments = details.findViewById(R.id.recy_comment);
        idleUntil(() -> { // the list's end asks for the next page
            comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
            return texts(details).contains("还有2条回复");
        });
        shown = texts(details);
        assertTrue(shown, shown.contains("评论1|") && shown.contains("：回复3|") && !shown.contains("回复4"));
    }
}
