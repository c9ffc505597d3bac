/*
 * Lets the user write a review of a brand, give it a star score and attach up to five pictures,
 * then posts the review to the server. The brand comes from the intent's data extra. Pictures come
 * back from a multi-image picker into image_list, and the adapter's takePhoto and deletePhoto
 * callbacks edit that list. Submitting validates the text and score, then solvePic and updateImg
 * upload pending pictures one at a time, and each upload's callback re-enters solvePic. submitData
 * finally sends the form, and its answer arrives in httpResponse under tag 1.
 */
package com.pridatec.cloudbrickcity.activity.my;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.WordImageRecyclerMyClassifyAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.BrandDataBean;
import com.pridatec.cloudbrickcity.bean.BrandEvaluateBean;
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
import com.pridatec.mclibrary.views.RatingBar;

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
 *  品牌评论
 */
public class PublicationEvaluationActivity extends BaseActivity implements WordImageRecyclerMyClassifyAdapter.Listener,HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recy_img)
    RecyclerView recyImg;
    @BindView(R.id.rb)
    RatingBar rb;
    @BindView(R.id.et_content)
    EditText etContent;
    WordImageRecyclerMyClassifyAdapter imageRecyclerAdapter;
    /**
     * Backs the picture grid. An entry with a local file but no url still needs uploading. An
     * empty trailing entry is kept whenever fewer than five pictures are chosen.
     */
    private List<ImageDataBean> image_list;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    private ProgressUploadFile uplodeUtils;
    /**
     * Null until the rating bar first reports a change, which readySubmit treats as no score
     * given.
     */
    private String grade;
    private String api_token;
    /**
     * The brand under review. setOthers and submitData dereference it, so the activity needs a
     * non-null data extra.
     */
    private BrandDataBean data;

    @Override
    public void initView() {
        setContentView(R.layout.activity_publication_evaluation);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        if (image_list == null)
            image_list = new ArrayList<>();
        // The adapter gets this activity as its Listener, which is how takePhoto and deletePhoto
        // are reached.
        imageRecyclerAdapter = new WordImageRecyclerMyClassifyAdapter(R.layout.image_recycler_items, image_list, this);
        uplodeUtils = new ProgressUploadFile();
        api_token= App.getInstance().getToken();
        data = (BrandDataBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void setListener() {
        // Created here rather than at its declaration, so onActivityResult, takePhoto and
        // deletePhoto all rely on setListener having run first.
        select_pics = new ArrayList<>();
        // Five columns, matching maxImgNums, so a full selection of five fits on one row.
        recyImg.setLayoutManager(new GridLayoutManager(this, 5));
        recyImg.setNestedScrollingEnabled(false);
        recyImg.setHasFixedSize(true);
        recyImg.setAdapter(imageRecyclerAdapter);
        rb.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Stores the float as text, e.g. 4.0 becomes "4.0", which submitData sends
                // unchanged.
                grade=RatingCount+"";
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.fabiaopingjia));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.lightblue));
        tvRight.setText(getString(R.string.fabu1));
        // Seeds the grid with one empty entry before any picture is picked. With an empty url and
        // no file, solvePic skips it.
        ImageDataBean bean = new ImageDataBean();
        bean.setFileName("");
        bean.setUrl("");
        image_list.add(bean);
        imageRecyclerAdapter.setNewData(image_list);
        App.setImage(this,"http://app-server.example/uploads/"+data.getTrade_mark(),ivBrand);
        tvBrand.setText(data.getName());
    }

    @OnClick({R.id.iv_title_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_right://提交
                readySubmit();
                break;
        }
    }

    /**
     * 提交数据
     */
    private void readySubmit() {
        // Checks run in order and stop at the first failure: empty text, then fewer than 8
        // characters (a 7-character review is refused), then a missing score.
        if (TextUtils.isEmpty(Utils.getText(etContent)))
            toastMsg("请输入评论内容");
        else if(Utils.getText(etContent).length()<8){
            toastMsg("评论内容不得少于8个字");
        } else if (TextUtils.isEmpty(grade))
            toastMsg("请打分");
        else
            solvePic();
    }
    /**
     * Finds the first entry with a file but no url, uploads it and returns at once. The upload
     * callback sets the url and calls back here. With two picked pictures the calls go upload,
     * upload, then submitData once nothing is pending.
     */
    private void solvePic() {
        showLoading();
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
     */
    private void updateImg(final ImageDataBean imgInfo) {
        //压缩
        File filePath = new File(Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic"));
        if (!filePath.exists()) {
            filePath.mkdirs();// 新建文件夹
        }
        // Every picture is compressed into this same upload.png. That works because the next
        // compression only starts from the previous upload's callback.
        String destFile = Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic").concat("/").concat("upload.png");
        ImageUtils.zipImage(imgInfo.getFile(), destFile);
        File savePath = new File(destFile);


        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        //将file进行封装成RequestBody
        builder.addFormDataPart("images", savePath.getName(), uplodeUtils.createProgressRequestBody(null, savePath, null));
        builder.addFormDataPart("filename", "");
        builder.addFormDataPart("type", "1");
        uplodeUtils.update("http://app-server.example/api/single_file_upload", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean not_null_data, String data, int requstId) {
                if (not_null_data) {
                    String url;
                    try {
                        // The url is read from the response's data field. Setting it is what stops
                        // solvePic from choosing this picture again.
                        url = JsonPraise.optCode(data, "data");
                        imgInfo.setUrl(url);
                        solvePic();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure the chain stops and loading is hidden. The picture keeps its
                    // empty url, so the next submit retries it.
                    dismissLoading();
                    toastMsg("图片上传失败,请重试");
                }
            }
        });

    }

    /**
     * 发表评论
     */
    private void submitData() {
        List<String> photo = new ArrayList<>();
        for (ImageDataBean bean:image_list){
            if (!TextUtils.isEmpty(bean.getUrl())){
                Gson gson=new Gson();
                // Gson turns a string into a quoted JSON string, so x.jpg becomes "x.jpg". The
                // list's toString below then yields ["x.jpg", "y.jpg"], which reads as a JSON
                // array.
                String urlnew=gson.toJson(bean.getUrl()).toString();
                photo.add(urlnew);
            }
        }
        FormBody.Builder builder=new FormBody.Builder();
        builder.add("api_token",api_token);
        builder.add("content",Utils.getText(etContent));
        // Concatenating with an empty string turns the numeric id into form text.
        builder.add("brand_id",data.getId()+"");
        builder.add("grade",grade+"");
        builder.add("photo", photo.toString());
        Observable<BaseModel<BrandEvaluateBean>> setbrandborder = RtRxOkHttp.getApiService().setBrandEvaluate(builder.build());
        // Tag 1 is the value httpResponse switches on to recognise this request.
        RtRxOkHttp.getInstance().createRtRx(setbrandborder,this,1);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int tag) {
        // Loading is hidden for every response. A failed request only hides it and shows no
        // message.
        dismissLoading();
        if (isSuccess){
            switch (tag){
                case 1:
                    BaseModel<BrandEvaluateBean>model=(BaseModel<BrandEvaluateBean>)data;
                    // Only code 200 closes the screen. Any other code shows the server's message
                    // and leaves the form open for another try.
                    if (model.code==200){

                        toastMsg(model.message);
                        finish();
                    }else {
                        toastMsg(model.message);
                    }
                    break;
            }
        }
    }

    //------------------选择照片-----------------//
    final int REQUEST_IMAGE = 1;
    /**
     * Paths currently chosen. They are passed back to the picker as its default list, so reopening
     * the picker shows them as already selected.
     */
    private ArrayList<String> select_pics = null;
    private int maxImgNums = 5;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    // 获取选择器返回的数据
                    List<String> result_list = data.getStringArrayListExtra("select_result");
                    // A new result replaces the whole list, including the empty entry and any urls
                    // already uploaded, so every picked picture is uploaded again on submit.
                    image_list.clear();
                    ImageDataBean beaninfo;
                    for (String result : result_list) {
                        beaninfo = new ImageDataBean();
                        beaninfo.setFileName(new File(result).getName());
                        beaninfo.setFile(result);
                        // Each entry also carries a Base64 copy of the picture, which is null if
                        // the file cannot be read or decoded.
                        beaninfo.setBase64(Bitmap2StrByBase64(result));
                        image_list.add(beaninfo);
                    }
                    select_pics.clear();
                    select_pics.addAll(result_list);
                    // An empty entry is appended unless exactly five pictures were picked, e.g.
                    // three pictures give four grid cells.
                    if(image_list.size()!=maxImgNums){
                        image_list.add(new ImageDataBean());
                    }
                    imageRecyclerAdapter.setNewData(image_list);
                    break;
            }
        }
    }

    /**
     * 将图片路径转换成 base64
     */
    public String Bitmap2StrByBase64(String url) {
        byte[] bytes = null;
        try {
            // Returns null both when the file is missing, through the caught exception, and when
            // the file is not a decodable image.
            Bitmap bit = BitmapFactory.decodeStream(new FileInputStream(url));//url为图片的路径
            if (bit == null)
                return null;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Re-encodes as JPEG at quality 60 whatever the source format was, so the Base64 text
            // holds the compressed bytes.
            bit.compress(Bitmap.CompressFormat.JPEG, 60, bos);//60为压缩质量
            bytes = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT inserts line breaks into long output.
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties image_list after the base class has done its own teardown.
        image_list.clear();
    }
    //------------------选择照片-----------------//


    @Override
    public void takePhoto() {
        String[] permission = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
        RuntimePermissionsManager rpm = new RuntimePermissionsManager(this);
        // Both camera and storage-read permission are needed. Without them the permission dialog
        // is shown and the picker is not opened.
        boolean is_permissions = rpm.checkPermissions(permission);
        if (is_permissions) {
            // 启动多图片选择器
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            // 是否显示拍照
            intent.putExtra("show_camera", true);
            // 最大可选择图片数量
            intent.putExtra("max_select_count", maxImgNums);
            // 选择模式
            intent.putExtra("select_count_mode", 1);
            // 默认选择
            intent.putStringArrayListExtra("default_list", select_pics);
            startActivityForResult(intent, REQUEST_IMAGE);
        } else
            RuntimePermissionsManager.showDialog();
    }

    @Override
    public void deletePhoto(ImageDataBean bean) {
        // List.remove drops the first entry equal to bean.
        image_list.remove(bean);
        String path = bean.getFile();
        // Every path equal to the removed picture's file is dropped from select_pics. An entry
        // with no file has a null path, which equals no entry.
        for (Iterator<String> iterator = select_pics.iterator(); iterator.hasNext(); ) {
            String value = iterator.next();
            if (value.equals(path)) {
                iterator.remove();
            }
        }
        // Restores the empty trailing entry when the list is now empty or its last entry holds a
        // picture. For example, deleting one of five pictures leaves four and adds the empty cell
        // back.
        if (image_list.isEmpty() || !TextUtils.isEmpty(image_list.get(image_list.size() - 1).getFile())) {
            image_list.add(new ImageDataBean());
        }
        imageRecyclerAdapter.setNewData(image_list);
    }
}
