/*
 * Shows each product attribute as its name next to all of its values, joined into one
 * comma-separated string.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.bean.CategoriesBean;

import java.util.List;

/**
 * 功能：产品详情属性
 */
public class BrickProductDetailsAttributeAdapter extends BaseQuickAdapter<CategoriesBean, BaseViewHolder> {

    public BrickProductDetailsAttributeAdapter(int layoutResId, @Nullable List<CategoriesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoriesBean data) {

        helper.setText(R.id.tv_name, data.getName());

        // Joining starts from an empty string so no leading comma appears. Values [a, b, c] give
        // "a,b,c", and an empty list leaves the value text blank.
        String value = "";
        for (String s : data.getValues()) {
            if (value.isEmpty()) {
                value = s;
            } else {
                value = value + "," + s;
            }
        }
        helper.setText(R.id.tv_value, value);

    }

}
