/*
 * Checks the classified-ad list screens against the test server. For each kind in KINDS, an ad is
 * published for city 440600 and the test checks that the list shows its row. Where the row has a
 * collect button, it checks that collecting works. It then checks that tapping the row opens the
 * matching details screen with the ad's id, and that the release icon opens the kind's form or is
 * hidden. A second test pages through one city's clearance ads, checks that another city's ad is
 * left out, and checks that a logged-out user is sent to log in. A third test covers searching,
 * listing, collecting and uncollecting design institutes. row is the shared way to wait for a row.
 */
package com.pridatec.cloudbrickcity.activity.home.classify;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.next;
import static com.pridatec.cloudbrickcity.AppServer.nextToast;
import static com.pridatec.cloudbrickcity.AppServer.started;
import static com.pridatec.cloudbrickcity.AppServer.tap;
import static com.pridatec.cloudbrickcity.AppServer.tapToast;
import static com.pridatec.cloudbrickcity.AppServer.texts;
import static com.pridatec.cloudbrickcity.AppServer.waitForText;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.icon;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.BroadcastBrickDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.ClearanceSaleDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.DesignDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.InvestmentAgentDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.JobHuntingDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.ProjectQueryDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.PurchaseNewsDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.RentDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.SupportingServicesDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.TenderingServiceDetailsActivity;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.AdKit;
import com.pridatec.cloudbrickcity.activity.my.classify.BroadcastBrickActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.ClearanceSaleActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.InvestmentAgentActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.JobHuntingActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.ProjectQueryActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.PurchaseNewsActivity;
import com.pridatec.cloudbrickcity.activity.my.classify.RentActivity;
import com.pridatec.cloudbrickcity.base.App;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdListsTest {

    @BeforeClass
    public static void startServer() {
        // The server must be ready before any list is set up, since every list loads from it.
        AppServer.get();
    }

    /** Each list: its publish path and an ad's fields, what its row shows, its detail and its form (null: no icon). */
    private static final Object[][] KINDS = {
            {ClearanceSaleListActivity.class, "set_clearing_houses", "brand", "列表东鹏", ClearanceSaleDetailsActivity.class, ClearanceSaleActivity.class},
            {JobHuntingListActivity.class, "set_job_recruits", "position", "列表导购", JobHuntingDetailsActivity.class, JobHuntingActivity.class},
            {RentListActivity.class, "set_getrent_setrents", "address", "列表白云", RentDetailsActivity.class, RentActivity.class},
            {BroadcastBrickListActivity.class, "set_search_bricks", "title", "列表求购", BroadcastBrickDetailsActivity.class, BroadcastBrickActivity.class},
            {PurchaseNewsListActivity.class, "procurement_insert", "area", "4321", PurchaseNewsDetailsActivity.class, PurchaseNewsActivity.class},
            {SupportingServicesListActivity.class, "project_cooperation", "title", "列表灯光", SupportingServicesDetailsActivity.class, null},
            {TenderingServiceListActivity.class, "drawing_part", "title", "列表招标", TenderingServiceDetailsActivity.class, null},
            {InvestmentAgentListActivity.class, "set_agents", "brand", "列表冠珠", InvestmentAgentDetailsActivity.class, InvestmentAgentActivity.class},
            {ProjectQueryListActivity.class, "help_see", "title", "列表仓库", ProjectQueryDetailsActivity.class, ProjectQueryActivity.class},
    };

    /** Waits for the list's row that shows the text. */
    static View row(Activity list, String text) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recy_content);
        // A one-element array lets the lambda record the match, because lambdas can only capture
        // effectively final locals. If several children match, the last one is kept.
        View[] found = new View[1];
        idleUntil(() -> {
            // Only attached children are searched, so a row scrolled out of view is not found
            // until it is laid out again.
            for (int i = 0; i < rows.getChildCount(); i++) if (texts(rows.getChildAt(i)).contains(text)) found[0] = rows.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void eachListShowsTheCitysAdsCollectsAndOpensThem() throws Exception {
        // The app itself is logged in, so collecting works and the release icon opens the form
        // rather than the login screen.
        String token = AdKit.logIn();
        // The current city matches the room_city every ad is published with. The second test shows
        // that the lists hold only the current city's ads.
        App.getInstance().setCityId("440600");
        for (Object[] kind : KINDS) {
            // publish answers the new ad's id. The extra pairs set its type, city and picture
            // fields.
            int id = publish((String) kind[1], token, (String) kind[2], (String) kind[3], "type", "2", "room_city", "440600",
                    "photo", "[\"p.jpg\"]", "js_images", "[\"p.jpg\"]");
            // KINDS holds plain Objects, so its first column needs an unchecked cast to an
            // activity class.
            @SuppressWarnings("unchecked")
            Activity list = Robolectric.setupActivity((Class<Activity>) kind[0]);
            View row = row(list, (String) kind[3]);
            // Rows without a tv_collection view skip the collect check.
            if (row.findViewById(R.id.tv_collection) != null) {
                ShadowToast.reset();
                row.findViewById(R.id.tv_collection).performClick();
                assertEquals("收藏成功", nextToast());
                // Once the collection is saved, the row's collect icon changes to bg_5.
                idleUntil(() -> icon(row.findViewById(R.id.tv_collection)) == R.drawable.bg_5);
            }
            row(list, (String) kind[3]).performClick();
            Intent opened = started(list, (Class<?>) kind[4]);
            // The detail Intent must carry the published ad's id. The default of 0 would fail the
            // check.
            assertEquals(id, opened.getIntExtra("id", 0));
            // A null form column means this list keeps iv_release hidden.
            if (kind[5] != null) {
                tap(list, R.id.iv_release);
                started(list, (Class<?>) kind[5]);
            } else {
                assertFalse(list.findViewById(R.id.iv_release).isShown());
            }
        }
    }

    @Test
    public void pagesThroughTheCitysAdsOnlyAndSendsAStrangerToLogIn() throws Exception {
        // This is only a server token. The app stays logged out, which the release tap at the end
        // depends on.
        String token = AdKit.token();
        // The Beijing ad uses city 110100, but only 350500 is set as the current city, so the list
        // must never show it.
        publish("set_clearing_houses", token, "brand", "北京尾货", "room_city", "110100", "photo", "[\"p.jpg\"]");
        for (int i = 1; i <= 11; i++) {
            publish("set_clearing_houses", token, "brand", "泉州尾货" + i, "room_city", "350500", "photo", "[\"p.jpg\"]");
        }
        App.getInstance().setCityId("350500");
        ClearanceSaleListActivity list = Robolectric.setupActivity(ClearanceSaleListActivity.class);
        // Ads are listed newest first, so the eleventh ad is on the first page.
        row(list, "泉州尾货11|");
        RecyclerView rows = list.findViewById(R.id.recy_content);
        assertEquals(10 + 1, rows.getAdapter().getItemCount()); // a page and the load-more row
        idleUntil(() -> { // the list's end asks for the next page
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            // The '|' keeps 泉州尾货10 and 泉州尾货11 from matching 泉州尾货1, so this becomes true only once
            // the second page has arrived.
            return texts(list).contains("泉州尾货1|");
        });
        // All eleven Quanzhou ads are shown, and the load-more row is still counted.
        assertEquals(11 + 1, rows.getAdapter().getItemCount());
        assertFalse(texts(list).contains("北京"));

        tap(list, R.id.iv_release);
        // A logged-out tap on release starts the login screen instead of the form.
        started(list, LoginActivity.class);
    }

    @Test
    public void findsListsOpensAndCollectsDesignInstitutes() throws Exception {
        AdKit.logIn();
        App.getInstance().setCityId("440600");
        // The 陶瓷 search must list this institute and nothing whose text contains 华南.
        Activity found = Robolectric.buildActivity(DesignListSearchActivity.class, new Intent().putExtra("content", "陶瓷")).setup().get();
        row(found, "广东陶瓷空间设计研究院");
        assertFalse(texts(found).contains("华南"));

        ShadowToast.reset();
        // setup alone is enough here, because the toast comes from the empty answer to the search.
        Robolectric.buildActivity(DesignListSearchActivity.class, new Intent().putExtra("content", "马赛克")).setup();
        assertEquals("没有搜索到相关资源", nextToast());

        DesignListActivity list = Robolectric.setupActivity(DesignListActivity.class);
        ShadowToast.reset();
        row(list, "广东陶瓷空间设计研究院").findViewById(R.id.tv_collection).performClick();
        assertEquals("收藏成功", nextToast());
        row(list, "广东陶瓷空间设计研究院").performClick();
        DesignDetailsActivity design = next(list, DesignDetailsActivity.class);
        // Waiting for this text means the detail's data has arrived before its collect icon is
        // checked.
        waitForText(design, "136****5678");
        idleUntil(() -> icon(design.findViewById(R.id.tv_collection)) == R.drawable.bg_5);
        // The detail shows the institute as already collected on the list, so tapping its button
        // here uncollects it.
        assertEquals("已取消收藏", tapToast(design, R.id.tv_collection));
    }
}
