package com.pridatec.cloudbrickcity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatec.mclibrary.dialog.LoadingDialog;
import com.pridatec.mclibrary.port.BaseUI;
import com.pridatec.mclibrary.utils.currency.Utils;

/**
 * 父fragment
 */
public abstract class BaseFragment extends com.pridatec.mclibrary.basic.BaseFragment implements BaseUI {

    protected static final String TAG = "BaseFragment";
    /**
     * Set only when initView assigned layoutView; onDestroyView calls unbind on it when it is set
     * and then clears it.
     */
    Unbinder layoutBinder;
    public LayoutInflater inflater;
    public ViewGroup container;
    public View layoutView;
    protected InputMethodManager inputMethodManager;
    private LoadingDialog loading = null;

    /**
     * Same order as BaseActivity: initView must assign layoutView, then binding, listeners and
     * other setup run; the returned view is layoutView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getActivity() must be non-null here; the fragment is attached during onCreateView.
        inputMethodManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.inflater = inflater;
        this.container = container;
        // The loading dialog is made once and kept if the view is created again.
        if(loading==null){
            loading=new LoadingDialog(this.getActivity());
        }
        //initialize the content view. for example, setContentView(R.layout.***)
        // 初始化布局容器视图。例如：setContentView(R.layout.***)
        initView();
        if (layoutView != null) {
            layoutBinder = ButterKnife.bind(this, layoutView);
        }
        // initialize all the events. for example, button.setOnclickListener
        // 初始化每个界面的事件。例如：按钮的点击监听器
        setListener();
        // initialize the other stuff needed to be initalized. for example: it
        // can be arguments or the initial data
        // 初始化其余的东西，例如：参数或初始化的数据
        setOthers();

        return layoutView;
    }
    /**
     * 跳转到指定界面
     * @param context
     * @param cls
     */
    public void openActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (layoutBinder != null) {
            layoutBinder.unbind();
            layoutBinder = null;
        }
    }

    public void defaultClick(View view) {
        toastMsg("敬请期待");
    }

    /**
     * dp转化成px
     * @param dp
     * @return
     */
    public int dp(int dp) {
        // Converts with the host activity's context, so it needs the fragment to be attached.
        return Utils.dp2Px(getActivity(), dp);
    }
}
