/*
 * Main screen that hosts five tab fragments (home, forum, brick, collage, my) in one container and
 * switches between them from a row of TextViews. Fragments are created the first time their tab is
 * chosen, kept in tabFragment, and later only hidden and shown. The chosen tab's TextView is
 * disabled to mark it as selected. The activity subscribes to EventBus so that logout and
 * account-status events can reset it to the home tab and prompt a new login. Activity results are
 * handed on to one tagged fragment, and exiting takes two back presses within 1.5 seconds.
 */
package com.pridatec.cloudbrickcity.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.login.LoginActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseFragment;
import com.pridatec.cloudbrickcity.bean.AccountStatus;
import com.pridatec.cloudbrickcity.event.LogoutEvent;
import com.pridatec.cloudbrickcity.fragment.brick.BrickFragment;
import com.pridatec.cloudbrickcity.fragment.collage.CollageFragment;
import com.pridatec.cloudbrickcity.fragment.forum.ForumFragment;
import com.pridatec.cloudbrickcity.fragment.home.HomeFragment;
import com.pridatec.cloudbrickcity.fragment.my.MyFragment;
import com.pridatec.cloudbrickcity.view.MyDialog;
import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 功能描述：主界面（首页、论坛、乐高、拼单、我的）
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_forum)
    TextView tvForum;
    @BindView(R.id.tv_collage)
    TextView tvCollage;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.tv_brick)
    TextView tvBrick;
    /**
     * Index 0 is home, 1 forum, 2 brick, 3 collage and 4 my. A null slot means that tab's fragment
     * has not been created, or was dropped by logout for index 4.
     */
    private BaseFragment[] tabFragment;
    /**
     * Tab to show at startup or on a new intent, read from the "tabPosition" extra, which defaults
     * to 0 (home).
     */
    private int tabPosition;
    /**
     * Guard checked before an account-status event triggers logout and the re-login dialog.
     */
    private boolean isShow = false;
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static boolean isForeground = false;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always toasts.
     */
    private long backTime;

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // Must exist before setOthers calls setTabSelection, because hideFragment reads every
        // slot.
        tabFragment = new BaseFragment[5];
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        tabPosition = getIntent().getIntExtra("tabPosition", 0);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        // Runs after initView, so the array and tabPosition are already set.
        setTabSelection(tabPosition);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so later getIntent calls see its extras. A missing extra selects
        // tab 0.
        setIntent(intent);
        tabPosition = intent.getIntExtra("tabPosition", 0);
        setTabSelection(tabPosition);
        super.onNewIntent(intent);
    }

    @OnClick({R.id.tv_home, R.id.tv_forum, R.id.tv_brick, R.id.tv_collage, R.id.tv_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                setTabSelection(0);
                break;
            case R.id.tv_forum:
                setTabSelection(1);
                break;
            case R.id.tv_brick:
                setTabSelection(2);
                break;
            case R.id.tv_collage:
                setTabSelection(3);
                break;
            case R.id.tv_my:
                // The "my" tab needs a login token. When the token is null or empty, the login
                // screen opens and the current tab stays selected.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    setTabSelection(4);
                }
                break;
        }
    }

    /**
     * The parameter is Object, so every posted event arrives here; only LogoutEvent and
     * AccountStatus are acted on.
     */
    @Subscribe
    public void onEvent(Object o) {
        if (o != null && o instanceof LogoutEvent) {
            logout();
        } else if (o != null && o instanceof AccountStatus) {
            AccountStatus status = (AccountStatus) o;
            //顶号
            if (status.isOnline() && !isShow) {
                isShow = true;
                // Logout runs before the dialog, so the screen is already back on the home tab
                // with login state cleared when the prompt appears.
                logout();
                showOtherLoginDialog("账号已在其他设备登录，是否重新登录?");
            }
            //token失效
            if (status.isTokenInvalid() && !isShow) {
                isShow = true;
                logout();
                showOtherLoginDialog("账号已经失效，请重新登录");
            }
        }
    }

    /**
     * 切换Tab
     *
     * @param position 位置信息
     */
    private void setTabSelection(int position) {
        // Any exception during the switch is only printed, so the visible tab may stay as it was.
        try {
            // Each switch builds a fresh transaction that first hides every existing fragment and
            // then adds or shows the chosen one. A position outside 0–4 matches no case, so that
            // transaction is never committed, although all tab buttons have already been
            // re-enabled.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            hideFragment(ft);
            switch (position) {
                case 0:
                    // hideFragment has just re-enabled all tabs, so only the selected one ends up
                    // disabled.
                    if (tvHome != null)
                        tvHome.setEnabled(false);
                    if (tabFragment[0] == null) {
                        tabFragment[0] = new HomeFragment();
                        // The tag is assigned on the first add. onActivityResult looks up the
                        // "home" and "brick" tags to find the fragment that receives results.
                        ft.add(R.id.fl_home_container, tabFragment[0], "home").commitAllowingStateLoss();
                    } else {
                        // Commit allowing state loss lets the switch happen even after the
                        // activity's state has been saved, at the cost of that change being lost
                        // on restore.
                        ft.show(tabFragment[0]).commitAllowingStateLoss();
                    }
                    break;
                case 1:
                    if (tvForum != null)
                        tvForum.setEnabled(false);
                    if (tabFragment[1] == null) {
                        tabFragment[1] = new ForumFragment();
                        ft.add(R.id.fl_home_container, tabFragment[1], "forum").commitAllowingStateLoss();
                    } else {
                        ft.show(tabFragment[1]).commitAllowingStateLoss();
                    }
                    break;
                case 2:
                    if (tvBrick != null)
                        tvBrick.setEnabled(false);
                    if (tabFragment[2] == null) {
                        tabFragment[2] = new BrickFragment();
                        ft.add(R.id.fl_home_container, tabFragment[2], "brick").commitAllowingStateLoss();
                    } else {
                        ft.show(tabFragment[2]).commitAllowingStateLoss();
                    }
                    break;
                case 3:
                    if (tvCollage != null)
                        tvCollage.setEnabled(false);
                    if (tabFragment[3] == null) {
                        tabFragment[3] = new CollageFragment();
                        ft.add(R.id.fl_home_container, tabFragment[3], "collage").commitAllowingStateLoss();
                    } else {
                        ft.show(tabFragment[3]).commitAllowingStateLoss();
                    }
                    break;
                case 4:
                    if (tvMy != null)
                        tvMy.setEnabled(false);
                    if (tabFragment[4] == null) {
                        tabFragment[4] = new MyFragment();
                        ft.add(R.id.fl_home_container, tabFragment[4], "my").commitAllowingStateLoss();
                    } else {
                        ft.show(tabFragment[4]).commitAllowingStateLoss();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏Fragment
     *
     * @param ft FragmentTransaction
     */
    private void hideFragment(FragmentTransaction ft) {
        // Only fragments that have already been created are hidden; empty slots are skipped.
        if (tabFragment[0] != null) {
            ft.hide(tabFragment[0]);
        }
        if (tabFragment[1] != null) {
            ft.hide(tabFragment[1]);
        }
        if (tabFragment[2] != null) {
            ft.hide(tabFragment[2]);
        }
        if (tabFragment[3] != null) {
            ft.hide(tabFragment[3]);
        }
        if (tabFragment[4] != null) {
            ft.hide(tabFragment[4]);
        }
        if (tvHome != null)
            tvHome.setEnabled(true);
        if (tvForum != null)
            tvForum.setEnabled(true);
        if (tvBrick != null)
            tvBrick.setEnabled(true);
        if (tvCollage != null)
            tvCollage.setEnabled(true);
        if (tvMy != null)
            tvMy.setEnabled(true);
    }

    /**
     * Logout
     */
    private void logout() {
        App.getInstance().setOutLogin();
        // Switching to home first hides the "my" fragment. Clearing its slot then makes the next
        // visit create a new MyFragment, while the old one is not removed and stays hidden in the
        // container.
        setTabSelection(0);
        tabFragment[4] = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the share API's resources held for this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * show logoff dialog
     */
    private void showOtherLoginDialog(String tips) {
        // All other activities are closed, so after the dialog only this screen, or the login
        // screen opened from it, remains.
        AppManager.getAppManager().finishOtherActivity(this);
        // The guard is lowered as soon as the dialog is built, so a later status event can trigger
        // the prompt again.
        isShow = false;
        MyDialog myDialog = new MyDialog(this, R.layout.dialog_tips, true, true, Gravity.CENTER);
        myDialog.show();
        TextView tv_content = myDialog.findViewById(R.id.tv_content);
        tv_content.setText(tips);
        TextView tvCancel = myDialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the user stays logged out on the home tab.
                myDialog.dismiss();
            }
        });
        TextView tvSubmit = myDialog.findViewById(R.id.tv_ok);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm opens the login screen on top of this activity, which stays underneath.
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                myDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms stores backTime and shows the toast. A press at 11,200 ms
        // gives 1,200 < 1,500, so the activity finishes. A press at 11,600 ms instead gives 1,600
        // and shows the toast again.
        if (System.currentTimeMillis() - backTime < 1500) {
            finish();
        } else {
            backTime = System.currentTimeMillis();
            // The hint text is the exit-prompt string followed by the app name.
            toastMsg(getString(R.string.toast_again_according_exit) + getString(R.string.app_name));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        android.support.v4.app.Fragment fragment;
        // Results are forwarded to the home or brick fragment depending on the app flag; fragment
        // is null if that tab has never been shown, and then nothing is forwarded.
        if (App.getInstance().isCreamChoose())
            fragment = getSupportFragmentManager().findFragmentByTag("home");
        else
            fragment = getSupportFragmentManager().findFragmentByTag("brick");
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }
}
