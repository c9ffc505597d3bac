/*
 * Finds tiles by picture similarity. The image path from the "data" extra is compressed to a fixed
 * file in external storage, then uploaded in a multipart form with the token and paging fields,
 * and the matches fill a three-column grid. The first load, pull-to-refresh and load-more all run
 * updateImg, which increments page first. Its callback parses the "xiangsi" part of the reply,
 * replaces or appends the adapter's rows, and lowers page again after any failure. Each page
 * request compresses and uploads the same picture again.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.BrickSearchAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.bean.BaseListSearchBean;
import com.pridatec.cloudbrickcity.view.CustomLoadMoreView;
import com.pridatec.mclibrary.port.InternetCallBack;
import com.pridatec.mclibrary.utils.currency.ImageUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.utils.okHttp.ProgressUploadFile;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import java.io.File;

import okhttp3.MultipartBody;

public class BrickSearchListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Starts at 0 and is incremented before each upload, so the first request sends 1, and the
     * callback treats page == 1 as a replacement of the list.
     */
    private int page = 0;

    private BrickSearchAdapter adapter;
    /**
     * Sent as "pagenum" with every request: the page size requested from the server.
     */
    private int pagenum = 15;
    private String api_token = "";
    /**
     * Path of the source picture from the "data" extra; updateImg compresses it again on every
     * call.
     */
    private String info;
    /**
     * A single uploader is used for every request; it builds the file part and sends the form.
     */
    private ProgressUploadFile uplodeUtils;

    @Override
    public void initView() {
        setContentView(R.layout.activity_brick_list);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        api_token = App.getInstance().getToken();
        info = getIntent().getStringExtra("data");

        uplodeUtils = new ProgressUploadFile();
        adapter = new BrickSearchAdapter(R.layout.item_grid_brick_main_product, null);

    }

    @Override
    public void setListener() {
        swipeRefresh.setProgressViewOffset(false, Utils.dp2Px(this, 64), Utils.dp2Px(this, 100));
        swipeRefresh.setOnRefreshListener(this);

        recyContent.setLayoutManager(new GridLayoutManager(this, 3));
        recyContent.setNestedScrollingEnabled(false);
        recyContent.setHasFixedSize(true);
        recyContent.setAdapter(adapter);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more runs the same compress-and-upload path with the next page number.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                showLoading();
                updateImg();
            }
        }, recyContent);

    }

    @Override
    public void setOthers() {
        tvTitle.setText("瓷砖列表");
        updateImg();
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes updateImg send page 1, so the reply replaces the list.
        page = 0;
        updateImg();
        swipeRefresh.setRefreshing(false);
    }

    @OnClick({R.id.iv_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:

                finish();

                break;
        }
    }

    private void updateImg() {
        page++;
        // Creates the folder when it is missing, so the compressed copy has a place to be written.
        File file1 = new File(Environment.getExternalStorageDirectory() + "/" + "CloudBrickCity/pic");
        if (!file1.exists()) {
            file1.mkdirs();
        }
        // The compressed copy always goes to this one path and replaces the previous copy, so each
        // upload sends the latest compression of info.
        String url = Environment.getExternalStorageDirectory() + "/" + "CloudBrickCity/pic" + "/" + "upload.png";
        ImageUtils.zipImage(info, url);
        File savePath = new File(url);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("api_token", api_token);
        // The file part is named "images", and its filename comes from savePath, which gives
        // upload.png.
        builder.addFormDataPart("images", savePath.getName(), uplodeUtils.createProgressRequestBody(null, savePath, null));
        builder.addFormDataPart("pagenum", "" + pagenum);
        builder.addFormDataPart("page", "" + page);

        uplodeUtils.update("https://brickcity.example/api/images_search", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean isSuccess, String result, int requstId) {
                dismissLoading();
                if (isSuccess) {
                    try {
                        // Only the text taken from the reply under "xiangsi" is parsed into
                        // BaseListSearchBean.
                        String msg = JsonPraise.optCode(result, "xiangsi");
                        BaseListSearchBean dataBean = new Gson().fromJson(msg, new TypeToken<BaseListSearchBean>() {
                        }.getType());
                        // Example: a refresh sends page 1 and replaces the rows; the following
                        // load-more sends 2 and appends its rows.
                        if (page == 1) {
                            adapter.setNewData(dataBean.getResult());
                        } else {
                            adapter.addData(dataBean.getResult());
                        }
                        // Paging ends on the server's has_more flag, not on a page count.
                        if (dataBean.isHas_more()) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        page--;
                        adapter.loadMoreFail();
                    }
                } else {
                    dismissLoading();
                    // Lowering page makes a retried load-more ask for the same page.
                    page--;
                    adapter.loadMoreFail();
                    toastMsg("图片上传失败,请重试");
                }

            }
        });
    }
}
