/*
 * Shows a placeholder when there is no data. It inflates an image-and-message layout into this
 * FrameLayout and offers setters for the image, the background color and the text. A tap on the
 * inner LinearLayout is passed to an optional OnEmptyViewClickListener.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.mclibrary.R;

/**
 * 无数据的占位View
 */

public class EmptyView extends FrameLayout {

    private TextView tv_empty_hint;
    private ImageView iv_empty;
    private LinearLayout llEmptyView;

    private Context context;
    OnEmptyViewClickListener listener;

    public EmptyView(Context context) {
        super(context);
        initView(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        // Passing this as the root attaches the layout, so the findViewById calls below search
        // inside it. All three constructors go through this method.
        inflate(context, R.layout.layout_empty_view, this);
        iv_empty = (ImageView) findViewById(R.id.iv_empty_view);
        llEmptyView = (LinearLayout) findViewById(R.id.ll_empty_view);
        tv_empty_hint = (TextView) findViewById(R.id.tv_empty_msg);
        llEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //回调点击事件
                if(listener!=null){
                    listener.onClick();
                }
            }
        });
    }

    //设置空视图图片
    public void setEmptyPic(int res){
        iv_empty.setImageResource(res);
    }

    //设置空视图背景颜色
    public void setBackColor(int color){
        // Colors the inner layout, not this FrameLayout. It expects a color value, not a resource
        // id.
        llEmptyView.setBackgroundColor(color);
    }

    //设置占位显示内容
    public void setEmptyText(String msg){
        tv_empty_hint.setText(msg);
    }

    /**
     * 空视图点击事件
     */
    public void setListener(OnEmptyViewClickListener listener){
        this.listener = listener;
    }

    public interface OnEmptyViewClickListener{
        void onClick();
    }
}
