/*
 * Collects a complaint or suggestion made of a title, a description, a type and up to six
 * pictures, uploads the pictures, then posts the form. The chosen images, plus one trailing empty
 * add slot, live in the static image_list; the adapter shows this list, and takePhoto, deletePhoto
 * and onActivityResult rebuild it. select_pics mirrors the chosen file paths. Submitting checks
 * the inputs, then solvePic and updateImg upload the pictures one at a time until each has a url.
 * submitData then sends the form, and the reply arrives in httpResponse with tag 1.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.WordImageRecyclerAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.ImageDataBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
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

/*
 * description  投诉建议页面
 * */
public class ComplaintProposalActivity extends BaseActivity implements WordImageRecyclerAdapter.Listener, HttpRxListener {
    @BindView(R.id.recy_img)
    RecyclerView recyImg;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Read once from the app instance in initView and sent with the form.
     */
    private String api_token;           //用户凭证

    WordImageRecyclerAdapter imageRecyclerAdapter;
    /**
     * Static, so the list outlives a single screen instance. onDestroy clears it, so a later
     * screen starts with only the add slot that setOthers adds.
     */
    public static List<ImageDataBean> image_list;
    /**
     * Null until setListener runs, and the submit check depends on it being set.
     */
    ArrayList<String> select_pics = null;
    /**
     * Limits how many pictures the picker allows and decides whether an add slot follows the
     * pictures.
     */
    private int maxImgNums = 6;
    private ProgressUploadFile uplodeUtils;

    @Override
    public void initView() {
        setContentView(R.layout.activity_complaint_proposal);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // Reuses an existing list instead of replacing it, because the list is shared through the
        // static field.
        if (image_list == null) {
            image_list = new ArrayList<>();
        }
        uplodeUtils = new ProgressUploadFile();
        api_token = App.getInstance().getToken();
        imageRecyclerAdapter = new WordImageRecyclerAdapter(R.layout.image_recycler_items, image_list, this);
    }

