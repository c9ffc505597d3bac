/*
 * Lets the user pick one option from a server list and returns the chosen ChooseDataBean. The
 * intent's type code selects the list to load: 1 for specifications, 2 for categories, 3 for
 * materials. Each request carries that same number as its tag, so httpResponse knows which branch
 * to take. Every branch copies names into content, appends the items to typesData and calls
 * setData. setData adds one radio button per item, plus a group listener that marks only the
 * matching items as chosen. Submit returns the flagged bean as an extra, or prompts when none is
 * flagged.
 */
package com.pridatec.cloudbrickcity.activity.my.classify;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.pridatec.mclibrary.views.FlowRadioGroup;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选分类
 * 上一个页面传过来1为选择陈列规格；2为选择分类；3为选择物料类型
 */
public class ChooseTypesRadioButtonActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rg_types) // 选择的类型
    FlowRadioGroup rgTypes;

    /**
     * Holds the loaded options. Their choose flags, set by the group listener, are the selection
     * read on submit.
     */
    private List<ChooseDataBean> typesData;
    private String title = "";
    /**
     * Any value other than 1, 2 or 3, including the default -1, loads no list.
     */
    private int type = -1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_types_radiobutton);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", -1);
    }

    @Override
    public void setListener() {
        // typesData must exist before any response or submit click, since both dereference it.
        typesData = new ArrayList<>();
    }

    @Override
    public void setOthers() {
        tvTitle.setText(title);
        switch (type) {
            case 1:
                getSpecificationsList();
                break;
            case 2:
                getCategoryList();
                break;
            case 3:
                getMaterialList();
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
                ChooseDataBean dataBean = new ChooseDataBean();
                // If several items were flagged, the last one in list order would be returned,
                // because later matches overwrite dataBean.
                for (int i = 0; i < typesData.size(); i++) {
                    if (typesData.get(i).isChoose()) {
                        dataBean = typesData.get(i);
                    }
                }
                // When no item is flagged, dataBean is still the freshly constructed bean, and its
                // own isChoose value decides whether the prompt is shown.
                if (dataBean.isChoose()) {
                    Intent intent = new Intent();
                    // The bean goes into the intent as an extra, which needs ChooseDataBean to be
                    // Serializable or Parcelable for this putExtra overload to apply.
                    intent.putExtra("data", dataBean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    toastMsg("请选择" + title);
                }
                break;
        }
    }

    // 获取陈列规格列表
    private void getSpecificationsList() {
        showLoading();
        Observable<BaseListModel<ChooseDataBean>> getCode = RtRxOkHttp.getApiService()
                .getSpecifications();
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
    }

    // 获取分类列表
    private void getCategoryList() {
        showLoading();
        Observable<BaseListModel<ChooseDataBean>> getCode = RtRxOkHttp.getApiService()
                .getCategory();
        // Tag 2 routes the response to the category branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 2);
    }

    // 获取物料类型列表
    private void getMaterialList() {
        showLoading();
        Observable<BaseListModel<ChooseDataBean>> getCode = RtRxOkHttp.getApiService()
                .getMaterial();
        // Tag 3 routes the response to the material branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 3);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The loading indicator is dismissed on every response. A failed request leaves the screen
        // empty without a message.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1: {
                    BaseListModel<ChooseDataBean> specificationsDataBean = (BaseListModel) info;
                    // Only code 200 fills the list. Any other code shows the server's message and
                    // adds no buttons.
                    if (specificationsDataBean.code == 200) {
                        for (ChooseDataBean data : specificationsDataBean.data) {
                            data.setContent(data.getName());
                            typesData.add(data);
                        }
                        setData();
                    } else {
                        toastMsg(specificationsDataBean.message);
                    }
                    break;
                }
                case 2: {
                    BaseListModel<ChooseDataBean> categoryDataBean = (BaseListModel) info;
                    if (categoryDataBean.code == 200) {
                        for (ChooseDataBean data : categoryDataBean.data) {
                            data.setContent(data.getName());
                            typesData.add(data);
                        }
                        setData();
                    } else {
                        toastMsg(categoryDataBean.message);
                    }
                    break;
                }
                case 3: {
                    BaseListModel<ChooseDataBean> materialDataBean = (BaseListModel) info;
                    if (materialDataBean.code == 200) {
                        for (ChooseDataBean data : materialDataBean.data) {
                            data.setContent(data.getName());
                            typesData.add(data);
                        }
                        setData();
                    } else {
                        toastMsg(materialDataBean.message);
                    }
                    break;
                }
            }
        }
    }

    private void setData() {
        for (int i = 0; i < typesData.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            // These are raw pixel sizes: each button is 360 by 90 px.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(360, 90);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setText(typesData.get(i).getContent());
            radioButton.setTextSize(13f);
            radioButton.setTextColor(getResources()
                    .getColorStateList(R.color.selector_complaint_proposal_text));
            Drawable drawable_me = getResources()
                    .getDrawable(R.drawable.selector_complaint_proposal);
            radioButton.setButtonDrawable(drawable_me);
            radioButton.setPadding(15, 0, 0, 0);

            rgTypes.addView(radioButton);

            // The listener is set on the group, so each pass replaces the previous one. Every copy
            // runs the same logic, so the one left from the last pass serves all buttons.
            rgTypes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // 只把与选中按钮文字相同的数据标记为选中
                    RadioButton rb = (RadioButton) findViewById(rgTypes.getCheckedRadioButtonId());
                    // Clearing every flag before matching leaves only items with the checked label
                    // chosen. Example: with A, B and C and B checked, A and C become false and B
                    // true, and any other item also labelled B would be flagged too.
                    for (int i = 0; i < typesData.size(); i++) {
                        typesData.get(i).setChoose(false);
                        if (rb.getText().toString().equals(typesData.get(i).getContent())) {
                            typesData.get(i).setChoose(true);
                        }
                    }
                }
            });
        }
    }
}
