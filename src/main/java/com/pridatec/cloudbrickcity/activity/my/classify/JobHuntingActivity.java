/*
 * Collects a job posting form, validates it, uploads its chosen pictures one at a time and posts
 * the form to the server. Six radio groups are built at runtime from fixed arrays, and their
 * listeners store 1-based ids or texts in fields such as education, salary, station_time, exp and
 * positions, where 0 or an empty string means nothing chosen. readySubmit checks the fields in a
 * fixed order, solvePic and updateImg upload each picture still lacking a server url, and
 * submitData sends the form, answered in httpResponse with tag 1. takePhoto, onActivityResult and
 * deletePhoto keep image_list and select_pics in step.
 */
package com.pridatec.cloudbrickcity.activity.my.classify;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.WordImageRecyclerMyClassifyAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.ChooseDataBean;
import com.pridatec.cloudbrickcity.bean.ImageDataBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.MyLinearLayout;
import com.pridatec.mclibrary.port.InternetCallBack;
import com.pridatec.mclibrary.utils.currency.ImageUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.function.RuntimePermissionsManager;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.utils.okHttp.ProgressUploadFile;
import com.pridatec.mclibrary.views.FlowRadioGroup;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

/**
 * Acts as the picture adapter's Listener through takePhoto and deletePhoto, and as the HTTP
 * callback for the submission request.
 */
public class JobHuntingActivity extends BaseActivity implements WordImageRecyclerMyClassifyAdapter.Listener,HttpRxListener{

