/*
 * Screen for posting a broadcast brick. The user enters a title, description and contact details,
 * chooses specification, category, material and brand in child activities, and picks up to six
 * images. Each choice comes back through onActivityResult by request code and is stored as an id
 * string. Images live in image_list, which the grid adapter displays with a trailing empty entry
 * while there is room, and select_pics mirrors the chosen paths. On submit, readySubmit validates
 * the input, solvePic uploads the images one per round trip, and submitData posts the form, whose
 * reply httpResponse handles under tag 1. The hooks depend on one another: setListener uses the
 * adapter built in initView, and setOthers fills image_list.
 */
package com.pridatec.cloudbrickcity.activity.my.classify;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.my.BrandActivity;
import com.pridatec.cloudbrickcity.adapter.WordImageRecyclerMyClassifyAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseListModel;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BrandDataBean;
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
 * 描述：发布广播
 */


public class BroadcastBrickActivity extends BaseActivity implements WordImageRecyclerMyClassifyAdapter.Listener, HttpRxListener {

    /**
     * Request code for the image picker, kept distinct from the codes 501 to 504 used for the four
     * choosers.
     */
    final int REQUEST_IMAGE = 1;
    @BindView(R.id.my_ll)
    MyLinearLayout myLl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_img)
    RecyclerView recyImg;
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.et_sketch)
    EditText etSketch;
    @BindView(R.id.et_contacts_name)
    EditText etContactsName;
    @BindView(R.id.et_contacts_tel)
    EditText etContactsTel;
    @BindView(R.id.et_title_name)
    EditText etTitleName;
    /**
     * Local paths of the currently chosen images. The picker receives them as its default
     * selection, and readySubmit refuses to submit while the list is empty.
     */
    private ArrayList<String> select_pics = null;
    /**
     * Backing list shared with the adapter: one entry per chosen image, plus a trailing empty
     * entry while fewer than maxImgNums images are chosen.
     */
    private List<ImageDataBean> image_list;
    /**
     * Maximum number of images. It is the picker's selection limit and the size at which no empty
     * trailing entry is added.
     */
    private int maxImgNums = 6;
    private WordImageRecyclerMyClassifyAdapter imageRecyclerAdapter;

    /**
     * Read once in initView and sent with the submit form.
     */
    private String api_token;
    private ProgressUploadFile uplodeUtils;

    private List<ChooseDataBean> specificationsData;    //选择规格数据
    private List<ChooseDataBean> categoryData;          //选择品类数据
    private List<ChooseDataBean> materialData;          //选择材质数据

    private String specifications = "";     //规格ID
    /**
     * An empty string means not chosen yet. Each of these is set from the chosen bean's id in
     * onActivityResult and checked by readySubmit.
     */
    private String category = "";
    private String style = "";
    private String brands_id = "";


    @Override
    public void initView() {
        setContentView(R.layout.activity_broadcast_brick);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        if (image_list == null) {
            image_list = new ArrayList<>();
        }
        specificationsData = new ArrayList<>();
        categoryData = new ArrayList<>();
        materialData = new ArrayList<>();
        // The adapter receives the same list instance, so later changes to image_list are shown by
        // calling setNewData with it again.
        imageRecyclerAdapter = new WordImageRecyclerMyClassifyAdapter(R.layout.image_recycler_items, image_list, this);
        uplodeUtils = new ProgressUploadFile();
        api_token=App.getInstance().getToken();
    }

    @Override
    public void setListener() {
        myLl.setFitsSystemWindows(true);
        select_pics = new ArrayList<String>();
        // Five images per row; nested scrolling is turned off so the grid moves with its parent
        // instead of scrolling on its own.
        recyImg.setLayoutManager(new GridLayoutManager(this, 5));
        recyImg.setNestedScrollingEnabled(false);
        recyImg.setHasFixedSize(true);
        recyImg.setAdapter(imageRecyclerAdapter);
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.guangbo));
        // Initial empty entry that holds the add cell. Its file is empty, so solvePic never tries
        // to upload it.
        ImageDataBean bean = new ImageDataBean();
        bean.setFileName("");
        bean.setUrl("");
        bean.setFile("");
        image_list.add(bean);
        imageRecyclerAdapter.setNewData(image_list);
    }


    @OnClick({R.id.iv_title_left, R.id.rl_specifications, R.id.rl_category, R.id.rl_style, R.id.rl_brand, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_specifications:
                // Request codes 501 to 504 match the cases in onActivityResult; the type extra (1,
                // 2 or 3) is the only thing that tells the shared chooser which list to show.
                startActivityForResult(new Intent(this,
                        ChooseTypesRadioButtonActivity.class).putExtra("title", "规格")
                        .putExtra("type", 1), 501);
                break;
            case R.id.rl_category:
                startActivityForResult(new Intent(this,
                        ChooseTypesRadioButtonActivity.class).putExtra("title", "品类")
                        .putExtra("type", 2), 502);
                break;
            case R.id.rl_style:
                startActivityForResult(new Intent(this,
                        ChooseTypesRadioButtonActivity.class).putExtra("title", "材质")
                        .putExtra("type", 3), 503);
                break;
            case R.id.rl_brand:
                startActivityForResult(new Intent(this, BrandActivity.class)
                        .putExtra("isBack", true)
                        .putExtra("isChoose", true), 504);
                break;
            case R.id.bt_submit:
                readySubmit();
                break;
        }
    }


    /**
     * 获取规格列表数据
     */
    private void getSpecificationsList() {
        showLoading();
        Observable<BaseListModel<ChooseDataBean>> getCode = RtRxOkHttp.getApiService().getSpecifications();
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 2);
    }

    /**
     * 获取品类列表数据
     */
    private void getCategoryList() {
        showLoading();
        Observable<BaseListModel<ChooseDataBean>> getCode = RtRxOkHttp.getApiService().getCategory();
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 3);
    }

    /**
     * 获取材质列表数据
     */
    private void getMaterialList() {
        showLoading();
        Observable<BaseListModel<ChooseDataBean>> getCode = RtRxOkHttp.getApiService().getMaterial();
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 4);
    }


    /**
     * 提交准备
     */
    private void readySubmit() {
        // The checks run in this order and only the first failing one shows a message; for
        // example, with no title and no specification chosen, only the title prompt appears.
        if (TextUtils.isEmpty(Utils.getText(etTitleName))){
            toastMsg("请输入标题");
        }else if (TextUtils.isEmpty(specifications)){
            toastMsg("请选择规格");
        }else if (TextUtils.isEmpty(category)) {
            toastMsg("请选择品类");
        }else if (TextUtils.isEmpty(style)){
            toastMsg("请选择材质");
        }else if (TextUtils.isEmpty(brands_id)){
            toastMsg("请选择品牌");
        }else if (TextUtils.isEmpty(Utils.getText(etSketch))){
            toastMsg("请输入简述");
        }else if (TextUtils.isEmpty(Utils.getText(etContactsName))) {
            toastMsg("请输入联系人姓名");
        }else if (TextUtils.isEmpty(Utils.getText(etContactsTel))){
            toastMsg("请输入联系人电话");
        }else if (select_pics.isEmpty()){
            toastMsg("请选择图片");
        }else {
            solvePic();
        }
    }

    /**
     * Uploads the first entry that has a local file but no url yet, then returns. The upload
     * callback stores the url and calls solvePic again, so images go up one per round and
     * submitData runs once none are left. For example, three images take three uploads, and the
     * fourth pass submits. If an upload fails, the urls already stored stay on their entries, so a
     * retry uploads only the remaining images.
     */
    private void solvePic() {
        showLoading();
        for (ImageDataBean info : image_list) {
            if (TextUtils.isEmpty(info.getUrl()) && !TextUtils.isEmpty(info.getFile())) {//上传图片
                updateImg(info);
                return;
            }
        }
        submitData();   //图片全部上传成功后开始二次上传
    }

    //第一次上传图片
    private void updateImg(ImageDataBean imgInfo) {
        // The pic folder under external storage is created if it is missing, before the compressed
        // copy is written into it.
        File fileimg = new File(Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic"));
        //判断目录文件夹是否存在
        if (!fileimg.exists()) {
            fileimg.mkdirs();
        }
        // Every image is compressed to this same file. Because uploads run one at a time, each
        // upload's callback arrives before the next compression overwrites the file.
        String path = Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic").concat("/").concat("upload.png");
        ImageUtils.zipImage(imgInfo.getFile(), path);
        File savePath = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("images", savePath.getName(), uplodeUtils.createProgressRequestBody(null, savePath, null));
        builder.addFormDataPart("filename", "");
        builder.addFormDataPart("type", "1");
        uplodeUtils.update("http://upload.example/api/single_file_upload", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean isSuccess, String result, int requstId) {
                if (isSuccess) {
                    try {
                        // The url is read from the response's data field; if this throws, the
                        // exception is printed and the upload chain stops here.
                        String url = JsonPraise.optCode(result, "data");
                        imgInfo.setUrl(url);
                        solvePic();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dismissLoading();
                    toastMsg("图片上传失败,请重试");
                }
            }
        });
    }

    //开始提交
    private void submitData() {
        // Each non-null url is JSON-encoded as a quoted string, and the list is sent through
        // ArrayList.toString; for urls a and b, the photo field is ["a", "b"].
        List<String> photos = new ArrayList<>();
        for (ImageDataBean bean : image_list) {
            if(bean.getUrl()!=null){
                photos .add(new Gson().toJson(bean.getUrl()).toString());
            }
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("title",Utils.getText(etTitleName));
        builder.add("specifications", specifications);
        builder.add("category", category);
        builder.add("style", style);
        builder.add("brands_id", brands_id);
        builder.add("sketch", Utils.getText(etSketch));
        builder.add("contacts_name", Utils.getText(etContactsName));
        builder.add("contacts_tel", Utils.getText(etContactsTel));
        builder.add("photo",photos.toString());
        Observable<BaseModel> submit = RtRxOkHttp.getApiService().submitBroadcastBrick(builder.build());
        // Tag 1 routes the reply to the submit case in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(submit, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1: //提交广播砖信息
                    BaseModel baseModel = (BaseModel) info;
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
        // Cancelled or failed results are ignored, which leaves earlier choices in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:     //图片选择后返回结果
                    // 获取返回的图片列表
                    List<String> result_list = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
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
                    // 列表未满时显示+号
                    if (image_list.size() != maxImgNums) {
                        image_list.add(new ImageDataBean());
                    }
                    imageRecyclerAdapter.setNewData(image_list);
                    break;
                case 501://规格
                    // The chooser returns its selection as a Serializable under "data"; if it is
                    // null, the previous choice and label stay as they were.
                    ChooseDataBean specificationsDataBean = (ChooseDataBean) data.getSerializableExtra("data");
                    if (specificationsDataBean != null) {
                        tvSpecifications.setText(specificationsDataBean.getName());
                        // The id is turned into a string by concatenation because the form fields
                        // and the empty-string checks work on strings.
                        specifications = specificationsDataBean.getId() + "";
                    }
                    break;
                case 502://品类
                    ChooseDataBean categoryDataBean = (ChooseDataBean) data.getSerializableExtra("data");
                    if (categoryDataBean != null) {
                        tvCategory.setText(categoryDataBean.getName());
                        category = categoryDataBean.getId() + "";
                    }
                    break;
                case 503://材质
                    ChooseDataBean styleDataBean = (ChooseDataBean) data.getSerializableExtra("data");
                    if (styleDataBean != null) {
                        tvStyle.setText(styleDataBean.getName());
                        style = styleDataBean.getId() + "";
                    }
                    break;
                case 504://品牌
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
     * Decodes the image file, re-encodes it as JPEG at quality 60, and returns the bytes in Base64
     * with DEFAULT flags, which insert line breaks. It returns an empty string when the file is
     * missing or cannot be decoded.
     */
    public String Bitmap2StrByBase64(String Url) {
        byte[] data = null;
        try {
            Bitmap bit = BitmapFactory.decodeStream(new FileInputStream(Url));
            if (bit != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bit.compress(Bitmap.CompressFormat.JPEG, 60, bos);//按质量60压缩
                data = bos.toByteArray();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return data == null ? "" : Base64.encodeToString(data, Base64.DEFAULT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        image_list.clear();
        myLl.setFitsSystemWindows(false);
    }

    @Override
    public void takePhoto() {
        // The picker opens only when both camera and storage read permission are held; otherwise
        // the manager shows its dialog and nothing else happens.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        RuntimePermissionsManager manager = new RuntimePermissionsManager(this);
        boolean isPermissions = manager.checkPermissions(permissions);
        if (isPermissions) {
            Intent intent = new Intent(BroadcastBrickActivity.this, MultiImageSelectorActivity.class);
            // whether show camera
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
            // max select image amount
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxImgNums);
            // select mode (MultiImageSelectorActivity.MODE_SINGLE OR MultiImageSelectorActivity.MODE_MULTI)
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
            // default select images (support array list)
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, select_pics);
            // The picker's result comes back in onActivityResult under REQUEST_IMAGE.
            startActivityForResult(intent, REQUEST_IMAGE);
        } else {
            RuntimePermissionsManager.showDialog();
        }
    }

    @Override
    public void deletePhoto(ImageDataBean bean) {
        // Removes the entry and then every path in select_pics that equals its file, so the next
        // picker launch does not preselect the deleted image.
        image_list.remove(bean);
        String url = bean.getFile();
        Iterator<String> iterator = select_pics.iterator();
        while (iterator.hasNext()) {
            String value = iterator.next();
            if (value.equals(url)) {
                iterator.remove();
            }
        }
        // 列表未满且没有+号时补上+号
        if (image_list.size() < maxImgNums && image_list.size() == select_pics.size()) {
            image_list.add(new ImageDataBean());
        }
        imageRecyclerAdapter.setNewData(image_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handler through the generated ViewBinder, which
        // needs super.onCreate to have run first.
        ButterKnife.bind(this);
    }
}
