/*
 * Binds home-screen forum posts in three layouts chosen by item type: 0 with title and content and
 * no image, 1 with a single image, and 2 with a horizontal photo strip. All three format the
 * browse and reply counts into string resources and set the collection icon from
 * collection_yes_or_no. A tap on the whole row, or in type 2 on any photo, opens
 * ForumDetailsActivity with the whole bean under the "data" extra. HomeForumDataBean therefore has
 * to be Serializable or Parcelable for putExtra to accept it.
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

public class ContentForumAdapter extends BaseMultiItemQuickAdapter<HomeForumDataBean, BaseViewHolder> {
    public ContentForumAdapter(@Nullable List<HomeForumDataBean> data) {
        super(data);
        // Each type code maps to one layout. The bean's item type must be 0, 1 or 2 to match one
        // of the branches in convert.
        addItemType(0, R.layout.item_list_home_content_no_photo);
        addItemType(1, R.layout.item_list_home_content);
        addItemType(2, R.layout.item_list_home_content_photos);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeForumDataBean item) {
        switch (helper.getItemViewType()) {
            //无图
            case 0:

                // Only this no-image layout binds the post content; the image layouts show the
                // title alone.
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_content,item.getContent());
                // String.format inserts the count into the browsing_volume resource, so that
                // resource needs a placeholder that fits the value's type.
                helper.setText(R.id.tv_browsing_volume,String.format(mContext.getResources()
                        .getString(R.string.browsing_volume),TextUtils.isEmpty(item.getBrowse_num()+"")?"0":item.getBrowse_num()));
                helper.setText(R.id.tv_comment, String.format(mContext.getResources()
                        .getString(R.string.comment), TextUtils.isEmpty(item.getReplies_num()+"")?"0":item.getReplies_num()));
                // A value of 0 means not collected and shows collection; any other value shows
                // collection1. The same rule repeats in every branch.
                if(item.getCollection_yes_or_no()==0){//未收藏
                    ((ImageView)helper.getView(R.id.iv_collection)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.collection));
                }else{//已收藏
                    ((ImageView)helper.getView(R.id.iv_collection)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.collection1));
                }
                // Replaced on each bind so the click opens the post now shown in this recycled
                // row.
                helper.setOnClickListener(R.id.allview, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, ForumDetailsActivity.class).putExtra("data",item));
                    }
                });
                break;
            //单图
            case 1:
                // The single-image layout sets title, counts, image and icon, but not the content
                // text.
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_browsing_volume,String.format(mContext.getResources().getString(R.string.browsing_volume),TextUtils.isEmpty(item.getBrowse_num()+"")?"0":item.getBrowse_num()));
                helper.setText(R.id.tv_comment, String.format(mContext.getResources().getString(R.string.comment),TextUtils.isEmpty(item.getReplies_num()+"")?"0":item.getReplies_num()));
                // Only the first photo is loaded; with none the recycled image is cleared.
                if (item.getPhoto()!=null&&item.getPhoto().size()>0){
                    App.setImage(mContext, "http://img.example/uploads/"+item.getPhoto().get(0), (ImageView) helper.getView(R.id.iv_img));

                } else {
                    Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
                }
                // Same collection-icon rule as the no-image layout.
                if(item.getCollection_yes_or_no()==0){//未收藏
                    ((ImageView)helper.getView(R.id.iv_collection)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.collection));
                }else{//已收藏
                    ((ImageView)helper.getView(R.id.iv_collection)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.collection1));
                }
                // The whole row opens the post, passing the full bean.
                helper.setOnClickListener(R.id.allview, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext,ForumDetailsActivity.class).putExtra("data",item));
                    }
                });

                break;
            case 2:

                helper.setText(R.id.tv_title,item.getTitle());

                helper.setText(R.id.tv_browsing_volume,String.format(mContext.getResources()
                        .getString(R.string.browsing_volume), TextUtils.isEmpty(item.getBrowse_num()+"")?"0":item.getBrowse_num()));
                helper.setText(R.id.tv_comment, String.format(mContext.getResources()
                        .getString(R.string.comment),TextUtils.isEmpty(item.getReplies_num()+"")?"0":item.getReplies_num()));
                if(item.getCollection_yes_or_no()==0){//未收藏
                    ((ImageView)helper.getView(R.id.iv_collection)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.collection));
                }else{//已收藏
                    ((ImageView)helper.getView(R.id.iv_collection)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.collection1));
                }
                // The nested adapter receives the post's photo list directly, and a new one is
                // built on every bind.
                HomeCotentPhotoAdapter photoAdapter= new HomeCotentPhotoAdapter(R.layout.item_list_home_photo,item.getPhoto());
                RecyclerView recyclerView = helper.getView(R.id.recy_photo);
                int spanCount = 3;
                int totalPadding = 10;//左右间隔
                int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                // Width for three photos across the screen after 10 px of padding. On a 1080 px
                // wide screen, (1080 - 10) / 3 = 356 with integer division, and setWidth then gets
                // 356 - 30 = 326 px per photo.
                int size = (screenWidth - totalPadding) / spanCount;//减去间隔
                // A horizontal strip, not a grid, although the width is sized as if three photos
                // share the screen.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
                // Nested scrolling is turned off so the inner strip does not take part in nested
                // scrolling with the outer scrolling parent.
                recyclerView.setNestedScrollingEnabled(false);
                photoAdapter.setWidth(size-30);
                // Tapping any photo opens the post itself; the position of the photo is ignored.
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mContext.startActivity(new Intent(mContext,ForumDetailsActivity.class).putExtra("data",item));
                    }
                });
                // The adapter is attached last, after its width and click listener are configured.
                recyclerView.setAdapter(photoAdapter);
                break;
        }
    }


}
