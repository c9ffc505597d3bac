/*
 * Screen for posting a rental listing: a form of text fields, a radio group, a region picker, a
 * start-date picker and up to six pictures, sent to the server on submit. initView creates the
 * picture list and its adapter, setListener wires up the views, and setOthers adds the add-picture
 * tile. onViewClicked and onActivityResult then react to the user. Submitting validates the form,
 * then solvePic and updateImg upload pending pictures one at a time. Each upload's callback
 * re-enters solvePic, and submitData posts the form once none remain. image_list and select_pics
 * are shared state kept in step by onActivityResult and deletePhoto, and httpResponse handles both
 * network replies by their tag.
 */
package com.pridatec.cloudbrickcity.activity.my.classify;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.pridatec.cloudbrickcity.activity.home.RegionChooseActivity;
import com.pridatec.cloudbrickcity.adapter.WordImageRecyclerMyClassifyAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseListModel;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.AreaDataBean;
import com.pridatec.cloudbrickcity.bean.ChooseDataBean;
import com.pridatec.cloudbrickcity.bean.ImageDataBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.MyLinearLayout;
import com.pridatec.mclibrary.port.InternetCallBack;
import com.pridatec.mclibrary.utils.currency.ImageUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.EditextPriceUtils;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.function.RuntimePermissionsManager;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.utils.okHttp.ProgressUploadFile;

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
 * The adapter calls takePhoto and deletePhoto through its Listener interface, and RtRxOkHttp calls
 * httpResponse when a request ends.
 */
public class RentActivity extends BaseActivity implements WordImageRecyclerMyClassifyAdapter.Listener, HttpRxListener {


