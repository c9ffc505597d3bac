/*
 * Lets the user tick several options and returns them as one comma-joined string. initView reads
 * the title and a type code from the starting intent, setListener creates the empty option list,
 * and setOthers shows the title and, for type 1 only, requests the specification list.
 * httpResponse copies each returned item's name into its content, stores the item in typesData and
 * calls setData, which builds one check box per item. Check box changes flip the items' choose
 * flags, and submit gathers the names of flagged items into the result.
 */
package com.pridatec.cloudbrickcity.activity.my.classify;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseListModel;
import com.pridatec.cloudbrickcity.bean.ChooseDataBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.FlowGroupView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选分类
 * 上一个页面传过来1为选择陈列规格
 */
public class ChooseTypesCheckBoxActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rg_types) // 选择的类型
    FlowGroupView rgTypes;

    /**
     * Holds the options loaded from the server. Its choose flags, not the check boxes themselves,
     * are the selection state read on submit.
     */
    private List<ChooseDataBean> typesData;
    private String title = "";
    /**
     * Stays -1 when the intent carries no type. In that case setOthers loads nothing and submit
     * only shows the prompt.
     */
    private int type = -1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_types_checkbox);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", -1);
    }

    @Override
    public void setListener() {
        // typesData is created here because httpResponse and the submit branch both dereference
        // it, so this must run before either of them.
        typesData = new ArrayList<>();
    }

    @Override
    public void setOthers() {
        tvTitle.setText(title);
        switch (type) {
            case 1:
                getSpecificationsList();
                break;
        }
    }

    @OnClick({R.id.iv_title_left, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.bt_submit:
                StringBuilder data = new StringBuilder();
                // Example: with items A, B and C and only A and C flagged, the first match goes in
                // without a comma and later ones get a leading comma, giving "A,C".
                for (int i = 0; i < typesData.size(); i++) {
                    if (typesData.get(i).isChoose()) {
                        if (TextUtils.isEmpty(data)) {
                            data.append(typesData.get(i).getName());
                        } else {
                            data.append(",").append(typesData.get(i).getName());
                        }
                    }
                }
                // An empty string means nothing was flagged, so the screen stays open and prompts
                // with the title instead of returning a result.
                if (!TextUtils.isEmpty(data)) {
                    Intent intent = new Intent();
                    intent.putExtra("data", data.toString());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    toastMsg("请选择" + title);
                }
                break;
        }
    }

    private void setData() {
        for (int i = 0; i < typesData.size(); i++) {
            CheckBox checkBox = new CheckBox(this);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup
                    .MarginLayoutParams(330, 90);
            checkBox.setLayoutParams(layoutParams);
            checkBox.setText(typesData.get(i).getContent());
            checkBox.setTextSize(13f);
            checkBox.setTextColor(getResources()
                    .getColorStateList(R.color.selector_complaint_proposal_text));
            Drawable drawable_me = getResources()
                    .getDrawable(R.drawable.selector_complaint_proposal);
            checkBox.setButtonDrawable(drawable_me);
            checkBox.setPadding(15, 0, 0, 0);

            // Boxes are appended to whatever the group already holds, one per entry in typesData,
            // in list order.
            rgTypes.addView(checkBox);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // 切换与该选项文字相同的数据的选中状态
                    for (int i = 0; i < typesData.size(); i++) {
                        // Matching is by text, so every item whose content equals the changed
                        // box's label has its flag flipped. The flag is toggled rather than copied
                        // from isChecked.
                        if (buttonView.getText().toString().equals(typesData.get(i).getContent())) {
                            if (typesData.get(i).isChoose()) {
                                typesData.get(i).setChoose(false);
                            } else {
                                typesData.get(i).setChoose(true);
                            }
                        }
                    }
                }
            });
        }
    }

    // 获取陈列规格列表
    private void getSpecificationsList() {
        showLoading();
        Observable<BaseListModel<ChooseDataBean>> getCode = RtRxOkHttp.getApiService()
                .getSpecifications();
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The loading indicator is dismissed on every response, and a failed request leaves the
        // list empty with no message.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1: {
                    BaseListModel<ChooseDataBean> specificationsDataBean = (BaseListModel) info;
                    // Tag 1 matches the tag passed in getSpecificationsList. A server code other
                    // than 200 shows the server's message and builds no boxes.
                    if (specificationsDataBean.code == 200) {
                        for (ChooseDataBean data : specificationsDataBean.data) {
                            // Content is copied from name so that the box label, which is read
                            // from content, matches the submitted value, which is read from name.
                            data.setContent(data.getName());
                            typesData.add(data);
                        }
                        setData();
                    } else {
                        toastMsg(specificationsDataBean.message);
                    }
                    break;
                }
            }
        }
    }
}
