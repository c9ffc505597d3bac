/*
 * Shows the user's invite code and lets the user copy it. setOthers sets the title. onViewClicked
 * closes the screen for the title icon or the back text; for the copy button it puts the text of
 * tvInviteCode on the system clipboard and shows a confirmation toast.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

/**
 * 邀请好友
 */
public class InviteFriendsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;

    @Override
    public void initView() {
        setContentView(R.layout.activity_invite_friends);
        StatusbarUtil.setStatusBarColor(InviteFriendsActivity.this,R.color.white);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.invite_friends));
    }

    @OnClick({R.id.iv_title_left,R.id.tv_copy,R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_copy:
                // The copied text is read from tvInviteCode at tap time, so it is whatever the
                // view shows then; nothing in this class sets it.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。

                ClipData mClipData = ClipData.newPlainText("Label", tvInviteCode.getText().toString());
                cm.setPrimaryClip(mClipData);
                toastMsg("复制成功");
                break;
        }
    }

}
