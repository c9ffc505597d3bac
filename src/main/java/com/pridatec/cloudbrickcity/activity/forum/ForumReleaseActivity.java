/*
 * Runs the screen for writing and publishing a forum post: title and body text, up to six images
 * from the gallery or the camera, an optional located city, one chosen brand, region or theme
 * board, and visibility and comment options. Each edit to the title or body saves a draft to the
 * server, and the stored draft is loaded into the fields in setOthers. Publishing validates the
 * input, uploads images one at a time until each ImageDataBean has a URL, then posts the form.
 * Every request goes through RtRxOkHttp with this activity as listener, and httpResponse
 * dispatches on the integer tag: 2 post, 3 city code, 4 save draft, 5 load draft, 6 delete draft;
 * a successful post deletes the draft and then closes the screen.
 */
package com.pridatec.cloudbrickcity.activity.forum;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.ForumReleaseImageRecyclerAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.AreaDataBean;
import com.pridatec.cloudbrickcity.bean.BrandDataBean;
import com.pridatec.cloudbrickcity.bean.HomeForumDataBean;
import com.pridatec.cloudbrickcity.bean.ImageDataBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.port.InternetCallBack;
import com.pridatec.mclibrary.utils.currency.ImageUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.function.PicSelectUtils;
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
 * @Description 论坛发帖
 */

