/*
 * Shows one tile product: a header with a thumbnail carousel, a photo atlas, attributes and brand
 * data, above a list of distributors. initView reads the token, city and product id and finds the
 * header widgets. setListener needs those widgets and builds the adapters. setOthers then uses the
 * adapters and starts the requests, so the three must run in that order. Responses return to
 * httpResponse, told apart by tag: 1 for details, 2 for share data and 3 for call logging. setData
 * fills thumbnailData, which the carousel arrows, thumbnail taps and the image download share with
 * the index field.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.home.SearchActivity;
import com.pridatec.cloudbrickcity.adapter.BrickDistributorAdapter;
import com.pridatec.cloudbrickcity.adapter.BrickProductDetailsAtlasAdapter;
import com.pridatec.cloudbrickcity.adapter.BrickProductDetailsAttributeAdapter;
import com.pridatec.cloudbrickcity.adapter.BrickProductDetailsThumbnailAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.ChooseDataBean;
import com.pridatec.cloudbrickcity.bean.DealersBean;
import com.pridatec.cloudbrickcity.bean.ShareDataBean;
import com.pridatec.cloudbrickcity.bean.TelBean;
import com.pridatec.cloudbrickcity.bean.TileDetails;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.utils.DownloadImage;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.RuntimePermissionsManager;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 商品详情
 */

public class BrickProductDetailsActivity extends BaseActivity implements HttpRxListener, View.OnClickListener
{
    /**
     * These three views sit in the activity's own layout and are filled by the view binder class.
     * The remaining widgets below live in headerView and are found by hand in initHeader.
     */
    @BindView(R.id.tv_title)
    TextView                              tvTitle;
    @BindView(R.id.iv_right)
    ImageView                             ivRight;
    @BindView(R.id.recy_distributor)
    RecyclerView                          recyDistributor;
    //分销商列表
    private BrickDistributorAdapter       distributorAdapter;
    //头布局
    private View                          headerView;
    //头布局控件
    ImageView                             imgBrand, ivImage, ivTop;
    /**
     * Header widgets, assigned in initHeader from headerView rather than by binding.
     */
    TextView                              tvImgname, tvTileName, tvBrickName, tvTileDescription, tvJiangXiaoShang,
            tvPhone, tvBrand;
    RecyclerView                          recyThumbnail, recyAtlas, recyTileAttribute;
    /**
     * Shown instead of the dealer heading when the brand has no dealers.
     */
    LinearLayout                          llNoDistributor;
    //索引
    private int                           index          = 0;
    //选择是否收藏
    private boolean                       isCollection   = false;
    //图册适配器
    private BrickProductDetailsAtlasAdapter atlasAdapter;
    //属性适配器
    private BrickProductDetailsAttributeAdapter attributeAdapter;
    //缩略图适配器
    private BrickProductDetailsThumbnailAdapter thumbnailAdapter;
    //缩略图数据
    private List<ChooseDataBean>          thumbnailData;
    //图册数据
    private List<TileDetails>             atlasData;
    /**
     * api_token starts empty and is replaced in initView. room_city is sent only with the details
     * request.
     */
    private String api_token = "", room_city;
    //商品详情id
    private int gid;
    //分享
    private ShareDataBean shareDataBean;

    @Override
    public void initView()
    {
        setContentView(R.layout.activity_brick_product_details);
        // Inflated without a parent because in setOthers it becomes the header of the distributor
        // list, not part of the content view.
        headerView = getLayoutInflater().inflate(R.layout.header_brick_details, null);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        thumbnailData = new ArrayList<>();
        atlasData = new ArrayList<>();
        api_token = App.getInstance().getToken();
        room_city = App.getInstance().getCityId();
        // If the intent has no "id" extra, gid is -1, and that value is still sent as g_id.
        gid = getIntent().getIntExtra("id", -1);
        initHeader();
    }

