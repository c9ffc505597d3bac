/*
 * Robolectric tests for the classified-ad forms and their detail screens, built on AdKit's log-in,
 * fill, pictures, submit and publish helpers. Each form test logs in, builds the form with a type
 * extra, fills and toggles fields, and adds pictures. It reads the id the next ad will get with
 * nextId before submitting, then opens the matching detail screen with that id and compares its
 * texts, joined by '|', and its banner page count. Other tests publish straight to the server with
 * publish, then test collecting, calling and downloading attachments, reading the stored state
 * back through post and json. The download test sets http.proxy properties and clears them in a
 * finally block.
 */
package com.pridatec.cloudbrickcity.activity.my.classify;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.post;
import static com.pridatec.cloudbrickcity.AppServer.json;
import static com.pridatec.cloudbrickcity.AppServer.tap;
import static com.pridatec.cloudbrickcity.AppServer.tapToast;
import static com.pridatec.cloudbrickcity.AppServer.texts;
import static com.pridatec.cloudbrickcity.AppServer.waitForText;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.TODAY;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.fill;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.icon;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.nextId;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.pictures;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.publish;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.submit;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.BroadcastBrickDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.ClearanceSaleDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.InvestmentAgentDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.JobHuntingDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.ProjectQueryDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.PurchaseNewsDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.RentDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.SupportingServicesDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.TenderingServiceDetailsActivity;
import com.pridatec.cloudbrickcity.activity.home.classifydetails.ThreeModulesDetailsActivity;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each kind of ad published through its form, with its pickers, and opened: collect, call, attachments. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Formatted as yyyy-MM-dd when the class loads, to match how the detail screens show a date
     * picked as TODAY.
     */
    private static final String TODAYS = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @BeforeClass
    public static void startServer() {
        AppServer.get();
    }

    private static <T extends Activity> T form(Class<T> type, int kind) throws Exception {
        // Logging in comes first so the form has a user to publish as; kind goes into the "type"
        // extra, 0 for most forms and 1 or 2 for ThreeModulesActivity.
        AdKit.logIn();
        return Robolectric.buildActivity(type, new Intent().putExtra("type", kind)).setup().get();
    }

    /** Opens the ad in its detail screen: its pictures in the banner, its fields once loaded. */
    private static void details(Class<? extends Activity> type, int id, int pictures, String shown) throws Exception {
        Activity a = AdKit.open(type, id);
        // 刚刚 is the posting time of a new ad, so its appearance shows the details have loaded.
        waitForText(a, "刚刚|");
        assertTrue(texts(a), texts(a).contains(shown));
        // The banner's first child is its ViewPager, and that pager's page count must equal the
        // number of pictures published.
        assertEquals(pictures, ((ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void clearanceSale() throws Exception {
        ClearanceSaleActivity f = form(ClearanceSaleActivity.class, 0);
        pictures(f, 2);
        // Here and in the forms below, a radio group's other option, then its default again: the default is sent.
        fill(f, R.id.rl_brand, "东鹏", R.id.rl_specifications, "600x600,800x800", R.id.et_specifications, "1200x600",
                R.id.rl_category, "仿古砖", R.id.et_univalent, "45", R.id.rg_company, "元/片", R.id.rg_company, "元/平米",
                R.id.tv_etnum, null, R.id.et_num, "300", R.id.rg_num_company, "片", R.id.rg_num_company, "平米",
                R.id.rg_delivery_mode, "快递", R.id.rg_delivery_mode, "自提", R.id.rg_invoice, "否", R.id.rg_invoice, "是",
                R.id.rl_region, "佛山", R.id.et_address, "南海区",
                R.id.et_remarks, "尾货", R.id.et_contacts_name, "周先生", R.id.et_contacts_tel, "13812345678");
        // Read before submitting, so the details can be opened with the id the server gives this
        // ad; the second argument names the query key.
        int id = nextId("get_clearing_houses", "id");
        assertEquals("发布成功", submit(f));
        // The shown 规格 joins the picked sizes with the typed 1200x600, the phone is masked as
        // 138****5678, and the radio groups show their defaults 元/平米, 平米, 自提 and 是.
        details(ClearanceSaleDetailsActivity.class, id, 2, "刚刚|45元/平米|300平米|自提|是|库房地址：南海区|备注：尾货|周先生|"
                + "138****5678|东鹏|45元/平米|东鹏|规格：600x600,800x800,1200x600|仿古砖|");
    }

    @Test
    public void job() throws Exception {
        JobHuntingActivity f = form(JobHuntingActivity.class, 0);
        fill(f, R.id.rg_type, "求职", R.id.rg_type, "招聘", R.id.et_danwei, "宏达陶瓷", R.id.rg_position, "导购",
                R.id.rg_education, "大专", R.id.frg_experience, "有",
                R.id.rg_exp, "3-5年", R.id.et_experience_info, "建材", R.id.rg_salary, "5000~8000", R.id.rg_time, "1周内",
                R.id.et_sketch, "导购", R.id.et_address, "禅城区", R.id.rl_work_time, TODAY, R.id.et_holiday, "4天",
                R.id.et_social_security, "五险", R.id.et_accumulation_fund, "有", R.id.et_contacts_name, "王经理",
                R.id.et_contacts_tel, "13900001111");
        pictures(f, 1);
        int id = nextId("get_job_recruits", "id");
        assertEquals("发布成功", submit(f));
        // Read straight from the server: toggling rg_type to 求职 and back leaves the stored type at
        // the 招聘 value.
        assertEquals(2, json(post("get_job_recruits", "id", "" + id)).getAsJsonObject("data").get("type").getAsInt()); // 招聘
        // The work date picked as TODAY is shown as TODAYS, and the phone appears masked.
        details(JobHuntingDetailsActivity.class, id, 1, "刚刚|导购|大专|3-5年|行业备注：建材|5000~8000|1周内|简述：导购|王经理|"
                + "139****1111|导购|5000~8000|招聘单位：宏达陶瓷|工作地点：禅城区|" + TODAYS + "|4天|五险|有|");
    }

    @Test
    public void rent() throws Exception {
        RentActivity f = form(RentActivity.class, 0);
        fill(f, R.id.rg_type, "库房", R.id.rg_type, "店面", R.id.et_acreage, "120", R.id.et_money, "80",
                R.id.rl_region, "广州",
                R.id.et_address, "白云区", R.id.rl_start_time, TODAY, R.id.et_set_money, "5000", R.id.et_matching, "物流园",
                R.id.et_contacts_name, "刘女士", R.id.et_contacts_tel, "13700002222");
        pictures(f, 6);
        RecyclerView grid = f.findViewById(R.id.recy_img);
        // Deleting the first tile's picture leaves five pictures, below the limit of six.
        grid.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        assertEquals(5 + 1, grid.getAdapter().getItemCount()); // below six pictures the add tile is back
        pictures(f, 1);
        int id = nextId("get_getrent_setrents", "id");
        assertEquals("发布成功", submit(f));
        details(RentDetailsActivity.class, id, 1,
                "刚刚|80元/天|120平方米|位置：白云区|" + TODAYS + "|5000元|商业配套：物流园|刘女士|137****2222|店面|");
    }

    @Test
    public void agent() throws Exception {
        InvestmentAgentActivity f = form(InvestmentAgentActivity.class, 0);
        // Both radio groups are toggled away and back, so the defaults 招分销 and 有店面 are what is
        // sent and shown.
        fill(f, R.id.rg_type, "招总代", R.id.rg_type, "招分销", R.id.et_company, "鑫源建材", R.id.et_brand, "冠珠",
                R.id.rl_region, "泉州", R.id.et_address, "晋江市", R.id.et_policy, "返点", R.id.rg_state, "无店面",
                R.id.rg_state, "有店面", R.id.et_contacts_name, "陈先生", R.id.et_contacts_tel, "13600003333");
        pictures(f, 1);
        int id = nextId("get_agents", "id");
        assertEquals("发布成功", submit(f));
        details(InvestmentAgentDetailsActivity.class, id, 1, "刚刚|鑫源建材|冠珠|经营区域：晋江市|政策扶持：返点|招分销|冠珠|有店面|"
                + "陈先生|136****3333|有店面|");
    }

    @Test
    public void broadcastBrick() throws Exception {
        BroadcastBrickActivity f = form(BroadcastBrickActivity.class, 0);
        fill(f, R.id.et_title_name, "求购仿古砖", R.id.rl_specifications, "600x600", R.id.rl_category, "仿古砖",
                R.id.rl_style, "瓷质", R.id.rl_brand, "其他", R.id.et_sketch, "急需", R.id.et_contacts_name, "赵先生",
                R.id.et_contacts_tel, "13500004444");
        pictures(f, 3);
        int id = nextId("get_search_bricks", "id");
        assertEquals("发布成功", submit(f));
        details(BroadcastBrickDetailsActivity.class, id, 3, "刚刚|600x600|仿古砖|瓷质|其他|简述：急需|求购仿古砖|赵先生|135****4444|");
    }

    @Test
    public void purchase() throws Exception {
        PurchaseNewsActivity f = form(PurchaseNewsActivity.class, 0);
        fill(f, R.id.rl_brand, "马可波罗", R.id.rl_type, "抛釉砖", R.id.rl_models, "800x800", R.id.rl_material, "炻瓷质",
                R.id.et_area, "2000", R.id.rl_room_city, "北京", R.id.rg_brick_time, "1个月", R.id.rg_brick_time, "1周",
                R.id.et_contacts_name, "孙经理", R.id.et_contacts_tel, "13400005555");
        pictures(f, 1);
        // Purchase ads are looked up by g_id at procurement_detail, not by id like the ads above.
        int id = nextId("procurement_detail", "g_id");
        assertEquals("发布成功", submit(f));
        // The texts are compared exactly, so the trailing space after 1周 is part of the expected
        // string.
        details(PurchaseNewsDetailsActivity.class, id, 1, "刚刚|马可波罗|抛釉砖|800x800|炻瓷质|2000平米|1周 |项目地址：北京|"
                + "2000平米|孙经理|134****5555|");
    }

    @Test
    public void projectQuery() throws Exception {
        ProjectQueryActivity f = form(ProjectQueryActivity.class, 0);
        fill(f, R.id.et_name, "三水仓库", R.id.et_address, "三水区", R.id.et_jia_name, "三水物流", R.id.et_yi_name, "佳美装饰",
                R.id.et_remarks, "核实进度");
        pictures(f, 1);
        int id = nextId("help_see_detail", "g_id");
        // This form confirms in a dialog instead of a toast: the test waits until the latest
        // dialog shows 确定, taps it, and the form then finishes.
        tap(f, R.id.bt_submit);
        idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定"));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(f.isFinishing());
        details(ProjectQueryDetailsActivity.class, id, 1, "刚刚|三水仓库|地址：三水区|三水物流|佳美装饰|备注：核实进度|");
    }

    /** Supporting services (type 1) and tendering (type 2) share one form. */
    @Test
    public void supportingServiceAndTendering() throws Exception {
        for (int kind = 1; kind <= 2; kind++) {
            ThreeModulesActivity f = form(ThreeModulesActivity.class, kind);
            fill(f, R.id.et_name, "展厅灯光", R.id.et_content, "灯光安装", R.id.rl_region, "佛山", R.id.et_address, "浦东");
            pictures(f, 1);
            // The same form files type 1 and type 2 under different server endpoints, so each kind
            // has its own next id and detail screen.
            int id = nextId(kind == 1 ? "project_cooperation_detail" : "drawing_part_detail", "g_id");
            assertEquals("发布成功", submit(f));
            if (kind == 1) details(SupportingServicesDetailsActivity.class, id, 1, "刚刚|展厅灯光|经营范围：灯光安装|办公地址：浦东|");
            else details(TenderingServiceDetailsActivity.class, id, 1, "刚刚|展厅灯光|平米|项目地址：浦东|平米|||简述：灯光安装|");
        }
    }

    /** The checks run in the code's order; the first refuses an empty field, the last wants pictures. */
    @Test
    public void checksRefuseInTheCodesOrder() throws Exception {
        BroadcastBrickActivity f = form(BroadcastBrickActivity.class, 0);
        tap(f, R.id.bt_submit);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // With the title and specification filled, the next refusal moves on to the category.
        fill(f, R.id.et_title_name, "求购", R.id.rl_specifications, "300x600");
        tap(f, R.id.bt_submit);
        assertEquals("请选择品类", ShadowToast.getTextOfLatestToast());
        // Every field is now filled, so the only check left to fail is the one for pictures.
        fill(f, R.id.rl_category, "木纹砖", R.id.rl_style, "陶质", R.id.rl_brand, "不限", R.id.et_sketch, "急",
                R.id.et_contacts_name, "赵", R.id.et_contacts_tel, "135");
        tap(f, R.id.bt_submit);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectsUncollectsAndCallsFromAnAd() throws Exception {
        String token = AdKit.logIn();
        // Published straight to the server with the token, skipping the form; publish returns the
        // new ad's id.
        int id = publish("set_job_recruits", token, "position", "导购", "contacts_tel", "13812345678", "photo", "[\"a.jpg\"]");
        JobHuntingDetailsActivity a = AdKit.open(JobHuntingDetailsActivity.class, id);
        // The masked phone shows the ad has loaded before collecting starts.
        waitForText(a, "138****5678");
        for (String toast : new String[]{"收藏成功", "已取消收藏"}) {
            // The icon decides what to expect: from bg_1 a tap should reach bg_5, and from bg_5 it
            // should reach bg_1. The two passes collect and then uncollect.
            int before = icon(a.findViewById(R.id.tv_collection)), after = before == R.drawable.bg_1 ? R.drawable.bg_5 : R.drawable.bg_1;
            assertEquals(toast, tapToast(a, R.id.tv_collection));
            idleUntil(() -> icon(a.findViewById(R.id.tv_collection)) == after);
            // Read with the same token, so c_type reflects this user's collection: 1 when
            // collected and 0 when not.
            String held = post("get_job_recruits", "api_token", token, "id", "" + id);
            assertEquals(after == R.drawable.bg_5 ? 1 : 0, json(held).getAsJsonObject("data").get("c_type").getAsInt());
        }
        tap(a, R.id.tv_call);
        // The call uses the full number, even though the screen shows it masked.
        assertEquals("tel:13812345678", shadowOf(a).getNextStartedActivity().getDataString());

        ShadowToast.reset();
        ClearanceSaleDetailsActivity gone = AdKit.open(ClearanceSaleDetailsActivity.class, 999999); // taken down: nothing to collect or call
        // The details of a missing ad end in this toast, and the later taps must not start any
        // activity.
        idleUntil(() -> "信息不存在".equals(ShadowToast.getTextOfLatestToast()));
        tap(gone, R.id.tv_collection);
        tap(gone, R.id.tv_call);
        assertNull(shadowOf(gone).getNextStartedActivity());
    }

    /** A project query's answer and a tender's attachments, put there by the operators' paths, each saved. */
    @Test
    public void downloadsTheAttachmentsOrSaysThereAreNone() throws Exception {
        String token = AdKit.logIn();
        // Each row holds the endpoint that publishes, the operator endpoint that attaches files,
        // and the detail screen.
        Object[][] kinds = {{"help_see", "help_see_reply", ProjectQueryDetailsActivity.class},
                {"drawing_part", "drawing_part_file", TenderingServiceDetailsActivity.class}};
        for (Object[] kind : kinds) {
            @SuppressWarnings("unchecked")
            Class<Activity> screen = (Class<Activity>) kind[2];
            // Published without attachments, so the first download attempt only says there is
            // nothing to fetch.
            int id = publish((String) kind[0], token, "title", "南海仓库", "images", "[\"b.jpg\"]", "photo", "[\"b.jpg\"]");
            Activity a = AdKit.open(screen, id);
            waitForText(a, "南海仓库");
            tap(a, R.id.tv_download);
            assertEquals("没有可以下载的附件", ShadowToast.getTextOfLatestToast());

            // Each upload is a small text file sent as a base64 data URL; the server's reply gives
            // the stored name, which is later checked against the saved text.
            String contract = json(post("single_file_upload", "images", "data:text/plain;base64,5ZCI5ZCM")).get("data").getAsString();
            String drawing = json(post("single_file_upload", "images", "data:text/plain;base64,5Zu+57q4")).get("data").getAsString();
            // The operator path attaches both stored names as one comma-separated list.
            post((String) kind[1], "g_id", "" + id, "file", contract + "," + drawing);
            System.setProperty("http.proxyHost", "127.0.0.1"); // the app's fixed uploads address reaches the stand-in
            // The port belongs to the same AppServer the tests started.
            System.setProperty("http.proxyPort", "" + AppServer.get().port());
            try {
                Activity answered = AdKit.open(screen, id);
                waitForText(answered, "南海仓库");
                assertEquals("下载成功", tapToast(answered, R.id.tv_download));
                // Both files must be saved with the expected text. The test then waits a further
                // 500 ms so that a late second toast would be counted before the count is checked.
                idleUntil(() -> "合同".equals(saved(contract)) && "图纸".equals(saved(drawing)));
                long settled = System.currentTimeMillis() + 500;
                idleUntil(() -> System.currentTimeMillis() > settled);
                assertEquals(1, ShadowToast.shownToastCount()); // each file fetched once, one word when both are saved

                // The second name is not stored on the server, so fetching it fails and the screen
                // reports a failed download.
                post((String) kind[1], "g_id", "" + id, "file", contract + ",gone.txt"); // the server no longer has it
                Activity failing = AdKit.open(screen, id);
                waitForText(failing, "南海仓库");
                assertEquals("下载失败", tapToast(failing, R.id.tv_download));
            } finally {
                // Cleared in finally, so later tests do not send their HTTP traffic through this
                // proxy even if an assertion fails.
                System.clearProperty("http.proxyHost");
                System.clearProperty("http.proxyPort");
            }
        }
    }

    /** The text of a downloaded attachment, or null while it is not there. */
    private static String saved(String name) {
        // Files are saved under external storage in Download/com.pridatec.cloudbrickcity/word. A
        // missing file throws IOException and yields null, which keeps idleUntil waiting.
        File file = new File(Environment.getExternalStorageDirectory(), "Download/com.pridatec.cloudbrickcity/word/" + name);
        try {
            return new String(Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (java.io.IOException e) {
            return null;
        }
    }

    @Test
    public void theThreeModuleDetailsOpenWithoutAsking() throws Exception {
        ThreeModulesDetailsActivity a = AdKit.open(ThreeModulesDetailsActivity.class, 1);
        // The screen must stay open and show its texts, starting with 详情, for id 1.
        idleUntil(() -> !a.isFinishing() && texts(a).startsWith("详情|"));
    }
}