public class ForumReleaseActivity extends BaseActivity implements ForumReleaseImageRecyclerAdapter.Listener, HttpRxListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.tv_right)
    TextView tvRight;//发布


    /**
     * Shows the located city name; its text is also what getCityInfo sends to look up the city
     * code.
     */
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_adress)
    RelativeLayout rlAdress;


    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.recy_img)
    RecyclerView recyImg;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_theme)
    TextView tvTheme;


    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.rg_cansee)
    RadioGroup rgCansee;

    @BindView(R.id.rg_comment)
    RadioGroup rgComment;


    /**
     * Images attached to the post, in display order; the same list instance is handed to the
     * adapter, and an entry's URL stays empty until its upload succeeds.
     */
    public List<ImageDataBean> image_list;
    /**
     * File paths of the attached images, passed back to the gallery picker as its default
     * selection and kept in step with image_list by the add, replace and delete paths.
     */
    public ArrayList<String> select_pics;
    ForumReleaseImageRecyclerAdapter imageRecyclerAdapter;

    PicSelectUtils picUtils;

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * True while a location is attached; when false at publish time, room_city is forced back to
     * "0".
     */
    private boolean isAdress = false;
    final int REQUEST_IMAGE = 1;
    /**
     * 0 means no board has been chosen and blocks publishing; onActivityResult sets 2 for a brand,
     * 3 for a region and 4 for a theme.
     */
    private int parent_type = 0;
    /**
     * Id of the chosen brand or theme, or area code of the chosen region, sent with parent_type to
     * say where the post goes.
     */
    private String type;
    private int maxImgNums = 6;

    private ProgressUploadFile uplodeUtils;

    /**
     * Area code of the located city from the tag 3 response, or "0" when no location is attached.
     */
    private String room_city = "0";

    private String api_token;

    /**
     * Visibility sent as who_see: 1 for the public option, 2 otherwise.
     */
    private int cansee = 1;

    /**
     * Sent as is_comment: 0 when comments are closed, 1 otherwise.
     */
    private int comment = 1;


    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_release);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // The lists are created only when absent, and they must exist before the adapter below is
        // built on image_list.
        if (image_list == null) {
            image_list = new ArrayList<>();
            select_pics= new ArrayList<>();
        }

        uplodeUtils = new ProgressUploadFile();

        //设置布局
        imageRecyclerAdapter = new ForumReleaseImageRecyclerAdapter(R.layout.item_list_image_recycler, image_list, this);

        // The token is read once here and added to every request this screen sends.
        api_token = App.getInstance().getToken();
    }

    @Override
    public void setListener() {
        // Images are shown in one horizontal row; the adapter calls back into deletePhoto through
        // the Listener this activity implements.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyImg.setLayoutManager(linearLayoutManager);
        recyImg.setNestedScrollingEnabled(false);
        recyImg.setHasFixedSize(true);
        recyImg.setAdapter(imageRecyclerAdapter);


        rgCansee.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked button is found by id and judged by its label text, so renaming the
                // label in the layout changes which value is sent.
                RadioButton rb = (RadioButton) ForumReleaseActivity.this.findViewById(rgCansee.getCheckedRadioButtonId());

                if (rb.getText().toString().equals("公开")) {
                    cansee = 1;
                } else
                    cansee = 2;

            }
        });


        rgComment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton rb = (RadioButton) ForumReleaseActivity.this.findViewById(rgComment.getCheckedRadioButtonId());

                if (rb.getText().toString().equals("关闭")) {
                    comment = 0;
                } else
                    comment = 1;

            }
        });

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // afterTextChanged runs on every change, so each typed character sends a save-draft
            // request, and so does setting the text from a loaded draft.
            @Override
            public void afterTextChanged(Editable editable) {
                //编辑完标题 保存草稿
                saveTemporaryData();
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //编辑完内容 保存草稿
                saveTemporaryData();
            }
        });

    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.fatie));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.lightblue));
        tvRight.setText(getString(R.string.fatie));

        picUtils = new PicSelectUtils(this);
        picUtils.setAvatar(false);

        // Loading the draft comes last, after the token was read in initView; its tag 5 response
        // fills the title and body.
        getTemporaryData();
    }


    /**
     * Sets up a single high-accuracy location request whose result arrives in locationListener;
     * the client is kept in mlocationClient so a second tap does not build another one.
     */
    private void initLocation() {

        //初始化client
        mlocationClient = new AMapLocationClient(this);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(locationListener);
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 只是为了获取当前位置，所以设置为单次定位
        mLocationOption.setOnceLocationLatest(true);
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();

    }

    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (aMapLocation.getErrorCode() == 0) {
                    // The client is stopped and destroyed only once a non-empty city name has
                    // arrived.
                    if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                        //当前的定位城市名称
                        Log.e("onReceiveLocation>>>>", "定位：" + aMapLocation.getCity());
                        //停止定位 这是已经获取了定位后台不需要再继续定位
                        mlocationClient.stopLocation();
                        mlocationClient.onDestroy();
                    }
                    // The city text is written and the code lookup runs even when the city name is
                    // empty, in which case the lookup sends an empty name.
                    String lcoalCityName = aMapLocation.getCity();
                    tvAddress.setText(lcoalCityName);

                    getCityInfo();

                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("onReceiveLocation>>>>", "错误码：" + aMapLocation.getErrorCode());
                    Log.e("onReceiveLocation>>>>", "错误信息：" + aMapLocation.getErrorInfo());
                    Log.e("onReceiveLocation>>>>", "错误描述：" + aMapLocation.getLocationDetail());
                }
            }
        }
    };

    @OnClick({R.id.iv_title_left, R.id.tv_right, R.id.iv_location, R.id.iv_del, R.id.iv_photo, R.id.iv_camera, R.id.rl_brand, R.id.rl_region, R.id.rl_theme})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_title_left:
                finish();
                break;

            //右上角发布
            case R.id.tv_right:
                readySubmit();
                break;

            //获取定位
            case R.id.iv_location:
                // With the permission granted, a client is built only on the first tap; later taps
                // just show the address row again without locating anew.
                if (RuntimePermissionsManager.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    if (mlocationClient == null) {
                        initLocation();
                    }
                } else {
                    RuntimePermissionsManager.requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
                // The address row is shown and marked attached even when permission was only just
                // requested and no location has arrived yet.
                isAdress = true;
                llContent.setVisibility(View.VISIBLE);
                rlAdress.setVisibility(View.VISIBLE);
                break;

            //删除定位
            case R.id.iv_del:
                isAdress = false;
                llContent.setVisibility(View.GONE);
                rlAdress.setVisibility(View.GONE);
                break;

            //相册选择
            case R.id.iv_photo:
                takePhoto();
                break;

            //相机拍摄
            case R.id.iv_camera:
                // The camera path enforces the limit here, while the gallery path limits itself
                // through max_select_count; with six images attached, only a toast is shown.
                if (image_list.size() == maxImgNums) {
                    toastMsg("最多上传" + maxImgNums + "张图片");
                } else
                    startCamera(true, 1);
                break;

            //品牌
            case R.id.rl_brand:
                // The request codes 201, 202 and 203 are matched in onActivityResult to tell which
                // board was picked.
                startActivityForResult(new Intent(this, ForumBrandActivity.class).putExtra("isBack", true), 201);
                break;

            //地区
            case R.id.rl_region:
                startActivityForResult(new Intent(this, ForumRegionActivity.class).putExtra("isBack", true), 202);
                break;

            //主题
            case R.id.rl_theme:
                startActivityForResult(new Intent(this, ForumThemeActivity.class).putExtra("isBack", true), 203);
                break;
        }
    }

    //准备发帖
    private void readySubmit() {

        if (TextUtils.isEmpty(Utils.getText(etTitle))) {
            toastMsg("请输入标题");
            return;
        }

        if (TextUtils.isEmpty(Utils.getText(etContent))) {
            toastMsg("请输入内容");
            return;
        }

        if (Utils.getText(etTitle).length() < 6) {
            toastMsg("标题请在6-30字之内");
            return;
        }
        if (Utils.getText(etTitle).length() > 30) {
            toastMsg("标题请在6-30字之内");
            return;
        }

        if (Utils.getText(etContent).length() > 10000) {
            toastMsg("正文字数不得超过1万字");
            return;
        }

        if (parent_type == 0) {
            toastMsg("请选择要发布的论坛");
            return;
        }
        // The loading indicator shown here is dismissed in httpResponse, or in updateImg when an
        // upload fails.
        showLoading();

        //没选图片
        if (image_list.isEmpty()) {
            showPost();
        }
        //上传图片
        else {
            solvePic();
        }

    }

    //处理图片上传
    private void solvePic() {

        for (ImageDataBean info : image_list) {
            if (TextUtils.isEmpty(info.getUrl())) {
                updateImg(info);
                return;
            }
        }
        //已全部上传图片
        showPost();

    }

    //上传图片
    private void updateImg(ImageDataBean imgInfo) {

        //生成压缩图片的文件夹
        File dir = new File(Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String pic = Environment.getExternalStorageDirectory()
                + "/".concat("CloudBrickCity/pic").concat("/").concat("upload.png");
        //压缩图片
        ImageUtils.compressPic(imgInfo.getFile(), pic);

        File savePath = new File(pic);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The multipart form carries the compressed file under images together with filename and
        // type fields.
        builder.addFormDataPart("images", savePath.getName(), uplodeUtils.createProgressRequestBody(null, savePath, null));
        builder.addFormDataPart("filename", "");
        builder.addFormDataPart("type", "1");

        uplodeUtils.update("http://upload.example/api/single_file_upload", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean isSuccess, String json, int requstId) {
                if (isSuccess) {
                    try {
                        // The uploaded file's URL is read from the data field of the response JSON
                        // and stored on the image, which marks it as done for solvePic.
                        String url = JsonPraise.optCode(json, "data");
                        imgInfo.setUrl(url);

                        solvePic();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure the chain stops here; the URLs already stored are kept for the
                    // next attempt.
                    dismissLoading();
                    toastMsg("图片上传失败,请重试");
                }
            }
        });
    }

    //帖子发布
    private void showPost() {

        // Each URL is turned into a quoted JSON string by Gson, and the list's toString joins
        // them, so URLs a and b are sent as ["a", "b"], and no images give [].
        List<String> photos = new ArrayList<>();
        if (!image_list.isEmpty()) {
            for (ImageDataBean bean : image_list)
                photos.add(new Gson().toJson(bean.getUrl()).toString());
        }

        // Clearing the location with the delete button does not reset room_city itself, so it is
        // reset here before sending.
        if (!isAdress) {
            room_city = "0";
        }

        JsonPraise.objToJson(photos);

        String sss = photos.toString();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("title", Utils.getText(etTitle));
        builder.add("content", Utils.getText(etContent));
        builder.add("parent_type", parent_type + "");
        builder.add("type", type);
        builder.add("photo", sss);
        builder.add("room_city", room_city);
        builder.add("api_token", api_token);
        builder.add("who_see", "" + cansee);
        builder.add("is_comment", "" + comment);


        Observable<BaseModel> header = RtRxOkHttp.getApiService().releasePost(
                builder.build()
        );
        // Tag 2 routes the response to the publish branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(header, this, 2);
    }

    //获取城市code
    private void getCityInfo() {

        showLoading();

        String cityname = tvAddress.getText().toString();
        //去掉城市名最后一个字
        if (cityname.length() > 0) {
            cityname = cityname.substring(0, cityname.length() - 1);
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("city_name", cityname);

        Observable<BaseModel<AreaDataBean>> getCode = RtRxOkHttp.getApiService().getCityInfo(
                builder.build()
        );
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 3);
    }


    //保存草稿
    private void saveTemporaryData() {

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("title", Utils.getText(etTitle));
        builder.add("content", Utils.getText(etContent));
        builder.add("api_token", api_token);


        Observable<BaseModel> getCode = RtRxOkHttp.getApiService().setDraft(
                builder.build()
        );
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 4);
    }

    //获取草稿
    private void getTemporaryData() {

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);

        Observable<BaseModel<HomeForumDataBean>> getCode = RtRxOkHttp.getApiService().getDraft(
                builder.build()
        );
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 5);
    }

    //删除草稿
    private void delTemporaryData() {

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);

        Observable<BaseModel> getCode = RtRxOkHttp.getApiService().delDraft(
                builder.build()
        );
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 6);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Loading is dismissed for every tag, including draft saves, and a failed request does
        // nothing else.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 2:
                    BaseModel baseModel = (BaseModel) info;
                    // After a successful publish, the message is shown and the draft deleted; the
                    // screen closes only when that deletion succeeds.
                    if (baseModel.code == 200) {
                        toastMsg(baseModel.message);
                        delTemporaryData();
                    } else {
                        toastMsg(baseModel.message);
                    }
                    break;

                case 3:

                    BaseModel<AreaDataBean> cityBean = (BaseModel<AreaDataBean>) info;
                    if (cityBean.code == 200) {
                        room_city = cityBean.data.getArea_code();
                    } else
                        toastMsg(cityBean.message);

                    break;
                case 4:
                    BaseModel baseModel1 = (BaseModel) info;
                    if (baseModel1.code == 200) {
                    }
                    break;

                case 5:
                    BaseModel<HomeForumDataBean> baseModel2 = (BaseModel<HomeForumDataBean>) info;
                    if (baseModel2.code == 200) {
                        // Setting these texts fires the text watchers, so loading a draft also
                        // sends it straight back as a save.
                        etTitle.setText(baseModel2.data.getTitle());
                        etContent.setText(baseModel2.data.getContent());
                    }
                    break;

                case 6:
                    BaseModel baseModel3 = (BaseModel) info;
                    if (baseModel3.code == 200) {

                        //删除完草稿关闭界面
                        finish();
                    }
                    break;

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to picUtils first, since its own request code drives the camera flow
        // in startCamera.
        picUtils.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:

                    // The picker returns the whole selection, which started from select_pics, so
                    // image_list is rebuilt from scratch and any URLs stored on earlier entries
                    // are not carried over.
                    List<String> result_list = data.getStringArrayListExtra("select_result");
                    image_list.clear();
                    for (String result : result_list) {
                        ImageDataBean beaninfo = new ImageDataBean();
                        beaninfo.setFileName(new File(result).getName());
                        beaninfo.setFile(result);
                        beaninfo.setBase64(Bitmap2StrByBase64(result));
                        image_list.add(beaninfo);
                    }

                    select_pics.clear();
                    select_pics.addAll(result_list);
                    imageRecyclerAdapter.setNewData(image_list);

                    break;

                // Each board choice sets parent_type and type and clears the other two labels, so
                // only the most recent brand, region or theme choice is sent.
                case 201:
                    BrandDataBean brand = (BrandDataBean) data.getSerializableExtra("data");
                    if (brand != null) {
                        tvBrand.setText(brand.getName());
                        tvTheme.setText("");
                        tvRegion.setText("");
                        parent_type = 2;
                        type = brand.getId() + "";
                    }
                    break;

                case 202:
                    AreaDataBean region = (AreaDataBean) data.getSerializableExtra("data");
                    if (region != null) {
                        tvRegion.setText(region.getArea_name());
                        tvTheme.setText("");
                        tvBrand.setText("");
                        parent_type = 3;
                        type = region.getArea_code();
                    }
                    break;

                case 203:
                    BrandDataBean theme = (BrandDataBean) data.getSerializableExtra("data");
                    if (theme != null) {
                        tvTheme.setText(theme.getName());
                        tvBrand.setText("");
                        tvRegion.setText("");
                        parent_type = 4;
                        type = theme.getId() + "";
                    }
                    break;

            }
        }
    }


    //图片转base64字符串
    public String Bitmap2StrByBase64(String url) {

        byte[] bytes = null;
        try {

            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(url));

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);//参数100表示不压缩
            bytes = bos.toByteArray();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    //图片转byte数组
    public byte[] Bitmap2StrByByteArray(String url) {

        byte[] bytes = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(url));

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            bytes = output.toByteArray();
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bytes;
    }


    @Override
    public void takePhoto() {

        // Both camera and storage read permissions must already be granted; otherwise only the
        // permission dialog is shown and no picker opens.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        RuntimePermissionsManager manager = new RuntimePermissionsManager(this);
        boolean isPermissions = manager.checkPermissions(permissions);
        if (isPermissions) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            // 是否显示调用相机拍照
            intent.putExtra("show_camera", false);
            // 最大图片选择数量
            intent.putExtra("max_select_count", maxImgNums);
            // 设置选择模式
            intent.putExtra("select_count_mode", 1);
            // 默认选择
            intent.putStringArrayListExtra("default_list", select_pics);

            startActivityForResult(intent, REQUEST_IMAGE);
        } else {
            RuntimePermissionsManager.showDialog();
        }
    }

    /**
     * Asks picUtils for a camera shot with request code 1 and three output types; obj[2] is read
     * as the file path, at the position of FilePath in that list.
     */
    private void startCamera(Boolean camera, int code) {
        picUtils.startSelect(camera, code, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int requestId, Object... obj) {
                showLoading();
                switch (requestId) {
                    case 1:
                        dismissLoading();

                        // A camera shot is appended, unlike the gallery result, which replaces the
                        // list.
                        String result = obj[2] + "";
                        ImageDataBean beaninfo = new ImageDataBean();
                        beaninfo.setFileName(new File(result).getName());
                        beaninfo.setFile(result);
                        beaninfo.setBase64(Bitmap2StrByBase64(result));
                        image_list.add(beaninfo);
                        select_pics.add(result);
                        imageRecyclerAdapter.setNewData(image_list);
                        break;
                }

            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.Base64, PicSelectUtils.PicType.FilePath);
    }

    /**
     * Removes the image from the list the adapter shows, and every matching path from select_pics,
     * so the gallery picker no longer preselects it.
     */
    @Override
    public void deletePhoto(ImageDataBean bean) {
        image_list.remove(bean);

        String file = bean.getFile();

        // Removal goes through the iterator so the list can shrink while it is being walked
        // without a ConcurrentModificationException.
        for (Iterator<String> iter = select_pics.iterator(); iter.hasNext(); ) {
            String s = iter.next();
            if (s.equals(file)) {
                iter.remove();
            }
        }

        imageRecyclerAdapter.setNewData(image_list);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        image_list.clear();
        // The client exists only if a location was requested, so the listener is unregistered only
        // in that case.
        if (mlocationClient != null) {
            mlocationClient.unRegisterLocationListener(locationListener);
        }
    }


}
