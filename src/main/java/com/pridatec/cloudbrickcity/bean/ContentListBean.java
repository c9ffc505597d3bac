package com.pridatec.cloudbrickcity.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the content collection list; its type picks the row layout (0 text, 1 advert,
 * 3 pictures, 4 big shots).
 */
public class ContentListBean implements MultiItemEntity {
    private String title;
    private int type;

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        // The server's type is used unchanged as the layout key. 2 is not among the listed
        // layouts.
        return type;
    }
}
