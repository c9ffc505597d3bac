/*
 * Supplies SortLetterAdapter with each brand's initial for the letter headings and its name for
 * the row text.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.content.Context;

import com.pridatec.cloudbrickcity.bean.BrandDataBean;

import java.util.List;

/**
 * Brands by initial letter, for the pickers' letter lists.
 */
public class SortForumBrandAdapter extends SortLetterAdapter<BrandDataBean> {

    public SortForumBrandAdapter(Context context, List<BrandDataBean> data) {
        super(context, data);
    }

    @Override
    protected String initialOf(BrandDataBean bean) {
        // The first character of this value decides where the brand's letter heading appears.
        return bean.getInitial();
    }

    @Override
    protected String nameOf(BrandDataBean bean) {
        return bean.getName();
    }
}
