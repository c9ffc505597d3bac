/*
 * Search entry screen: the "status" extra picks which result screen a query opens, and a set of
 * past search terms is fetched from the server for tapping. initView reads the status and the
 * user's token, and setListener handles the keyboard's search action. setOthers loads history
 * unless the status is 4. The history reply becomes one TouchTextView per term in the flow layout.
 * Tapping one copies the term into the input and opens the same result screen a typed search
 * would, for statuses 1 to 3.
 */
package com.pridatec.cloudbrickcity.activity.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.brick.BrickSearchActivity;
import com.pridatec.cloudbrickcity.activity.collage.CollageSearchActivity;
import com.pridatec.cloudbrickcity.activity.forum.ForumSearchActivity;
import com.pridatec.cloudbrickcity.activity.home.classify.DesignListSearchActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseListModel;
import com.pridatec.cloudbrickcity.bean.HistorySearchBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.FlowGroupView;
import com.pridatec.mclibrary.views.TouchView.TouchTextView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.FormBody;

public class SearchActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.gv_search_history)
    FlowGroupView flowGroupView;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Defaults to -1 when the extra is absent. Only 1 to 4 lead to a result screen; with any other
     * value a search starts nothing.
     */
    private int state = -1;
    private String api_token = "";//用户携带的token

    @Override
    public void initView() {
        setContentView(R.layout.activity_search);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        state = getIntent().getIntExtra("status", -1);
        api_token = App.getInstance().getToken();
    }

    @Override
    public void setListener() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action is handled and consumed. It returns true even
                // when the input is empty or the status matches no screen, and other actions
                // return false. Status 1 opens the forum search, 2 the brick search, 3 the collage
                // search and 4 the design list search, each with the typed text as "content".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (TextUtils.isEmpty(Utils.getText(etContent))) {
                        toastMsg("请输入要搜索的内容");
                    } else {
                        if (state == 1) {
                            startActivity(new Intent(SearchActivity.this, ForumSearchActivity.class)
                                    .putExtra("content", Utils.getText(etContent))
                            );
                        }

                        if (state == 2) {
                            startActivity(new Intent(SearchActivity.this, BrickSearchActivity.class)
                                    .putExtra("content", Utils.getText(etContent))
                            );
                        }
                        if (state == 3) {

                            startActivity(new Intent(SearchActivity.this, CollageSearchActivity.class)
                                    .putExtra("content", Utils.getText(etContent))
                            );
                        }
                        if (state == 4) {
                            startActivity(new Intent(SearchActivity.this, DesignListSearchActivity.class)
                                    .putExtra("content", Utils.getText(etContent))
                            );
                        }
                    }

                    flag = true;
                }
                return flag;
            }
        });
    }

    @Override
    public void setOthers() {
        // Status 4 clears the hint and never fetches history, so the flow layout stays empty for
        // it.
        if (state == 4) {
            etContent.setHint("");
        } else {
            getHistory();
        }

    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    //获取搜索记录
    private void getHistory() {
        // Posts the status and token as form fields. Tag 1 ties the reply to the case 1 branch of
        // httpResponse, which also hides the loading indicator.
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("status", "" + state);
        builder.add("api_token", api_token);
        Observable<BaseListModel<HistorySearchBean>> getCode = RtRxOkHttp.getApiService()
                .getHistorySearch(builder.build());

        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Hidden before the success check, so failures clear the indicator too; nothing else
        // happens on failure.
        dismissLoading();
        if (!isSuccess) return;
        switch (tag) {
            case 1:
                BaseListModel<HistorySearchBean> historySearchData = (BaseListModel<HistorySearchBean>) info;
                // Code 200 means the list is usable; any other code toasts the server's message.
                if (historySearchData.code == 200) {
                    setTwoFlowLayout(historySearchData.data);
                } else {
                    toastMsg(historySearchData.message);
                }
                break;
        }
    }

    private void setTwoFlowLayout(List<HistorySearchBean> historySearchData) {
        // Terms are appended in server order, and views already in the flow layout are not
        // removed.
        for (int i = 0; i < historySearchData.size(); i++) {
            addTextView(historySearchData.get(i).getKey());
        }
    }

    /**
     * 根据内容动态创建textview并添加到FlowLayout中
     *
     * @param value 显示的搜索记录
     */
    private void addTextView(String value) {
        TouchTextView item = new TouchTextView(this);
        ViewGroup.MarginLayoutParams paramsItem = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the gap between chips varies with screen density.
        paramsItem.setMargins(15, 10, 15, 10);
        item.setLayoutParams(paramsItem);
        item.setBackgroundResource(R.drawable.flag);
        item.setText(value);
        item.setTextColor(getResources().getColor(R.color.gray_808080));
        initEvents(item);
        flowGroupView.addView(item);
    }

    /**
     * The listener writes the chip's text into etContent and reads it back, so the launched screen
     * gets the same "content" a typed search would send. There is no status 4 branch, because that
     * status never loads chips.
     */
    private void initEvents(TextView tv) {

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etContent.setText(tv.getText().toString());
                if (!TextUtils.isEmpty(Utils.getText(etContent))) {
                    if (state == 1) {
                        startActivity(new Intent(SearchActivity.this, ForumSearchActivity.class)
                                .putExtra("content", Utils.getText(etContent))
                        );
                    }

                    if (state == 2) {
                        startActivity(new Intent(SearchActivity.this, BrickSearchActivity.class)
                                .putExtra("content", Utils.getText(etContent))
                        );
                    }
                    if (state == 3) {

                        startActivity(new Intent(SearchActivity.this, CollageSearchActivity.class)
                                .putExtra("content", Utils.getText(etContent))
                        );
                    }
                }
            }
        });
    }
}
