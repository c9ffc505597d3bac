/*
 * Robolectric tests that drive the brick screens against an AppServer set up once per class. Each
 * test opens a screen with the BrickKit helpers, waits with idleUntil until the server's data is
 * drawn, then taps views and checks texts, started intents and the results sent back. Pickers are
 * tested by taking the intent a screen started for a result and returning a result with
 * receiveResult, so the picker itself runs only when its own behaviour matters, as with the brand
 * list. Some tests change global state: App's city and location, the umeng.wechat.uid system
 * property (cleared after every test), and the recorded toasts, which are reset before they are
 * read. Native graphics mode lets bitmaps be decoded, scaled and measured for the photo search and
 * the downloads.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.next;
import static com.pridatec.cloudbrickcity.AppServer.nextToast;
import static com.pridatec.cloudbrickcity.AppServer.started;
import static com.pridatec.cloudbrickcity.AppServer.tap;
import static com.pridatec.cloudbrickcity.AppServer.tapToast;
import static com.pridatec.cloudbrickcity.activity.brick.BrickKit.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.forum.ForumBrandActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.ChooseTypesRadioButtonActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.ChooseDataBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Bricks by class, conditions, keyword and photo; a brand's product center; a product's details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrickScreensTest {

    @BeforeClass
    public static void startServer() {
        // Called before any test so the server the screens post to exists before the first
        // activity loads.
        AppServer.get();
    }

    @After
    public void uninstallWechat() {
        // The details test sets this property so the WeChat share goes through, and it would stay
        // set for later tests if it were not cleared here.
        System.clearProperty("umeng.wechat.uid");
    }

    /**
     * Waits rather than asserting once, because the count is reloaded from the server after each
     * pick; counts(a, 6) returns once tv_brick_num reads 共6款瓷砖.
     */
    private static void counts(Activity a, int bricks) throws Exception {
        idleUntil(() -> text(a, R.id.tv_brick_num).equals("共" + bricks + "款瓷砖"));
    }

    /** Calls the phone as the app reports them; answers how many the server has counted. */
    private static int callsTo(String tel) {
        try {
            // The reply is JSON text, and the regex keeps only the digits after "num":, so a reply
            // holding "num":3 parses to 3. This post is itself counted as a call, which the caller
            // has to allow for.
            return Integer.parseInt(AppServer.post("click_tel", "tel", tel, "f", "0").replaceAll(".*\"num\":(\\d+).*", "$1"));
        } catch (java.io.IOException e) {
            // Wrapped as an unchecked error so the lambda passed to idleUntil can call this
            // method.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aClassListNarrowsByThePickedSpecification() throws Exception {
        // Class type 1 opens the list titled 新品上市 with two bricks before any filter is applied.
        BrickClassListActivity a = open(BrickClassListActivity.class, "type", 1);
        shows(a, R.id.recy_content, "仿古砖MP6601", "木纹砖DP2012");
        assertEquals("新品上市", text(a, R.id.tv_title));
        tap(a, R.id.ll_specifications);
        // The specification picker must be started for a result with request code 502, title 规格,
        // and the class type passed through as type 1.
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ChooseTypesRadioButtonActivity.class.getName() + " 502 规格 1", pick.intent.getComponent().getClassName() + " "
                + pick.requestCode + " " + pick.intent.getStringExtra("title") + " " + pick.intent.getIntExtra("type", 0));
        // Built as the picker would return it, under "data"; the list reloads and keeps only the
        // one brick of size 750x1500.
        ChooseDataBean spec = new Gson().fromJson("{\"id\":104,\"name\":\"750x1500\"}", ChooseDataBean.class);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", spec));
        shows(a, R.id.recy_content, "木纹砖DP2012");
        assertEquals("750x1500", text(a, R.id.tv_specifications));

        tap(a, R.id.ll_specifications); // the picker left without a choice keeps the shown filter
        // A cancelled pick returns a null intent, and the filter and its label must stay as they
        // were.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_refresh);
        a.onRefresh();
        // The refresh reloads asynchronously, so the names are read only after the spinner stops;
        // they still hold just DP2012, so the filter survives the reload.
        idleUntil(() -> !swipe.isRefreshing());
        assertEquals(Arrays.asList("木纹砖DP2012"), names(a, R.id.recy_content));
    }

    @Test
    public void manyConditionsAndABrandCountAsTheyArePickedThenListTheBricks() throws Exception {
        BrickMoreConditionScreenActivity a = open(BrickMoreConditionScreenActivity.class, null, null);
        // The condition lists come from the server, so counting starts only after the parts list
        // shows 波打线.
        idleUntil(() -> child(a, R.id.recy_parts, "波打线") != null);
        counts(a, 6);
        // Each condition click toggles it: 陶质 narrows 6 to 2, 防滑 narrows to 1, and the second
        // click on 防滑 undoes it, giving 2 again.
        child(a, R.id.recy_material, "陶质").performClick();
        counts(a, 2);
        child(a, R.id.recy_surface, "防滑").performClick();
        counts(a, 1);
        child(a, R.id.recy_surface, "防滑").performClick();
        counts(a, 2);

        tap(a, R.id.tv_choose_brand);
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The brand picker is started with request code 201 and isBack set, which the brand list
        // needs in order to hand its choice back.
        assertTrue(pick.requestCode == 201 && pick.intent.getBooleanExtra("isBack", false));
        // The real brand list runs here, so its own row click produces the result code and intent
        // passed back to the condition screen.
        ForumBrandActivity brands = Robolectric.buildActivity(ForumBrandActivity.class, pick.intent).setup().get();
        idleUntil(() -> child(brands, R.id.recyclerView, "东鹏") != null);
        child(brands, R.id.recyclerView, "东鹏").performClick();
        shadowOf(a).receiveResult(pick.intent, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        assertEquals("东鹏", text(a, R.id.tv_choose_brand));
        counts(a, 0); // 东鹏 has no 陶质 brick
        // Clicking 陶质 again clears it, so only the brand 东鹏 remains and one brick matches.
        child(a, R.id.recy_material, "陶质").performClick();
        counts(a, 1);
        // Tapping the count opens the plain brick list with the same filters, titled 瓷砖列表.
        tap(a, R.id.tv_brick_num);
        BrickListActivity list = next(a, BrickListActivity.class);
        shows(list, R.id.recy_content, "木纹砖DP2012");
        assertEquals("瓷砖列表", text(list, R.id.tv_title));
    }

    @Test
    public void aKeywordOrAPhotoFindsBricksThatOpenTheirDetails() throws Exception {
        // Cleared so that nextToast reads the search's own toast and not one left from an earlier
        // test.
        ShadowToast.reset();
        // An unmatched keyword only produces a toast, so the screen is not kept.
        open(BrickSearchActivity.class, "content", "大理石");
        assertEquals("没有搜索到相关瓷砖", nextToast());
        BrickSearchActivity a = open(BrickSearchActivity.class, "content", "马可波罗");
        shows(a, R.id.recy_content, "仿古砖MP6601", "抛釉砖MP8802", "防滑砖MP3060");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        child(a, R.id.recy_content, "抛釉砖MP8802").performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        // The clicked row is the second result, so the details screen is started with that brick's
        // id, 2.
        assertEquals(BrickProductDetailsActivity.class.getName() + " 2", details.getComponent().getClassName() + " " + details.getIntExtra("id", 0));

        // The photo is made from the server's tile3.png, scaled to 120x120 and saved as PNG in the
        // app's files folder; its path is passed as "data".
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap tile = BitmapFactory.decodeStream(Backend.class.getResourceAsStream("pictures/tile3.png"));
            Bitmap.createScaledBitmap(tile, 120, 120, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BrickSearchListActivity byPhoto = open(BrickSearchListActivity.class, "data", photo.getPath());
        shows(byPhoto, R.id.recy_content, "木纹砖DP2012");
        String similarity = text(row(byPhoto, R.id.recy_content, 0), R.id.tv_similarity);
        // The similarity must have two decimals and be 90.00 to 99.99, or 100 followed by two
        // decimals, for example 相似度:97.25%.
        assertTrue(similarity, similarity.matches("相似度:(9\\d|100)\\.\\d\\d%"));
    }

    @Test
    public void aBrandCenterFiltersItsProductsAndOpensItsPages() throws Exception {
        BrickProductCenterActivity center = open(BrickProductCenterActivity.class, "id", 1);
        shows(center, R.id.recy_content, "仿古砖MP6601", "抛釉砖MP8802", "防滑砖MP3060");
        // The title and the specification grid load separately from the product list, so the test
        // waits for both.
        idleUntil(() -> text(center, R.id.tv_title).equals("产品中心丨马可波罗") && child(center, R.id.gv_specifications, "600x600") != null);
        // The filters combine: the category 仿古砖 narrows three products to two, and 600x600 on top
        // of it leaves one.
        child(center, R.id.gv_category, "仿古砖").performClick();
        shows(center, R.id.recy_content, "仿古砖MP6601", "防滑砖MP3060");
        child(center, R.id.gv_specifications, "600x600").performClick();
        shows(center, R.id.recy_content, "仿古砖MP6601");
        tap(center, R.id.rl_brand_introduction);
        // The introduction and evaluation pages both receive the brand id 1 from the center.
        assertEquals(1, next(center, BrandIntroductionActivity.class).getIntent().getIntExtra("id", 0));
        tap(center, R.id.rl_evaluate);
        assertEquals(1, next(center, UserEvaluationActivity.class).getIntent().getIntExtra("id", 0));
    }

    private static BrickProductDetailsActivity details(int id, String title) throws Exception {
        // Set before the screen opens, since the dealer list is loaded once the details arrive;
        // the title waited for has the form product丨brand.
        App.getInstance().setCityId("440600"); // as the home tab sets it
        BrickProductDetailsActivity d = open(BrickProductDetailsActivity.class, "id", id);
        idleUntil(() -> text(d, R.id.tv_title).equals(title));
        return d;
    }

    @Test
    public void productDetailsShowPicturesAndTheNearbyDealerToCallOrMapAndAreSharedAndDownloaded() throws Exception {
        // The user's position is 0.01° of longitude from the dealer's marker at 113.1066; at
        // latitude 23.02° that is about 111.3 km × cos 23.02° ≈ 1.02 km, which the list shows as
        // 1.0km.
        App.getInstance().setLocationData(new AMapLocation(0, "佛山市", 23.0219, 113.1166));
        BrickProductDetailsActivity d = details(1, "仿古砖MP6601丨马可波罗");
        assertEquals("复古哑光釉面，耐磨防污 正面", text(d, R.id.tv_tile_description) + " " + text(d, R.id.tv_imgname));
        View size = row(d, R.id.recy_tile_attribute, 0);
        assertEquals("规格 600x600", text(size, R.id.tv_name) + " " + text(size, R.id.tv_value));

        // The atlas intent is taken from what the details screen started, and the test builds and
        // runs it itself; it opens on 客厅效果, and the left arrow moves to 细节 with the indicator at
        // 1.
        tap(d, R.id.ll_atlas);
        ActivityController<LookPictureActivity> shown = Robolectric.buildActivity(LookPictureActivity.class,
                started(d, LookPictureActivity.class)).setup();
        LookPictureActivity atlas = shown.get();
        assertEquals("仿古砖MP6601丨马可波罗 客厅效果", text(atlas, R.id.tv_title) + " " + text(atlas, R.id.tv_name));
        tap(atlas, R.id.ll_arrow_left);
        assertEquals("细节 1", text(atlas, R.id.tv_name) + " " + BrandPagesTest.blueDot(atlas));
        tap(atlas, R.id.iv_title_left);
        shown.pause().stop().destroy(); // back: Android destroys the closed atlas

        File folder = new File(Environment.getExternalStorageDirectory(), "CloudBrickCity/Photo");
        tap(d, R.id.tv_donwload); // the details screen, in front again, asks
        // Without the storage permission, the first tap only requests WRITE_EXTERNAL_STORAGE.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(d).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted, the second tap saves both product pictures, 正面 and 铺贴,
        // as PNG files 32 pixels wide in CloudBrickCity/Photo.
        assertEquals("下载完成", tapToast(d, R.id.tv_donwload));
        for (String picture : new String[]{"正面", "铺贴"}) {
            assertEquals(32, BitmapFactory.decodeFile(new File(folder, picture + ".png").getPath()).getWidth());
        }

        RecyclerView dealers = d.findViewById(R.id.recy_distributor);
        // The second of the two dealers may not be laid out yet, so the list scrolls to it and the
        // test waits until its row exists.
        assertEquals(2, dealers.getAdapter().getItemCount());
        dealers.scrollToPosition(1);
        idleUntil(() -> row(d, R.id.recy_distributor, 1) != null);
        View dealer = row(d, R.id.recy_distributor, 1);
        assertEquals("马可波罗禅城旗舰店 距离1.0km", text(dealer, R.id.tv_dealers_name) + " " + text(dealer, R.id.tv_distance));
        dealer.findViewById(R.id.ll_dial).performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        // The phone button opens the dialer with the number; it does not place the call.
        assertEquals(Intent.ACTION_DIAL + " tel:0757-82260001", dial.getAction() + " " + dial.getDataString());
        int[] mine = {0}; // the calls counted are mine (one a poll) and, once it lands, the app's
        // Every poll also posts a call, so once the app's report lands the count equals the polls
        // plus one. On the first poll the expected value is 2; if the app's call has not arrived
        // yet, the server has only 1, and the next poll expects 3.
        idleUntil(() -> callsTo("0757-82260001") == ++mine[0] + 1);
        dealer.findViewById(R.id.rl_address).performClick();
        // The address opens a map with exactly one marker at the dealer's position, and the camera
        // is centred on it at zoom 16.
        AMap map = next(d, BrickDistributorMapActivity.class).<MapView>findViewById(R.id.map).getMap();
        LatLng at = map.getMapScreenMarkers().get(0).getPosition();
        assertEquals("1 23.0219,113.1066 16.0", map.getMapScreenMarkers().size() + " " + at.latitude + "," + at.longitude + " " + map.getCameraPosition().zoom);
        assertEquals(at, map.getCameraPosition().target);

        ShadowToast.reset();
        tap(d, R.id.ll_wechat);
        // With the uid property unset, WeChat counts as not installed, so sharing stops at this
        // toast.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        System.setProperty("umeng.wechat.uid", "wx-brick");
        tap(d, R.id.ll_friends);
        assertEquals("分享成功", nextToast());
        // The last entry of ShareAction.sent() is the share just made; its platform, title and
        // link to /tiles/1 are checked.
        ShareAction shared = ShareAction.sent().get(ShareAction.sent().size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE + " 仿古砖MP6601", shared.getPlatform() + " " + shared.getMedia().getTitle());
        assertTrue(shared.getMedia().toUrl().endsWith("/tiles/1"));
    }

    @Test
    public void aProductWithoutLocalDealersGivesTheBrandLineAndAGoneOneSaysSo() throws Exception {
        BrickProductDetailsActivity d = details(4, "外墙砖NB4595丨诺贝尔");
        assertEquals(View.VISIBLE + " " + View.GONE + " 400-800-0003", d.findViewById(R.id.ll_no_distributor).getVisibility() + " "
                + d.findViewById(R.id.tv_jingxiaoshang).getVisibility() + " " + text(d, R.id.tv_phone));
        ShadowToast.reset();
        // Id 99 is unknown to the server; the screen toasts that the tile is off sale and keeps
        // its default title.
        BrickProductDetailsActivity gone = open(BrickProductDetailsActivity.class, "id", 99);
        assertEquals("该瓷砖已下架", nextToast());
        idleUntil(() -> text(gone, R.id.tv_title).equals("瓷砖详情")); // the share's answer may toast it first
        assertEquals("瓷砖详情 " + View.GONE, text(gone, R.id.tv_title) + " " + gone.findViewById(R.id.recy_distributor).getVisibility());
        tap(gone, R.id.ll_arrow_left); // no pictures: the arrows do nothing
        tap(gone, R.id.ll_arrow_right);
    }
}
