/*
 * Drives SearchActivity under Robolectric for each search kind chosen by its status extra: 2 for
 * bricks, 3 for collages, 1 for the forum and 4 for design institutes. search types into
 * et_content and presses the keyboard's search key. results follows the Intent that search started
 * and waits for a non-empty list. withHistory reopens the screen and waits for its
 * gv_search_history tags. The test shows that tags are kept per kind, with the newest first, and
 * that tapping a tag searches again and moves it to the front.
 */
package com.pridatec.cloudbrickcity.activity.home;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.next;
import static com.pridatec.cloudbrickcity.activity.brick.BrickKit.child;
import static com.pridatec.cloudbrickcity.activity.brick.BrickKit.names;
import static com.pridatec.cloudbrickcity.activity.brick.BrickKit.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.brick.BrickKit;
import com.pridatec.cloudbrickcity.activity.brick.BrickSearchActivity;
import com.pridatec.cloudbrickcity.activity.collage.CollageSearchActivity;
import com.pridatec.cloudbrickcity.activity.forum.ForumSearchActivity;
import com.pridatec.cloudbrickcity.activity.home.classify.DesignListSearchActivity;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void startServer() {
        // The server must be ready before any screen is set up, because the results lists and
        // search history come from it.
        AppServer.get();
    }

    /** Types the text, presses the keyboard's search key and answers the screen started, if any. */
    private static Intent search(SearchActivity s, String text) {
        EditText box = s.findViewById(R.id.et_content);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // peek leaves the started Intent queued, so results can still follow it. The answer is
        // null when the search started nothing.
        return shadowOf(s).peekNextStartedActivity();
    }

    /** The search screen of that kind, once it shows these past searches as tags. */
    private static SearchActivity withHistory(int status, String... keys) throws Exception {
        SearchActivity s = open(SearchActivity.class, "status", status);
        // The tags must equal the keys exactly and in order. With no keys, this waits for an empty
        // history.
        idleUntil(() -> names(s, R.id.gv_search_history).equals(Arrays.asList(keys)));
        return s;
    }

    /** The results screen the search opened with that content, once it has its answer (and the server the search). */
    private static Activity results(SearchActivity s, Class<? extends Activity> cls, String content) throws Exception {
        Activity found = next(s, cls);
        // The results screen must receive the typed query under the content extra.
        assertEquals(content, found.getIntent().getStringExtra("content"));
        idleUntil(() -> found.<RecyclerView>findViewById(R.id.recy_content).getAdapter().getItemCount() > 0);
        return found;
    }

    @Test
    public void searchesOpenTheirKindsResultsAndBecomeTagsThatSearchAgain() throws Exception {
        BrickKit.newUser(true);
        SearchActivity bricks = open(SearchActivity.class, "status", 2);
        ShadowToast.reset();
        // An empty query starts no screen and instead shows a prompt toast, which is read just
        // after.
        assertNull(search(bricks, ""));
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        search(bricks, "木纹");
        assertEquals(Arrays.asList("木纹砖DP2012"), names(results(bricks, BrickSearchActivity.class, "木纹"), R.id.recy_content));
        search(bricks, "马可波罗");
        results(bricks, BrickSearchActivity.class, "马可波罗");

        // 马可波罗 was searched last, so its tag comes first.
        SearchActivity again = withHistory(2, "马可波罗", "木纹");
        child(again, R.id.gv_search_history, "木纹").performClick();
        // Tapping the 木纹 tag opens the brick results for 木纹 again, and 木纹 then moves ahead of
        // 马可波罗.
        results(again, BrickSearchActivity.class, "木纹");
        withHistory(2, "木纹", "马可波罗");

        // Collage history is kept apart from brick history, so status 3 starts with no tags.
        SearchActivity collages = withHistory(3);
        search(collages, "仿古");
        results(collages, CollageSearchActivity.class, "仿古");
        withHistory(3, "仿古");

        // For the forum and design kinds, only the started Intent is checked; the results screen
        // itself is not built.
        assertEquals(ForumSearchActivity.class.getName(), search(withHistory(1), "装修").getComponent().getClassName());
        SearchActivity design = open(SearchActivity.class, "status", 4);
        Intent designs = search(design, "别墅");
        assertEquals(DesignListSearchActivity.class.getName(), designs.getComponent().getClassName());
        assertEquals("别墅", designs.getStringExtra("content"));
    }
}
