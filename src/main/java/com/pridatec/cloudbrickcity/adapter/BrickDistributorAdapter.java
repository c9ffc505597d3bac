/*
 * Lists dealers with their name and address and, when the app has a current location, the
 * straight-line distance to each dealer. Taps on ll_dial go to the adapter's child click callback
 * for the hosting screen to handle. Taps on the address open BrickDistributorMapActivity with the
 * raw coordinate string.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.brick.BrickDistributorMapActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.DealersBean;
import com.pridatec.mclibrary.utils.currency.Utils;

import java.util.List;

/**
 *  功能：经销商
 */
public class BrickDistributorAdapter extends BaseQuickAdapter<DealersBean,BaseViewHolder> {

    public BrickDistributorAdapter(int layoutResId, @Nullable List<DealersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DealersBean data) {

        helper.setText(R.id.tv_dealers_name,data.getDealers_name());
        helper.setText(R.id.tv_address,data.getAddress());

        // Without a known location, this bind does not set the distance text at all.
        if (App.getInstance().getLocationData() != null) {
            LatLng latLng1 = new LatLng(App.getInstance().getLocationData().getLatitude(),  App.getInstance().getLocationData().getLongitude());
            // "jingwei" holds "longitude,latitude"
            String[] split = data.getJingwei().split(",");
            // The parts are swapped because LatLng takes latitude first, so for jingwei
            // "120.1,30.2" the point is latitude 30.2 and longitude 120.1.
            LatLng latLng2 = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
            // calculateLineDistance returns meters as a float, which is truncated to an int before
            // Utils formats it for display.
            String distance = Utils.setDistanceConversion((int) AMapUtils.calculateLineDistance(latLng1, latLng2));
            helper.setText(R.id.tv_distance,  "距离" +distance);
        }

        helper.addOnClickListener(R.id.ll_dial);

        helper.setOnClickListener(R.id.rl_address, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, BrickDistributorMapActivity.class)
                        .putExtra("latlng", data.getJingwei()));
            }
        });

    }

}
