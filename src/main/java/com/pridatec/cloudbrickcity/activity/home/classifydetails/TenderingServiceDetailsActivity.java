/*
 * Shows one tendering service item, chosen by the "id" intent extra: banner images, texts, a
 * collection toggle and downloadable attachments. setOthers starts the details request with tag 1,
 * and a collection tap sends a toggle request with tag 2. httpResponse handles both by tag; a
 * successful toggle fetches the details again, and every details result rebuilds the views and the
 * attachment list through setData. A tap on download walks fileDatas and starts one download per
 * unfinished entry. Each success re-enters solveData until every entry is marked done.
 * downloadingFiles is shared between solveData and the download callbacks so an entry is never
 * started twice at once.
 */
package com.pridatec.cloudbrickcity.activity.home.classifydetails;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.pridatec.cloudbrickcity.bean.TenderingServiceBean;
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
 * @description: 招标服务详情
 */
public class TenderingServiceDetailsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_titme)
    TextView tvTitme;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_top_area)
    TextView tvTopArea;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_dosage)
    TextView tvDosage;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_sketch)
    TextView tvSketch;
    @BindView(R.id.tv_file_path)
    TextView tvFilePath;
    /**
     * Read from App once in initView. The collection request fetches the token afresh instead.
     */
    private String token;
    /**
     * -1 when the intent has no "id" extra; sent as g_id in the details request and as flog_id in
     * the toggle request.
     */
    private int id;
    /**
     * Sent unchanged as "types" with every collection toggle.
     */
    private String types = "7";
    /**
     * Null until the first details response with code 200; collection() does nothing while it is
     * null.
     */
    private TenderingServiceBean data;
    /**
     * Created in setListener and refilled by every setData. The download click reads it, so the
     * list must exist before the first click.
     */
    private List<ChooseDataBean> fileDatas;
    /**
     * Membership is by reference, not equals: two attachments with the same content each get their
     * own download. An entry is in the set only while its download is running.
     */
    private final Set<ChooseDataBean> downloadingFiles =
            Collections.newSetFromMap(new IdentityHashMap<ChooseDataBean, Boolean>());
    @Override
    public void initView() {
        setContentView(R.layout.activity_tendering_service_details);
        StatusbarUtil.setStatusBarColor(this,R.color.white);
        id = getIntent().getIntExtra("id",-1);
        token = App.getInstance().getToken();
    }

    @Override
    public void setListener() {
        // The first drawable is used for inactive page dots and the second for the current page;
        // the dots are centred.
        banner.setPageIndicator(new int[]{R.drawable.dot_home_default, R.drawable.dot_home_select});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        fileDatas = new ArrayList<>();
    }
    @Override
    public void setOthers() {
        // Showing tvCollection here lets the user toggle collection before the details arrive, but
        // collection() ignores taps until data is set.
        tvTitle.setText(getString(R.string.details));
        tvCollection.setVisibility(View.VISIBLE);
        getTenderingServiceDetails();
    }

    @OnClick({R.id.iv_title_left, R.id.tv_collection ,R.id.tv_download})
    public void onViewClicked(View view) {
        // Dispatches by view id because one handler serves the back arrow, the collection toggle
        // and the download button.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_collection:
                collection();
                break;
            case R.id.tv_download://下载附件
                // Empty until a details response lists files, so an early tap or an item without
                // files only shows a toast.
                if(fileDatas.isEmpty()) {
                    toastMsg("没有可以下载的附件");
                    return;
                }
                solveData();
                break;
        }
    }

    /**
     * 招标服务详情
     */
    private void getTenderingServiceDetails() {
        // The loading dialog is dismissed in httpResponse, whatever the outcome.
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", token);
        builder.add("g_id",""+id);
        Observable<BaseModel<TenderingServiceBean>> getDatails = RtRxOkHttp.getApiService().getFindPlotDetails(builder.build());
        // Tag 1 makes httpResponse treat the result as details and cast it to
        // BaseModel<TenderingServiceBean>.
        RtRxOkHttp.getInstance().createRtRx(getDatails, this, 1);
    }

    /**
     * 收藏
     */
    private void collection(){
        if (data == null) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", App.getInstance().getToken());
        builder.add("flog_id", ""+id);
        builder.add("types", types);
        // Toggles the state: a current c_type of 1 sends "0", any other value sends "1". Until a
        // details response has filled data, a tap does nothing.
        builder.add("c_type", data.getC_type() == 1?"0":"1");
        Observable<BaseModel> getData = RtRxOkHttp.getApiService().collection(builder.build());
        // Tag 2 routes the result to the collection branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getData, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<TenderingServiceBean> dataBean = (BaseModel<TenderingServiceBean>) info;
                    if (dataBean.code == 200) {
                        // Replaces any earlier bean, so the c_type used by the next toggle is
                        // always the latest one returned.
                        data = dataBean.data;
                        setData();
                    } else {
                        toastMsg(dataBean.message);
                    }
                    break;
                case 2://收藏
                    BaseModel baseModel = (BaseModel) info;
                    if (baseModel.code == 200) {
                        toastMsg(baseModel.message);
                        // Fetching again brings the new c_type, which redraws the collection icon
                        // and decides what the next toggle sends.
                        getTenderingServiceDetails();
                    } else {
                        toastMsg(baseModel.message);
                    }
                    break;
            }
        }
    }

    /**
     * Fills every view from data, which must already be set by a successful details response.
     */
    private void setData() {
        banner.setPages(new CBViewHolderCreator<BannerImageAdapter>() {
            @Override
            public BannerImageAdapter createHolder() {
                return new BannerImageAdapter();
            }
        }, data.getImages());
        // Both epoch values go through the same format-then-parse path, and getTimeFormatText
        // turns the gap between ctimes and now_time into the text shown in tvTitme.
        String starTime = DateUtils.FormateStringLongToString(data.getCtimes() + "");
        Date startTime = DateUtils.parseServerTime(starTime, "yyyy-MM-dd HH:mm:ss");

        String endTime = DateUtils.FormateStringLongToString(data.getNow_time() + "");
        Date endTimeDate = DateUtils.parseServerTime(endTime, "yyyy-MM-dd HH:mm:ss");
        String time = DateUtils.getTimeFormatText(startTime, endTimeDate);
        tvTitme.setText(time);
        tvProjectName.setText(data.getTitle());
        // tvTopArea and tvDosage both show the same number with the 平米 suffix.
        tvTopArea.setText(data.getNumber() + "平米");
        // The offset passed to startColor equals the label's length: "项目地址：" is 5 characters,
        // "简述：" is 3 and "文件获取地址：" is 7.
        tvAddress.setText(Utils.startColor("项目地址：" + data.getAddress(), 5, Color.parseColor("#333333")));
        tvDosage.setText(data.getNumber() + "平米");
        tvUnit.setText(data.getUnit());
        tvTime.setText(data.getS_time());
        tvSketch.setText(Utils.startColor("简述：" + data.getDesc(), 3, Color.parseColor("#333333")));
        tvFilePath.setText(Utils.startColor("文件获取地址：" + data.getFile_address(), 7, Color.parseColor("#333333")));

        // the details are reloaded after (un)collecting, so rebuild the attachment list
        fileDatas.clear();
        // When the bean has no file list, fileDatas stays empty and the download button only shows
        // its toast.
        if(data.getFile() != null){
            for(String file : data.getFile()){
                ChooseDataBean dataBean = new ChooseDataBean();
                dataBean.setContent(file);
                // Each rebuilt entry starts as not downloaded, so a reload makes solveData fetch
                // every file again.
                dataBean.setSuccess(false);
                fileDatas.add(dataBean);
            }
        }
        // bg_5 marks the collected state (c_type 1) and bg_1 marks any other value, drawn to the
        // left of the text.
        Drawable collection = getResources().getDrawable(R.drawable.bg_5);
        Drawable uncollection = getResources().getDrawable(R.drawable.bg_1);
        // The gap between icon and text is in pixels, as setCompoundDrawablePadding takes it.
        tvCollection.setCompoundDrawablePadding(4);
        if (data.getC_type() == 1) {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(collection, null, null, null);
        } else {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(uncollection, null, null, null);
        }
    }

    @Override
    public void onResume() {
        // Turning starts again every time the screen comes back to the front, with an interval of
        // 4000.
        super.onResume();
        //开始翻页
        banner.startTurning(4000);
    }

    @Override
    public void onPause() {
        // Paired with onResume so the banner does not turn while the screen is in the background.
        super.onPause();
        //停止翻页
        banner.stopTurning();
    }

    /**
     * Walks the whole list and starts a download for each entry not yet done and not already
     * downloading; toasts once when all are done. Every successful download calls this again.
     */
    private void solveData() {
        // Example with entries A, B and C: the first pass starts all three and adds them to the
        // set. When A succeeds, the second pass skips A and finds B and C still in the set, so it
        // starts nothing. After C succeeds, every entry is done and the toast shows.
        boolean allDone = true;
        for(ChooseDataBean data:fileDatas) {
            if (!data.isSuccess()) {
                allDone = false;
                // Set.add returns false for an entry that is already downloading, so repeated taps
                // or re-entries from callbacks never start a second download of the same entry.
                if (downloadingFiles.add(data)) {
                    showLoading();
                    download(data);
                }
            }
        }
        // Stays true only when each entry is marked done. A tap after everything is downloaded
        // toasts success again and starts nothing.
        if (allDone) {
            dismissLoading();
            toastMsg("下载成功");
        }
    }

    private void download(ChooseDataBean data){

        // The folder is a relative path that includes the package name; DownloadUtil decides where
        // it is resolved.
        String destFileDir = "/Download/" + getPackageName() + "/word";
        try {
            // The remote address is a fixed base followed by the stored content. The local name
            // comes from localFileName, so only the last path segment is used.
            DownloadUtil.get().download("http://files.example/uploads/" + data.getContent(),
                    destFileDir, localFileName(data.getContent()), new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String sdCardPath, String cachePath) {
                            Log.w(sdCardPath,cachePath);
                            // The entry leaves the set and is marked done before solveData runs
                            // again, so the next pass counts it as finished.
                            downloadingFiles.remove(data);
                            data.setSuccess(true);
                            solveData();
                        }

                        @Override
                        public void onDownloading(String cachePath, int progress) {

                        }

                        @Override
                        public void onDownloadFailed(String cachePath) {
                            Log.w(cachePath,cachePath);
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
     * File.getName drops everything up to the last '/'; the backslash check then also drops a
     * Windows-style prefix. Example: "docs/a\\b.pdf" gives "a\\b.pdf" from getName, index 1,
     * result "b.pdf". A name with neither separator is returned unchanged.
     */
    private static String localFileName(String name) {
        String fileName = new File(name).getName();
        int index = fileName.lastIndexOf('\\');
        return index >= 0 ? fileName.substring(index + 1) : fileName;
    }
}
