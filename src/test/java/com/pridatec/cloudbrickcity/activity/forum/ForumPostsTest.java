/*
 * Drives the forum's picker, hot, search and publish screens under Robolectric, against the test
 * server that AppServer.get makes ready before the tests run. Each test seeds users and posts
 * through ForumKit's server calls. It then opens a screen, using start with an Intent extra or
 * Robolectric directly, and waits for the screen's texts, written as one '|'-separated string. The
 * picker tests tap a row and follow the ForumConditionActivity it starts. The publish test fills
 * ForumReleaseActivity and hands back picker, album and camera results by hand through
 * shadowOf(...).receiveResult, then reads the saved post back from search_forum. noFix clears the
 * city property that test sets.
 */
package com.pridatec.cloudbrickcity.activity.forum;

import static com.pridatec.cloudbrickcity.AppServer.*;
import static com.pridatec.cloudbrickcity.activity.forum.ForumKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.view.SideBar;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Browsing the forum's sections, hot posts and search results, and publishing a post. */
@RunWith(RobolectricTestRunner.class)
public class ForumPostsTest {
    @BeforeClass
    public static void startServer() {
        // Called before any activity is set up, so the server that the screens and the ForumKit
        // helpers talk to is ready for every test in the class.
        AppServer.get();
    }

