/*
 * Base for the app's activities. onCreate registers the screen with AppManager, sets the window
 * flags, and then calls initView, ButterKnife binding, setListener and setOthers in that order
 * before asking for runtime permissions. Any exception during this setup finishes the activity.
 * Other methods provide a toast that is reused, a way to report errors by opening a bug screen
 * with the stack trace, and dp conversion.
 */
package com.pridatec.cloudbrickcity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pridatec.mclibrary.activity.BugAboutActivity;
import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.port.BaseUI;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.RuntimePermissionsManager;
import com.pridatec.mclibrary.views.MyToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 所有activity的基类, 有些方法必须实现
 *
 */

public abstract class BaseActivity extends com.pridatec.mclibrary.basic.BaseActivity implements BaseUI {
    protected static final String TAG = "BaseActivity";

    private MyToast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // 把当前界面加入堆栈
            addActivity();

            // translucent status bar
            if (Build.VERSION.SDK_INT >= 21)
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //设置当前Activity界面保持长亮
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            //初始化界面
            initView();
            // Binding must follow initView, which sets the layout, so the views exist; setListener
            // comes after so the bound fields are already filled.
            ButterKnife.bind(this);
            //初始化每个界面的监听器
            setListener();
            // initialize the other stuff needed to be initalized.
            // for example: it can be arguments or the initial data.
            setOthers();
            RuntimePermissionsManager permissionsManager = new RuntimePermissionsManager(this);
            permissionsManager.requestPermissions();
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failure at any setup step closes the screen instead of leaving it half built.
            this.finish();
        }
    }

    /**
     * 把每一个界面都加入一个堆栈中
     */
    protected void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    public void defaultClick(View view) {
        toastMsg("敬请期待");
    }

    /**
     * 安全的弹出toast提醒信息
     *
     * @param msg
     */
    @Override
    public void toastMsg(String msg) {
        // Null or empty messages are ignored. A single toast is reused, so a new message replaces
        // the one showing instead of stacking.
        if (!TextUtils.isEmpty(msg)) {
            if (mToast == null) {
                mToast = MyToast.makeText(this, msg, Toast.LENGTH_SHORT);
            } else {
                mToast.setMsg(msg);
            }
            mToast.show();
        }
    }

    /**
     * 保存异常信息后跳转
     */
    public void getErrorInfo(Exception e) {
        // The full stack trace text is captured into memory and handed to App.setBug before the
        // bug screen opens.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        e.printStackTrace(new PrintStream(baos));
        String exception = baos.toString();
        App.setBug(exception);
        startActivity(new Intent(this, BugAboutActivity.class));
    }

    /**
     * dp转化成px
     *
     * @param dp
     * @return
     */
    public int dp(int dp) {
        return Utils.dp2Px(this, dp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // Removes this screen from the stack that addActivity filled.
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * 跳转到指定界面
     *
     * @param context
     * @param cls
     */
    public void openActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }
}
