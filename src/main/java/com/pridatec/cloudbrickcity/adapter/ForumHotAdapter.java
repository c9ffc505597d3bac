/*
 * Binds the hot-posts list using three row layouts chosen by the type value each item reports.
 * Every row shows a title, browse and reply counts and a collection icon. A tap on the row, or on
 * any photo in the strip, opens ForumDetailsActivity with the whole item under the "data" extra.
 * Only types 0 to 2 have a layout here, so there are no advertisement or big-shot rows.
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
import com.pridatec.cloudbrickcity.bean.HomeForumDataBean;

import java.util.List;

public class ForumHotAdapter extends BaseMultiItemQuickAdapter<HomeForumDataBean, BaseViewHolder> {


    public ForumHotAdapter(@Nullable List<HomeForumDataBean> data) {
        super(data);
        // 0: text only, 1: single image, 2: photo row
        addItemType(0, R.layout.item_list_home_content_no_photo);
        addItemType(1, R.layout.item_list_home_content);
        addItemType(2, R.layout.item_list_home_content_photos);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeForumDataBean item) {
        // Each case sets every view it uses, because a recycled holder of the same type still
        // shows the previous item's values.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                // String.format fills the placeholder of the browsing_volume resource with the
                // browse count; the next line fills the comment resource with the reply count.
                helper.setText(R.id.tv_browsing_volume, String.format(mContext.getResources().getString(R.string.browsing_volume), TextUtils.isEmpty(item.getBrowse_num() + "") ? "0" : item.getBrowse_num()));
                helper.setText(R.id.tv_comment, String.format(mContext.getResources().getString(R.string.comment), TextUtils.isEmpty(item.getReplies_num() + "") ? "0" : item.getReplies_num()));

                // 0 shows the collection drawable; any other value shows collection1.
                if (item.getCollection_yes_or_no() == 0) {
                    ((ImageView) helper.getView(R.id.iv_collection)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.collection));
                } else {
                    ((ImageView) helper.getView(R.id.iv_collection)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.collection1));
                }


                // The Intent carries the item itself, so HomeForumDataBean must be Serializable or
                // Parcelable for putExtra to accept it.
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

                // With no photos, iv_img is cleared.
                if (item.getPhoto() != null && item.getPhoto().size() > 0) {
                    // Only the first photo is loaded, with its relative path appended to the
                    // upload base address.
                    App.setImage(mContext, "http://media.example/uploads/" + item.getPhoto().get(0), (ImageView) helper.getView(R.id.iv_img));
                } else {
                    Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
                }

                if (item.getCollection_yes_or_no() == 0) {
                    ((ImageView) helper.getView(R.id.iv_collection)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.collection));
                } else {
                    ((ImageView) helper.getView(R.id.iv_collection)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.collection1));
                }

                // The same details screen opens as for text-only rows, with the item as the "data"
                // extra.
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


                // A new photo adapter is created on every bind over the item's own photo list, and
                // the nested list gets a fresh layout manager.
                HomeCotentPhotoAdapter adapter = new HomeCotentPhotoAdapter(R.layout.item_list_home_photo, item.getPhoto());
                RecyclerView rec_view_order = helper.getView(R.id.recy_photo);
                // On a 720-pixel-wide screen, (720 - 10) / 3 = 236 by integer division, and
                // setWidth then receives 236 - 30 = 206.
                int w = ((mContext.getResources().getDisplayMetrics().widthPixels - 10) / 3);
                // The strip scrolls horizontally and is not reversed.
                rec_view_order.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                adapter.setWidth(w - 30);
                rec_view_order.setAdapter(adapter);
                // The position is ignored, so every photo leads to the same post details as the
                // row.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mContext.startActivity(new Intent(mContext, ForumDetailsActivity.class).putExtra("data", item));
                    }
                });

                break;
        }
    }
}
