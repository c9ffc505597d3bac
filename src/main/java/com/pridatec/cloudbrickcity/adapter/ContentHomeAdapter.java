/*
 * Binds the home feed, where each HomeForumDataBean picks one of five row layouts through the type
 * value it reports. The constructor registers the layouts, and convert switches on the holder's
 * view type to fill that layout. Post rows open ForumDetailsActivity with the whole item as the
 * "data" extra. Advertisement rows open WebViewActivity with the item's link. The big-shot row
 * ignores its item and shows a horizontal list filled from data held by the App instance.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.forum.ForumDetailsActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.WebViewActivity;
import com.pridatec.cloudbrickcity.bean.HomeForumDataBean;

import java.util.List;

public class ContentHomeAdapter extends BaseMultiItemQuickAdapter<HomeForumDataBean, BaseViewHolder> {


    public ContentHomeAdapter(@Nullable List<HomeForumDataBean> data) {
        super(data);
        // 0: text only, 1: single image, 2: photo row, 3: advertisement, 4: big shot list
        addItemType(0, R.layout.item_list_home_content_no_photo);
        addItemType(1, R.layout.item_list_home_content);
        addItemType(2, R.layout.item_list_home_content_photos);
        addItemType(3, R.layout.item_list_advertisement);
        addItemType(4, R.layout.layout_big_shot);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeForumDataBean item) {
        // Each case sets every view it uses, because a recycled holder of the same type still
        // shows the previous item's values.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                // String.format puts the browse count into the placeholder of the browsing_volume
                // string resource; the next line does the same with the reply count and the
                // comment resource.
                helper.setText(R.id.tv_browsing_volume, String.format(mContext.getResources().getString(R.string.browsing_volume), TextUtils.isEmpty(item.getBrowse_num() + "") ? "0" : item.getBrowse_num()));
                helper.setText(R.id.tv_comment, String.format(mContext.getResources().getString(R.string.comment), TextUtils.isEmpty(item.getReplies_num() + "") ? "0" : item.getReplies_num()));

                // A value of 0 shows the collection drawable; any other value shows collection1.
                if (item.getCollection_yes_or_no() == 0) {
                    ((ImageView) helper.getView(R.id.iv_collection)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.collection));
                } else {
                    ((ImageView) helper.getView(R.id.iv_collection)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.collection1));
                }


                // The Intent carries the item itself, so HomeForumDataBean has to be Serializable
                // or Parcelable for putExtra to accept it.
                helper.setOnClickListener(R.id.allview, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, ForumDetailsActivity.class).putExtra("data", item));
                    }
                });

                break;
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_browsing_volume, String.format(mContext.getResources().getString(R.string.browsing_volume), TextUtils.isEmpty(item.getBrowse_num() + "") ? "0" : item.getBrowse_num()));
                helper.setText(R.id.tv_comment, String.format(mContext.getResources().getString(R.string.comment), TextUtils.isEmpty(item.getReplies_num() + "") ? "0" : item.getReplies_num()));
                // A null or empty photo list clears iv_img, so a recycled holder does not show
                // the previous item's image.
                if (item.getPhoto() != null && item.getPhoto().size() > 0) {
                    // Only the first photo is loaded, as the cover, with its relative path
                    // appended to the upload base address.
                    App.setImage(mContext, "http://media.example/uploads/" + item.getPhoto().get(0), (ImageView) helper.getView(R.id.iv_img));
                } else {
                    Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
                }

                if (item.getCollection_yes_or_no() == 0) {
                    ((ImageView) helper.getView(R.id.iv_collection)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.collection));
                } else {
                    ((ImageView) helper.getView(R.id.iv_collection)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.collection1));
                }

                helper.setOnClickListener(R.id.allview, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, ForumDetailsActivity.class).putExtra("data", item));
                    }
                });

                break;
            case 2:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_browsing_volume, String.format(mContext.getResources().getString(R.string.browsing_volume), TextUtils.isEmpty(item.getBrowse_num() + "") ? "0" : item.getBrowse_num()));
                helper.setText(R.id.tv_comment, String.format(mContext.getResources().getString(R.string.comment), TextUtils.isEmpty(item.getReplies_num() + "") ? "0" : item.getReplies_num()));

                if (item.getCollection_yes_or_no() == 0) {
                    ((ImageView) helper.getView(R.id.iv_collection)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.collection));
                } else {
                    ((ImageView) helper.getView(R.id.iv_collection)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.collection1));
                }

                // A new photo adapter is built on every bind over the item's own photo list, and
                // the nested list is given a fresh layout manager each time.
                HomeCotentPhotoAdapter adapter = new HomeCotentPhotoAdapter(R.layout.item_list_home_photo, item.getPhoto());
                RecyclerView rec_view_order = helper.getView(R.id.recy_photo);
                // Photo width is a third of the screen width less 10 pixels, then less 30 in
                // setWidth. On a 1080-pixel screen, (1080 - 10) / 3 = 356 by integer division, and
                // setWidth receives 326.
                int w = ((mContext.getResources().getDisplayMetrics().widthPixels - 10) / 3);
                rec_view_order.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // Nested scrolling is turned off so the horizontal strip does not join the outer
                // list's scroll handling.
                rec_view_order.setNestedScrollingEnabled(false);
                adapter.setWidth(w - 30);
                // The position is ignored, so every photo opens the same post details as the row
                // does.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mContext.startActivity(new Intent(mContext, ForumDetailsActivity.class).putExtra("data", item));
                    }
                });
                rec_view_order.setAdapter(adapter);


                break;
            case 3:
                helper.setText(R.id.tv_title, item.getTitle());
                // Advertisements load their single image from getImg, not from the photo list.
                App.setImage(mContext, "http://media.example/uploads/" + item.getImg(), (ImageView) helper.getView(R.id.iv_img));
                helper.setOnClickListener(R.id.allview, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The web view opens only when the link is non-null and non-empty, with a
                        // fixed title string; otherwise the tap does nothing.
                        if (item.getLink() != null && !item.getLink().equals("") && !item.getLink().isEmpty()) {
                            mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", item.getLink()).putExtra("title", "广告详情"));
                        }
                    }
                });
                break;
            case 4:
                // A new BigShotAdapter is built on each bind over
                // App.getInstance().getBigShotData(), so this row shows the same list whatever
                // item is bound to it.
                BigShotAdapter bigShotAdapter = new BigShotAdapter(R.layout.item_list_big_shot,  App.getInstance().getBigShotData());
                final RecyclerView recyclerView = helper.getView(R.id.recy_content);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(bigShotAdapter);
                break;
        }
    }
}