    /**
     * Each lookup passes headerView as the root, because these views are not in the content layout
     * set in initView.
     */
    private void initHeader()
    {
        imgBrand = (ImageView) findView(R.id.img_brand, headerView);
        recyThumbnail = (RecyclerView) findView(R.id.recy_thumbnail, headerView);
        ivImage = (ImageView) findView(R.id.iv_image, headerView);
        tvImgname = (TextView) findView(R.id.tv_imgname, headerView);
        recyAtlas = (RecyclerView) findView(R.id.recy_atlas, headerView);
        tvTileName = (TextView) findView(R.id.tv_tile_name, headerView);
        tvBrickName = (TextView) findView(R.id.tv_brick_name, headerView);
        tvTileDescription = (TextView) findView(R.id.tv_tile_description, headerView);
        ivTop = (ImageView) findView(R.id.iv_top, headerView);
        recyTileAttribute = (RecyclerView) findView(R.id.recy_tile_attribute, headerView);
        tvBrickName = (TextView) findView(R.id.tv_brick_name, headerView);
        tvBrickName = (TextView) findView(R.id.tv_brick_name, headerView);
        tvJiangXiaoShang = (TextView) findView(R.id.tv_jingxiaoshang,headerView);
        tvBrand = (TextView) findView(R.id.tv_brand,headerView);
        tvPhone = (TextView) findView(R.id.tv_phone, headerView);
        llNoDistributor = (LinearLayout) findView(R.id.ll_no_distributor,headerView);
    }