    @BindView(R.id.my_ll)
    MyLinearLayout myLl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_img)
    RecyclerView recyImg;
    @BindView(R.id.rg_position)
    FlowRadioGroup rgPosition;
    @BindView(R.id.rg_education)
    FlowRadioGroup rgEducation;
    @BindView(R.id.rg_salary)
    FlowRadioGroup rgSalary;
    @BindView(R.id.rg_time)
    FlowRadioGroup rgTime;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rg_experience)
    RadioGroup rgExperience;
    @BindView(R.id.frg_experience)
    FlowRadioGroup frgExperience;
    @BindView(R.id.rg_exp)
    FlowRadioGroup rgExp;
    @BindView(R.id.et_experience_info)
    EditText etExperienceInfo;
    @BindView(R.id.et_sketch)
    EditText etSketch;
    @BindView(R.id.et_contacts_name)
    EditText etContactsName;
    @BindView(R.id.et_contacts_tel)
    EditText etContactsTel;
    @BindView(R.id.tv_etposition)
    TextView tvEtposition;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.view_cover)
    View viewCover;
    @BindView(R.id.et_danwei)
    EditText etDanwei;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R.id.et_holiday)
    EditText etHoliday;
    @BindView(R.id.et_social_security)
    EditText etSocialSecurity;
    @BindView(R.id.et_accumulation_fund)
    EditText etAccumulationFund;

    /**
     * Renders image_list, in which an entry without a file path serves as the slot for adding
     * pictures; onActivityResult and deletePhoto keep one such entry while fewer than maxImgNums
     * pictures are chosen.
     */
    private WordImageRecyclerMyClassifyAdapter imageRecyclerAdapter;
    // 选择图片返回状态码
    final int REQUEST_IMAGE = 1;
    /**
     * Paths of the chosen pictures. The list is handed back to the picker as its previous
     * selection and checked by readySubmit, which will not submit while it is empty.
     */
    private ArrayList<String> select_pics = null;
    // 上传图片集合
    private List<ImageDataBean> image_list;
    //图片选择最大数量
    private int maxImgNums = 6;
    //职位列表
    private List<ChooseDataBean> positionData;
    //学历列表
    private List<ChooseDataBean> educationData;
    //薪资待遇
    private List<ChooseDataBean> salaryData;
    //上岗时间
    private List<ChooseDataBean> timeData;
    //行业经验
    private List<ChooseDataBean> experienceData;
    /**
     * Options for years of experience, offered only while experience is 1.
     */
    private List<ChooseDataBean> expData;
    //时间Picker
    private TimePickerView timerPickerView;
    private SimpleDateFormat sdf;
    /**
     * Created once in setListener and never changed afterwards, so the date picker always opens on
     * the date of that moment.
     */
    private Calendar selectedDate;
    private int position = 0;
    /**
     * education, salary and station_time hold the 1-based id of the chosen option; 0 means unset
     * and blocks submission.
     */
    private int education = 0;
    private int salary = 0;
    private int station_time = 0;
    // 类型(1求职 2招聘)
    private int type = 2;
    /**
     * -1 before any choice, 1 for the '有' option and 0 for '无'; at submit time 0 forces exp to
     * '无'.
     */
    private int experience = -1;
    /**
     * Experience text sent to the server: a range such as '3-5年' picked in rgExp, or '无'.
     */
    private String exp = "";
    private InputMethodManager inputManager;
    /**
     * True while the position is typed into etPosition instead of picked from rgPosition;
     * readySubmit then takes positions from the text box.
     */
    private boolean isEtPosition = false;
    private String api_token;
    private ProgressUploadFile uplodeUtils;
    /**
     * Position text sent to the server; empty means none chosen yet.
     */
    private String positions="";

    /**
     * Creates image_list and the adapter over that same list. setOthers later adds to it, so it
     * relies on this method having run first. The token read here is sent with every submission.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_job_hunting);
        // 设置状态栏颜色
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        if (image_list == null) {
            image_list = new ArrayList<>();
        }
        imageRecyclerAdapter = new WordImageRecyclerMyClassifyAdapter(R.layout.image_recycler_items, image_list, this);
        uplodeUtils = new ProgressUploadFile();
        api_token = App.getInstance().getToken();
    }

    /**
     * Allocates the option lists, date format and Calendar that getData and the date picker depend
     * on, and sets up a horizontal image strip.
     */
    @Override
    public void setListener() {
        myLl.setFitsSystemWindows(true);
        select_pics = new ArrayList<>();
        positionData = new ArrayList<>();
        educationData = new ArrayList<>();
        salaryData = new ArrayList<>();
        timeData = new ArrayList<>();
        experienceData = new ArrayList<>();
        expData = new ArrayList<>();
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        selectedDate = Calendar.getInstance();
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyImg.setLayoutManager(linearLayoutManager);
        recyImg.setNestedScrollingEnabled(false);
        recyImg.setHasFixedSize(true);
        recyImg.setAdapter(imageRecyclerAdapter);

        // Any button whose text is not '求职' gives type 2, which matches the default before any
        // click.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = findViewById(rgType.getCheckedRadioButtonId());
                if(rb.getText().toString().equals("求职")) {
                    type = 1;
                } else {
                    type = 2;
                }
            }
        });

        // exp is reset on every change so a range picked earlier is not kept. Choosing '无' also
        // hides rgExp and unchecks it.
        rgExperience.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = findViewById(rgExperience.getCheckedRadioButtonId());
                if (rb.getText().toString().equals("有")) {
                    experience = 1;
                    rgExp.setVisibility(View.VISIBLE);
                    exp = "";
                } else {
                    experience = 0;
                    rgExp.setVisibility(View.GONE);
                    exp = "";
                    rgExp.clearCheck();
                }
            }
        });

    }

    /**
     * Adds the first add slot, with empty name, url and file, and then builds the radio groups.
     * getData fills lists created in setListener, so that method must have run before this one.
     */
    @Override
    public void setOthers() {
        tvTitle.setText("招聘");
        ImageDataBean bean = new ImageDataBean();
        bean.setFileName("");
        bean.setUrl("");
        bean.setFile("");
        image_list.add(bean);
        imageRecyclerAdapter.setNewData(image_list);
        getData();
    }

    /**
     * Each option gets id = index + 1, so 0 stays free to mean unset. For example, '本科' is index 3
     * in educationDatas, so picking it makes education 4, and '面议' in salaryDatas gives salary 5.
     */
    private void getData() {
        String[] positionDatas = {"业务员", "导购", "经理", "副总经理", "总经理", "财务", "后勤", "行政", "人事"};
        String[] educationDatas = {"高中以下", "高中", "大专", "本科", "本科以上"};
        String[] salaryDatas = {"3000以下", "3000~5000", "5000~8000", "8000以上", "面议"};
        String[] timeDatas = {"面议", "1周内", "1个月内"};
        String[] experienceDatas = {"有", "无"};
        String[] expDatas = {"1-3年", "3-5年", "5-10年", "10年以上"};
        for (int i = 0; i < positionDatas.length; i++) {
            ChooseDataBean data = new ChooseDataBean();
            data.setId(i + 1);
            data.setContent(positionDatas[i]);
            data.setChoose(false);
            positionData.add(data);
        }
        for (int i = 0; i < educationDatas.length; i++) {
            ChooseDataBean data = new ChooseDataBean();
            data.setId(i + 1);
            data.setContent(educationDatas[i]);
            data.setChoose(false);
            educationData.add(data);
        }
        for (int i = 0; i < salaryDatas.length; i++) {
            ChooseDataBean data = new ChooseDataBean();
            data.setId(i + 1);
            data.setContent(salaryDatas[i]);
            data.setChoose(false);
            salaryData.add(data);
        }
        for (int i = 0; i < timeDatas.length; i++) {
            ChooseDataBean data = new ChooseDataBean();
            data.setId(i + 1);
            data.setContent(timeDatas[i]);
            data.setChoose(false);
            timeData.add(data);
        }
        for (int i = 0; i < experienceDatas.length; i++) {
            ChooseDataBean data = new ChooseDataBean();
            data.setId(i + 1);
            data.setContent(experienceDatas[i]);
            data.setChoose(false);
            experienceData.add(data);
        }
        for (int i = 0; i < expDatas.length; i++) {
            ChooseDataBean data = new ChooseDataBean();
            data.setId(i + 1);
            data.setContent(expDatas[i]);
            data.setChoose(false);
            expData.add(data);
        }
        // The third argument tells the shared listener which field a pick should update.
        setRadioButton(rgPosition, positionData, 1);
        setRadioButton(rgEducation, educationData, 2);
        setRadioButton(rgSalary, salaryData, 3);
        setRadioButton(rgTime, timeData, 4);
        setRadioButton(frgExperience, experienceData, 5);
        setRadioButton(rgExp, expData, 6);
    }

    /**
     * Adds one radio button per option with a fixed 360 by 90 pixel size, and installs a listener
     * that maps the checked button back to its option by comparing text.
     */
    private void setRadioButton(final FlowRadioGroup radioGroup, final List<ChooseDataBean> data, final int chooseId) {
        for (int i = 0; i < data.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(360, 90);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setText(data.get(i).getContent());
            radioButton.setTextSize(13);
            radioButton.setTextColor(getResources().getColorStateList(R.color.selector_complaint_proposal_text));
            Drawable drawable_me = getResources().getDrawable(R.drawable.selector_complaint_proposal);
            radioButton.setButtonDrawable(drawable_me);
            radioButton.setPadding(15, 0, 0, 0);
            radioGroup.addView(radioButton);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton rb = findViewById(radioGroup.getCheckedRadioButtonId());
                    // With no checked button the id is -1 and findViewById returns null, so this
                    // check skips a group that has just been cleared.
                    if (rb != null) {
                        for (int i = 0; i < data.size(); i++) {
                            if (rb.getText().toString().equals(data.get(i).getContent())) {
                                switch (chooseId) {
                                    case 1:
                                        // setPosition(false) empties positions, so the chosen text
                                        // must be stored after that call.
                                        setPosition(false);
                                        positions = data.get(i).getContent();
                                        break;
                                    case 2:
                                        education = data.get(i).getId();
                                        break;
                                    case 3:
                                        salary = data.get(i).getId();
                                        break;
                                    case 4:
                                        station_time = data.get(i).getId();
                                        break;
                                    case 5:
                                        // Mirrors the rgExperience listener for the flowing
                                        // experience group, resetting exp either way.
                                        if(rb.getText().toString().equals("有")) {
                                            experience = 1;
                                            exp = "";
                                            rgExp.setVisibility(View.VISIBLE);
                                        } else {
                                            experience = 0;
                                            rgExp.setVisibility(View.GONE);
                                            exp = "";
                                            rgExp.clearCheck();
                                        }
                                        break;
                                    case 6:
                                        // Only reachable while rgExp is shown, that is, after '有'
                                        // was chosen.
                                        exp = data.get(i).getContent();
                                        break;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Single handler for the five ids wired in the binder; tv_etposition and view_cover both
     * switch to typed position mode.
     */
    @OnClick({R.id.iv_title_left, R.id.bt_submit,R.id.tv_etposition,R.id.view_cover,R.id.rl_work_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                readySubmit();
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_etposition:
            case R.id.view_cover:
                setPosition(true);
                break;
            case R.id.rl_work_time:
                // The keyboard is hidden first, and then a fresh picker is built on every click,
                // writing its result into tvWorkTime.
                inputManager.hideSoftInputFromWindow(view.getWindowToken(),0);
                initTimePicker(tvWorkTime);
                timerPickerView.show(tvWorkTime);
                break;
        }
    }

    /**
     * true switches to typed position mode: it unchecks rgPosition, highlights tvEtposition, hides
     * viewCover and focuses etPosition with the keyboard. false restores preset mode: it clears
     * and locks etPosition, shows viewCover and hides the keyboard. Both branches empty positions,
     * so the caller or readySubmit must fill it afterwards.
     */
    private void setPosition(boolean isLimit) {
        if(isLimit) {
            rgPosition.clearCheck();
            tvEtposition.setTextColor(this.getResources().getColor(R.color.lightblue));
            Drawable drawableLeft = getResources().getDrawable(R.drawable.xuanzhong);
            tvEtposition.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            viewCover.setVisibility(View.GONE);
            etPosition.setFocusable(true);
            etPosition.setFocusableInTouchMode(true);
            etPosition.setCursorVisible(true);
            etPosition.requestFocus();
            InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state rather than forcing it open.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            positions = "";
            isEtPosition = true;
        } else {
            Drawable drawableLeft3 = getResources().getDrawable(R.drawable.weixuanzhong);
            tvEtposition.setCompoundDrawablesWithIntrinsicBounds(drawableLeft3, null, null, null);
            tvEtposition.setTextColor(this.getResources().getColor(R.color.gray_808080));
            etPosition.setFocusable(false);
            etPosition.setFocusableInTouchMode(false);
            etPosition.setCursorVisible(false);
            etPosition.setText("");
            positions = "";
            isEtPosition = false;
            viewCover.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etPosition.getWindowToken(),0);
        }
    }

    /**
     * Checks fields in a fixed order and shows a toast for the first problem only; nothing is sent
     * unless every check passes. In typed mode the text box overrides any earlier positions value.
     */
    private void readySubmit() {
        if (TextUtils.isEmpty(Utils.getText(etDanwei))) {
            toastMsg("请输入招聘单位");
        } else {
            if(isEtPosition) {
                if (TextUtils.isEmpty(Utils.getText(etPosition))) {
                    toastMsg("请输入职位");
                    return;
                } else {
                    positions = Utils.getText(etPosition);
                }
            }
            if(TextUtils.isEmpty(positions)) {
                toastMsg("请输入职位");
            } else if (education == 0) {
                toastMsg("请选择学历");
            } else {
                // With '无' chosen no range applies, so exp is filled in here. With experience
                // still -1, exp stays empty and the next check stops.
                if(experience == 0) {
                    exp = "无";
                }
                if (TextUtils.isEmpty(exp)) {
                    toastMsg("请选择行业经验");
                } else if(TextUtils.isEmpty(Utils.getText(etExperienceInfo))) {
                    toastMsg("请输入行业备注");
                } else if(salary == 0) {
                    toastMsg("请选择薪资待遇");
                } else if(station_time == 0) {
                    toastMsg("请选择到岗时间");
                } else if(TextUtils.isEmpty(Utils.getText(etSketch))) {
                    toastMsg("请输入简述");
                } else if(TextUtils.isEmpty(Utils.getText(etAddress))) {
                    toastMsg("请输入工作地点");
                } else if(TextUtils.isEmpty(Utils.getText(tvWorkTime))) {
                    toastMsg("请选择上班时间");
                } else if(TextUtils.isEmpty(Utils.getText(etHoliday))) {
                    toastMsg("请输入月公休时间");
                } else if(TextUtils.isEmpty(Utils.getText(etSocialSecurity))) {
                    toastMsg("请输入社保");
                } else if(TextUtils.isEmpty(Utils.getText(etAccumulationFund))) {
                    toastMsg("请输入公积金");
                } else if(TextUtils.isEmpty(Utils.getText(etContactsName))) {
                    toastMsg("请输入招聘联系人");
                } else if(TextUtils.isEmpty(Utils.getText(etContactsTel))) {
                    toastMsg("请输入联系电话");
                } else if(select_pics.isEmpty()) {
                    toastMsg("请选择图片");
                } else {
                    solvePic();
                }
            }
        }
    }

    /**
     * Uploads at most one picture per call: it finds the first entry with a file path but no url,
     * starts its upload and returns, and the upload callback stores the url and calls solvePic
     * again. Once no such entry remains, submitData runs. Three chosen pictures thus give three
     * uploads in sequence, then one submission. The add slot has no file path and is skipped.
     */
    private void solvePic() {
        // Called on every pass of the chain; the final response or an upload failure dismisses it.
        showLoading();
        for(final ImageDataBean info : image_list) {
            if(TextUtils.isEmpty(info.getUrl())){
                if(!TextUtils.isEmpty(info.getFile())) {
                    updateImg(info);
                    return;
                }
            }
        }
        submitData();
    }

    /**
     * Compresses the picture into one fixed file, upload.png, and uploads it as multipart field
     * 'images', with 'filename' empty and 'type' set to 1. The file is overwritten by each upload,
     * which works only because solvePic starts the next upload from the previous callback.
     */
    private void updateImg(final ImageDataBean imgInfo) {
        final File dir = new File(Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String pic = Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic").concat("/").concat("upload.png");
        ImageUtils.zipImage(imgInfo.getFile(), pic);
        File savePath = new File(pic);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("images", savePath.getName(), uplodeUtils.createProgressRequestBody(null,savePath, null));
        builder.addFormDataPart("filename", "");
        builder.addFormDataPart("type", "1");
        uplodeUtils.update("http://upload-host.example/api/single_file_upload", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean isSuccess, String result, int requstId) {
                if(isSuccess) {
                    try {
                        // The server's 'data' value becomes the url, which marks this picture done
                        // so the next solvePic pass moves on.
                        String url = JsonPraise.optCode(result, "data");
                        imgInfo.setUrl(url);
                        solvePic();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The url stays empty, so a later submit retries from this picture while those
                    // already uploaded keep their urls.
                    dismissLoading();
                    toastMsg("图片上传失败,请重试");
                }
            }
        });
    }

    /**
     * Gson turns each url into a quoted JSON string, and the list's toString joins them, so urls a
     * and b become the text ["a", "b"] in the photo field.
     */
    private void submitData() {
        List<String> photos = new ArrayList<>();
        for(ImageDataBean bean : image_list) {
            if(bean.getUrl() != null) {
                photos.add(new Gson().toJson(bean.getUrl()).toString());
            }
        }
        // Numeric choices are sent as their 1-based ids and texts as entered; the request is
        // tagged 1 so httpResponse can recognise it.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token",api_token);
        builder.add("type", type+"");
        builder.add("company",Utils.getText(etDanwei));
        builder.add("position", positions);
        builder.add("education", education+"");
        builder.add("experience", exp);
        builder.add("experience_info", Utils.getText(etExperienceInfo));
        builder.add("salary", salary+"");
        builder.add("station_time", station_time+"");
        builder.add("sketch",Utils.getText(etSketch));
        builder.add("address",Utils.getText(etAddress));
        builder.add("job_time",Utils.getText(tvWorkTime));
        builder.add("sleep_time",Utils.getText(etHoliday));
        builder.add("shebao",Utils.getText(etSocialSecurity));
        builder.add("g_maney",Utils.getText(etAccumulationFund));
        builder.add("contacts_name",Utils.getText(etContactsName));
        builder.add("contacts_tel",Utils.getText(etContactsTel));
        builder.add("photo",photos.toString());
        Observable<BaseModel> submit = RtRxOkHttp.getApiService().submitJobHunting(builder.build());
        RtRxOkHttp.getInstance().createRtRx(submit, this, 1);
    }

    /**
     * Loading is dismissed for any outcome, but only a tag 1 success is inspected. A code of 200
     * closes the screen after showing the server message, and any other code only shows the
     * message.
     */
    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        if(isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel baseModel = (BaseModel) info;
                    if(baseModel.code == 200) {
                        toastMsg(baseModel.message);
                        finish();
                    } else {
                        toastMsg(baseModel.message);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current list untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    // 获取选择器返回的数据
                    List<String> result_list = data.getStringArrayListExtra("select_result");
                    // The picker returns the full selection, since it received the previous one as
                    // default_list, so the list is rebuilt from scratch. Urls from earlier uploads
                    // are dropped with the old entries.
                    image_list.clear();
                    for (String result : result_list) {
                        ImageDataBean beaninfo = new ImageDataBean();
                        beaninfo.setFileName(new File(result).getName());
                        beaninfo.setFile(result);
                        //StrBase64转换
                        beaninfo.setBase64(Bitmap2StrByBase64(result));
                        image_list.add(beaninfo);
                    }
                    select_pics.clear();
                    select_pics.addAll(result_list);

                    // An add slot follows the pictures unless the maximum is reached: 4 pictures
                    // give 5 entries, and 6 give exactly 6.
                    if (image_list.size() != maxImgNums) {
                        image_list.add(new ImageDataBean());
                    }
                    imageRecyclerAdapter.setNewData(image_list);
                    break;
            }
        }
    }

    // 获取图片StrBase64
    public String Bitmap2StrByBase64(String url) {
        // Re-encodes the file as JPEG at quality 60 and returns it in Base64 with the DEFAULT
        // flags, which insert line breaks. A missing or undecodable file yields an empty string.
        byte[] bytes = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(url));// 读取图片到ByteArrayOutputStream
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                bytes = bos.toByteArray();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (bytes == null) {
            return "";
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        image_list.clear();
        myLl.setFitsSystemWindows(false);
    }

    /**
     * Adapter callback. With camera and storage read permission it opens the multi-image picker,
     * capped at maxImgNums and preloaded with select_pics, so the result replaces the selection
     * instead of adding to it; without permission it shows the permission dialog.
     */
    @Override
    public void takePhoto() {
        // 申请的权限
        final String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,};
        // 申请权限管理类
        RuntimePermissionsManager manager = new RuntimePermissionsManager(this);
        boolean isPermissions = manager.checkPermissions(permissions);
        if (isPermissions) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            // whether show camera
            intent.putExtra("show_camera", true);
            // max select image count
            intent.putExtra("max_select_count", maxImgNums);
            // select mode
            intent.putExtra("select_count_mode", 1);
            // 图片上一次的选择结果
            intent.putStringArrayListExtra("default_list", select_pics);
            startActivityForResult(intent, REQUEST_IMAGE);
        } else {
            RuntimePermissionsManager.showDialog();
        }
    }

    /**
     * Removes the entry and every matching path from select_pics, then restores an add slot if
     * none is left; any entry with an empty file path counts as one. Deleting one of 6 pictures
     * leaves 5 plus a new slot.
     */
    @Override
    public void deletePhoto(ImageDataBean bean) {
        image_list.remove(bean);
        String url = bean.getFile();
        Iterator<String> iterator = select_pics.iterator();
        while (iterator.hasNext()) {
            String value = iterator.next();
            if (value.equals(url)) {
                iterator.remove();
            }
        }
        boolean hasAddSlot = false;
        for (ImageDataBean item : image_list) {
            if (TextUtils.isEmpty(item.getFile())) {
                hasAddSlot = true;
            }
        }
        if (!hasAddSlot) {
            image_list.add(new ImageDataBean());
        }
        imageRecyclerAdapter.setNewData(image_list);
    }

    /**
     * Builds a date-only picker ranging from today to 31 December ten years ahead; month 11 is
     * December because Calendar months start at 0. The chosen date is written into the given view
     * as yyyy-MM-dd.
     */
    private void initTimePicker(final TextView view) {
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR) + 10, 11, 31);
        //时间选择器
        timerPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = sdf.format(date);
                view.setText(time);
            }
        })
                .setRangDate(startDate,endDate)
                .setLabel("年","月","日","时","分","秒")
                .setTitleText("选择日期")
                .setOutSideCancelable(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .build();
        // The dialog is fetched only to dock the picker at the bottom at full width; if the picker
        // has no dialog these steps are skipped.
        Dialog mDialog = timerPickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timerPickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }
}
