/*
 * Shows one project's details, fetched from the server by the "id" intent extra, and downloads its
 * attached files on request. initView reads the id and token, and setListener prepares the banner
 * and the attachment list. setOthers sends the request, and its tag-1 reply is handled in
 * httpResponse. setData then fills the views and turns each file name into a ChooseDataBean.
 * Tapping download calls solveData, which starts one download per unfinished file, and each
 * success callback marks its bean done and calls solveData again until all are done.
 */
package com.pridatec.cloudbrickcity.activity.home.classifydetails;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.BannerImageAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.ChooseDataBean;
import com.pridatec.cloudbrickcity.bean.ProjectQueryBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.utils.okHttp.DownloadUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import okhttp3.FormBody;

/**
 * 项目查询详情
 */


public class ProjectQueryDetailsActivity extends BaseActivity implements HttpRxListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_jia_name)
    TextView tvJiaName;
    @BindView(R.id.tv_yi_name)
    TextView tvYiName;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;

    private String token;
    private int id;
    private ProjectQueryBean data;
    private List<ChooseDataBean> fileDatas;
    /**
     * Keyed by identity rather than equals, so two beans with the same file name are still tracked
     * as separate downloads.
     */
    private final Set<ChooseDataBean> downloadingFiles =
            Collections.newSetFromMap(new IdentityHashMap<ChooseDataBean, Boolean>());

    @Override
    public void initView() {
        setContentView(R.layout.activity_project_query_details);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // -1 is used when the extra is missing, and it is then sent to the server as "-1".
        id = getIntent().getIntExtra("id", -1);
        token = App.getInstance().getToken();
    }

    @Override
    public void setListener() {
        banner.setPageIndicator(new int[]{R.drawable.dot_home_default, R.drawable.dot_home_select});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // fileDatas is created here, so setData and the download button depend on this method
        // having run before a reply arrives.
        fileDatas = new ArrayList<>();
    }

    @Override
    public void setOthers() {
        tvTitle.setText(getString(R.string.details));
        getClearanceSaleDetails();
    }

    @OnClick({R.id.iv_title_left, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_download:
                // An empty list means either the project has no attachments or no successful reply
                // has arrived yet.
                if (fileDatas.isEmpty()) {
                    toastMsg("没有可以下载的附件");
                } else {
                    solveData();
                }
                break;
        }
    }


    /**
     * 获取项目查询详情
     */
    private void getClearanceSaleDetails() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", token);
        // g_id carries the intent's id. The reply comes back to httpResponse under tag 1.
        builder.add("g_id", id + "");
        Observable<BaseModel<ProjectQueryBean>> getDatails = RtRxOkHttp.getApiService().getHelpToSeeDetails(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getDatails, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {

        // Loading is dismissed for every reply. A failed request ends here with no message, and a
        // non-200 code shows the server's message.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<ProjectQueryBean> dataBean = (BaseModel<ProjectQueryBean>) info;
                    if (dataBean.code == 200) {
                        data = dataBean.data;
                        setData();
                    } else {
                        toastMsg(dataBean.message);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    private void setData() {
        banner.setPages(new CBViewHolderCreator<BannerImageAdapter>() {
            @Override
            public BannerImageAdapter createHolder() {
                return new BannerImageAdapter();
            }
        }, data.getImages());
        // With one image or none the banner stays still.
        if (data.getImages().size() > 1) {
            banner.startTurning(4 * 1000);
        }
        tvName.setText(data.getTitle());
        // Both times go through the same format-then-parse round trip, so getTimeFormatText
        // compares two Dates built the same way.
        Date startTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getCtime() + ""), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtils.parseServerTime(DateUtils.FormateStringLongToString(data.getNow_time() + ""), "yyyy-MM-dd HH:mm:ss");

        String time = DateUtils.getTimeFormatText(startTime, endTime);
        tvTime.setText(time);
        tvJiaName.setText(data.getNail());
        tvYiName.setText(data.getSecond());
        // The 3 equals the length of the three-character label "地址：", so the color boundary falls
        // right after it. The remarks line uses the same layout.
        tvAddress.setText(Utils.startColor("地址：" + data.getAddress(), 3, Color.parseColor("#333333")));
        tvRemarks.setText(Utils.startColor("备注：" + data.getDesc(), 3, Color.parseColor("#333333")));
        // A null file list leaves fileDatas empty, and the download button then only shows the
        // no-attachment toast.
        if (data.getFile() != null) {
            for (String file : data.getFile()) {
                ChooseDataBean dataBean = new ChooseDataBean();
                dataBean.setContent(file);
                dataBean.setSuccess(false);
                fileDatas.add(dataBean);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
    }

    /**
     * Called again after each success; it starts a download for every file not yet marked done and
     * not already downloading, and toasts once when all files are done.
     */
    private void solveData() {
        // Example with three files, none done. The first tap adds all three to downloadingFiles
        // and starts three downloads. Each success marks one bean done and rescans, finding the
        // others already in flight. Only the rescan after the third success sees allDone and shows
        // the success toast.
        boolean allDone = true;
        for (ChooseDataBean data : fileDatas) {
            if (!data.isSuccess()) {
                allDone = false;
                // add returns false for a bean already in flight, so a second tap during downloads
                // starts nothing new for that file.
                if (downloadingFiles.add(data)) {
                    showLoading();
                    download(data);
                }
            }
        }
        // If every file is already done, a tap goes straight to the success toast with no
        // download.
        if (allDone) {
            dismissLoading();
            toastMsg("下载成功");
        }
    }

    private void download(final ChooseDataBean data) {
        // Every attachment is saved under this one folder, named after the app's package.
        String path = "/Download/" + getPackageName() + "/word";
        try {
            // A failing localFileName throws here, is caught below, and closes the loading dialog.
            DownloadUtil.get().download("http://files.example/uploads/" + data.getContent(), path,
                    localFileName(data.getContent()), new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String tag, String url) {
                            Log.w(tag, url);
                            // The bean leaves the in-flight set before the rescan, so the set only
                            // holds downloads still running.
                            downloadingFiles.remove(data);
                            data.setSuccess(true);
                            // Marks this file done, then rescans, which starts downloads only for
                            // pending files not already downloading.
                            solveData();
                        }

                        @Override
                        public void onDownloading(String tag, int progress) {

                        }

                        @Override
                        public void onDownloadFailed(String tag) {
                            // A failed download is logged and reported; the file stays unfinished and
                            // the loading dialog closes.
                            Log.w(tag, tag);
                            // Removing the bean from the set lets a later tap retry this file,
                            // since its success flag is still false.
                            downloadingFiles.remove(data);
                            dismissLoading();
                            toastMsg("下载失败");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            downloadingFiles.remove(data);
            dismissLoading();
            toastMsg("下载失败");
        }
    }

    /**
     * Keeps only the last path part of a server name, so "docs/plan.doc" is saved as "plan.doc".
     * An empty name, or one whose last part is "." or "..", throws IllegalArgumentException.
     */
    private static String localFileName(String name) {
        String fileName = new File(name).getName();
        if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
            throw new IllegalArgumentException("Invalid file name: " + name);
        }
        return fileName;
    }
}
