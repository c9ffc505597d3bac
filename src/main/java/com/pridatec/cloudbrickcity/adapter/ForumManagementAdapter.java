/*
 * Shows the current user's forum posts in one of three row layouts, chosen by the item type each
 * HomeForumDataBean reports: 0 for no photo, 1 for a single photo and 2 for several photos. Every
 * row shows the title, browse and reply counts filled into string-resource formats, and a
 * review-state label taken from getExamine. The delete view is registered as a child click, so the
 * screen that owns the adapter handles deletion through the adapter's child-click listener. The
 * isCollection flag hides the bottom bar and changes the extras a photo tap passes to the detail
 * screen.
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

/**
 * 论坛管理列表
 */

public class ForumManagementAdapter extends BaseMultiItemQuickAdapter<HomeForumDataBean, BaseViewHolder> {


    /**
     * Read only while rows bind, so changing it affects rows bound afterwards unless the list is
     * refreshed.
     */
    private boolean isCollection=false;

    /**
     * Types 0, 1 and 2 registered here must be the same numbers that convert switches on and that
     * the beans return as their item type.
     */
    public ForumManagementAdapter(@Nullable List<HomeForumDataBean> data) {
        super(data);
        //论坛为0张图片
        addItemType(0, R.layout.item_list_management_home_content_no_photo);
        //论坛为1张图片
        addItemType(1, R.layout.item_list_management_home_content);
        //论坛多张图片
        addItemType(2, R.layout.item_list_management_home_content_photos);

    }

    /**
     * Only stores the flag and does not notify the adapter.
     */
    public void isCollection(boolean bo){
        isCollection=bo;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeForumDataBean item) {
        // The view type comes from the bound item's type; a type other than 0, 1 or 2 falls
        // through and binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                // Each count fills the placeholder of its string resource, browsing_volume here
                // and comment on the next line.
                helper.setText(R.id.tv_browsing_volume, String.format(mContext.getResources().getString(R.string.browsing_volume), TextUtils.isEmpty(item.getBrowse_num() + "") ? "0" : item.getBrowse_num()));
                helper.setText(R.id.tv_comment, String.format(mContext.getResources().getString(R.string.comment), TextUtils.isEmpty(item.getReplies_num() + "") ? "0" : item.getReplies_num()));

                // Examine values 0, 1 and 2 select the under-review, approved and rejected labels;
                // any other value leaves tv_state with the text the recycled view last held.
                switch (item.getExamine()){
                    case 0:
                        helper.setText(R.id.tv_state,"审核中");
                        break;
                    case 1:
                        helper.setText(R.id.tv_state,"审核通过");
                        break;
                    case 2:
                        helper.setText(R.id.tv_state,"审核未通过");
                        break;
                }
                // The tap is only registered here; what deletion does is decided by the owner's
                // child-click listener.
                helper.addOnClickListener(R.id.tv_del);

                // Collection mode hides ll_bottom, the bar that holds the management views.
                if (isCollection)
                    helper.getView(R.id.ll_bottom).setVisibility(View.GONE);

                break;
            case 1:

                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_browsing_volume, String.format(mContext.getResources().getString(R.string.browsing_volume), TextUtils.isEmpty(item.getBrowse_num() + "") ? "0" : item.getBrowse_num()));
                helper.setText(R.id.tv_comment, String.format(mContext.getResources().getString(R.string.comment), TextUtils.isEmpty(item.getReplies_num() + "") ? "0" : item.getReplies_num()));
                // With no photo, the image view is cleared.
                if (item.getPhoto() != null && item.getPhoto().size() > 0) {
                    // Only the first photo is shown, its stored name appended to the uploads base
                    // URL.
                    App.setImage(mContext, "http://uploads.example/uploads/" + item.getPhoto().get(0), (ImageView) helper.getView(R.id.iv_img));
                } else {
                    Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
                }
                switch (item.getExamine()){
                    case 0:
                        helper.setText(R.id.tv_state,"审核中");
                        break;
                    case 1:
                        helper.setText(R.id.tv_state,"审核通过");
                        break;
                    case 2:
                        helper.setText(R.id.tv_state,"审核未通过");
                        break;
                }

                helper.addOnClickListener(R.id.tv_del);

                if (isCollection)
                    helper.getView(R.id.ll_bottom).setVisibility(View.GONE);

                break;

            case 2:

                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_browsing_volume, String.format(mContext.getResources().getString(R.string.browsing_volume), TextUtils.isEmpty(item.getBrowse_num() + "") ? "0" : item.getBrowse_num()));
                helper.setText(R.id.tv_comment, String.format(mContext.getResources().getString(R.string.comment), TextUtils.isEmpty(item.getReplies_num() + "") ? "0" : item.getReplies_num()));

                // A new nested adapter is created on every bind and given the post's photo-name
                // list directly.
                HomeCotentPhotoAdapter adapter = new HomeCotentPhotoAdapter(R.layout.item_list_home_photo, item.getPhoto());
                RecyclerView recyclerView = helper.getView(R.id.recy_photo);
                // Each slot is a third of the screen width less 10 px, and setWidth takes off
                // another 30; on a 1080 px screen that is (1080 - 10) / 3 = 356, giving thumbnails
                // 326 px wide.
                int screenWidth = (mContext.getResources().getDisplayMetrics().widthPixels - 10) / 3;
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                adapter.setWidth(screenWidth - 30);
                recyclerView.setAdapter(adapter);
                // A thumbnail tap opens the post details with the whole bean as the "data" extra,
                // which needs the bean to be Serializable or Parcelable; outside collection mode
                // it also sends isManagement=true.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (!isCollection) {
                            mContext.startActivity(new Intent(mContext, ForumDetailsActivity.class).putExtra("data", item).putExtra("isManagement", true));
                        }else {
                            mContext.startActivity(new Intent(mContext, ForumDetailsActivity.class).putExtra("data", item));
                        }
                    }
                });
                switch (item.getExamine()){
                    case 0:
                        helper.setText(R.id.tv_state,"审核中");
                        break;
                    case 1:
                        helper.setText(R.id.tv_state,"审核通过");
                        break;
                    case 2:
                        helper.setText(R.id.tv_state,"审核未通过");
                        break;
                }

                helper.addOnClickListener(R.id.tv_del);

                if (isCollection)
                    helper.getView(R.id.ll_bottom).setVisibility(View.GONE);

                break;

        }

    }
}
