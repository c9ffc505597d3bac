/*
 * Shows one fixed, non-draggable marker on an AMap map at a coordinate passed as the intent extra
 * "latlng", with the camera centred on it. The back icon in the title bar closes the screen. The
 * MapView receives each Activity lifecycle call (create, resume, pause, save state, destroy),
 * which the map SDK needs in order to run.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

public class BrickDistributorMapActivity extends Activity implements View.OnClickListener {

    MapView mMapView;
    /**
     * Raw "longitude,latitude" text from the intent. initView splits it without a null check, so
     * the extra must be present.
     */
    private String coordinate;

    private AMap aMap;
    TextView tvTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brick_distributor_map);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        coordinate = getIntent().getStringExtra("latlng");
        mMapView = (MapView) findViewById(R.id.map);
        // Forwarded before initView so the map exists by the time getMap is called there.
        mMapView.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("地图展示");
        // Only fetched once; later calls reuse the same AMap.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // "lng,lat"
        String[] LatLng = coordinate.split(",");
        // The string is longitude first, but LatLng takes latitude first, so the indexes are
        // swapped. For example, "120.1,30.2" gives LatLng(30.2, 120.1).
        LatLng placeLatLng = new LatLng(Double.parseDouble(LatLng[1]), Double.parseDouble(LatLng[0]));

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(placeLatLng);
        markerOption.draggable(false);//设置Marker不可拖动

        // Centres on the point at zoom level 16, with tilt 0 and bearing 0.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(placeLatLng, 16, 0, 0));
        aMap.moveCamera(mCameraUpdate);
        aMap.addMarker(markerOption);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with mMapView.onCreate above so the map releases its resources along with the
        // Activity.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }
}
