/*
 * Abstract base for activities: it creates one LoadingDialog in onCreate and supplies helpers that
 * show, relabel and dismiss it. Each dialog call first checks the dialog and the activity state.
 * The class also offers toast and snackbar messages, typed view lookup, hiding the keyboard, a
 * formatted current time and an EmptyView factory. A subclass must call super.onCreate before it
 * uses the loading helpers, because the dialog is created there. onDestroy dismisses the dialog.
 */
package com.pridatec.mclibrary.basic;

import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.dialog.LoadingDialog;
import com.pridatec.mclibrary.views.EmptyView;
import com.pridatec.mclibrary.views.MyToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * 所有Activity的基类
 *
 *
 */
@SuppressWarnings("ALL")
public abstract class BaseActivity extends AppCompatActivity {

	/**
	 * 日志TAG
	 */
	protected static final String TAG = "BaseActivity";


	// 加载框
	public LoadingDialog mLoadingDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);


		try
		{
			// The null check makes a repeated onCreate keep the existing dialog.
			if (null == mLoadingDialog)
			{
				mLoadingDialog = new LoadingDialog(this);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The activity closes if the dialog cannot be built, because the loading helpers
			// depend on it.
			finish();
		}


	}

	public void toastMsg(String msg)
	{
		// Null or empty messages are dropped without showing anything.
		if (!TextUtils.isEmpty(msg))
		{
			MyToast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}

	}


	public void toastMsg(View view, String string)
	{
		Snackbar.make(view, string, Snackbar.LENGTH_SHORT).show();
	}


	public void showLoading()
	{
		try
		{

			// Nothing is shown on an activity that is finishing, and a dialog that is already open
			// is not shown twice.
			if (null != mLoadingDialog && !isFinishing() && !mLoadingDialog.isShowing())
			{
				mLoadingDialog.show();
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	public void showLoading(String hits)
	{
		try
		{

			if (null != mLoadingDialog && !isFinishing() && !mLoadingDialog.isShowing())
			{
				mLoadingDialog.show();
			}
			// This runs even when the dialog was already open, so the text of an open dialog is
			// replaced.
			mLoadingDialog.setTV_Loading(hits);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}


	protected final void dismissLoading()
	{
		try
		{

			// The dialog is dismissed only while it is showing and the activity is not finishing.
			if (null != mLoadingDialog && !isFinishing() && mLoadingDialog.isShowing())
			{
				mLoadingDialog.dismiss();
			}


		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}


	/**
	 * findview简写
	 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T findView(int id)
	{

		// The cast is unchecked; if T does not match the real view type, the ClassCastException is
		// raised where the caller assigns the result.
		return (T) findViewById(id);
	}


	/**
	 * findview简写
	 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T findView(int id, View convertView)
	{

		return (T) convertView.findViewById(id);
	}

	protected void onResume()
	{

		super.onResume();

	}


	@Override
	protected void onDestroy()
	{

		super.onDestroy();

		// Closes the dialog so its window does not outlive the activity.
		mLoadingDialog.dismiss();

	}


	// 隐藏虚拟键盘
	public void hideKeyboard()
	{
		try
		{
			View view = getCurrentFocus();
			if (view != null)
			{
				IBinder binder = view.getWindowToken();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
				imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	// 得到当前系统时间
	public String getCurrentTime()
	{
		// The pattern gives year, month and day with Chinese unit characters, then 24-hour time,
		// using the default locale and time zone.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy年MM月dd日 HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());

		return formatter.format(curDate);
	}

	public EmptyView getEmptView(String content, int icon, EmptyView.OnEmptyViewClickListener listener)
	{
		EmptyView emptyView = new EmptyView(this);
		// An icon of 0 means "none" and falls back to pcbg_img; the int is widened to compare
		// against 0.0.
		emptyView.setEmptyPic(icon == 0.0 ? R.drawable.pcbg_img : icon);
		emptyView.setEmptyText(content);
		emptyView.setListener(listener);
		return emptyView;

	}
}
