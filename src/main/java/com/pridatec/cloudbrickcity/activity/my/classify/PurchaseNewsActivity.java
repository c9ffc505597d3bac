/*
 * Collects a tile purchase request and posts it to the server. The brand, type, model, material
 * and region are picked on other screens and return through onActivityResult as an id plus a
 * display name. Images come from a multi-image picker and are shown in a grid whose last cell is
 * an empty add slot. On submit the form is checked field by field, each picked image without a URL
 * is compressed and uploaded in turn, and once every URL is known the form and the JSON list of
 * URLs are sent in one request whose reply closes the screen on code 200. setListener and
 * setOthers use the lists and adapter that initView creates, so initView must run before them.
 */
package com.pridatec.cloudbrickcity.activity.my.classify;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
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
import com.pridatec.cloudbrickcity.activity.my.BrandActivity;
import com.pridatec.cloudbrickcity.adapter.WordImageRecyclerMyClassifyAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.AreaDataBean;
import com.pridatec.cloudbrickcity.bean.BrandDataBean;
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
import com.pridatec.mclibrary.views.FlowRadioGroup;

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

public class PurchaseNewsActivity extends BaseActivity implements WordImageRecyclerMyClassifyAdapter.Listener, HttpRxListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_img)
    RecyclerView recyImg;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_models)
    TextView tvModels;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.tv_room_city)
    TextView tvRoomCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.rg_brick_time)
    FlowRadioGroup rgBrickTime;
    @BindView(R.id.my_ll)
    MyLinearLayout myLl;
    @BindView(R.id.et_contacts_name)
    EditText etContactsName;
    @BindView(R.id.et_contacts_tel)
    EditText etContactsTel;
    /**
     * Adapter for the image grid; it calls back into takePhoto and deletePhoto through the
     * Listener interface this activity implements.
     */
    private WordImageRecyclerMyClassifyAdapter imageRecyclerAdapter;
    /**
     * Grid items: one bean per picked image, plus one trailing empty bean that serves as the add
     * slot whenever fewer than maxImgNums images are shown.
     */
    private List<ImageDataBean> image_list;
    final int REQUEST_IMAGE = 1;
    /**
     * Local paths of the picked images, sent to the picker as its preselection and used by
     * readySubmit to require at least one image; it stays null until setListener runs.
     */
    private ArrayList<String> select_pics = null;
    /**
     * Cap on the number of images passed to the picker, and the list size at which the add slot is
     * left out.
     */
    private int maxImgNums = 6;
    private List<ChooseDataBean> modelsData, typeData, materialData;
    private ProgressUploadFile uplodeUtils;

    /**
     * The chosen ids start empty, and readySubmit treats empty as not chosen; each is set only
     * from a non-null result in onActivityResult.
     */
    private String api_token, room_city = "", models = "", type = "", material = "", brands_id = "";
    /**
     * Value sent for the delivery time; it starts at 1, the same value as the one-week option.
     */
    private int brick_time = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_purchase_news);
        //白色状态栏
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // The list is only created when absent, so any list that already exists is kept together
        // with its entries.
        if (image_list == null) {
            image_list = new ArrayList<>();
        }
        modelsData = new ArrayList<>();
        typeData = new ArrayList<>();
        materialData = new ArrayList<>();
        imageRecyclerAdapter = new WordImageRecyclerMyClassifyAdapter(R.layout.image_recycler_items, image_list, this);
        uplodeUtils = new ProgressUploadFile();
        api_token = App.getInstance().getToken();
    }

    @Override
    public void setListener() {
        myLl.setFitsSystemWindows(true);
        //选择图片的数据
        select_pics = new ArrayList<>();
        //加载图片列表的显示
        recyImg.setLayoutManager(new GridLayoutManager(this, 5));
        recyImg.setNestedScrollingEnabled(false);
        recyImg.setHasFixedSize(true);
        // Nested scrolling is off so the grid does not scroll on its own inside the enclosing
        // layout.
        recyImg.setAdapter(imageRecyclerAdapter);

        EditextPriceUtils.setFirstNoZero(etArea);

        //设置单选按钮选中监听
        rgBrickTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //获取当前选中者(单选的时候 )
                RadioButton rb = (RadioButton) findViewById(rgBrickTime.getCheckedRadioButtonId());
                // The button's text selects the value: "1周" gives 1, "1个月" gives 5 and "3个月" gives
                // 10. A button with any other text leaves brick_time unchanged.
                if (rb.getText().toString().equals("1周")) {
                    brick_time = 1;
                } else if (rb.getText().toString().equals("1个月")) {
                    brick_time = 5;
                } else if (rb.getText().toString().equals("3个月")) {
                    brick_time = 10;
                }
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.caigou));
        // The empty bean is the add-image cell; its empty file marks it as a slot and not a real
        // image.
        ImageDataBean bean = new ImageDataBean();//用于添加图片
        bean.setFileName("");
        bean.setUrl("");
        bean.setFile("");
        image_list.add(bean);
        imageRecyclerAdapter.setNewData(image_list);
    }

    @OnClick({R.id.iv_title_left, R.id.bt_submit, R.id.rl_models, R.id.rl_type, R.id.rl_material, R.id.rl_brand, R.id.rl_room_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.bt_submit:
                readySubmit();
                break;
            case R.id.rl_brand:
                //品牌规格
                startActivityForResult(new Intent(this, BrandActivity.class)
                        .putExtra("isBack", true)
                        .putExtra("isChoose", true), 504);
                break;
            case R.id.rl_models:
                //型号规格
                startActivityForResult(new Intent(this, ChooseTypesRadioButtonActivity.class).putExtra("title", "规格要求").putExtra("type", 1), 502);
                break;
            case R.id.rl_type:
                //瓷砖类型
                startActivityForResult(new Intent(this, ChooseTypesRadioButtonActivity.class).putExtra("title", "瓷砖类型").putExtra("type", 2), 501);
                break;
            case R.id.rl_material:
                //材质
                startActivityForResult(new Intent(this, ChooseTypesRadioButtonActivity.class).putExtra("title", "材质").putExtra("type", 3), 503);
                break;
            case R.id.rl_room_city:
                //所在地区
                startActivityForResult(new Intent(this, RegionChooseActivity.class).putExtra("isBack", true), 300);
                break;

        }
    }

    //判断全部提交
    private void readySubmit() {
        // Checks run in this order and stop at the first failure with one message, so the user
        // sees only the earliest missing field; the address field is not checked.
        if (TextUtils.isEmpty(brands_id)) {
            toastMsg("请选择品牌要求");
            return;
        }
        if (TextUtils.isEmpty(type)) {
            toastMsg("请选择瓷砖类型");
            return;
        }
        if (TextUtils.isEmpty(models)) {
            toastMsg("请选择型号要求");
            return;
        }
        if (TextUtils.isEmpty(material)) {
            toastMsg("请选择材质要求");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(etArea))) {
            toastMsg("请输入采购面积");
            return;
        }
        // An area text longer than 10 characters is rejected, which keeps very long numbers out of
        // the request.
        if (Utils.getText(etArea).length() > 10) {
            toastMsg("请输入有效的采购面积");
            return;
        }
        if (TextUtils.isEmpty(room_city)) {
            toastMsg("请选择所在地区");
            return;
        }
        if (select_pics.isEmpty()) {
            toastMsg("请选择图片");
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
        // The request is only built after every field passes; image upload has to finish before
        // submitData can be called.
        solvePic();
    }

    /**
     * 处理提交图片
     */
    private void solvePic() {
        // Loading stays visible across the whole chain of uploads and is dismissed in httpResponse
        // or when an upload fails.
        showLoading();
        for (ImageDataBean info : image_list) {
            // An image is pending when it has a local file but no URL yet; the add slot and images
            // that are already uploaded are skipped.
            if (TextUtils.isEmpty(info.getUrl()) && !TextUtils.isEmpty(info.getFile())) {
                updateImg(info);
                // Only one upload starts per call; its callback stores the URL and calls solvePic
                // again. With three new images this runs three uploads one after another and then
                // submitData.
                return;
            }
        }
        // Reached only when no bean is still pending, so every image that has a file now also has
        // a URL.
        submitData();
    }

    /**
     * 压缩上传图片
     *
     * @param imgInfo 图片信息
     */
    private void updateImg(ImageDataBean imgInfo) {
        //压缩图片
        File dir = new File(Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic"));
        // The target folder is created on first use so that the compressed copy can be written
        // into it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Every upload compresses into the same upload.png; this works because the next image is
        // only compressed after the previous upload's callback.
        String pic = Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic").concat("/").concat("upload.png");
        ImageUtils.zipImage(imgInfo.getFile(), pic);

        File savePath = new File(pic);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        //添加图片
        builder.addFormDataPart("images", savePath.getName(), uplodeUtils.createProgressRequestBody(null, savePath, null));
        //添加参数
        builder.addFormDataPart("filename", "");
        builder.addFormDataPart("type", "1");

        // The callback either stores the returned URL and moves on to the next image, or ends the
        // whole submit on failure.
        uplodeUtils.update("http://api.example/api/single_file_upload", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean isSuccess, String result, int requstId) {
                if (isSuccess) {
                    try {
                        // The server's "data" value is taken as the stored URL of the file, which
                        // marks this bean as done for the next solvePic pass.
                        String url = JsonPraise.optCode(result, "data");
                        imgInfo.setUrl(url);
                        solvePic();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure no later images are tried and nothing is submitted; pressing
                    // submit again retries from the first image that still has no URL.
                    dismissLoading();
                    toastMsg("图片上传失败,请重试");
                }
            }
        });
    }

    private void submitData() {
        List<String> photos = new ArrayList<>();

        // Each URL is JSON-encoded by Gson, so URLs a and b become the strings "a" and "b" with
        // quotes, and photos.toString() then gives ["a", "b"], a JSON array.
        for (ImageDataBean bean : image_list) {
            if (bean.getUrl() != null) {
                photos.add(new Gson().toJson(bean.getUrl()).toString());
            }
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("brand", brands_id);
        builder.add("type", type);
        builder.add("models", models);
        builder.add("material", material);
        builder.add("area", Utils.getText(etArea));
        builder.add("room_city", room_city);
        builder.add("address", Utils.getText(etAddress));
        // The int is sent as text, for example "5" when the one-month option is checked.
        builder.add("brick_time", brick_time + "");
        builder.add("js_images", photos.toString());
        builder.add("contacts_name", Utils.getText(etContactsName));
        builder.add("contacts_tel", Utils.getText(etContactsTel));

        Observable<BaseModel> submit = RtRxOkHttp.getApiService().submitPurchaseNews(builder.build());
        // Tag 1 marks this submit request; httpResponse handles only that tag.
        RtRxOkHttp.getInstance().createRtRx(submit, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Loading is dismissed on every response; a failed request shows no message of its own
        // here.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel baseModel = (BaseModel) info;
                    // Code 200 shows the server's message and closes the screen; any other code
                    // shows the message and leaves the form open for another try.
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
        // Cancelled pickers return without RESULT_OK and leave every field unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE://选择图片后返回的数据。
                    //  Get the result list of select image paths
                    List<String> result_list = data.getStringArrayListExtra("select_result");
                    // The grid is rebuilt from the picker's full result, because the picker
                    // returns the whole selection and not only new items; the rebuilt beans have
                    // no URL and are uploaded again on submit.
                    image_list.clear();
                    for (String result : result_list) {
                        ImageDataBean beaninfo = new ImageDataBean();
                        beaninfo.setFileName(new File(result).getName());
                        beaninfo.setFile(result);
                        beaninfo.setBase64(Bitmap2StrByBase64(result));
                        image_list.add(beaninfo);
                    }

                    select_pics.clear();
                    select_pics.addAll(result_list);//这个是选择的返回

                    // The add slot is added unless the limit is reached: 3 picks give 4 cells and
                    // 6 picks give 6 cells with no slot.
                    if (image_list.size() != maxImgNums) {
                        image_list.add(new ImageDataBean());
                    }
                    imageRecyclerAdapter.setNewData(image_list);
                    break;
                case 300://选择所在地区
                    // Region stores the area code for the request and shows the area name, the
                    // same id-plus-label pattern used by the cases below.
                    AreaDataBean region = (AreaDataBean) data.getSerializableExtra("data");
                    if (region != null) {
                        //所在地区id
                        room_city = region.getArea_code();
                        //所在地区名
                        tvRoomCity.setText(region.getArea_name());
                    }
                    break;
                case 501://选择瓷砖类型
                    ChooseDataBean specificationsDataBean = (ChooseDataBean) data.getSerializableExtra("data");
                    if (specificationsDataBean != null) {
                        tvType.setText(specificationsDataBean.getName());
                        // The numeric id becomes a string, so readySubmit's emptiness check passes
                        // once any choice has been made.
                        type = specificationsDataBean.getId() + "";
                    }
                    break;
                case 502://选择型号要求
                    ChooseDataBean categoryDataBean = (ChooseDataBean) data.getSerializableExtra("data");
                    if (categoryDataBean != null) {
                        tvModels.setText(categoryDataBean.getName());
                        models = categoryDataBean.getId() + "";
                    }
                    break;
                case 503://选择材质要求
                    ChooseDataBean styleDataBean = (ChooseDataBean) data.getSerializableExtra("data");
                    if (styleDataBean != null) {
                        tvMaterial.setText(styleDataBean.getName());
                        material = styleDataBean.getId() + "";
                    }
                    break;
                case 504://选择品牌要求
                    BrandDataBean brand = (BrandDataBean) data.getSerializableExtra("data");
                    if (brand != null) {
                        tvBrand.setText(brand.getName());
                        brands_id = brand.getId() + "";
                    }
                    break;
            }
        }
    }

    /**
     * Reads the file, re-encodes it as JPEG at quality 60 and returns the bytes in Base64; a file
     * that cannot be opened or decoded gives an empty string.
     */
    public String Bitmap2StrByBase64(String url) {
        Bitmap bitmap;
        byte[] bytes = null;
        try {
            bitmap = BitmapFactory.decodeStream(new FileInputStream(url));
            if (bitmap != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);//以质量60压缩为JPEG
                bytes = bos.toByteArray();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A missing or undecodable file gives an empty string.
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared image list and resets the window-fitting flag that setListener turned
        // on.
        image_list.clear();
        myLl.setFitsSystemWindows(false);
    }

    //图库接口
    @Override
    public void takePhoto() {
        // Both camera and storage read access must already be granted; if either is missing, only
        // the permission dialog is shown and the picker does not open.
        String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
        RuntimePermissionsManager manager = new RuntimePermissionsManager(this);
        boolean isPermissions = manager.checkPermissions(permissions);
        if (isPermissions) {
            //打开选择图片窗口
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            intent.putExtra("max_select_count", maxImgNums);
            intent.putExtra("select_count_mode", 1);
            // The current paths are passed as the preselection, so the picker opens with earlier
            // picks already checked and returns the complete new set.
            intent.putStringArrayListExtra("default_list", select_pics);
            startActivityForResult(intent, REQUEST_IMAGE);
        } else {
            RuntimePermissionsManager.showDialog();
        }
    }

    //删除图片接口
    @Override
    public void deletePhoto(ImageDataBean bean) {
        // Removes the bean from the grid and its path from select_pics, so the next picker
        // preselection and readySubmit's image check match the grid.
        image_list.remove(bean);
        String url = bean.getFile();
        Iterator<String> iterator = select_pics.iterator();
        while (iterator.hasNext()) {
            String value = iterator.next();
            // Every matching path is removed, and the iterator is used so removing during the loop
            // does not fail.
            if (value.equals(url)) {
                iterator.remove();
            }
        }
        // Adds an add slot only if none is at the end: deleting one of 6 images leaves 5 real
        // images and no slot, so a slot is added; deleting with a slot already at the end adds
        // nothing.
        if (image_list.isEmpty() || !TextUtils.isEmpty(image_list.get(image_list.size() - 1).getFile())) {
            image_list.add(new ImageDataBean());
        }
        imageRecyclerAdapter.setNewData(image_list);
    }
}
