package com.pridatec.cloudbrickcity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pridatec.cloudbrickcity.activity.brick.BrickProductCenterActivity;
import com.pridatec.cloudbrickcity.bean.BrandDataBean;

import java.util.List;

/**
 * The brick tab's brands by initial letter, under the tab's header (whose slot is the list's first
 * entry). A tapped brand opens its product center.
 */
public class SortBrickBrandAdapter extends SortForumBrandAdapter {
    private final Context context;

    public SortBrickBrandAdapter(Context context, List<BrandDataBean> data) {
        super(context, data);
        this.context = context;
    }

    /**
     * Replaces the listener path. A brick-tab row always opens the product center, and any
     * listener set on the adapter is never called.
     */
    @Override
    protected void onRowClick(View view, int position, BrandDataBean bean) {
        context.startActivity(new Intent(context, BrickProductCenterActivity.class).putExtra("id", bean.getId()));
    }
}
