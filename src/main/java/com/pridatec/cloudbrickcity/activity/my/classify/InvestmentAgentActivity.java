/*
 * Lets the user fill in and submit an investment agent listing. The user fills text fields, picks
 * a type and a state with two radio groups, picks a region through RegionChooseActivity, and picks
 * up to six images through a multi-image selector. image_list backs the horizontal image
 * RecyclerView: it holds the chosen images and, below the limit, one trailing empty entry that the
 * adapter shows as the add tile. select_pics mirrors the chosen file paths. On submit, readySubmit
 * validates the form, solvePic uploads the pending images one per pass, submitData posts the form,
 * and httpResponse closes the screen on code 200.
 */
package com.pridatec.cloudbrickcity.activity.my.classify;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.home.RegionChooseActivity;
import com.pridatec.cloudbrickcity.adapter.WordImageRecyclerMyClassifyAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.AreaDataBean;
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

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

/**
 * 类别名称: 我的--楼市分类--招商代办
 */
public class InvestmentAgentActivity extends BaseActivity implements WordImageRecyclerMyClassifyAdapter.Listener, HttpRxListener {
    @BindView(R.id.my_ll)
    MyLinearLayout myLl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_img)
    RecyclerView recyImg;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rg_state)
    RadioGroup rgState;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_brand)
    EditText etBrand;
    @BindView(R.id.tv_room_city)
    TextView tvRoomCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_policy)
    EditText etPolicy;
    @BindView(R.id.et_contacts_name)
    EditText etContactsName;
    @BindView(R.id.et_contacts_tel)
    EditText etContactsTel;

    /**
     * This list is shared with the adapter, so changes here take effect after the next setNewData
     * call.
     */
    private List<ImageDataBean> image_list;
    private WordImageRecyclerMyClassifyAdapter imageRecyclerAdapter;

    private String api_token;

    //上传用工具类
    private ProgressUploadFile uplodeUtils;

    /**
     * onActivityResult matches the literal 1 in its switch, so the two values must stay equal.
     */
    final int REQUEST_IMAGE = 1;//图片选择标识
    /**
     * Passed to the selector as default_list so that earlier picks stay checked. readySubmit tests
     * this list for the no-image case because image_list still holds the add tile when nothing is
     * picked.
     */
    private ArrayList<String> select_pics = null;
    private int maxImgNums = 6;//最大张数

    /**
     * Empty until a region result arrives, and readySubmit refuses to submit while it is empty.
     */
    private String room_city = "";//区域编码
    /**
     * Defaults match the initial radio choice until a listener overwrites them. The state text is
     * sent as the acreage field.
     */
    private int type = 1;
    private String state = "有店面";

    @Override
    public void initView() {
        setContentView(R.layout.activity_investment_agent);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // The list is created only when absent. The adapter below receives this same list
        // instance.
        if (image_list == null) {
            image_list = new ArrayList<>();
        }
        imageRecyclerAdapter = new WordImageRecyclerMyClassifyAdapter(R.layout.image_recycler_items, image_list, this);

        uplodeUtils = new ProgressUploadFile();

        api_token = App.getInstance().getToken();
    }

    @Override
    public void setListener() {
        myLl.setFitsSystemWindows(true);
        // select_pics is created here, not in initView, so takePhoto and readySubmit depend on
        // setListener having run. setListener in turn needs the adapter built in initView.
        select_pics = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyImg.setLayoutManager(linearLayoutManager);
        recyImg.setNestedScrollingEnabled(false);
        recyImg.setHasFixedSize(true);
        recyImg.setAdapter(imageRecyclerAdapter);

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's label decides the value: a button labelled 招分销 gives type
                // 1, and any other label gives 2.
                RadioButton rb = (RadioButton) findViewById(rgType.getCheckedRadioButtonId());
                if (rb.getText().toString().equals("招分销")) {
                    type = 1;
                } else {
                    type = 2;
                }
            }
        });
        rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(rgState.getCheckedRadioButtonId());
                // The label is stored as is, so changing button text changes the value that is
                // sent.
                state = rb.getText().toString();

            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.zhaoshang));

        //先添加一个实体类用作展示添加图片的view
        ImageDataBean b = new ImageDataBean();
        b.setFileName("");
        b.setUrl("");
        b.setFile("");
        image_list.add(b);
        imageRecyclerAdapter.setNewData(image_list);
    }


    @OnClick({R.id.iv_title_left, R.id.rl_region, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left://返回按钮
                finish();
                break;

            case R.id.rl_region://选择区域
                // The result comes back under request code 300, which onActivityResult reads as an
                // AreaDataBean.
                startActivityForResult(new Intent(this, RegionChooseActivity.class).putExtra("isBack", true), 300);
                break;

            case R.id.bt_submit://确认提交
                readySubmit();
                break;
        }
    }

    /**
     * 准备提交
     */
    private void readySubmit() {
        // The checks run in order, and only the first empty field shows its prompt. The image
        // check runs last, so the upload starts only when every text field and the region are
        // filled.
        if (TextUtils.isEmpty(Utils.getText(etCompany))) {
            toastMsg("请输入招商单位");
        } else if (TextUtils.isEmpty(Utils.getText(etBrand))) {
            toastMsg("请输入经营品牌");
        } else if (TextUtils.isEmpty(room_city)) {
            toastMsg("请选择经营区域");
        } else if (TextUtils.isEmpty(Utils.getText(etAddress))) {
            toastMsg("请输入详细地址");
        } else if (TextUtils.isEmpty(Utils.getText(etPolicy))) {
            toastMsg("请输入政策扶持");
        } else if (TextUtils.isEmpty(Utils.getText(etContactsName))) {
            toastMsg("请输入联系人姓名");
        } else if (TextUtils.isEmpty(Utils.getText(etContactsTel))) {
            toastMsg("请输入联系人电话");
        } else if (select_pics.isEmpty()) {
            toastMsg("请选择图片");
        } else {
            //处理图片
            solvePic();
        }
    }

    /**
     * 处理图片 因为在这时候才进行的图片上传 所以在将图片处理完成后再进行的提交
     */
    private void solvePic() {
        showLoading();
        // solvePic uploads only the first bean that has a file but no url, then returns. The
        // upload callback sets the url and calls solvePic again. For example, three new images
        // give three passes with one upload each, and a fourth pass finds nothing pending and
        // calls submitData.
        for (ImageDataBean info : image_list) {
            if (TextUtils.isEmpty(info.getUrl()) && !TextUtils.isEmpty(info.getFile())) {
                updateImg(info);
                return;
            }
        }
        submitData();
    }

    /**
     * 上传图片
     *
     * @param imgInfo
     */
    private void updateImg(final ImageDataBean imgInfo) {
        // Each image is compressed into the same upload.png on external storage and overwrites the
        // previous one. This is fine only because uploads run one at a time.
        File dir = new File(Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String pic = Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic").concat("/").concat("upload.png");
        ImageUtils.zipImage(imgInfo.getFile(), pic);
        File savePath = new File(pic);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // The multipart form carries the compressed file under "images", along with an empty
        // filename and type "1".
        builder.addFormDataPart("images", savePath.getName(), uplodeUtils.createProgressRequestBody(null, savePath, null));
        builder.addFormDataPart("filename", "");
        builder.addFormDataPart("type", "1");
        uplodeUtils.update("http://upload.example/api/single_file_upload", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean isSuccess, String result, int requstId) {
                if (isSuccess) {
                    try {
                        // Storing the returned url marks this bean as done, so the next pass moves
                        // on to the next pending image.
                        String url = JsonPraise.optCode(result, "data");
                        imgInfo.setUrl(url);
                        solvePic();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Beans already uploaded keep their urls, so a new submit only uploads the
                    // rest.
                    dismissLoading();
                    toastMsg("图片上传失败,请重试");
                }
            }
        });
    }


    private void submitData() {
        List<String> photos = new ArrayList<>();
        // Each url is encoded as a JSON string, and the list's toString joins them. For urls a and
        // b, the photo field is ["a", "b"].
        for (ImageDataBean b : image_list) {
            if (b.getUrl() == null) {
                continue;
            } else {
                photos.add(new Gson().toJson(b.getUrl()).toString());
            }
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("type", type+"");
        builder.add("company", Utils.getText(etCompany));
        builder.add("brand", Utils.getText(etBrand));
        builder.add("room_city", room_city);
        builder.add("show_address", Utils.getText(etAddress));
        builder.add("policy", Utils.getText(etPolicy));
        builder.add("acreage", state);
        builder.add("photo", photos.toString());
        builder.add("contacts_name", Utils.getText(etContactsName));
        builder.add("contacts_tel", Utils.getText(etContactsTel));
        // Tag 1 is the case that httpResponse handles for this request.
        Observable<BaseModel> submit = RtRxOkHttp.getApiService().submitInvestmentAgent(builder.build());
        RtRxOkHttp.getInstance().createRtRx(submit, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The loading indicator is hidden for every outcome. A failed request shows nothing
        // further here.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1://提交招商信息
                    BaseModel b1 = (BaseModel) info;
                    // Only code 200 closes the screen. Any other code shows the server message and
                    // keeps the form open for another attempt.
                    if (b1.code == 200) {
                        toastMsg(b1.message);
                        finish();
                    } else {
                        toastMsg(b1.message);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the images and region stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The selector returns the whole selection, so the list is rebuilt from it
                    // rather than added to. This also removes the old add tile.
                    List<String> result_list = data.getStringArrayListExtra("select_result");
                    //覆盖原图片集合
                    image_list.clear();
                    for (String result : result_list) {
                        ImageDataBean beaninfo = new ImageDataBean();
                        beaninfo.setFileName(new File(result).getName());
                        beaninfo.setFile(result);
                        // A base64 copy of every picked image is stored on its bean when it is
                        // picked.
                        beaninfo.setBase64(Bitmap2StrByBase64(result));

                        image_list.add(beaninfo);
                    }
                    select_pics.clear();
                    select_pics.addAll(result_list);
                    //加号
                    if (image_list.size() != maxImgNums) {
                        image_list.add(new ImageDataBean());
                    }
                    imageRecyclerAdapter.setNewData(image_list);
                    break;

                case 300://选择区域
                    // A null region leaves the previous code and label in place.
                    AreaDataBean region = (AreaDataBean) data.getSerializableExtra("data");
                    if (region != null) {
                        room_city = region.getArea_code();
                        tvRoomCity.setText(region.getArea_name());
                    }
                    break;
            }
        }
    }

    /**
     * 将图片文件转换为base64
     */
    public String Bitmap2StrByBase64(String url) {
        // The image is decoded, recompressed as JPEG at quality 60 and base64-encoded. A missing
        // or undecodable file gives an empty string.
        byte[] bit = null;
        Bitmap bm = null;
        try {
            bm = BitmapFactory.decodeStream(new FileInputStream(url));
            if (bm != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                bit = bos.toByteArray();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return bit == null ? "" : Base64.encodeToString(bit, Base64.DEFAULT);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        image_list.clear();
        myLl.setFitsSystemWindows(false);
    }

    @Override
    public void takePhoto() {
        // The selector opens only when both camera and storage-read permission are granted.
        // Otherwise the permission dialog is shown instead.
        String[] permissions = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE};
        RuntimePermissionsManager manager = new RuntimePermissionsManager(this);
        boolean isPermissions = manager.checkPermissions(permissions);
        if (isPermissions) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            // 是否显示拍摄图片
            intent.putExtra("show_camera", true);
            // 最多选择图片数
            intent.putExtra("max_select_count", maxImgNums);
            // 选择模式
            intent.putExtra("select_count_mode", 1);
            // 默认选择
            intent.putStringArrayListExtra("default_list", select_pics);
            // The selection returns through onActivityResult case 1.
            startActivityForResult(intent, REQUEST_IMAGE);
        } else {
            RuntimePermissionsManager.showDialog();
        }
    }


    @Override
    public void deletePhoto(ImageDataBean bean) {
        // Every path equal to the bean's file is also removed from select_pics, which keeps the
        // two lists in step.
        image_list.remove(bean);
        String url = bean.getFile();
        for (Iterator<String> it = select_pics.iterator(); it.hasNext(); ) {
            String value = it.next();
            if (value.equals(url)) {
                it.remove();
            }
        }
        //加号
        if (image_list.isEmpty() || !TextUtils.isEmpty(image_list.get(image_list.size() - 1).getFile())) {
            image_list.add(new ImageDataBean());
        }
        imageRecyclerAdapter.setNewData(image_list);
    }
}