    @Override
    public void setListener() {
        select_pics = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyImg.setLayoutManager(linearLayoutManager);
        recyImg.setNestedScrollingEnabled(false);
        recyImg.setHasFixedSize(true);
        recyImg.setAdapter(imageRecyclerAdapter);

        // type becomes 1 when the checked button's text equals the literal below and 2 for any
        // other button, so the value follows the button's label, not its id.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looks the button up by the group's current checked id instead of using
                // checkedId.
                RadioButton rb = (RadioButton) findViewById(rgType.getCheckedRadioButtonId());
                if (rb.getText().toString().equals("投诉")) {
                    type = 1;
                } else {
                    type = 2;
                }
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.proposal));
        // An empty bean serves as the add slot the adapter shows before any picture is chosen.
        ImageDataBean bean = new ImageDataBean();
        bean.setFileName("");
        bean.setUrl("");
        image_list.add(bean);
        imageRecyclerAdapter.setNewData(image_list);
    }

    @OnClick({R.id.iv_title_left, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.bt_submit:
                // The checks run in order and only the first failure is reported. A non-empty
                // select_pics is what shows that a picture was chosen.
                if (TextUtils.isEmpty(Utils.getText(etTitle))) {
                    toastMsg("请输入主题");
                } else if (TextUtils.isEmpty(Utils.getText(etContent))) {
                    toastMsg("请输入反馈描述");
                } else if (select_pics.isEmpty()) {
                    toastMsg("请选择图片");
                } else {
                    solvePic();
                }
                break;
        }
    }

    /**
     * Runs again after each successful upload. It finds the first bean with a local file but no
     * url, uploads only that one and returns; once none remain, it submits. With three pictures it
     * uploads three times, then calls submitData once.
     */
    private void solvePic() {
        showLoading();
        // 判断 图片是否都上传完成
        for (ImageDataBean info : image_list) {
            // The add slot has no file, so it is never uploaded.
            if (TextUtils.isEmpty(info.getUrl()) && !TextUtils.isEmpty(info.getFile())) {
                updateImg(info);
                return;
            }
        }
        submitData();
    }

    //上传单张图片
    private void updateImg(final ImageDataBean imgInfo) {
        // Makes sure the folder for the compressed copy exists before anything is written to it.
        File f = new File(Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic"));
        if (!f.exists()) {
            f.mkdirs();
        }

        // Every picture is compressed into this same file. This works because the next compression
        // starts only from the callback of the previous upload.
        String pic = Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic").concat("/")
                .concat("upload.png");

        ImageUtils.zipImage(imgInfo.getFile(), pic);
        File savePath = new File(pic);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // A multipart form carrying the compressed file under images, plus fixed filename and type
        // fields.
        builder.addFormDataPart("images", savePath.getName(), uplodeUtils.createProgressRequestBody(null, savePath, null));
        builder.addFormDataPart("filename", "");
        builder.addFormDataPart("type", "1");

        uplodeUtils.update("http://upload.example/api/single_file_upload", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean isSuccess, String result, int requstId) {
                // On success, the data field of the reply becomes the bean's url and solvePic
                // moves on to the next picture. On failure, the loading view closes and no further
                // upload or submission follows.
                if (isSuccess) {
                    try {
                        // 上传成功后 取走返回的 url 数据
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

    /**
     * Starts at 1 and changes only through the radio group listener; it is sent as the type field.
     */
    private int type = 1;

    //提交表单数据

    private void submitData() {
        // 取走imge组的url 请求数据
        List<String> photos = new ArrayList<>();
        // Beans with a null url are skipped. Each url is written as a JSON string, and
        // List.toString joins them, so urls a and b give the photo field ["a", "b"].
        for (ImageDataBean bean : image_list) {
            if (bean.getUrl() != null) {
                photos.add(new Gson().toJson(bean.getUrl()).toString());
            }
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("title", Utils.getText(etTitle));
        builder.add("content", Utils.getText(etContent));
        builder.add("type", "" + type);
        builder.add("photo", photos.toString());

        // The reply is delivered to httpResponse with tag 1.
        Observable<BaseModel> data = RtRxOkHttp.getApiService().Addsuggestions(builder.build());
        RtRxOkHttp.getInstance().createRtRx(data, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Every reply closes the loading view. Only a successful call with code 200 closes the
        // screen; any other code just shows the server message.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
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

    final int REQUEST_IMAGE = 1;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker does not return RESULT_OK, the list stays unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    List<String> result_list = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    // The list is rebuilt from the returned paths, not appended to, and
                    // select_pics is then replaced to match.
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
                    // An add slot follows unless the limit is reached: four pictures give five
                    // items, and six give six.
                    if (image_list.size() != maxImgNums) {
                        image_list.add(new ImageDataBean());
                    }
                    imageRecyclerAdapter.setNewData(image_list);
                    break;
            }
        }
    }

    /**
     * Decodes the file at the given path, recompresses it as JPEG at quality 60 and returns the
     * bytes as Base64 text with the default flags, which wrap lines.
     */
    public String Bitmap2StrByBase64(String url) {
        Bitmap bit = null;
        byte[] bytes = null;
        try {
            bit = BitmapFactory.decodeStream(new FileInputStream(url));//path——>要压缩的图片的路径
            if (bit != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bit.compress(Bitmap.CompressFormat.JPEG, 60, baos);//60——>压缩质量，压缩后存放到baos中
                bytes = baos.toByteArray();//字节流对象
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
        // Empties the shared static list so that its pictures do not carry over into the next
        // screen.
        image_list.clear();
    }

    @Override
    public void takePhoto() {
        // Both permissions are checked together. The picker opens only when checkPermissions
        // reports true; otherwise a permission dialog is shown.
        String[] permissions = {
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
        };

        RuntimePermissionsManager mRuntimePermission = new RuntimePermissionsManager(this);
        boolean isPermissions = mRuntimePermission.checkPermissions(permissions);
        if (isPermissions) {
            Intent intent = new Intent(ComplaintProposalActivity.this, MultiImageSelectorActivity.class);
            // 是否显示调用相机拍照
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
            // 最大图片选择数量
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxImgNums);
            // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
            // 默认选择
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, select_pics);
            // The current select_pics is passed as the default selection, and onActivityResult
            // replaces the list with whatever comes back.
            startActivityForResult(intent, REQUEST_IMAGE);
        } else {
            RuntimePermissionsManager.showDialog();
        }
    }

    @Override
    public void deletePhoto(ImageDataBean bean) {
        // Removes the bean, then removes every path in select_pics that equals its file, so the
        // next picker launch and the submit check both see the smaller selection.
        image_list.remove(bean);
        String url = bean.getFile();
        Iterator iter = select_pics.iterator();
        while (iter.hasNext()) {
            String str = (String) iter.next();
            if (str.equals(url)) {
                iter.remove();
            }
        }
        // Restores the add slot when the list is empty or its last item holds a file, which means
        // no slot is present. With six pictures, deleting one leaves five files plus a new slot.
        if (image_list.isEmpty() || !TextUtils.isEmpty(image_list.get(image_list.size() - 1).getFile())) {
            image_list.add(new ImageDataBean());
        }
        imageRecyclerAdapter.setNewData(image_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity once super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }

}