    private static <T extends Activity> T start(Class<T> type, String key, Object value) {
        // Intent.putExtra has separate overloads, so the extra is put as a boolean or a String
        // according to the value's runtime type. For example, start(ForumBrandActivity.class,
        // "isBack", false) puts a boolean. Any value that is neither Boolean nor String fails the
        // String cast with a ClassCastException.
        Intent intent = value instanceof Boolean ? new Intent().putExtra(key, (boolean) value) : new Intent().putExtra(key, (String) value);
        // setup() runs the activity through create, start, resume and visible, so its views are
        // laid out before the caller looks them up.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the row in a picker (isBack false) and answers the forum's list it opens, once that shows expected. */
    private static ForumConditionActivity openForum(Activity picker, String row, String expected) throws Exception {
        // ForumThemeActivity keeps its rows in recy_content, while the brand and region pickers
        // use recyclerView, so the list id is chosen from the picker's class. row then finds the
        // child that shows the text.
        click(row(picker.findViewById(picker instanceof ForumThemeActivity ? R.id.recy_content : R.id.recyclerView), row));
        ForumConditionActivity forum = next(picker, ForumConditionActivity.class);
        // Waiting here lets the forum's list arrive before callers read its texts or tap into it.
        waitForText(forum, expected);
        return forum;
    }

    @Test
    public void brandAndRegionPickersOpenTheirForums() throws Exception {
        String token = newUser(false);
        // Parent type 2 is the brand section. Types 2 and 4 put these two posts in different brand
        // forums, so the 东鹏 forum must show only the first one.
        publish(token, "东鹏新品发布会", "2", "2");
        publish(token, "冠珠的帖子", "2", "4");
        // Parent type 3 with an area code puts this post in a region forum, the one openForum
        // reaches below as 佛山论坛.
        publish(token, "佛山陶瓷博览会", "3", "440600");
        ForumBrandActivity brands = start(ForumBrandActivity.class, "isBack", false);
        waitForText(brands, "选择品牌|D|东鹏|G|冠珠|M|马可波罗|蒙娜丽莎|N|诺贝尔|");
        assertFalse(texts(openForum(brands, "东鹏", "东鹏|东鹏新品发布会|")).contains("冠珠的帖子"));
        SideBar letters = brands.findViewById(R.id.sideBar);
        // A touch-down at the side bar's bottom pixel picks its last letter. The list then jumps
        // to the '#' section, which holds the brand name that starts with a digit.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letters.getHeight() - 1, 0));
        waitForText(brands, "#|9号瓷砖|");
        ForumRegionActivity regions = start(ForumRegionActivity.class, "isBack", false);
        waitForText(regions, "地区|B|北京论坛|F|佛山论坛|G|广州论坛|Q|泉州论坛|");
        openForum(regions, "佛山论坛", "佛山论坛|佛山陶瓷博览会|");
    }

    @Test
    public void themesReloadOnAPullAndOpenTheirForum() throws Exception {
        // Parent type 4 is the theme section. Type 2 is the 装修经验 forum that is opened at the end
        // of this test.
        publish(newUser(false), "卫生间防滑砖推荐", "4", "2");
        ForumThemeActivity themes = start(ForumThemeActivity.class, "isBack", false);
        waitForText(themes, "论坛主题|瓷砖知识|装修经验|行业资讯|");
        NestHorizontalSwipe swipe = themes.findViewById(R.id.swipe_refresh);
        // This sends a down at y=10, then moves at 150, 290 and 430; the loop stops because 570 is
        // past 500. The result is a downward drag long enough to start the pull-to-refresh, and
        // the up is sent at the last move's y.
        for (int y = 10; y < 500; y += 140) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 10 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 430, 0));
        assertTrue(swipe.isRefreshing());
        // Nothing is drawn here, so the spinner's animation does not end by itself: end it as a frame would.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) end.invoke(swipe.getChildAt(i)); // the spinner is one
        // idleUntil keeps running the main looper until the spinner stops, which happens only
        // after the reload's answer arrives.
        idleUntil(() -> !swipe.isRefreshing());
        // endsWith lets the check ignore any texts that come before the theme rows after the
        // reload.
        assertTrue(texts(themes).endsWith("论坛主题|瓷砖知识|装修经验|行业资讯|"));
        openForum(themes, "装修经验", "装修经验|卫生间防滑砖推荐|");
    }

    @Test
    public void hotPostsComeByLikes() throws Exception {
        String a = newUser(false), b = newUser(false);
        publish(a, "点赞多的热帖", "4", "1");
        publish(a, "没人点赞的帖子", "4", "1");
        // Both users like the same post (f=1), so it has two likes and the other post has none.
        // postId looks it up with author a's token.
        for (String who : new String[]{a, b}) post("fabulous", "api_token", who, "id", postId(a, "点赞多的热帖"), "f", "1");
        waitForText(Robolectric.setupActivity(ForumHotActivity.class), "热门帖子|点赞多的热帖|");
    }

    @Test
    public void searchPagesThroughMatchesAndSaysWhenNothingMatches() throws Exception {
        String token = newUser(false);
        // Eleven posts share the search key, which is more than one page of results. The first
        // page starts with the newest post, 第11篇.
        for (int i = 1; i <= 11; i++) publish(token, "仿古砖测评第" + i + "篇", "4", "3");
        ForumSearchActivity found = start(ForumSearchActivity.class, "content", "仿古砖测评");
        waitForText(found, "论坛搜索结果|仿古砖测评第11篇|");
        RecyclerView list = found.findViewById(R.id.recy_content);
        idleUntil(() -> { // the list's end asks for the next page
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // 第1篇 was published first, so it appears only once later pages have been appended.
            return texts(found).contains("仿古砖测评第1篇|");
        });
        // The toast is reset first, so nextToast reports the toast raised by the search that finds
        // nothing.
        ShadowToast.reset();
        start(ForumSearchActivity.class, "content", "没有这种砖");
        assertEquals("没有搜索到相关资源", nextToast());
    }

    /**
     * These bytes are written into every picture file that choosePictures hands back. Base64 flag
     * 0 is DEFAULT.
     */
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGP4z8DwHwAFAAH/iZk9HQAAAABJRU5ErkJggg==", 0);

    @After
    public void noFix() {
        // aPostIsChecked... sets this property to choose the located city. Clearing it after every
        // test means the next test starts with it unset.
        System.clearProperty("amap.city");
    }

    private static String draft(String token) {
        try {
            return post("getDraft", "api_token", token);
        } catch (IOException e) {
            // The IOException is wrapped so that draft can be called from the idleUntil lambdas
            // below without throwing a checked exception.
            throw new UncheckedIOException(e);
        }
    }

    /** Taps the forum row, picks the row showing name in the picker it opens, and hands the choice back. */
    private static void pickForum(ForumReleaseActivity form, int row, Class<? extends Activity> pickerType, String name) throws Exception {
        tap(form, row);
        // The form started the picker for a result. The same Intent is used to build the picker,
        // and later to route the picker's result back to the form.
        Intent asked = shadowOf(form).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(pickerType, asked).setup().get();
        waitForText(picker, name);
        click(row(picker.findViewById(pickerType == ForumThemeActivity.class ? R.id.recy_content : R.id.recyclerView), name));
        // The picker's own result Intent is returned as RESULT_OK, as the system would deliver it
        // after the picker finishes.
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Taps the album button and hands back n pictures as the image picker would. */
    private static void choosePictures(ForumReleaseActivity form, int n) throws Exception {
        tap(form, R.id.iv_photo);
        Intent asked = shadowOf(form).getNextStartedActivity();
        // The form asks the image picker for at most six pictures.
        assertEquals(6, asked.getIntExtra("max_select_count", 0));
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Files go in the form's files directory as tile0.png, tile1.png and so on. A later
            // call overwrites the same names.
            File file = new File(form.getFilesDir(), "tile" + i + ".png");
            Files.write(file.toPath(), PNG);
            paths.add(file.getPath());
        }
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    @Test
    public void aPostIsCheckedInOrderThenPublishedWithPicturesPlaceAndForum() throws Exception {
        // The user logs in through the login screen, so the app itself holds the token that the
        // form's draft and publish calls are checked against.
        String me = newUser(true), title = "浴室防滑砖选购指南";
        ForumReleaseActivity form = Robolectric.setupActivity(ForumReleaseActivity.class);
        type(form, R.id.et_title, title); // each change is kept as the draft
        // The server's draft is polled until the typed title has been saved there.
        idleUntil(() -> draft(me).contains(title));
        type(form, R.id.et_content, "先看防滑系数");
        idleUntil(() -> draft(me).contains("先看防滑系数"));
        // A second, fresh form must open with the saved draft already filled in.
        waitForText(Robolectric.setupActivity(ForumReleaseActivity.class), title + "|先看防滑系数|");

        // Each row holds a title, a content and the expected toast, in the order the form checks
        // them. The rows are: an empty title; empty content; a title outside 6 to 30 characters
        // ('防滑砖' has 3, and four copies of the 9-character title make 36); 10001 characters of
        // content; and finally no forum picked.
        String[][] checks = {{"", "", "请输入标题"}, {title, "", "请输入内容"}, {"防滑砖", "正文", "标题请在6-30字之内"},
                {title + title + title + title, "正文", "标题请在6-30字之内"},
                {title, new String(new char[10001]).replace('\0', '砖'), "正文字数不得超过1万字"}, {title, "正文", "请选择要发布的论坛"}};
        for (String[] check : checks) {
            type(form, R.id.et_title, check[0]);
            type(form, R.id.et_content, check[1]);
            assertEquals(check[2], tapToast(form, R.id.tv_right));
        }

        pickForum(form, R.id.rl_theme, ForumThemeActivity.class, "装修经验");
        waitForText(form, "主题论坛|装修经验|");
        pickForum(form, R.id.rl_region, ForumRegionActivity.class, "佛山论坛");
        // Picking a region after a theme leaves only the region set, and the brand and theme rows
        // show blank.
        waitForText(form, "品牌论坛||地区论坛|佛山论坛|主题论坛||");
        // These two choices come back below as who_see 2 and is_comment 0; publish's server-side
        // defaults are 1 and 1.
        form.findViewById(R.id.rb_myself).performClick();
        form.findViewById(R.id.rb_close).performClick();

        System.setProperty("amap.city", "佛山市");
        // Location, camera and storage permissions are granted in advance, so none of the taps
        // below is held up by a permission request.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(form, R.id.iv_location);
        waitForText(form, "佛山市|");
        idleUntil(() -> !form.mLoadingDialog.isShowing()); // the city's area code has come

        // With six pictures chosen, the camera tap is refused with the six-picture limit toast.
        choosePictures(form, 6);
        assertEquals("最多上传6张图片", tapToast(form, R.id.iv_camera));
        // Choosing two pictures replaces the six, so the camera tap is now allowed.
        choosePictures(form, 2);
        tap(form, R.id.iv_camera);
        Intent camera = shadowOf(form).getNextStartedActivity();
        // The camera result carries a small bitmap in the data extra.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));

        assertEquals("发布成功", tapToast(form, R.id.tv_right));
        idleUntil(form::isFinishing);
        JsonObject mine = json(post("search_forum", "api_token", me, "key", title, "now_page", "1"))
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        // The fields are joined as name/who_see/is_comment/room_city/photo count. They give the
        // region forum's name, the two radio choices, the located city's code, and two album
        // pictures plus the camera one.
        assertEquals("佛山论坛/2/0/440600/3", mine.get("name").getAsString() + "/" + mine.get("who_see") + "/" + mine.get("is_comment")
                + "/" + mine.get("room_city").getAsString() + "/" + mine.getAsJsonArray("photo").size());
        assertTrue(mine.getAsJsonArray("photo").toString().matches("\\[(\"u\\d+_\\w+\\.png\",?){3}]")); // as uploaded
        // After publishing, asking for the draft answers code 400, so the draft is gone.
        assertEquals(400, json(post("getDraft", "api_token", me)).get("code").getAsInt());
    }
}
