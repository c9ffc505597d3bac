package com.pridatec.cloudbrickcity.activity.home.classifydetails;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static com.pridatec.cloudbrickcity.AppServer.nextToast;
import static com.pridatec.cloudbrickcity.AppServer.post;
import static com.pridatec.cloudbrickcity.AppServer.tap;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.icon;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.json;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.open;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.publish;
import static com.pridatec.cloudbrickcity.activity.my.classify.AdKit.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.my.classify.AdKit;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdDetailsTest {

    @BeforeClass
    public static void startServer() {
        AppServer.get();
    }

    private static int cType(String token, int id) throws Exception {
        return json(post("get_job_recruits", "api_token", token, "id", "" + id)).getAsJsonObject("data").get("c_type").getAsInt();
    }

    @Test
    public void collectsUncollectsAndCallsFromAnAd() throws Exception {
        String token = AdKit.logIn();
        int id = publish("set_job_recruits", token, "type", "2", "company", "宏达陶瓷", "position", "导购", "education", "3",
                "salary", "2", "station_time", "1", "experience", "无", "contacts_name", "周经理", "contacts_tel", "13812345678",
                "photo", "[\"a.jpg\"]");
        JobHuntingDetailsActivity a = open(JobHuntingDetailsActivity.class, id);
        waitForText(a, "138****5678");
        assertEquals(R.drawable.bg_1, icon(a, R.id.tv_collection));

        tap(a, R.id.tv_collection);
        assertEquals("收藏成功", nextToast());
        idleUntil(() -> icon(a, R.id.tv_collection) == R.drawable.bg_5);
        assertEquals(1, cType(token, id));

        ShadowToast.reset();
        tap(a, R.id.tv_collection);
        assertEquals("已取消收藏", nextToast());
        idleUntil(() -> icon(a, R.id.tv_collection) == R.drawable.bg_1);
        assertEquals(0, cType(token, id));

        tap(a, R.id.tv_call);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals("tel:13812345678", call.getDataString());
    }

    @Test
    public void downloadsTheAnswersAttachmentsOrSaysThereAreNone() throws Exception {
        String token = AdKit.logIn();
        int id = publish("help_see", token, "title", "南海仓库改造", "nail", "南海物流", "second", "宏达装饰", "address", "南海区",
                "desc", "查进度", "images", "[\"b.jpg\"]");
        ProjectQueryDetailsActivity a = open(ProjectQueryDetailsActivity.class, id);
        waitForText(a, "南海仓库改造");
        tap(a, R.id.tv_download);
        assertEquals("没有可以下载的附件", ShadowToast.getTextOfLatestToast());

        String file = json(post("single_file_upload", "images", "data:text/plain;base64,5ZCI5ZCM")).get("data").getAsString();
        post("help_see_reply", "g_id", "" + id, "file", file);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + AppServer.get().port());
        try {
            ProjectQueryDetailsActivity answered = open(ProjectQueryDetailsActivity.class, id);
            waitForText(answered, "南海仓库改造");
            ShadowToast.reset();
            tap(answered, R.id.tv_download);
            assertEquals("下载成功", nextToast());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        File saved = new File(Environment.getExternalStorageDirectory(), "/Download/com.pridatec.cloudbrickcity/word/" + file);
        assertTrue(saved.exists());
        assertEquals("合同", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
    }

    @Test
    public void theThreeModuleDetailsOpenWithoutAsking() throws Exception {
        ThreeModulesDetailsActivity a = open(ThreeModulesDetailsActivity.class, 1);
        idleUntil(() -> !a.isFinishing() && AdKit.texts(a).startsWith("详情|"));
    }
}
