/*
 * Lists membership grades in a vertical RecyclerView. initView builds the adapter from the
 * app-wide getData10 list. setOthers sets the title and attaches the layout manager and the
 * adapter. The title icon and the back text both close the screen.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.MembershipGradeAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

/**
 * 会员等级
 */
public class MembershipGradeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    private MembershipGradeAdapter adapter;
    @Override
    public void initView() {
        setContentView(R.layout.activity_membership_grade);
        StatusbarUtil.setStatusBarColor(MembershipGradeActivity.this,R.color.white);
        // The adapter is built here so it already exists when setOthers assigns it to recyContent;
        // its data comes from App, not from a request.
        adapter = new MembershipGradeAdapter(R.layout.item_list_membership_grade,App.getInstance().getData10());
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.huiyuandengji));
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list does not hand its scrolling to an enclosing
        // scrolling parent.
        recyContent.setNestedScrollingEnabled(false);
        recyContent.setHasFixedSize(true);
        recyContent.setAdapter(adapter);
    }

    @OnClick({R.id.iv_title_left,R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

}
