/*
 * Binds a mixed list of collected content by view type. Type 0 is a plain title, 1 an
 * advertisement, 3 a title with a horizontal photo strip, and 4 a horizontal strip of featured
 * people from App's shared data. The constructor registers a separate layout for each type code.
 * Types 0 and 3 forward their cancel button as a child click for the host to handle.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.ContentListBean;

import java.util.List;

public class ContentCollectionAdapter extends BaseMultiItemQuickAdapter<ContentListBean, BaseViewHolder> {
    public ContentCollectionAdapter(@Nullable List<ContentListBean> data) {
        super(data);
        // Code 2 is not registered. The codes here must match the item type that each
        // ContentListBean reports.
        addItemType(0, R.layout.item_list_content_collection);
        addItemType(1, R.layout.item_list_advertisement);
        addItemType(3, R.layout.item_list_content_collection_photos);
        addItemType(4, R.layout.layout_big_shot);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentListBean item) {
        // getItemViewType returns the registered type code, which has already chosen the layout
        // and now chooses the branch that binds it.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_title,item.getTitle());
                helper.addOnClickListener(R.id.bt_cancel);
                break;
            case 1:
                // Advertisement rows show the title with "广告" appended.
                helper.setText(R.id.tv_title,item.getTitle()+"广告");
                break;
            case 3:
                helper.setText(R.id.tv_title,item.getTitle());
                // A new photo adapter with null data and a new horizontal LinearLayoutManager are
                // created on every bind, so this strip starts empty.
                HomeCotentPhotoAdapter photoAdapter= new HomeCotentPhotoAdapter(R.layout.item_list_home_photo,null);
                RecyclerView recyclerView = helper.getView(R.id.recy_photo);
                LinearLayoutManager ms=new LinearLayoutManager(mContext);
                ms.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(ms);
                recyclerView.setAdapter(photoAdapter);
                helper.addOnClickListener(R.id.bt_cancel);
                break;
            //大咖
            case 4:
                // The featured-people strip uses the list held by the App instance, so every row
                // of this type shows the same data.
                BigShotAdapter bigShotAdapteradapter=new BigShotAdapter(R.layout.item_list_big_shot,App.getInstance().getBigShotData());
                RecyclerView recyclerView1=helper.getView(R.id.recy_content);
                LinearLayoutManager ms1=new LinearLayoutManager(mContext);
                ms1.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView1.setLayoutManager(ms1);
                recyclerView1.setAdapter(bigShotAdapteradapter);
                break;
        }
    }
}
