/*
 * Lets the user submit a clearance-sale listing. Brand, specifications, category and region are
 * picked in child screens; the user types price, quantity, address, remarks and contact details,
 * and chooses up to six photos. Child-screen results land in onActivityResult, which fills the
 * labels and the fields room_city, category and brands_id, while the radio-group listeners keep
 * unit, company, mode and invoice in step with the checked buttons. Submitting validates in
 * readySubmit, then solvePic uploads the photos one at a time, each upload callback re-entering
 * solvePic until none remain, and submitData posts the form whose reply arrives in httpResponse.
 * image_list and select_pics are shared by the picker result, deletePhoto and the upload loop.
 */
package com.pridatec.cloudbrickcity.activity.my.classify;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
 * Acts as the photo adapter's listener (takePhoto, deletePhoto) and as the HTTP listener for the
 * submit call, which it tags 1.
 */
public class ClearanceSaleActivity extends BaseActivity implements WordImageRecyclerMyClassifyAdapter.Listener, HttpRxListener {
    @BindView(R.id.my_ll)
    MyLinearLayout myLl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_img)
    RecyclerView recyImg;
    @BindView(R.id.tv_etnum)
    TextView tvEtnum;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.view_cover)
    View viewCover;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.et_univalent)
    EditText etUnivalent;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.et_contacts_name)
    EditText etContactsName;
    @BindView(R.id.et_contacts_tel)
    EditText etContactsTel;
    @BindView(R.id.rg_company)
    RadioGroup rgCompany;
    @BindView(R.id.rg_num_company)
    RadioGroup rgNumCompany;
    @BindView(R.id.rg_delivery_mode)
    RadioGroup rgDeliveryMode;
    @BindView(R.id.rg_invoice)
    RadioGroup rgInvoice;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @BindView(R.id.et_specifications)
    EditText etSpecifications;
    @BindView(R.id.tv_category)
    TextView tvCategory;


    /**
     * Request code for the image picker. The other child screens use the literal codes 300, 501,
     * 502 and 504, which must match between onViewClicked and onActivityResult.
     */
    final int REQUEST_IMAGE = 1;

    private WordImageRecyclerMyClassifyAdapter imageRecyclerAdapter;
    /**
     * Backs the photo strip: the picked photos followed, when there are fewer than maxImgNums, by
     * one empty bean that acts as the add slot.
     */
    private List<ImageDataBean> image_list;
    /**
     * Local file paths of the picked photos, without the add slot. It is handed back to the picker
     * as its preselection and compared against the size of image_list in deletePhoto.
     */
    private ArrayList<String> select_pics = null;
    private int maxImgNums = 6;//图片最大张数
    private String room_city = "";//地区编码
    private int unit = 1;//单位  1 元/平米   2 元/匹
    private boolean isEtNum = false;//是否填写具体数量
    /**
     * Sent as the number field. It stays "0" unless exact-quantity mode is on and readySubmit
     * copies the etNum text into it.
     */
    private String number = "0";//具体数量
    private int company = 1;//数量单位  1平米 2匹
    private int mode = 1;//配送方式 1自提 2配送
    private int invoice = 1;//是否支持开发票 1支持  0不支持
    private String specifications = "";//规格
    private String category = "";//种类id
    private String brands_id = "";//品牌id

    private List<ChooseDataBean> specificationsData;
    private List<ChooseDataBean> categoryData;
    private String api_token;

    /**
     * Must run before setListener, which attaches the imageRecyclerAdapter created here.
     * image_list is created only when absent, so an existing list is kept.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_clearance_sale);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        if (image_list == null) {
            image_list = new ArrayList<>();
        }

        imageRecyclerAdapter = new WordImageRecyclerMyClassifyAdapter(R.layout.image_recycler_items, image_list, this);

        uplodeUtils = new ProgressUploadFile();

        // The token is read once here and sent with the submit form.
        api_token = App.getInstance().getToken();
    }

    /**
     * select_pics is created here, so takePhoto, deletePhoto and readySubmit depend on this method
     * having run.
     */
    @Override
    public void setListener() {
        myLl.setFitsSystemWindows(true);
        select_pics = new ArrayList<>();
        specificationsData = new ArrayList<>();
        categoryData = new ArrayList<>();
        //默认设置水平布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyImg.setLayoutManager(linearLayoutManager);
        recyImg.setNestedScrollingEnabled(false);
        recyImg.setHasFixedSize(true);
        recyImg.setAdapter(imageRecyclerAdapter);

        //屏蔽首位输入0
        EditextPriceUtils.setFirstNoZero(etUnivalent);
        EditextPriceUtils.setFirstNoZero(etNum);

        // Each radio listener maps the label of the checked button to a numeric code. Any label
        // other than the first option's gives the alternate value; for example, any button other
        // than "元/平米" sets unit to 2.
        rgCompany.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = findViewById(rgCompany.getCheckedRadioButtonId());
                if (rb.getText().toString().equals("元/平米")) {
                    unit = 1;
                } else {
                    unit = 2;
                }
            }

        });

        rgNumCompany.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = findViewById(rgNumCompany.getCheckedRadioButtonId());
                if (rb.getText().toString().equals("平米")) {
                    company = 1;
                } else {
                    company = 2;
                }
            }

        });
        rgDeliveryMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = findViewById(rgDeliveryMode.getCheckedRadioButtonId());
                if (rb.getText().toString().equals("自提")) {
                    mode = 1;
                } else {
                    mode = 2;
                }
            }

        });
        rgInvoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = findViewById(rgInvoice.getCheckedRadioButtonId());
                if (rb.getText().toString().equals("是")) {
                    invoice = 1;
                } else {
                    invoice = 0;
                }
            }

        });

    }

    /**
     * Seeds the strip with one empty bean, so the adapter shows an add slot before any photo is
     * chosen.
     */
    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.temai));
        ImageDataBean bean = new ImageDataBean();
        bean.setFileName("");
        bean.setUrl("");
        bean.setFile("");
        image_list.add(bean);
        imageRecyclerAdapter.setNewData(image_list);
    }

    /**
     * Single click entry point for every id wired by the binder. The three quantity ids switch
     * between unspecified quantity and exact entry through setNum.
     */
    @OnClick({R.id.iv_title_left, R.id.bt_submit, R.id.view_cover, R.id.tv_num, R.id.rl_region,
            R.id.tv_etnum, R.id.rl_brand, R.id.rl_specifications, R.id.rl_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.view_cover:
                setNum(true);
                break;
            case R.id.tv_num:
                setNum(false);
                break;
            case R.id.tv_etnum:
                setNum(true);
                break;
            case R.id.rl_brand:
                // The 504 result brings a BrandDataBean back under the "data" extra.
                startActivityForResult(new Intent(this, BrandActivity.class)
                        .putExtra("isBack", true)
                        .putExtra("isChoose", true), 504);
                break;
            case R.id.rl_region:
                startActivityForResult(new Intent(this, RegionChooseActivity.class).putExtra("isBack", true), 300);
                break;

            case R.id.rl_specifications:
                // Type 1 opens the multi-choice list. Its 501 result is a plain string that is
                // shown in tvSpecifications.
                startActivityForResult(new Intent(this, ChooseTypesCheckBoxActivity.class).putExtra("title", "规格")
                        .putExtra("type", 1), 501);
                break;

            case R.id.rl_category:
                // Type 2 opens the single-choice list. Its 502 result is a ChooseDataBean.
                startActivityForResult(new Intent(this, ChooseTypesRadioButtonActivity.class).putExtra("title", "种类")
                        .putExtra("type", 2), 502);
                break;

            case R.id.bt_submit:
                readySubmit();
                break;


        }
    }

    /**
     * true switches to exact-quantity entry: it highlights tvEtnum, makes etNum editable, focuses
     * it, brings up the keyboard and hides viewCover. false reverses this, clearing etNum,
     * resetting number to "0" and showing viewCover again, so a tap on the cover routes back to
     * setNum(true).
     */
    private void setNum(boolean isLimit) {
        if (isLimit) {
            isEtNum = true;
            tvEtnum.setTextColor(getResources().getColor(R.color.lightblue));
            Drawable drawableLeft = getResources().getDrawable(
                    R.drawable.xuanzhong);
            tvEtnum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);

            Drawable drawableLeft1 = getResources().getDrawable(
                    R.drawable.weixuanzhong);
            tvNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft1, null, null, null);

            tvNum.setTextColor(getResources().getColor(R.color.gray_808080));
            etNum.setFocusable(true);//可获取焦点
            etNum.setFocusableInTouchMode(true);
            etNum.setCursorVisible(true);//显示光标
            etNum.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);


            viewCover.setVisibility(View.GONE);
        } else {
            isEtNum = false;
            tvNum.setTextColor(getResources().getColor(R.color.lightblue));
            Drawable drawableLeft = getResources().getDrawable(
                    R.drawable.xuanzhong);
            tvNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);

            Drawable drawableLeft1 = getResources().getDrawable(
                    R.drawable.weixuanzhong);
            tvEtnum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft1, null, null, null);

            tvEtnum.setTextColor(getResources().getColor(R.color.gray_808080));
            etNum.setFocusable(false);//不可获取焦点
            etNum.setFocusableInTouchMode(false);
            etNum.setCursorVisible(false);//隐藏光标
            etNum.setText("");
            number = "0";
            viewCover.setVisibility(View.VISIBLE);

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etNum.getWindowToken(), 0); //强制隐藏键盘
        }

    }

    /**
     * Checks the fields in a fixed order and shows only the first failing message. Nothing is sent
     * until every check passes and solvePic starts.
     */
    private void readySubmit() {
        // Rebuilt from the two specification sources on every attempt. A chosen "A" and a typed
        // "B" give "A,B"; if only one is present, the result is just that text.
        specifications = "";
        if (!TextUtils.isEmpty(Utils.getText(tvSpecifications))) {
            if (!TextUtils.isEmpty(specifications)) {
                specifications = specifications + "," + Utils.getText(tvSpecifications);
            } else {
                specifications = Utils.getText(tvSpecifications);
            }
        }
        if (!TextUtils.isEmpty(Utils.getText(etSpecifications))) {
            if (!TextUtils.isEmpty(specifications)) {
                specifications = specifications + "," + Utils.getText(etSpecifications);
            } else {
                specifications = Utils.getText(etSpecifications);
            }
        }
        if (TextUtils.isEmpty(Utils.getText(tvBrand))) {
            toastMsg("请选择产品品牌");
        } else if (TextUtils.isEmpty(specifications)) {
            toastMsg("请选择规格");
        } else if (TextUtils.isEmpty(Utils.getText(tvCategory))) {
            toastMsg("请选择种类");
        } else if (TextUtils.isEmpty(Utils.getText(etUnivalent))) {
            toastMsg("请输入单价");
        } else if (Utils.getText(etUnivalent).length() > 10) {
            toastMsg("请输入有效的单价");
        } else {
            // etNum is required only in exact-quantity mode; otherwise number keeps its current
            // value.
            if (isEtNum) {
                if (TextUtils.isEmpty(Utils.getText(etNum))) {
                    toastMsg("请输入具体数量");
                    return;
                } else {
                    number = Utils.getText(etNum);
                    if (Utils.getText(etNum).length() > 10) {
                        toastMsg("请输入有效的数量");
                        return;
                    }
                }
            }
            if (TextUtils.isEmpty(room_city)) {
                toastMsg("请选择所在地区");
            } else if (TextUtils.isEmpty(Utils.getText(etAddress))) {
                toastMsg("请输入详细地址");
            } else if (TextUtils.isEmpty(Utils.getText(etRemarks))) {
                toastMsg("请输入备注");
            } else if (TextUtils.isEmpty(Utils.getText(etContactsName))) {
                toastMsg("请输入联系人姓名");
            } else if (TextUtils.isEmpty(Utils.getText(etContactsTel))) {
                toastMsg("请输入联系人电话");
            } else if (select_pics.isEmpty()) {
                toastMsg("请选择图片");
            } else {
                solvePic();
            }
        }
    }

    //逐张上传未上传的图片，全部完成后提交
    private void solvePic() {
        // Called on every pass, once per uploaded photo plus the final pass. The loading indicator
        // is dismissed on upload failure or in httpResponse.
        showLoading();
        // Finds the first bean with a local file but no url yet and uploads only that one; the
        // upload callback calls solvePic again. With three new photos the sequence is upload,
        // upload, upload, then submitData. Beans with an empty file, such as the seeded add slot,
        // are skipped.
        for (ImageDataBean info : image_list) {
            if (TextUtils.isEmpty(info.getUrl()) && !TextUtils.isEmpty(info.getFile())) {
                updateImg(info);
                return;
            }
        }
        submitData();
    }

    private ProgressUploadFile uplodeUtils;

    //上传图片
    private void updateImg(final ImageDataBean imgInfo) {
        // Each photo is compressed into the same fixed file before upload. Reusing one file relies
        // on uploads running one after another, each waiting for its callback.
        File dir = new File(Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic"));
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String pic = Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic").concat("/")
                .concat("upload.png");

        ImageUtils.zipImage(imgInfo.getFile(), pic);

        File savePath = new File(pic);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Multipart form: the compressed file under "images", plus the "filename" and "type"
        // fields.
        builder.addFormDataPart("images", savePath.getName(), uplodeUtils.createProgressRequestBody(null, savePath, null));
        builder.addFormDataPart("filename", "");
        builder.addFormDataPart("type", "1");


        uplodeUtils.update("http://shop.example/api/single_file_upload", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean isSuccess, String result, int requstId) {
                // On success, the url read from the reply's "data" marks this photo as uploaded,
                // so the next solvePic pass moves on to the next photo.
                if (isSuccess) {
                    try {
                        String url = JsonPraise.optCode(result, "data");
                        imgInfo.setUrl(url);
                        solvePic();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure the loop stops. Photos already uploaded keep their url, so a
                    // retry uploads only the rest.
                    dismissLoading();
                    toastMsg("图片上传失败,请重试");
                }

            }
        });
    }


    /**
     * Sends the listing as a url-encoded form. The reply comes back through httpResponse with tag
     * 1.
     */
    private void submitData() {

        List<String> photos = new ArrayList<>();

        // Each non-null url is JSON-quoted, and the list's toString joins them. For example, urls
        // a and b become "a" and "b" with quotes, and the photo field reads ["a", "b"].
        for (ImageDataBean bean : image_list) {
            if (bean.getUrl() != null) {
                photos.add(new Gson().toJson(bean.getUrl()).toString());
            }
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", api_token);
        builder.add("size", specifications);
        builder.add("brand", Utils.getText(tvBrand));
        builder.add("category", Utils.getText(tvCategory));
        builder.add("univalent", Utils.getText(etUnivalent));
        // unit, company, mode and invoice are the codes kept up to date by the radio listeners in
        // setListener.
        builder.add("unit", "" + unit);
        builder.add("number", number);
        builder.add("company", "" + company);
        builder.add("mode", "" + mode);
        builder.add("invoice", "" + invoice);
        builder.add("room_city", room_city);
        builder.add("address", Utils.getText(etAddress));
        builder.add("remarks", Utils.getText(etRemarks));
        builder.add("contacts_name", Utils.getText(etContactsName));
        builder.add("contacts_tel", Utils.getText(etContactsTel));
        builder.add("photo", photos.toString());

        Observable<BaseModel> submit = RtRxOkHttp.getApiService().
                submitClearanceSale(
                        builder.build());
        RtRxOkHttp.getInstance().createRtRx(submit, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Runs for every reply, ending the loading indicator started in solvePic. Only a code of
        // 200 closes the screen; any other code just shows the server message.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves all state unchanged.
        if (resultCode == RESULT_OK) {
            ImageDataBean beaninfo;
            switch (requestCode) {
                case REQUEST_IMAGE:
                    // The picker returns the full current selection, so image_list is rebuilt
                    // rather than appended to. Three paths give three beans plus an add slot; six
                    // give six beans and no slot.
                    List<String> result_list = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    image_list.clear();
                    for (String result : result_list) {
                        beaninfo = new ImageDataBean();
                        beaninfo.setFileName(new File(result).getName());
                        beaninfo.setFile(result);
                        beaninfo.setBase64(Bitmap2StrByBase64(result));//获取base64
                        image_list.add(beaninfo);
                    }
                    // select_pics mirrors the same paths, so the next picker launch preselects
                    // them.
                    select_pics.clear();
                    select_pics.addAll(result_list);
                    if (image_list.size() != maxImgNums) {
                        image_list.add(new ImageDataBean());
                    }

                    imageRecyclerAdapter.setNewData(image_list);
                    break;
                case 300:
                    AreaDataBean region = (AreaDataBean) data.getSerializableExtra("data");
                    if (region != null) {
                        // room_city holds the area code that readySubmit checks, while the label
                        // shows the area name.
                        room_city = region.getArea_code();
                        tvRegion.setText(region.getArea_name());
                    }
                    break;
                case 501:
                    String specificationsData = data.getStringExtra("data");
                    if (!TextUtils.isEmpty(specificationsData)) {
                        tvSpecifications.setText(specificationsData);
                    }
                    break;
                case 502:
                    ChooseDataBean categoryDataBean = (ChooseDataBean) data.getSerializableExtra("data");
                    if (categoryDataBean != null) {
                        tvCategory.setText(categoryDataBean.getName());
                        // category and brands_id keep the chosen ids, while the form sends the
                        // label texts.
                        category = categoryDataBean.getId() + "";
                    }
                    break;
                case 504:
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
     * Decodes the file, re-encodes it as JPEG at quality 60 and returns the result as Base64. If
     * the file is missing or cannot be decoded, null is returned.
     */
    public String Bitmap2StrByBase64(String url) {
        byte[] bytes = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(url));
            if (bitmap != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);//压缩质量60
                bytes = bos.toByteArray();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the photo list and restores the fitsSystemWindows flag set in setListener.
        image_list.clear();
        myLl.setFitsSystemWindows(false);
    }


    @Override
    public void takePhoto() {
        // Opens the picker only when both permissions are already granted. Otherwise a dialog is
        // shown, and the user must tap again after granting.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        RuntimePermissionsManager manager = new RuntimePermissionsManager(this);
        boolean isPermissions = manager.checkPermissions(permissions);
        if (isPermissions) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
            // The picker's limit equals maxImgNums and it starts from select_pics, so it returns
            // the whole set again.
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxImgNums);
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, select_pics);
            startActivityForResult(intent, REQUEST_IMAGE);
        } else {
            //动态申请
            RuntimePermissionsManager.showDialog();
        }
    }

    @Override
    public void deletePhoto(ImageDataBean bean) {
        // Removes the bean and its path from select_pics, then adds an add slot only if none is
        // present.
        image_list.remove(bean);

        String url = bean.getFile();

        Iterator<String> iterator = select_pics.iterator();

        while (iterator.hasNext()) {
            String value = iterator.next();
            if (value.equals(url)) {
                iterator.remove();
            }
        }

        // Equal sizes mean image_list holds no add slot. Deleting one of six photos leaves 5 and
        // 5, so a slot is added; deleting one of three photos plus a slot leaves 3 and 2, so the
        // existing slot stays.
        if (image_list.size() == select_pics.size()) {
            image_list.add(new ImageDataBean());
        }

        imageRecyclerAdapter.setNewData(image_list);

    }
}
