/*
 * Supplies SortLetterAdapter with each area's initial for the letter headings and its area name
 * for the row text.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.content.Context;

import com.pridatec.cloudbrickcity.bean.AreaDataBean;

import java.util.List;

/**
 * Regions by initial letter, for the pickers' letter lists.
 */
public class SortForumRegionAdapter extends SortLetterAdapter<AreaDataBean> {

    public SortForumRegionAdapter(Context context, List<AreaDataBean> data) {
        super(context, data);
    }

    @Override
    protected String initialOf(AreaDataBean bean) {
        return bean.getInitial();
    }

    @Override
    protected String nameOf(AreaDataBean bean) {
        // Rows show getArea_name, the same field the hot-cities grid shows.
        return bean.getArea_name();
    }
}
