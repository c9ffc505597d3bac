/*
 * Shows the text from App.getbug() in a TextView. A long press on that text copies it to the
 * clipboard and confirms with a toast.
 */
package com.pridatec.mclibrary.activity;

import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.app.App;
import com.pridatec.mclibrary.basic.BaseActivity;

public class BugAboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bug);
        tvBug = (TextView) findViewById(R.id.tv_bug);
        tvBug.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(tvBug.getText());
                toastMsg("复制成功");
                // Returning false leaves the long press unconsumed, so the view's own long-click
                // handling still runs after the copy.
                return false;
            }
        });
        tvBug.setText(App.getbug());
    }

    /**
     * Assigned in onCreate before the listener that reads it can fire.
     */
    TextView tvBug;
}
