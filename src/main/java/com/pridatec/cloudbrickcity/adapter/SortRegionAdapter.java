package com.pridatec.cloudbrickcity.adapter;

import android.content.Context;
import android.view.View;

import com.pridatec.cloudbrickcity.bean.AreaDataBean;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The city picker's cities by initial letter, under the picker's header (whose slot is the list's
 * first entry). A tapped city is posted on EventBus, where the picker takes it as the choice.
 */
public class SortRegionAdapter extends SortForumRegionAdapter {

    public SortRegionAdapter(Context context, List<AreaDataBean> data) {
        super(context, data);
    }

    @Override
    protected void onRowClick(View view, int position, AreaDataBean bean) {
        // The picker takes the city from any AreaDataBean event, so every other subscriber of that
        // type also receives the tapped city.
        EventBus.getDefault().post(bean);
    }
}
