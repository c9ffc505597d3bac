/*
 * Shows a brand list for picking one and hands the pick back to the caller through setResult.
 * setOthers reads the isBack and isChoose extras, attaches the adapter and starts the brand
 * request. httpResponse with tag 1 copies the returned brands through filledData into the list the
 * adapter shares, then refreshes the adapter. The side bar scrolls the list to the entry for a
 * touched letter. The fixed "unlimited" and "other" rows, visible only when isChoose is set,
 * return synthetic entries with ids 0 and -1.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.SortForumBrandAdapter;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseListModel;
import com.pridatec.cloudbrickcity.bean.BrandDataBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.utils.PinyinUtils;
import com.pridatec.cloudbrickcity.view.SideBar;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌库
 */
public class BrandActivity extends BaseActivity implements HttpRxListener {
    /**
     * When false, tapping a brand does nothing; the activity closes with a result only when the
     * caller passed isBack=true.
     */
    private boolean isBack = false; //是否有返回数据
    private boolean isChoose = false; //是否有不限选项
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    private LinearLayoutManager manager;
    private SortForumBrandAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initView, so it is filled in place
     * (cleared, then added to) rather than replaced. Assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<BrandDataBean> sourceDateList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_region);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        sourceDateList = new ArrayList<>();
        adapter = new SortForumBrandAdapter(this, sourceDateList);
    }

    @Override
    public void setListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched label is used for the lookup; a result
                // of -1 is skipped, so the list stays where it is. manager is created in
                // setOthers, so this listener relies on setOthers having run before any touch.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        adapter.setOnItemClickListener(new SortForumBrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isBack) {
                    Intent intent = new Intent();
                    // position indexes sourceDateList directly, which holds because the adapter
                    // was built on this same list. The chosen bean goes under the "data" key, the
                    // same key the fixed rows use.
                    intent.putExtra("data", sourceDateList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.choose_brand));
        isBack = getIntent().getBooleanExtra("isBack",false);
        isChoose = getIntent().getBooleanExtra("isChoose",false);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // GONE rather than INVISIBLE, so the unlimited/other panel takes no space when the caller
        // did not ask for it.
        if (isChoose){
            llChoose.setVisibility(View.VISIBLE);
        }else {
            llChoose.setVisibility(View.GONE);
        }
        getBrandDataList();
    }

    private void getBrandDataList() {
        showLoading();
        Observable<BaseListModel<BrandDataBean>> getCode = RtRxOkHttp.getApiService().getBrand();
        // Tag 1 is how httpResponse recognises this reply; the loading indicator shown above is
        // dismissed there.
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    @OnClick({R.id.iv_title_left, R.id.tv_unlimited, R.id.tv_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_unlimited:
                // A synthetic entry with id 0 is returned under the same "data" key as a real
                // brand, so the caller tells it apart by id. The "other" entry below uses id -1 in
                // the same way.
                BrandDataBean unlimited = new BrandDataBean();
                unlimited.setName("不限");
                unlimited.setId(0);
                Intent intent1 = new Intent();
                intent1.putExtra("data", unlimited);
                setResult(RESULT_OK, intent1);
                finish();
                break;
            case R.id.tv_other:
                BrandDataBean other = new BrandDataBean();
                other.setName("其他");
                other.setId(-1);
                Intent intent2 = new Intent();
                intent2.putExtra("data", other);
                setResult(RESULT_OK, intent2);
                finish();
                break;
        }
    }


    /**
     * Builds a new list of copies holding name, id, trade mark and initial, then normalises the
     * initial. An initial that is exactly one letter A–Z is kept; anything else becomes "#". For
     * example, "B" stays "B", while "b", "AB" or "7" all group under "#". The source beans are
     * left unchanged.
     */
    private List<BrandDataBean> filledData(List<BrandDataBean> data) {
        List<BrandDataBean> mSortList = new ArrayList<>();
        for (BrandDataBean dataBean : data) {
            //汉字转换成拼音
            BrandDataBean sortModel = new BrandDataBean();
            sortModel.setName(dataBean.getName());
            sortModel.setId(dataBean.getId());
            sortModel.setTrade_mark(dataBean.getTrade_mark());
            sortModel.setInitial(dataBean.getInitial());

            String pinyin =  PinyinUtils.getPingYin(sortModel.getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (dataBean.getInitial().matches("[A-Z]")) {
                sortModel.setInitial(dataBean.getInitial());
            } else {
                sortModel.setInitial("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }


    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        // A failed request only dismisses the loading indicator and shows no message. A reply
        // whose code is not 200 shows the server's message and leaves the current list as it is.
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseListModel<BrandDataBean> stateBean = (BaseListModel<BrandDataBean>) info;
                    if (stateBean.code == 200) {
                        sourceDateList.clear();
                        sourceDateList.addAll(filledData(stateBean.data));
                        adapter.notifyDataSetChanged();
                    } else {
                        toastMsg(stateBean.message);
                    }
                    break;
            }
        }
    }
}
