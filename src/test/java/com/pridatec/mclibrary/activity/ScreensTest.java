/*
 * Checks two library screens on their own under Robolectric. VersionUpdateActivity downloads a
 * file served by AppServer, saves it to external storage and asks the system to open it as an APK.
 * BugAboutActivity shows the trace that App holds, and copies it on a long press. Each screen is
 * started with the same extras or static state the app supplies to it.
 */
package com.pridatec.mclibrary.activity;

import static com.pridatec.cloudbrickcity.AppServer.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.AppServer;
import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.app.App;
import com.pridatec.mclibrary.basic.ConfigUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void versionUpdateDownloadsAndOpensTheApk() throws Exception {
        // Write permission is granted before the screen starts, because it saves the download to
        // external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 50,000 bytes with one non-zero byte, so a truncated or zero-filled copy would fail the
        // byte-for-byte comparison below.
        byte[] apk = new byte[50_000];
        apk[7] = 3;
        AppServer.get().putFile("/files/app-2.0.apk", apk);
        Intent start = new Intent(app, VersionUpdateActivity.class)
                .putExtra("url", "http://127.0.0.1:" + AppServer.get().port() + "/files/app-2.0.apk")
                .putExtra("path", "/" + ConfigUtils.PACKAGE_DIR + "/").putExtra("type", "apk");
        VersionUpdateActivity screen = Robolectric.buildActivity(VersionUpdateActivity.class, start).setup().get();
        assertEquals("正在下载中，请稍后", ((TextView) screen.findViewById(R.id.tv_msg)).getText().toString());
        // The screen finishes itself once the download is done, so the wait ends only after the
        // file is written.
        idleUntil(screen::isFinishing);
        assertEquals("100%", ((TextView) screen.findViewById(R.id.baifenbi)).getText().toString());
        assertEquals(1002, shadowOf(screen).getResultCode());
        // The file is saved under PACKAGE_DIR with the name "-1", not under the name from the URL,
        // so the check reads exactly that path.
        File saved = new File(Environment.getExternalStorageDirectory(), ConfigUtils.PACKAGE_DIR + "/-1");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The view intent must point at the saved file itself, with the APK MIME type, for the
        // system to offer installing it.
        assertEquals(Uri.fromFile(saved), open.getData());
        assertEquals("application/vnd.android.package-archive", open.getType());
    }

    @Test
    public void bugScreenShowsAndCopiesTheStackTrace() {
        String trace = "java.lang.NullPointerException\n\tat com.pridatec.cloudbrickcity.MainActivity.onCreate";
        // The trace is set before the screen is created, and the assertion right after creation
        // expects it already on screen.
        App.setBug(trace);
        BugAboutActivity screen = Robolectric.setupActivity(BugAboutActivity.class);
        TextView text = screen.findViewById(R.id.tv_bug);
        assertEquals(trace, text.getText().toString());
        // A long press is what copies the text; the clipboard's first item and the toast are then
        // both checked.
        text.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(trace, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
