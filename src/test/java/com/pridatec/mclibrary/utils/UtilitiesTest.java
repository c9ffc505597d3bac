/*
 * Tests three mclibrary utilities: HistoryUtils search history, InternetInterface form and bean
 * requests to AppServer's echo path, and DownloadServiceUtils downloads driven through the buttons
 * in their notifications. The download tests register two broadcast receivers. One passes the
 * "com.pridatec.download.update" broadcast back to updateView; the other writes each progress
 * broadcast into got as "tag:progress". Notification views are rebuilt from each notification's
 * RemoteViews in order to read their texts and click their button, and the main looper runs after
 * each click so queued work is done.
 */
package com.pridatec.mclibrary.utils;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.mclibrary.Host;
import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.utils.function.DownloadServiceUtils;
import com.pridatec.mclibrary.utils.function.HistoryUtils;
import com.pridatec.mclibrary.utils.okHttp.InternetInterface;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds callback results in the request test and progress strings in the download tests; each
     * test gets a fresh list.
     */
    private final List<String> got = new ArrayList<>();

    @Test
    public void historyKeepsSearchesNewestFirstUntilCleared() {
        HistoryUtils.addSearchHistory(app, "瓷砖");
        HistoryUtils.addSearchHistory(app, "地板");
        // The newest search comes first.
        assertEquals(List.of("地板", "瓷砖"), HistoryUtils.getSearchHistory(app));
        HistoryUtils.clearSearchHistory(app);
        assertEquals(Collections.emptyList(), HistoryUtils.getSearchHistory(app));
    }

    @Test
    public void historyKeepsTheLatestTenOnceEach() {
        for (int i = 1; i <= 11; i++) {
            HistoryUtils.addSearchHistory(app, "k" + i);
        }
        HistoryUtils.addSearchHistory(app, "k5");
        // Trace: adding k1 to k11 keeps the ten newest, k2 to k11, and drops k1. Adding k5 again
        // moves it to the front instead of storing it twice.
        assertEquals(List.of("k5", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3", "k2"), HistoryUtils.getSearchHistory(app));
    }

    @Test
    public void internetInterfacePostsFormsAndAnswersOnTheMainThread() throws Exception {
        Host host = Host.show(null);
        // The token is committed to the "UserInfo" preferences before the request, and the bean
        // request below must carry it as "token".
        host.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putString("token", "t-1").commit();
        String echo = AppServer.get().apiBase() + "echo";
        // The callback records the ok flag, the id passed through unchanged (7), whether it ran on
        // the main thread, and the echoed q.
        InternetInterface.request(host, echo, new FormBody.Builder().add("q", "瓷砖"), 7, (ok, result, id) ->
                got.add(ok + " " + id + " " + (Looper.myLooper() == Looper.getMainLooper()) + " " + data(result).get("q").getAsString()));
        // The answer comes back asynchronously, so the test runs the looper until the callback has
        // fired.
        idleUntil(() -> got.size() == 1);
        assertEquals("true 7 true 瓷砖", got.get(0));

        // For a bean request, the echo's "_params" holds a JSON string, which is parsed below: the
        // map is under "body", next to p, token, w (the screen width in pixels), dev and h.
        InternetInterface.requestBean(host, echo, Collections.singletonMap("q", "地板"), 8, (ok, result, id) ->
                got.add(data(result).get("_params").getAsString()));
        idleUntil(() -> got.size() == 2);
        JsonObject bean = JsonParser.parseString(got.get(1)).getAsJsonObject();
        assertEquals("地板", bean.getAsJsonObject("body").get("q").getAsString());
        assertEquals("android", bean.get("p").getAsString());
        assertEquals("t-1", bean.get("token").getAsString());
        assertEquals("" + host.getResources().getDisplayMetrics().widthPixels, bean.get("w").getAsString());
        assertTrue(bean.has("dev") && bean.has("h"));
    }

    private static JsonObject data(String answer) {
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }

    // ---- DownloadServiceUtils, driven through its notifications' buttons ----

    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Each call makes a new DownloadServiceUtils and registers both receivers on the application
     * context, so broadcasts reach this instance and this test's got.
     */
    private DownloadServiceUtils downloads() {
        DownloadServiceUtils downloads = new DownloadServiceUtils(app);
        app.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // A missing "item" extra falls back to 0.
                downloads.updateView(intent.getIntExtra("item", 0));
            }
        }, new IntentFilter("com.pridatec.download.update"));
        app.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getStringExtra("tag") + ":" + intent.getIntExtra("progress", 0));
            }
        }, new IntentFilter("com.pridatec.audition.down.change"));
        return downloads;
    }

    /** The notification's texts: message and button, e.g. "下载中/暂停". */
    private String shown(int id) {
        // apply(app, null) inflates the notification's RemoteViews into a real view, so its
        // TextViews can be read.
        View view = shadowOf(notifications).getNotification(id).contentView.apply(app, null);
        return ((TextView) view.findViewById(R.id.tv_message)).getText() + "/" + ((TextView) view.findViewById(R.id.bt)).getText();
    }

    private void press(int id) {
        // The button is clicked on a freshly applied copy of the notification's current layout, so
        // the click uses the notification as it stands now.
        shadowOf(notifications).getNotification(id).contentView.apply(app, null).findViewById(R.id.bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String url(String path) {
        return "http://127.0.0.1:" + AppServer.get().port() + path;
    }

    private File saved(String id) {
        // Downloads land in external storage under the package name, then "music", then the given
        // id.
        return new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/music/" + id);
    }

    @Test
    public void downloadsQueueAsNotificationsPausedAndResumedFromTheButton() throws Exception {
        // 100,000 bytes with one marked byte make A large enough to still be running, and let the
        // comparison catch any corruption.
        byte[] big = new byte[100_000];
        big[123] = 7;
        AppServer.get().putFile("/files/a.mp3", big);
        AppServer.get().putFile("/files/b.mp3", new byte[]{1, 2, 3});
        DownloadServiceUtils downloads = downloads();
        // Every step that must see A unfinished happens inside this block: the three adds, the
        // text checks and both clicks.
        synchronized (AppServer.get()) { // the stand-in answers nothing while its lock is held, so A is still running when paused
            downloads.addToNotification("1", "A", url("/files/a.mp3"));
            downloads.addToNotification("2", "B", url("/files/b.mp3"));
            downloads.addToNotification("3", "C", url("/files/b.mp3"));
            assertEquals("下载中/暂停", shown(1));
            // C waits in the queue, and its button cancels instead of pausing.
            assertEquals("排队中/取消", shown(3));
            assertTrue((shadowOf(notifications).getNotification(1).flags & Notification.FLAG_ONGOING_EVENT) != 0);
            press(3);
            // Cancelling a queued download removes its notification entirely.
            assertNull(shadowOf(notifications).getNotification(3));
            press(1);
            assertEquals("暂停中.../下载", shown(1));
        }
        // Releasing the lock does not resume A; it stays paused until its button is pressed again.
        assertEquals("PAUSE", DownloadServiceUtils.getStatus("1"));
        press(1);
        // B only finishes after the resumed A, so waiting for B also covers A.
        idleUntil(() -> "SUCCESS".equals(DownloadServiceUtils.getStatus("2")));
        assertEquals("下载完成/完成", shown(1));
        assertTrue(got.containsAll(List.of("1:100", "2:100")));
        assertArrayEquals(big, Files.readAllBytes(saved("1").toPath()));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(saved("2").toPath()));
        // The cancelled C is no longer known, so its status reads "UNFOUND" rather than "FAIL" or
        // "PAUSE".
        assertEquals("UNFOUND", DownloadServiceUtils.getStatus("3"));

        // Pressing the button of a finished download removes its notification.
        press(1);
        assertNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void failedDownloadIsReportedAndRetriedFromTheButton() throws Exception {
        DownloadServiceUtils downloads = downloads();
        // Nothing is served at late.mp3 yet, so the first attempt fails.
        downloads.addToNotification("3", "C", url("/files/late.mp3"));
        idleUntil(() -> "FAIL".equals(DownloadServiceUtils.getStatus("3")));
        assertEquals("下载失败/重试", shown(3));
        // A failure reports progress -1, and it is the only broadcast this download sends.
        assertEquals(List.of("3:-1"), got);

        // The file is put on the server before retry is pressed, so the second attempt succeeds.
        AppServer.get().putFile("/files/late.mp3", new byte[]{9});
        press(3);
        idleUntil(() -> "SUCCESS".equals(DownloadServiceUtils.getStatus("3")));
        assertArrayEquals(new byte[]{9}, Files.readAllBytes(saved("3").toPath()));
    }
}
