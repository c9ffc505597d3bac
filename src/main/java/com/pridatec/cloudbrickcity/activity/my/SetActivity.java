/*
 * Shows the settings screen. initView inflates the layout and whitens the status bar, setListener
 * sends the back arrow and the about and feedback rows to this one onClick, and setOthers sets the
 * title. onClick tells the taps apart by view id: the back arrow closes the screen, and each row
 * starts its own screen.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.my.set.AboutActivity;
import com.pridatec.cloudbrickcity.activity.my.set.FeedbackActivity;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

/**
 * 设置: the way to 关于我们 (AboutActivity) and 意见反馈 (FeedbackActivity).
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initView() {
        setContentView(R.layout.activity_set);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        findViewById(R.id.rl_about).setOnClickListener(this);
        findViewById(R.id.rl_feedback).setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.set));
    }

    @Override
    public void onClick(View view) {
        // Ids other than the three registered above fall through and do nothing.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }
}