    @BindView(R.id.my_ll)
    MyLinearLayout myLl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Filled by tag 1 replies, with each entry's content copied from its shop type.
     */
    private List<ChooseDataBean> shopTypeData;
    @BindView(R.id.recy_img)
    RecyclerView recyImg;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.et_acreage)
    EditText etAcreage;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_room_city)
    TextView tvRoomCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.et_set_money)
    EditText etSetMoney;
    @BindView(R.id.et_matching)
    EditText etMatching;
    @BindView(R.id.et_contacts_name)
    EditText etContactsName;
    @BindView(R.id.et_contacts_tel)
    EditText etContactsTel;

    private WordImageRecyclerMyClassifyAdapter imageRecyclerAdapter;
    /**
     * One entry per picked picture, plus at most one trailing entry with no file that the adapter
     * shows as the add tile. An entry counts as uploaded once its url is non-empty.
     */
    private List<ImageDataBean> image_list;
    private ProgressUploadFile uplodeUtils;


    /**
     * Request code for the image selector; the region screen uses 300, and 400 is also handled in
     * onActivityResult.
     */
    final int REQUEST_IMAGE = 1;
    /**
     * File paths of the picked pictures, handed back to the selector as its preselection. It stays
     * null until setListener runs.
     */
    private ArrayList<String> select_pics = null;
    /**
     * Caps the selector and decides in onActivityResult whether an add tile is appended.
     */
    private int maxImgNums = 6;
    private int type = 2;
    /**
     * Label of the checked radio button, sent as the shop field; it keeps this initial text until
     * the selection changes.
     */
    private String shop = "店面";
    /**
     * Area code from the region screen; while empty, readySubmit refuses to submit.
     */
    private String room_city = "";
    /**
     * Chosen date formatted by sdf; while empty, readySubmit refuses to submit.
     */
    private String start_time = "";
    private String api_token;
    private InputMethodManager inputManager;
    private Calendar selectedDate;
    private SimpleDateFormat sdf;
    private TimePickerView timerPickerView;
    /**
     * Stays -1 until a result for request 400 arrives.
     */
    private int shops_id = -1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_rent);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // An existing list is kept. The adapter is given this same instance, so later edits to
        // image_list are what setNewData shows.
        if (image_list == null) {
            image_list = new ArrayList<>();
        }
        shopTypeData = new ArrayList<>();
        imageRecyclerAdapter = new WordImageRecyclerMyClassifyAdapter(R.layout.image_recycler_items, image_list, this);
        uplodeUtils = new ProgressUploadFile();
        // The token is read once here; submitData sends this copy.
        api_token = App.getInstance().getToken();

    }

    @Override
    public void setListener() {
        // Needs initView to have run first, since it attaches imageRecyclerAdapter.
        myLl.setFitsSystemWindows(true);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // This pattern fixes the format of start_time as year-month-day.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        selectedDate = Calendar.getInstance();
        select_pics = new ArrayList<>();
        //照片列表 横向排列
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyImg.setLayoutManager(linearLayoutManager);
        recyImg.setNestedScrollingEnabled(false);
        // Tells RecyclerView that item changes never resize the list itself, which lets it skip
        // re-measuring.
        recyImg.setHasFixedSize(true);
        //加载照片
        recyImg.setAdapter(imageRecyclerAdapter);

        EditextPriceUtils.setFirstNoZero(etAcreage);
        EditextPriceUtils.setFirstNoZero(etMoney);
        EditextPriceUtils.setFirstNoZero(etSetMoney);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looks up the newly checked button by id and copies its label into shop.
                RadioButton rb = (RadioButton) findViewById(rgType.getCheckedRadioButtonId());
                shop = rb.getText().toString();
            }
        });
    }


    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.xunzu));

        // The placeholder has an empty file, so solvePic passes over it and the adapter can show
        // it as the add tile.
        ImageDataBean bean = new ImageDataBean();
        bean.setFileName("");
        bean.setUrl("");
        bean.setFile("");
        image_list.add(bean);
        imageRecyclerAdapter.setNewData(image_list);
    }

    @OnClick({R.id.iv_title_left, R.id.rl_start_time, R.id.rl_region, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_title_left:
                finish();
                break;
            //起租时间
            case R.id.rl_start_time:
                // Hides the keyboard first so it does not cover the picker.
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // The picker is rebuilt on each tap, so its range always starts from the current
                // day.
                initTimePicker(tvStartTime);
                timerPickerView.show(tvStartTime);
                break;
            //所在地区
            case R.id.rl_region:
                // The chosen region comes back through onActivityResult with request code 300.
                startActivityForResult(new Intent(this, RegionChooseActivity.class)
                        .putExtra("isBack", true), 300);
                break;
            //提交
            case R.id.bt_submit:
                readySubmit();
                break;
        }

    }

    /**
     * 获取商铺类型
     */
    private void getShopTypeList() {
        // The reply arrives in httpResponse with tag 1.
        showLoading();
        Observable<BaseListModel<ChooseDataBean>> getCode = RtRxOkHttp.getApiService().getShopType();
        RtRxOkHttp.getInstance().createRtRx(getCode, RentActivity.this, 1);
    }


    /**
     * 提交之前的整理
     */
    private void readySubmit() {
        // Checks run in this order, and the first failure shows its message and returns, so only
        // one problem is reported at a time. The length limit counts characters: "1234567890"
        // passes, while "12345678901" is rejected.
        if (TextUtils.isEmpty(Utils.getText(etAcreage))) {
            toastMsg("请输入面积");
            return;
        }
        if (Utils.getText(etAcreage).length() > 10) {
            toastMsg("请输入有效的面积");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(etMoney))) {
            toastMsg("请输入日租金");
            return;
        }
        if (Utils.getText(etMoney).length() > 10) {
            toastMsg("请输入有效的日租金");
            return;
        }
        if (TextUtils.isEmpty(room_city)) {
            toastMsg("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(etAddress))) {
            toastMsg("请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(start_time)) {
            toastMsg("请选择转让起始日期");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(etSetMoney))) {
            toastMsg("请输入转让费");
            return;
        }
        if (Utils.getText(etSetMoney).length() > 10) {
            toastMsg("请输入有效的转让费");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(etMatching))) {
            toastMsg("请输入商业配套");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(etContactsName))) {
            toastMsg("请输入联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(etContactsTel))) {
            toastMsg("请输入联系人电话");
            return;
        }

        // The check uses select_pics rather than image_list, because image_list still holds the
        // add tile when no picture is picked.
        if (select_pics.isEmpty()) {
            toastMsg("请选择图片");
            return;
        }
        //图片处理
        solvePic();
    }

    /**
     * Uploads at most one picture per call. With three pending pictures it runs four times: three
     * passes each start an upload, and the fourth finds none left and calls submitData.
     */
    private void solvePic() {
        // Called again on every pass. The loading state is dismissed in httpResponse after the
        // submit, or on an upload failure.
        showLoading();
        for (ImageDataBean info : image_list) {
            // Pending means a local file exists but no URL has come back yet; the add tile, which
            // has no file, never matches.
            if (TextUtils.isEmpty(info.getUrl()) && !TextUtils.isEmpty(info.getFile())) {
                updateImg(info);
                // Returning here stops the scan; the upload callback starts the next pass.
                return;
            }
        }
        //处理完图片信息后开始提交
        submitData();

    }

    private void updateImg(final ImageDataBean imgInfo) {
        //创建一个已经压缩图片存放的文件目录
        File dir = new File(Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Every picture is compressed to this one fixed path. The chain only zips the next picture
        // inside the previous upload's callback, so the file is not overwritten while an upload is
        // still using it.
        String pic = Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic").concat("/").concat("upload.png");
        ImageUtils.zipImage(imgInfo.getFile(), pic);
        File savePath = new File(pic);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("images", savePath.getName(), uplodeUtils.createProgressRequestBody(null, savePath, null));
        builder.addFormDataPart("filename", "");
        builder.addFormDataPart("type", "1");
        uplodeUtils.update("http://api.example/api/single_file_upload", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean isSuccess, String result, int requstId) {
                if (isSuccess) {
                    try {
                        // The returned URL is stored on the entry, so the next solvePic pass
                        // treats it as done.
                        String url = JsonPraise.optCode(result, "data");
                        imgInfo.setUrl(url);
                        solvePic();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The entry's url stays empty, so the next submit retries this picture and any
                    // after it, while earlier ones keep their URLs.
                    dismissLoading();
                    toastMsg("图片上传失败,请重试");
                }
            }
        });
    }

    private void submitData() {
        List<String> photos = new ArrayList<>();
        for (ImageDataBean bean : image_list) {
            // Entries with a null url are left out of the photo list.
            if (bean.getUrl() != null) {
                // Gson turns each URL string into a quoted JSON string. For URLs u1 and u2,
                // photos.toString() below gives ["u1", "u2"].
                photos.add(new Gson().toJson(bean.getUrl()).toString());
            }
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("type", "" + type);
        builder.add("acreage", Utils.getText(etAcreage));
        builder.add("money", Utils.getText(etMoney));
        builder.add("room_city", room_city);
        builder.add("address", Utils.getText(etAddress));
        builder.add("start_time", start_time);
        builder.add("set_money", Utils.getText(etSetMoney));
        builder.add("shop", shop);
        builder.add("matching", Utils.getText(etMatching));
        builder.add("contacts_name", Utils.getText(etContactsName));
        builder.add("contacts_tel", Utils.getText(etContactsTel));
        builder.add("photo", photos.toString());

        Observable<BaseModel> submit = RtRxOkHttp.getApiService().submitRent(builder.build());
        // The reply arrives in httpResponse with tag 2.
        RtRxOkHttp.getInstance().createRtRx(submit, this, 2);
    }


    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Loading is dismissed for every reply; when isSuccess is false nothing else happens.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseListModel<ChooseDataBean> dataBean = (BaseListModel<ChooseDataBean>) info;
                    if (dataBean.code == 200) {
                        for (ChooseDataBean data : dataBean.data) {
                            // Content is set from the shop type so the generic choice entries
                            // carry the label to display.
                            data.setContent(data.getShop_type());
                            shopTypeData.add(data);
                        }
                    } else {
                        toastMsg(dataBean.message);
                    }
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) info;
                    // Code 200 shows the server message and closes the screen; any other code
                    // shows the message and leaves the form for another try.
                    if (baseModel.code == 200) {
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
        // Cancelled or failed results are ignored for all request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    // Get the result list of select image paths
                    List<String> result_list = data.getStringArrayListExtra("select_result");
                    // The list is rebuilt from the returned paths. This drops URLs from earlier
                    // uploads, so the next submit uploads every picture again.
                    image_list.clear();
                    for (String result : result_list) {
                        ImageDataBean beaninfo = new ImageDataBean();
                        beaninfo.setFileName(new File(result).getName());
                        beaninfo.setFile(result);
                        beaninfo.setBase64(Bitmap2StrByBase64(result));
                        image_list.add(beaninfo);
                    }
                    // select_pics is replaced so that it matches the new list and becomes the
                    // selector's next preselection.
                    select_pics.clear();
                    select_pics.addAll(result_list);
                    // The add tile is only appended below the cap: picking 6 pictures gives 6
                    // entries, while picking 4 gives 5, the last being the tile.
                    if (image_list.size() != maxImgNums) {
                        image_list.add(new ImageDataBean());
                    }
                    imageRecyclerAdapter.setNewData(image_list);
                    break;
                //选择区域 300
                case 300:
                    AreaDataBean region = (AreaDataBean) data.getSerializableExtra("data");
                    if (region != null) {
                        // The area code is what gets submitted; the area name is only shown.
                        room_city = region.getArea_code();
                        tvRoomCity.setText(region.getArea_name());
                    }
                    break;
                case 400:
                    ChooseDataBean dataBean = (ChooseDataBean) data.getSerializableExtra("data");
                    if (dataBean != null) {
                        shops_id = dataBean.getId();
                    }
                    break;

            }
        }
    }

    /**
     * Decodes the file and re-encodes it as JPEG at quality 60, then returns the result as Base64.
     * A missing or undecodable file gives an empty string.
     */
    public String Bitmap2StrByBase64(String url) {
        byte[] bytes = null;
        try {
            Bitmap bit = BitmapFactory.decodeStream(new FileInputStream(url));
            if (bit != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bit.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                bytes = bos.toByteArray();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Base64.DEFAULT breaks the output into lines, so the string contains newlines.
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the list also empties the adapter's data, since both share this instance.
        image_list.clear();
        myLl.setFitsSystemWindows(false);
    }

    /**
     * 添加图片
     */
    @Override
    public void takePhoto() {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};//权限
        RuntimePermissionsManager manager = new RuntimePermissionsManager(this);
        // The selector opens only when both permissions are granted; otherwise the manager's
        // dialog is shown.
        boolean isPermissions = manager.checkPermissions(permissions);
        if (isPermissions) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            // whether show camera
            intent.putExtra("show_camera", true);
            // max select image amount 最大图片选择数
            intent.putExtra("max_select_count", maxImgNums);
            // select mode (multi)
            intent.putExtra("select_count_mode", 1);
            // default select images (support array list)
            intent.putStringArrayListExtra("default_list", select_pics);
            startActivityForResult(intent, REQUEST_IMAGE);
        } else {
            RuntimePermissionsManager.showDialog();
        }
    }

    /**
     * 删除图片
     */
    @Override
    public void deletePhoto(ImageDataBean bean) {
        image_list.remove(bean);

        String url = bean.getFile();
        // Removing through the iterator avoids a ConcurrentModificationException and drops every
        // copy of the path, not just the first.
        Iterator<String> iterator = select_pics.iterator();
        while (iterator.hasNext()) {
            String value = iterator.next();
            if (value.equals(url)) {
                iterator.remove();
            }
        }

        // Restore the add tile when the list has none left.
        if (image_list.isEmpty() || !TextUtils.isEmpty(image_list.get(image_list.size() - 1).getFile())) {
            image_list.add(new ImageDataBean());
        }
        imageRecyclerAdapter.setNewData(image_list);
    }

    private void initTimePicker(final TextView view) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        // Month 11 is December because Calendar months start at 0, so the range ends on the last
        // day of the year thirty years ahead.
        endDate.set(endDate.get(Calendar.YEAR) + 30, 11, 31);

        //时间选择器
        timerPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The same string is shown in the clicked view and stored for submission.
                String time = sdf.format(date);
                view.setText(time);
                start_time = time;
            }
        }).setRangDate(startDate, endDate).setLabel("年", "月", "日", "时", "分", "秒").setTitleText("选择日期")
                .setOutSideCancelable(false).setType(new boolean[]{true, true, true, false, false, false}).setDate(selectedDate).build();
        Dialog mDialog = timerPickerView.getDialog();
        if (mDialog != null) {

            // The picker content spans the full width and sits at the bottom of its dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timerPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // The dialog window also slides in and is anchored at the bottom of the screen.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

}
