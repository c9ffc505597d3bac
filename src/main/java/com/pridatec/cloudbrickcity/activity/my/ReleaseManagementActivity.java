/*
 * Shows the user's published items in eight swipeable tabs, with one fragment per kind and the
 * last tab for forum management. initView reads the isforum extra and creates the two lists.
 * setOthers then sets the title and builds the tabs and pages in setData, so initView must have
 * run first.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.my.management.BroadcastBrickFragment;
import com.pridatec.cloudbrickcity.activity.my.management.ClearanceSaleFragment;
import com.pridatec.cloudbrickcity.activity.my.management.ForumManagementFragment;
import com.pridatec.cloudbrickcity.activity.my.management.HelpToSeeFragment;
import com.pridatec.cloudbrickcity.activity.my.management.InvestmentAgentFragment;
import com.pridatec.cloudbrickcity.activity.my.management.JobHuntingFragment;
import com.pridatec.cloudbrickcity.activity.my.management.PurchaseNewsFragment;
import com.pridatec.cloudbrickcity.activity.my.management.RentFragment;
import com.pridatec.cloudbrickcity.adapter.MyPagerAdapter;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.view.EnhanceTabLayout;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布管理
 */
public class ReleaseManagementActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    EnhanceTabLayout tablayout;
    private MyPagerAdapter myPagerAdapter;
    private List<String> titleList;
    private List<Fragment> viewList;
    /**
     * Set from the intent. When true, the screen opens on the last page instead of the first.
     */
    private boolean isforum = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_release_management);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        isforum = getIntent().getBooleanExtra("isforum", false);
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();

    }

    /**
     * No listeners are set here; the only click is bound through the annotation on onViewClicked.
     */
    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.release_management));
        setData();
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }


    /**
     * 设置数据
     */
    private void setData() {
        // Tab titles, some fixed text and some from resources. Their order must match the
        // fragments added below, because the pager adapter pairs titles and fragments by index.
        String[] tab = {"清仓特卖", getString(R.string.qiuzhi), getString(R.string.xunzu), getString(R.string.zhaoshang), getString(R.string.guangbo), getString(R.string.caigou), getString(R.string.bangbang), "论坛管理"};
        for (int i = 0; i < tab.length; i++) {
            titleList.add(tab[i]);
            tablayout.addTab(tab[i]);
        }
        viewList.add(new ClearanceSaleFragment());
        viewList.add(new JobHuntingFragment());//求职招聘
        viewList.add(new RentFragment());
        viewList.add(new InvestmentAgentFragment());//招中介
        viewList.add(new BroadcastBrickFragment());
        viewList.add(new PurchaseNewsFragment());//采购供应，采购信息
        viewList.add(new HelpToSeeFragment());
        viewList.add(new ForumManagementFragment());
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);
        viewpager.setAdapter(myPagerAdapter);
        // Keeps the tab selection in step when the user swipes between pages.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout.getTabLayout()));
        if (isforum) {
            // With eight fragments this selects index 7, the forum management page.
            viewpager.setCurrentItem(viewList.size() - 1);
        }
        // Called after the current item is set, so the tabs are linked to a pager that already
        // shows the chosen page.
        tablayout.setupWithViewPager(viewpager);
    }

}