    /**
     * Registers this activity as the click handler for the title and header controls. It also
     * creates the four adapters with no data; setData fills them later with setNewData.
     */
    @Override
    public void setListener()
    {
        findView(R.id.iv_title_left).setOnClickListener(this);
        findView(R.id.iv_right).setOnClickListener(this);
        headerView.findViewById(R.id.tv_search).setOnClickListener(this);
        headerView.findViewById(R.id.ll_arrow_right).setOnClickListener(this);
        headerView.findViewById(R.id.ll_arrow_left).setOnClickListener(this);
        headerView.findViewById(R.id.iv_image).setOnClickListener(this);
        headerView.findViewById(R.id.ll_atlas).setOnClickListener(this);
        headerView.findViewById(R.id.ll_collection).setOnClickListener(this);
        headerView.findViewById(R.id.ll_dianzan).setOnClickListener(this);
        headerView.findViewById(R.id.ll_wechat).setOnClickListener(this);
        headerView.findViewById(R.id.ll_friends).setOnClickListener(this);
        headerView.findViewById(R.id.tv_donwload).setOnClickListener(this);
        thumbnailAdapter = new BrickProductDetailsThumbnailAdapter(R.layout.item_grid_brick_thumbnail, null);
        // Nine columns, so nine thumbnails fit in one row before wrapping.
        recyThumbnail.setLayoutManager(new GridLayoutManager(this, 9));
        // Nested scrolling is off because these grids sit inside the distributor list's header,
        // and the outer list does the scrolling.
        recyThumbnail.setNestedScrollingEnabled(false);
        recyThumbnail.setHasFixedSize(true);
        recyThumbnail.setAdapter(thumbnailAdapter);
        thumbnailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Clears every choice flag so only the tapped thumbnail ends up marked.
                for (int i = 0; i < thumbnailData.size(); i++)
                {
                    thumbnailData.get(i).setChoose(false);
                }
                thumbnailData.get(position).setChoose(true);
                App.setImage(BrickProductDetailsActivity.this, thumbnailData.get(position).getSimgurl(), ivImage);
                thumbnailAdapter.notifyDataSetChanged();
                // Keeps index in step with the tap. After tapping position 4, the right arrow
                // moves on to position 5.
                index = position;
                tvImgname.setText(thumbnailData.get(position).getName());
            }
        });
        atlasAdapter = new BrickProductDetailsAtlasAdapter(R.layout.item_grid_brick_atlas, null);
        recyAtlas.setLayoutManager(new GridLayoutManager(this, 2));
        recyAtlas.setNestedScrollingEnabled(false);
        recyAtlas.setHasFixedSize(true);
        recyAtlas.setAdapter(atlasAdapter);
        atlasAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                Intent intent = new Intent();
                intent.setClass(BrickProductDetailsActivity.this, LookPictureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) atlasData);
                bundle.putString("title", tvTitle.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        attributeAdapter = new BrickProductDetailsAttributeAdapter(R.layout.item_list_brick_attribute, null);
        recyTileAttribute.setLayoutManager(new GridLayoutManager(this, 2));
        recyTileAttribute.setNestedScrollingEnabled(false);
        recyTileAttribute.setHasFixedSize(true);
        recyTileAttribute.setAdapter(attributeAdapter);
        //分销商
        distributorAdapter = new BrickDistributorAdapter(R.layout.item_list_distributor, null);
        recyDistributor.setLayoutManager(new LinearLayoutManager(this));
        recyDistributor.setAdapter(distributorAdapter);
        distributorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                DealersBean bean = distributorAdapter.getData().get(position);
                Utils.callPhone(distributorAdapter.getData().get(position).getUtel(),
                        BrickProductDetailsActivity.this);
                clickTel(distributorAdapter.getData().get(position).getUtel(), 0);

            }
        });
    }

    /**
     * Attaches the header first, so the whole page scrolls as one list. The favourite icon is
     * hidden, but its image is still set to match isCollection.
     */
    @Override
    public void setOthers()
    {
        distributorAdapter.setHeaderView(headerView);
        ivRight.setVisibility(View.GONE);
        if (isCollection)
            ivRight.setImageDrawable(getResources().getDrawable(R.drawable.shoucangxin));
        else
            ivRight.setImageDrawable(getResources().getDrawable(R.drawable.weishoucangxin));
        // Both requests start one after another without waiting for each other; httpResponse tells
        // their results apart by tag 1 and tag 2.
        getTileDetails();
        getTilesShareData();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_title_left:// 返回
                finish();
                break;
            case R.id.iv_right:
                // Only flips the local flag and the icon; no request is sent.
                if (isCollection)
                {
                    isCollection = false;
                    ivRight.setImageDrawable(getResources().getDrawable(R.drawable.weishoucangxin));
                } else
                {
                    isCollection = true;
                    ivRight.setImageDrawable(getResources().getDrawable(R.drawable.shoucangxin));
                }
                break;
            // Tapping the big image advances the carousel exactly as the right arrow does.
            case R.id.iv_image://选择缩略图 图片
            case R.id.ll_arrow_right://向右
                // Wraps around: on the last of 3 thumbnails, index 2 becomes 3 and is reset to 0.
                // With no thumbnails loaded, nothing happens.
                if (thumbnailData.isEmpty())
                    break;
                index++;
                if (index >= thumbnailData.size())
                    index = 0;
                for (int i = 0; i < thumbnailData.size(); i++)
                {
                    thumbnailData.get(i).setChoose(false);
                }
                thumbnailData.get(index).setChoose(true);
                tvImgname.setText(thumbnailData.get(index).getName());
                App.setImage(this, thumbnailData.get(index).getSimgurl(), ivImage);
                thumbnailAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_arrow_left://向左
                // Wraps backward: from index 0 it goes to size - 1, for example 2 when there are
                // 3. With an empty list nothing happens.
                if (thumbnailData.isEmpty())
                    break;
                index--;
                if (index < 0)
                    index = thumbnailData.size() - 1;
                for (int i = 0; i < thumbnailData.size(); i++)
                {
                    thumbnailData.get(i).setChoose(false);
                }
                thumbnailData.get(index).setChoose(true);
                tvImgname.setText(thumbnailData.get(index).getName());
                App.setImage(this, thumbnailData.get(index).getSimgurl(), ivImage);
                thumbnailAdapter.notifyDataSetChanged();
                break;
            // Opens the picture viewer with the whole atlas and the title, the same as tapping an
            // atlas item.
            case R.id.ll_atlas://点击图册
                Intent intent = new Intent();
                intent.setClass(this, LookPictureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) atlasData);
                bundle.putString("title", tvTitle.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_search://搜索
                // Opens search with status 2; what that value selects is decided in
                // SearchActivity.
                startActivity(new Intent(this,SearchActivity.class).putExtra("status", 2));
                break;
            case R.id.ll_collection://收藏
            case R.id.ll_dianzan://点赞
                // Both buttons only show the same notice.
                toastMsg("当前内容更新中");
                break;
            case R.id.ll_wechat://分享微信好友
                // Sharing runs only when the WeChat client is installed; otherwise a prompt to
                // install it is shown.
                if (UMShareAPI.get(this).isInstall(BrickProductDetailsActivity.this, SHARE_MEDIA.WEIXIN))
                    share(SHARE_MEDIA.WEIXIN);
                else
                    toastMsg("请安装微信客户端");
                break;
            case R.id.ll_friends://分享微信朋友圈
                // Posting to moments also goes through the WeChat client, so the install check is
                // the same as for friends.
                if (UMShareAPI.get(this).isInstall(BrickProductDetailsActivity.this, SHARE_MEDIA.WEIXIN))
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                else
                    toastMsg("请安装微信客户端");
                break;
            case R.id.tv_donwload://下载图片
                // Saves the images only once storage write permission is held. Otherwise this
                // branch just requests the permission and does not call solvePic.
                if (RuntimePermissionsManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE"))
                    solvePic();
                else
                    RuntimePermissionsManager.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                break;


        }
    }

    /**
     * Shows the loading indicator and posts the token, product id and city; the reply comes back
     * as tag 1.
     */
    private void getTileDetails()
    {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("api_token", "" + api_token);
        builder.add("g_id", "" + gid);
        builder.add("room_city", room_city);
        Observable<BaseModel<TileDetails>> getData = RtRxOkHttp.getApiService().getTileDetails(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getData, this, 1);
    }

    /**
     * 获取分享数据
     */
    private void getTilesShareData()
    {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", "" + gid);
        Observable<BaseModel<ShareDataBean>> getCode = RtRxOkHttp.getApiService().getTilesShareData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 2);
    }

    /**
     * 点击拨打电话
     */
    private void clickTel(String tel,int f)
    {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("tel", tel);
        builder.add("f", f + "");
        Observable<BaseModel<TelBean>> getCode = RtRxOkHttp.getApiService().clickTel(builder.build());
        RtRxOkHttp.getInstance().createRtRx(getCode, this, 3);
    }

    /**
     * Any response hides the loading indicator. When isSuccess is false nothing else happens. On
     * success, info is cast back to the model type that the matching tag's request declared.
     */
    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag)
    {
        dismissLoading();
        if (isSuccess)
        {
            switch (tag)
            {
                case 1:
                    BaseModel<TileDetails> dataBean = (BaseModel<TileDetails>) info;
                    if (dataBean.code == 200)
                        setData(dataBean.data);
                    else if (dataBean.code == 401)
                    {
                        toastMsg(dataBean.message);
                        recyDistributor.setVisibility(View.GONE);
                        tvTitle.setText("瓷砖详情");
                    } else
                        toastMsg(dataBean.message);
                    break;
                case 2:
                    BaseModel<ShareDataBean> shareData = (BaseModel<ShareDataBean>) info;
                    if (shareData.code == 200)
                        shareDataBean = shareData.data;
                    else
                        toastMsg(shareData.message);
                    break;
                case 3:
                    BaseModel<TelBean> telBeanBaseModel = (BaseModel<TelBean>) info;
                    // Only a non-200 code is reported; a logged call is silent.
                    if (telBeanBaseModel.code!=200)
                        toastMsg(telBeanBaseModel.message);
                    break;
            }

        }
    }


    /**
     * Fills the header from the details response. It converts api_images into selectable
     * thumbnails, sets the brand logo and a title made of product name and brand name, and loads
     * the atlas, attributes and dealers.
     */
    private void setData(TileDetails data)
    {
        tvTileName.setText(data.getName());
        tvBrickName.setText(data.getName());
        tvTileDescription.setText(data.getDescription());
        App.setImage(this, data.getImg(), ivTop);
        List<TileDetails> imgs = data.getApi_images();
        for (int i = 0; i < imgs.size(); i++)
        {
            ChooseDataBean dataBean = new ChooseDataBean();
            dataBean.setName(imgs.get(i).getName());
            // The small URL is what is shown on screen; the large URL stored as imgurl is what
            // downloadImg fetches.
            dataBean.setSimgurl(imgs.get(i).getS_img());
            dataBean.setImgurl(imgs.get(i).getB_img());
            dataBean.setChoose(false);
            thumbnailData.add(dataBean);
        }
        // 设置第一张图片
        if (thumbnailData != null && thumbnailData.size()>0)
        {
            thumbnailData.get(0).setChoose(true);
            tvImgname.setText(thumbnailData.get(0).getName());
            App.setImage(this, thumbnailData.get(0).getSimgurl(), ivImage);
        }

        thumbnailAdapter.setNewData(thumbnailData);
        App.setImage(this, "http://cloudbrick-api.example/uploads/" + data.getBrand().getTrade_mark(), imgBrand);
        tvTitle.setText(data.getName() + "丨"+data.getBrand().getName());
        // atlasData now points at the server's list, which both atlas clicks pass on to the
        // viewer.
        atlasData = data.getApi_photos();
        atlasAdapter.setNewData(atlasData);
        attributeAdapter.setNewData(data.getCategories());

        // 是否有经销商
        if (data.getBrand().getDealers().size() == 0)
        {
            tvJiangXiaoShang.setVisibility(View.GONE);
            llNoDistributor.setVisibility(View.VISIBLE);
            tvBrand.setText(data.getBrand().getName());
            tvPhone.setText(data.getBrand().getService_tel());
        } else
        {
            tvJiangXiaoShang.setVisibility(View.VISIBLE);
            llNoDistributor.setVisibility(View.GONE);
            tvBrand.setText(data.getBrand().getName());
            tvPhone.setText(data.getBrand().getService_tel());
            distributorAdapter.setNewData(data.getBrand().getDealers());
        }

    }

    /**
     * 保存图片
     */
    private void solvePic()
    {
        showLoading();
        for (ChooseDataBean data : thumbnailData)
        {
            if (!data.isSuccess())
            {
                downloadImg(data);
                return;
            }
        }
        dismissLoading();
        toastMsg("下载完成");
    }

    /**
     * Writes to a PNG named after the image, under the Photo folder on external storage, and
     * fetches the large image URL on a new thread.
     */
    private void downloadImg(ChooseDataBean data)
    {
        String folder = Environment.getExternalStorageDirectory() + "/CloudBrickCity/Photo/";
        String pic = folder + data.getName() + ".png";
        File file = new File(pic);
        // A name such as "../x" resolves to a path outside Photo, fails this check, and the
        // download is abandoned with a failure toast.
        if (!isInsideFolder(new File(folder), file))
        {
            dismissLoading();
            Toast.makeText(BrickProductDetailsActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        DownloadImage downloadImage = new DownloadImage(data.getImgurl(), getApplicationContext(), 0, 0, file,
                                                        new DownloadImage.ImagedownLoadCallBack()
                                                        {

                                                            @Override
                                                            public void onDownLoadSuccess(Bitmap bitmap)
                                                            {
                                                                // Marking the image saved before calling solvePic
                                                                // again stops the loop from picking this image a
                                                                // second time.
                                                                data.setSuccess(true);
                                                                solvePic();
                                                            }

                                                            @Override
                                                            public void onDownLoadFailed()
                                                            {
                                                                // Stops the chain; images not yet saved stay
                                                                // unmarked for the next attempt.
                                                                dismissLoading();
                                                                Toast.makeText(BrickProductDetailsActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
        new Thread(downloadImage).start();
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first. The trailing
     * separator keeps a sibling folder such as "Photo2" from counting as inside "Photo", and the
     * folder itself never matches. If canonicalizing fails, the answer is false.
     */
    private static boolean isInsideFolder(File folder, File file)
    {
        try
        {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e)
        {
            return false;
        }
    }

    //分享
    private void share(SHARE_MEDIA share_media)
    {
        // Does nothing until share data has loaded with a non-empty link and name; the button
        // gives no feedback in that case.
        if (shareDataBean != null && !TextUtils.isEmpty(shareDataBean.getLink()) && !TextUtils.isEmpty(shareDataBean.getName()))
        {
            // Builds a web-link card from the share data, with a title, a thumbnail from the image
            // URL and a description; the outcome goes to shareListener.
            UMWeb web = new UMWeb(shareDataBean.getLink());
            web.setTitle(shareDataBean.getName());
            UMImage image = new UMImage(BrickProductDetailsActivity.this, shareDataBean.getImg());
            image.compressStyle = UMImage.CompressStyle.SCALE;
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            web.setThumb(image);
            web.setDescription(shareDataBean.getDescription());
            new ShareAction(BrickProductDetailsActivity.this).setPlatform(share_media)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }

    }


    /**
     * Reports success, failure (with the error message) and cancellation as long toasts; the start
     * event is ignored.
     */
    private UMShareListener shareListener = new UMShareListener()
    {
        @Override
        public void onStart(SHARE_MEDIA share_media)
        {
        }

        @Override
        public void onResult(SHARE_MEDIA platform)
        {
            Toast.makeText(BrickProductDetailsActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t)
        {
            Toast.makeText(BrickProductDetailsActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform)
        {
            Toast.makeText(BrickProductDetailsActivity.this, "分享取消", Toast.LENGTH_LONG).show();
        }
    };

}
