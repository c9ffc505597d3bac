/*
 * Fragment version of the base screen helpers. onCreate builds a LoadingDialog on the host
 * activity. onActivityCreated fetches the InputMethodManager, so hideSoftKeyboard works only after
 * that callback. onStop dismisses the dialog, so it never stays up after the fragment stops.
 * toastMsg reuses a single MyToast and changes its message on later calls.
 */
package com.pridatec.mclibrary.basic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.dialog.LoadingDialog;
import com.pridatec.mclibrary.port.BaseUI;
import com.pridatec.mclibrary.views.EmptyView;
import com.pridatec.mclibrary.views.MyToast;

@SuppressWarnings("ALL")
public abstract class BaseFragment extends Fragment implements BaseUI {

    /**
     * TAG
     */
    protected static final String TAG = "BaseFragment";

    /**
     * Stays null if construction in onCreate fails, and the loading helpers then do nothing.
     */
    private LoadingDialog loading = null;

    /**
     * Null until onActivityCreated runs.
     */
    protected InputMethodManager inputMethodManager;
    /**
     * Created on the first non-empty message and reused after that.
     */
    MyToast toast;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            if (null == loading) {
                // getActivity() is available here because onCreate runs after the fragment is
                // attached.
                loading = new LoadingDialog(getActivity());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
    }

    @Nullable
    protected void showLoading() {
        try {
            // The dialog is not shown while the fragment is being removed, and not shown a second
            // time if it is already open.
            if (null != loading && !isRemoving() && !loading.isShowing()) {
                loading.show();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected  <T extends View> T findView(int id, View convertView)
    {

        return (T) convertView.findViewById(id);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stopping dismisses the dialog so it is not left on screen after the fragment stops.
        if(loading!=null)dismissLoading();
    }

    public void toastMsg(String msg)
    {
        if (!TextUtils.isEmpty(msg))
        {
            // The first call creates the toast; later calls only swap its message before showing
            // it again.
            if(toast==null){
                toast= MyToast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
            }else {
                toast.setMsg(msg);
            }
            toast.show();

        }

    }

    protected void dismissLoading() {
        try {
            if (null != loading && loading.isShowing()) {
                loading.dismiss();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideSoftKeyboard() {
        // Nothing is done if the window's soft input mode is STATE_HIDDEN, or if no view has
        // focus.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public EmptyView getEmptView(String content, int icon, EmptyView.OnEmptyViewClickListener listener)
    {
        EmptyView emptyView = new EmptyView(getActivity());
        // An icon of 0 falls back to pcbg_img, as in the activity version.
        emptyView.setEmptyPic(icon == 0.0 ? R.drawable.pcbg_img : icon);
        emptyView.setEmptyText(content);
        emptyView.setListener(listener);
        return emptyView;

    }
}
