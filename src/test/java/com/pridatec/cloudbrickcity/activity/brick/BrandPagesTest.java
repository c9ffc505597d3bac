/*
 * Robolectric tests open a brand's introduction and its user-evaluation screens with the same int
 * "id" extra the product center passes, and check what they show. Evaluations are seeded on the
 * shared AppServer before the screen opens. Each test waits with idleUntil until the data has
 * loaded. Two helpers read values the views don't expose: a rating bar's stars and which banner
 * dot is highlighted.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.started;
import static com.pridatec.cloudbrickcity.AppServer.tap;
import static com.pridatec.cloudbrickcity.activity.brick.BrickKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.activity.my.PublicationEvaluationActivity;
import com.pridatec.cloudbrickcity.bean.BrandDataBean;
import com.pridatec.mclibrary.views.RatingBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A brand's introduction and its users' evaluations, as the brand's product center opens them. */
@RunWith(RobolectricTestRunner.class)
public class BrandPagesTest {

    /**
     * Runs once before every test in the class, because the tests post to AppServer and open
     * screens that load from it.
     */
    @BeforeClass
    public static void startServer() {
        AppServer.get();
    }

    /** The stars a rating bar shows. */
    static float stars(View bar) {
        // RatingBar keeps its value in a private float named "rating", so reflection reads it; a
        // renamed or missing field becomes an AssertionError and fails the test.
        try {
            java.lang.reflect.Field rating = RatingBar.class.getDeclaredField("rating");
            rating.setAccessible(true);
            return rating.getFloat(bar);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Which dot under the picture is the blue one. */
    static int blueDot(Activity a) {
        ViewGroup dots = a.findViewById(R.id.ll_banner_point);
        // Compares the resource each dot's drawable was created from and returns the first blue
        // one, or -1 when no dot is blue, for example before the dots are built.
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.dot_long_select_blue) return i;
        }
        return -1;
    }

    @Test
    public void theIntroductionCyclesThroughTheHonours() throws Exception {
        BrandIntroductionActivity intro = open(BrandIntroductionActivity.class, "id", 1);
        // The description arriving is the sign that brand 1's details have loaded.
        idleUntil(() -> text(intro, R.id.tv_description).equals("专注仿古砖，产品远销海外。"));
        // Joined into one string so a single failure shows link, phone and starting dot together;
        // dot 0 means the first honour is showing.
        assertEquals("https://marcopolo.example 400-800-0001 0", text(intro, R.id.tv_link) + " " + text(intro, R.id.tv_phone) + " " + blueDot(intro));
        // The right arrow moves on to the second honour.
        tap(intro, R.id.ll_arrow_right);
        assertEquals(1, blueDot(intro));
        // A tap on the picture also advances; here it wraps from dot 1 back to dot 0.
        tap(intro, R.id.iv_image);
        assertEquals(0, blueDot(intro));
    }

    @Test
    public void evaluationsShowNewestFirstWithTheBrandsAverageAndLeadToPublishing() throws Exception {
        // Each row holds brand_id, grade and content: two evaluations for brand 4 with grades 4
        // and 5, and one for brand 3 that must not show up.
        String[][] published = {{"4", "4", "釉面很好，铺贴平整"}, {"4", "5", "发货很快，包装完好"}, {"3", "1", "别家的砖，一般般吧"}};
        for (String[] e : published) {
            // newUser(false) gives a fresh token for each evaluation, so the app itself stays
            // logged out.
            AppServer.post("set_brand_evaluate", "api_token", newUser(false), "brand_id", e[0], "grade", e[1], "content", e[2], "photo", "[]");
        }
        UserEvaluationActivity a = open(UserEvaluationActivity.class, "id", 4); // a brand no other test evaluates
        // The list and the brand's rating may arrive separately, so it waits for both.
        idleUntil(() -> names(a, R.id.recy_content).size() == 2 && stars(a.findViewById(R.id.rb)) > 0); // the list and the brand's details
        // The later post is row 0, because evaluations are listed newest first.
        assertEquals("发货很快，包装完好 釉面很好，铺贴平整", text(row(a, R.id.recy_content, 0), R.id.tv_content) + " " + text(row(a, R.id.recy_content, 1), R.id.tv_content));
        assertEquals(5f, stars(row(a, R.id.recy_content, 0).findViewById(R.id.starBar)), 0.001);
        // The brand's average is (4 + 5) / 2 = 4.5; brand 3's grade of 1 is not counted.
        assertEquals(4.5f, stars(a.findViewById(R.id.rb)), 0.001);

        // Nobody is logged in yet, so publishing leads to the login screen.
        tap(a, R.id.bt_publish);
        started(a, LoginActivity.class);
        newUser(true);
        tap(a, R.id.bt_publish);
        // Once logged in, the same tap opens the publishing screen, which receives the brand as a
        // BrandDataBean.
        Intent publish = started(a, PublicationEvaluationActivity.class);
        assertEquals(4, ((BrandDataBean) publish.getSerializableExtra("data")).getId());
    }
}
