/*
 * Shows the user's saved content as nine tabs over a ViewPager. initView loads the layout, reads
 * the isforum extra and creates the empty title and fragment lists. setOthers sets the title and
 * calls setData, which fills both lists, builds the adapter and links the pager with the tabs. The
 * left title icon closes the screen.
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
import com.pridatec.cloudbrickcity.activity.my.collection.BroadcastBrickCollectionFragment;
import com.pridatec.cloudbrickcity.activity.my.collection.ClearanceSaleCollectionFragment;
import com.pridatec.cloudbrickcity.activity.my.collection.CooperativePartnerCollectionFragment;
import com.pridatec.cloudbrickcity.activity.my.collection.ForumCollectionFragment;
import com.pridatec.cloudbrickcity.activity.my.collection.JobHuntingCollectionFragment;
import com.pridatec.cloudbrickcity.activity.my.collection.PurchaseNewsCollectionFragment;
import com.pridatec.cloudbrickcity.activity.my.collection.RentCollectionFragment;
import com.pridatec.cloudbrickcity.activity.my.collection.SupportingServicesCollectionFragment;
import com.pridatec.cloudbrickcity.activity.my.collection.TenderingServiceCollectionFragment;
import com.pridatec.cloudbrickcity.adapter.MyPagerAdapter;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.view.EnhanceTabLayout;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容收藏
 */
public class ContentCollectionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    EnhanceTabLayout tablayout;

    private List<String> titleList;
    private List<Fragment> viewList;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Set from the "isforum" intent extra, which defaults to false when absent; when true, setData
     * selects page 0, the forum tab.
     */
    private boolean isforum = false;
    // 添加内容布局
    @Override
    public void initView() {
        setContentView(R.layout.activity_release_management);
        StatusbarUtil.setStatusBarColor(ContentCollectionActivity.this,R.color.white);
        isforum = getIntent().getBooleanExtra("isforum",false);
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText("内容收藏");
        setData();
    }

    @OnClick({R.id.iv_title_left})
    public void onViewClicked(View view) {
        // Only the left title icon is routed here; any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    private void setData(){
        // The nine titles line up by index with the nine fragments added below, from 论坛 with the
        // forum fragment first to 配套服务 with supporting services last. Keep both lists in the same
        // order and length when changing either, because the adapter receives them together.
        String[] title = {"论坛","清仓特卖","招聘","采购快讯","招标服务","出租","广播找砖","合作伙伴","配套服务"};
        for (int i = 0; i < title.length; i++) {
            titleList.add(title[i]);
            // Each title goes to the EnhanceTabLayout directly and is also kept in titleList for
            // the pager adapter.
            tablayout.addTab(title[i]);
        }

        viewList.add(new ForumCollectionFragment());
        viewList.add(new ClearanceSaleCollectionFragment());
        viewList.add(new JobHuntingCollectionFragment());
        viewList.add(new PurchaseNewsCollectionFragment());
        viewList.add(new TenderingServiceCollectionFragment());
        viewList.add(new RentCollectionFragment());
        viewList.add(new BroadcastBrickCollectionFragment());
        viewList.add(new CooperativePartnerCollectionFragment());
        viewList.add(new SupportingServicesCollectionFragment());

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);
        // Once the adapter is set, a TabLayoutOnPageChangeListener on the inner TabLayout makes
        // swiping the pager move the selected tab.
        viewpager.setAdapter(myPagerAdapter);
        //         ViewPager与tablayout绑定
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout.getTabLayout()));
        if(isforum) {
            viewpager.setCurrentItem(0);
        }
        // Tab selection is tied to the pager only after the adapter and page-change listener are
        // in place.
        tablayout.setupWithViewPager(viewpager);
    }
}
