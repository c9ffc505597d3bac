/*
 * Exercises the library's dialogs against a plain Robolectric activity: PromptDialog and
 * UpdateDialog with and without a confirm callback, SelectorDialog with one and three options, and
 * CustomDialog built through its DialogBuilder. The shared counter sure records each confirm
 * callback or dismiss listener call. JUnit makes a new instance per test, so it starts at zero
 * each time. click() performs a view's click and then runs the main looper, so a dismissal or
 * callback posted by the handler has happened before the next assertion.
 */
package com.pridatec.mclibrary.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.views.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * The activity is created per test instance and gives every dialog a window to attach to.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private int sure;

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void promptConfirmsOrOnlyInforms() {
        PromptDialog prompt = new PromptDialog(activity, "删除这条记录？", () -> sure++);
        prompt.show();
        assertEquals("删除这条记录？", text(prompt, R.id.tv_dialog_content));
        // Cancelling hides the dialog without calling the callback, so sure stays 0 until submit
        // is pressed.
        click(prompt, R.id.btn_dialog_cancel);
        assertFalse(prompt.isShowing());
        // The same dialog is shown again after being dismissed, so a dialog can be reused.
        prompt.show();
        click(prompt, R.id.btn_dialog_submit);
        assertEquals(1, sure);
        assertFalse(prompt.isShowing());

        // With a null callback the dialog only informs: the cancel button is hidden and submit
        // just closes it.
        PromptDialog info = new PromptDialog(activity, "已保存", null);
        info.show();
        assertEquals(View.GONE, info.findViewById(R.id.btn_dialog_cancel).getVisibility());
        click(info, R.id.btn_dialog_submit);
        assertFalse(info.isShowing());
    }

    @Test
    public void updateDialogShowsItsTitle() {
        UpdateDialog update = new UpdateDialog(activity, "发现新版本", "修复了已知问题", () -> sure++);
        update.show();
        assertEquals("发现新版本", text(update, R.id.tv_title));
        assertEquals("修复了已知问题", text(update, R.id.tv_dialog_content));
        // With a callback present, the cancel button stays visible.
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_dialog_cancel).getVisibility());
        click(update, R.id.btn_dialog_submit);
        assertEquals(1, sure);
        assertFalse(update.isShowing());

        UpdateDialog info = new UpdateDialog(activity, "提示", "已是最新版本", null);
        info.show();
        assertEquals(View.GONE, info.findViewById(R.id.btn_dialog_cancel).getVisibility());
    }

    @Test
    public void selectorOffersOneToThreeOptionsAndCancel() {
        // A one-element array lets the lambda store a value, because a lambda may only capture
        // effectively final locals.
        String[] picked = {null};
        // The listener reads the clicked view's own label, so picked shows which button it was
        // bound to.
        View.OnClickListener pick = v -> picked[0] = ((TextView) v).getText().toString();
        SelectorDialog three = new SelectorDialog(activity);
        three.showSelectDialog(3, new String[]{"拍照", "相册", "文件"}, new View.OnClickListener[]{pick, pick, pick});
        assertTrue(three.isShowing());
        assertEquals("相册", text(three, R.id.btn_dialog_select2));
        click(three, R.id.btn_dialog_select3);
        assertEquals("文件", picked[0]);
        click(three, R.id.btn_select_cancel);
        assertFalse(three.isShowing());

        SelectorDialog one = new SelectorDialog(activity);
        one.showSelectDialog(1, new String[]{"拍照"}, new View.OnClickListener[]{pick});
        // With a count of 1, the second and third buttons are hidden.
        assertEquals(View.GONE, one.findViewById(R.id.btn_dialog_select2).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.btn_dialog_select3).getVisibility());
        click(one, R.id.btn_dialog_select1);
        assertEquals("拍照", picked[0]);
    }

    @Test
    public void customDialogTakesTheBuildersSettings() {
        TextView content = new TextView(activity);
        CustomDialog custom = new CustomDialog.DialogBuilder(activity).setView(content)
                .setGravity(Gravity.BOTTOM).setPadding(20).setCanceledOnTouchOutside(false)
                .setOnDissmissListenr(d -> sure++).create().showView();
        // showView does not hand back the Dialog, so the test takes the latest one from
        // ShadowDialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // The content view's root must be the dialog window's decor view, which shows it was
        // placed in this dialog.
        assertSame(shown.getWindow().getDecorView(), content.getRootView());
        assertEquals(Gravity.BOTTOM, shown.getWindow().getAttributes().gravity);
        // The builder's padding of 20 appears as bottom padding on the window's decor view.
        assertEquals(20, shown.getWindow().getDecorView().getPaddingBottom());
        assertFalse(shadowOf(shown).isCancelableOnTouchOutside());
        custom.dismissView();
        // Dialog dismiss listeners are delivered through the main thread's handler, so the looper
        // must run before sure can change.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        assertEquals(1, sure);
    }
}
