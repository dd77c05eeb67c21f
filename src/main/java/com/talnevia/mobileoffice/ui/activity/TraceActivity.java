/*
 * Shows one day's trace on a Baidu map. The points passed to start are drawn as markers in list
 * order and joined by a polyline when there are at least two. Tapping a marker opens an info
 * window with the point's name, label, address and time. start packs the trace list and label into
 * the intent, handleIntent reads them back, and initView builds the map, centres it and draws
 * everything; a tap on the map closes the info window.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.UserTraceByDayBean;
import com.talnevia.mobileoffice.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TraceActivity extends BaseActivity implements BaiduMap.OnMapClickListener {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.fl_map)
    FrameLayout mFlMap;
    private com.baidu.mapapi.map.MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Marker positions collected in trace order while drawing; they become the vertices of the
     * polyline.
     */
    private List<LatLng> points = new ArrayList<>();
    /**
     * Points in the order they are drawn and connected; null or empty means nothing is drawn and
     * the map keeps its default position.
     */
    ArrayList<UserTraceByDayBean.DataBean> traces;
    /**
     * Shown after each point's name in the info window's title line.
     */
    private String label;

    /**
     * Reads the point that drawMarkersAndRoute stored under "info" and shows its details in an
     * info window with a -100 y offset; returning true marks the click as consumed.
     */
    private BaiduMap.OnMarkerClickListener markerListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {

            Bundle extraInfo = marker.getExtraInfo();
            UserTraceByDayBean.DataBean info = (UserTraceByDayBean.DataBean) extraInfo.get("info");
            View markerPopView = View.inflate(TraceActivity.this, R.layout.info_window, null);
            TextView tvName = (TextView) markerPopView.findViewById(R.id.tv_name);
            TextView tvAddress = (TextView) markerPopView.findViewById(R.id.tv_address);
            TextView tvTime = (TextView) markerPopView.findViewById(R.id.tv_time);
            tvName.setText(info.getName() + "-" + label);
            tvAddress.setText(info.getAddress());
            tvTime.setText(info.getTime());
            LatLng latLng = new LatLng(info.getLatitude(), info.getLongitude());
            InfoWindow mInfoWindow = new InfoWindow(markerPopView, latLng, -100);
            baiduMap.showInfoWindow(mInfoWindow);
            return true;
        }
    };

    /**
     * The raw list is passed to putParcelableArrayListExtra, so its items must be Parcelable.
     * "param1" and "param2" are the keys handleIntent reads.
     */
    public static void start(Context context, ArrayList traces,
                             String label) {
        Intent starter = new Intent(context, TraceActivity.class);
        starter.putParcelableArrayListExtra("param1", traces);
        starter.putExtra("param2", label);
        context.startActivity(starter);
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // initView relies on these two fields, so the keys must match the ones used in start.
        traces = intent.getParcelableArrayListExtra("param1");
        label = intent.getStringExtra("param2");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trace;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("足迹分布");
        mapView = new com.baidu.mapapi.map.MapView(this, new BaiduMapOptions());
        mFlMap.addView(mapView);
        int childCount = mapView.getChildCount();
        if (childCount >= 2) {

            mapView.removeViewAt(1);
        }
        // 隐藏比例尺
        mapView.showScaleControl(false);
        // 隐藏缩放控件
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);

        // With no trace points the map keeps its default status, and neither the markers nor the
        // map-click listener are set.
        if (null != traces && traces.size() > 0) {
            UserTraceByDayBean.DataBean dataBean = traces.get(0);
            LatLng locationLatLng = new LatLng(dataBean.getLatitude(), dataBean.getLongitude());
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(locationLatLng)//移动地图到第一个足迹点
                    .zoom(14)
                    .build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                    .newMapStatus(mMapStatus);
            baiduMap.setMapStatus(mMapStatusUpdate);

            baiduMap.setOnMapClickListener(this);
            // If some point has a nonzero integer part in either coordinate, replaces the zoom-14
            // status set above with zoom 19, centred on the first such point.
            initToolbarBack();
            drawMarkersAndRoute();
        }
    }

    /**
     * Truncation decides which point counts: (int) 0.8 is 0, so a point at (0.8, 0.3) is skipped
     * and the first point such as (39.9, 116.4) is used. If no point qualifies, the zoom-14 status
     * stays.
     */
    private void initToolbarBack() {
        if (null == traces || traces.size() < 1) {
            return;
        }
        LatLng dataLatLng = null;
        for (int i = 0; i < traces.size(); i++) {
            UserTraceByDayBean.DataBean dataBean = traces.get(i);
            if ((int) dataBean.getLongitude() != 0 || (int) dataBean.getLatitude() != 0) {
                dataLatLng = new LatLng(dataBean.getLatitude(), dataBean.getLongitude());
                break;
            }
        }
        if (dataLatLng == null) {
            return;
        }
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(dataLatLng)
                .zoom(19)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        baiduMap.setMapStatus(mMapStatusUpdate);

    }

    /**
     * Every point is drawn, including points at (0, 0), with one shared marker icon anchored at
     * its bottom centre at z-index 999. Each marker carries its point under "info" for
     * markerListener.
     */
    private void drawMarkersAndRoute() {

        if (null != traces && traces.size() > 0) {

            BitmapDescriptor bitmap = null;
            bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_marker01);
            for (int i = 0; i < traces.size(); i++) {
                UserTraceByDayBean.DataBean dataBean = traces.get(i);
                LatLng locationLatLng = new LatLng(dataBean.getLatitude(), dataBean.getLongitude());
                OverlayOptions options = new MarkerOptions()
                        .position(locationLatLng)  //设置marker的位置
                        .icon(bitmap)  //设置marker的图标
                        .zIndex(999)   // 设置marker的所在层级
                        .draggable(false);
                ((MarkerOptions) options).animateType(MarkerOptions.MarkerAnimateType.grow);

                ((MarkerOptions) options).flat(false);
                ((MarkerOptions) options).anchor(0.5f, 1.0f);
                Marker marker = (Marker) baiduMap.addOverlay(options);

                Bundle bundle = new Bundle();
                //info必须实现序列化接口
                bundle.putParcelable("info", traces.get(i));
                marker.setExtraInfo(bundle);
                points.add(locationLatLng);

            }
            // A polyline needs at least two vertices, so a single point gets only its marker. The
            // line uses ARGB 0xAAFF0000, a partly transparent red, at width 9.
            if (points.size() > 1) {
                OverlayOptions mOverlayOptions = new PolylineOptions()
                        //设置折线的属性
                        .color(0xAAFF0000)
                        .width(9)
                        .points(points);
                //在地图上绘制折线
                baiduMap.addOverlay(mOverlayOptions);
            }
            // Set only after all markers exist, since each click reads the bundle attached during
            // drawing.
            baiduMap.setOnMarkerClickListener(markerListener);
        }

    }

    @Override
    public void onMapClick(LatLng latLng) {
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Each step is guarded by a null check and nulls its field, so the map frame, map view and
        // map are released at most once.
        super.onDestroy();
        if (mFlMap != null) {
            mFlMap.removeAllViews();
            mFlMap = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        if (baiduMap != null) {
            baiduMap.clear();
            baiduMap.setOnMapStatusChangeListener(null);
            baiduMap = null;
        }
    }
}
