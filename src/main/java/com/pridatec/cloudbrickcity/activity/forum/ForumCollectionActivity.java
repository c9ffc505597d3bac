/*
 * Lists the forums the signed-in user has collected. initView builds an empty adapter and reads
 * the token from App. setOthers attaches the adapter to the list and posts the token in one
 * request tagged 1. httpResponse appends the returned forums on code 200 and shows the server
 * message otherwise. Tapping a row opens ForumConditionActivity for that forum's parent type and
 * id, titled with its name.
 */
package com.pridatec.cloudbrickcity.activity.forum;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.ForumCollectionListAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseListModel;
import com.pridatec.cloudbrickcity.bean.HomeForumDataBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class ForumCollectionActivity extends BaseActivity implements HttpRxListener{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    private ForumCollectionListAdapter collectionAdapter;
    private String api_token="";

    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_collection);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // The adapter starts with no rows; they arrive only through addData in httpResponse.
        collectionAdapter=new ForumCollectionListAdapter(R.layout.item_list_forum_collection,null);
        // Read once here, so the request uses the token App held when the screen was created.
        api_token = App.getInstance().getToken();
    }

    @Override
    public void setListener() {
        collectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // parent_type and id are turned into strings by appending an empty string, since
                // ForumConditionActivity reads all three extras with getStringExtra.
                startActivity(new Intent(ForumCollectionActivity.this, ForumConditionActivity.class).putExtra("parent_type", collectionAdapter.getData().get(position).getParent_type() + "").putExtra("type", collectionAdapter.getData().get(position).getId() + "").putExtra("title", collectionAdapter.getData().get(position).getName()));
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.forum_collection));
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(collectionAdapter);
        getMyCollection();
    }

    @OnClick({R.id.iv_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }


    private void getMyCollection() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        // The token travels as the form field api_token.
        Observable<BaseListModel<HomeForumDataBean>> getMyCollection = RtRxOkHttp.getApiService().getMyCollection(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getMyCollection, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseListModel<HomeForumDataBean> stateBean = (BaseListModel<HomeForumDataBean>) info;
                    if (stateBean.code == 200) {
                        // addData appends to what the adapter already holds; with the single
                        // request from setOthers, that is the empty starting list.
                        collectionAdapter.addData(stateBean.data);
                    } else {
                        toastMsg(stateBean.message);
                    }

                    break;

            }
        }

    }
}
