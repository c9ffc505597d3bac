/*
 * Screen for entering and submitting a project of one of three kinds, chosen by the "type" intent
 * extra, which sets both the title and the API call used. The user fills in a name, description
 * and address, picks a region through a second screen and picks up to six images. image_list feeds
 * the recycler and holds each pick plus a trailing empty add slot, while select_pics mirrors the
 * picked file paths. Submitting validates the form, then uploads each image that lacks a server
 * url one at a time, with each success re-entering the scan, and finally posts the form with the
 * collected urls. initView must run before setListener and setOthers, which use the list, adapter
 * and type it sets up.
 */
package com.pridatec.cloudbrickcity.activity.my.classify;

import android.Manifest;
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

public class ThreeModulesActivity extends BaseActivity implements WordImageRecyclerMyClassifyAdapter.Listener, HttpRxListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_img)
    RecyclerView recyImg;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_room_city)
    TextView tvRoomCity;
    @BindView(R.id.et_address)
    EditText etAddress;

    private PicSelectUtils picSelectUtils;
    /**
     * Request code for the image selector; onActivityResult matches it as the literal 1.
     */
    final int REQUEST_IMAGE = 1;
    private WordImageRecyclerMyClassifyAdapter imageRecyclerAdapter;
    private List<ImageDataBean> image_list;
    /**
     * Paths of the picked images, kept in step with the image entries of image_list and passed
     * back to the selector as its preselection.
     */
    private ArrayList<String> select_pics = null;
    /**
     * Cap on picked images; when it is reached, no add slot is appended.
     */
    private int maxImgNums = 6;
    private ProgressUploadFile uplodeUtils;

    private String api_token;
    private int type;
    /**
     * Area code of the chosen region, empty until one is picked; submitting is refused while it is
     * empty.
     */
    private String room_city = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_three_modules_edit);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // The list is created only if absent, so the adapter and later calls share this one
        // instance.
        if (image_list == null) {
            image_list = new ArrayList<>();
        }
        imageRecyclerAdapter = new WordImageRecyclerMyClassifyAdapter(R.layout.image_recycler_items, image_list, this);
        uplodeUtils = new ProgressUploadFile();
        api_token = App.getInstance().getToken();
        // Defaults to -1 when the extra is missing, which matches no case in setOthers or
        // submitData.
        type = getIntent().getIntExtra("type", -1);
    }

    @Override
    public void setListener() {
        // select_pics is created here, so this has to run before any image callback touches it.
        select_pics = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyImg.setLayoutManager(linearLayoutManager);
        recyImg.setNestedScrollingEnabled(false);
        recyImg.setHasFixedSize(true);
        recyImg.setAdapter(imageRecyclerAdapter);
    }

    @Override
    public void setOthers() {
        // Any type other than 1, 2 or 3 leaves the title empty.
        String title = "";
        switch (type) {
            case 1:
                title = getString(R.string.hezuo);
                break;
            case 2:
                title = getString(R.string.tuyuan);
                break;
            case 3:
                title = getString(R.string.bangbang);
                break;
        }
        tvTitle.setText(title);
        // Seeds a single blank entry so the recycler shows one slot before any image is picked.
        ImageDataBean bean = new ImageDataBean();
        bean.setFileName("");
        bean.setUrl("");
        bean.setFile("");
        image_list.add(bean);
        imageRecyclerAdapter.setNewData(image_list);
    }

    @OnClick({R.id.iv_title_left, R.id.rl_region, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_region:
                // Request code 300 is handled in onActivityResult, which stores the returned
                // region.
                startActivityForResult(new Intent(this, RegionChooseActivity.class).putExtra("isBack", true), 300);
                break;
            case R.id.bt_submit:
                readySubmit();
                break;
        }
    }

    private void readySubmit() {
        // Checks run in on-screen order and stop at the first missing field, showing its prompt.
        // Images are checked last, through select_pics rather than image_list, because image_list
        // can hold a blank slot even when nothing is picked.
        if (TextUtils.isEmpty(Utils.getText(etName))) {
            toastMsg("请输入项目名称");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(etContent))) {
            toastMsg("请输入项目描述");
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
        if (select_pics.isEmpty()) {
            toastMsg("请选择图片");
            return;
        }
        solvePic();
    }

    /**
     * 过滤已有url的bean
     */
    private void solvePic() {
        // The loading indicator stays up across every upload round and is dismissed by the upload
        // failure branch or by httpResponse.
        showLoading();
        // Only the first entry with a local file but no url is uploaded per pass, and its callback
        // calls back here. With three new images this runs four times, and the last pass finds
        // none and submits.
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
        // Every upload compresses into the same upload.png file, which only works because images
        // are uploaded strictly one after another.
        File dir = new File(Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String pic = Environment.getExternalStorageDirectory()
                + "/".concat("CloudBrickCity/pic").concat("/").concat("upload.png");
        ImageUtils.zipImage(imgInfo.getFile(), pic);

        File savePath = new File(pic);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("images", savePath.getName(), uplodeUtils.createProgressRequestBody(null, savePath, null));
        builder.addFormDataPart("filename", "");
        builder.addFormDataPart("type", "1");
        uplodeUtils.update("http://upload.example/api/single_file_upload", builder,
                new InternetCallBack() {
                    @Override
                    public void onGetting(Boolean isSuccess, String json, int requstId) {
                        if (isSuccess) {
                            try {
                                // Storing the url marks the entry as done, so the next solvePic
                                // pass skips it.
                                String url = JsonPraise.optCode(json, "data");
                                imgInfo.setUrl(url);//记录修改
                                solvePic();//递归直到结束
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // On failure the chain stops, but urls already stored are kept, so a
                            // retry uploads only the remaining images.
                            dismissLoading();
                            toastMsg("图片上传失败,请重试");
                        }

                    }
                });
    }

    /**
     * 所有数据完成 提交
     */
    private void submitData() {
        // Each url is turned into a JSON string and the list's toString joins them, so urls a and
        // b become ["a", "b"], sent as js_images.
        List<String> photos = new ArrayList<>();
        for (ImageDataBean bean : image_list) {
            if (bean.getUrl() != null) {
                photos.add(new Gson().toJson(bean.getUrl()).toString());
            }
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("title", Utils.getText(etName));
        builder.add("content", Utils.getText(etContent));
        builder.add("room_city", room_city);
        builder.add("address", Utils.getText(etAddress));
        builder.add("js_images", photos.toString());
        Observable<BaseModel> submit = null;
        // The same form goes to one of three endpoints, picked by type.
        switch (type) {
            case 1:
                submit = RtRxOkHttp.getApiService().submitProjectCooperation(builder.build());
                break;
            case 2:
                submit = RtRxOkHttp.getApiService().submitFindPlot(builder.build());
                break;
            case 3:
                submit = RtRxOkHttp.getApiService().submitHelpToSee(builder.build());
                break;
        }

        // Request id 1 is the value that httpResponse switches on.
        RtRxOkHttp.getInstance().createRtRx(submit, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean success, int whichRequest) {
        // Loading is dismissed on every response, success or not, ending the indicator started in
        // solvePic.
        dismissLoading();
        if (!success) {
            return;
        }
        switch (whichRequest) {
            case 1:
                BaseModel baseModel = (BaseModel) info;
                // Only code 200 shows the server message and closes the screen; any other code
                // leaves the form open with nothing shown.
                if (baseModel.code == 200) {
                    toastMsg(baseModel.message);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The selector returns the full selection, so the list is rebuilt rather than
                    // appended to.
                    List<String> result_list = data.getStringArrayListExtra("select_result");
                    image_list.clear();//清空
                    for (String result : result_list) {
                        ImageDataBean beaninfo = new ImageDataBean();
                        File f = new File(result);
                        beaninfo.setFileName(f.getName());
                        beaninfo.setFile(result);
                        // Each pick also gets a Base64 JPEG copy, which is empty if the file can't
                        // be read.
                        beaninfo.setBase64(Bitmap2StrByBase64(result));
                        image_list.add(beaninfo);
                    }
                    select_pics.clear();//清空数据
                    select_pics.addAll(result_list);
                    // Because the selector is capped at maxImgNums, this appends an add slot
                    // unless all six are picked: four picks give five entries.
                    if (image_list.size() != maxImgNums) {
                        image_list.add(new ImageDataBean());
                    }
                    imageRecyclerAdapter.setNewData(image_list);
                    break;
                case 300:
                    AreaDataBean region = (AreaDataBean) data.getSerializableExtra("data");
                    // Nothing changes if the chooser returns no region.
                    if (region == null) return;
                    room_city = region.getArea_code();
                    tvRoomCity.setText(region.getArea_name());
                    break;
            }
        }
    }

    /**
     * Decodes the file, re-encodes it as JPEG at quality 60 and returns Base64. A missing or
     * undecodable file gives an empty string.
     */
    public String Bitmap2StrByBase64(String url) {
        byte[] bytes = null;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(new FileInputStream(url));
            //压缩图片
            if (bitmap != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                bytes = bos.toByteArray();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (bytes == null) {
            return "";
        }
        // Base64.DEFAULT wraps the output with line breaks.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        image_list.clear();
    }


    @Override
    public void takePhoto() {
        // Camera and storage access are both required before the selector opens; otherwise only a
        // dialog is shown.
        final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        RuntimePermissionsManager rManager = new RuntimePermissionsManager(this);
        boolean isPermissions = rManager.checkPermissions(permissions);
        if (isPermissions) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            intent.putExtra("max_select_count", maxImgNums);
            intent.putExtra("select_count_mode", 1);
            // Passing the current paths makes the selector start with them preselected, and its
            // result replaces the whole list.
            intent.putStringArrayListExtra("default_list", select_pics);
            startActivityForResult(intent, REQUEST_IMAGE);
        } else {
            RuntimePermissionsManager.showDialog();
        }
    }

    @Override
    public void deletePhoto(ImageDataBean bean) {
        // With three images plus an add slot, deleting one leaves two images and the slot, three
        // entries against two paths, so no slot is added. With six images and no slot, deleting
        // one leaves five of each, so a slot is added back.
        image_list.remove(bean);

        String url = bean.getFile();
        // Every path equal to the deleted entry's file is removed from select_pics.
        Iterator iterator = select_pics.iterator();
        while (iterator.hasNext()) {
            String value = (String) iterator.next();
            if (value.equals(url)) {
                iterator.remove();
            }
        }
        // No add slot is present when every entry is a picked image; restore it.
        if (image_list.size() == select_pics.size()) {
            image_list.add(new ImageDataBean());
        }

        imageRecyclerAdapter.setNewData(image_list);
    }
}
