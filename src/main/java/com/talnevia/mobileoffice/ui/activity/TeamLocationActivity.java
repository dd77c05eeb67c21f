/*
 * Shows a map of where the members of a chosen department are, beside a sliding drawer that lists
 * departments. After initView sets up the map, loadData fetches the department tree and shows its
 * root as the only list entry. It then builds the adapter and loads locations for that root.
 * Tapping a row reloads the markers for that department. Tapping a row's "iv" child replaces the
 * list with that row's sub-departments. selectedIndex links the click handlers to
 * loadMemberLocations, which reads the index and then resets it to 0. Tapping a marker opens an
 * info window for the member stored in that marker.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.DepartmentTeamAdapter;
import com.talnevia.mobileoffice.bean.AttendanceTeamBean;
import com.talnevia.mobileoffice.bean.AttendanceTeamDetailBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.widget.WrappingSlidingDrawer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamLocationActivity extends BaseActivity implements BaiduMap.OnMapClickListener {

    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * One listener is shared by every marker. It is detached while markers are rebuilt and
     * attached again once they are all added.
     */
    private MarkerInfoListener markerListener;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.fl_map)
    FrameLayout mFlMap;
    @BindView(R.id.handle)
    ImageView mHandle;
    @BindView(R.id.drawer)
    WrappingSlidingDrawer mDrawer;
    @BindView(R.id.recycler_area)
    RecyclerView mRecycler;
    @BindView(R.id.content)
    LinearLayout mContent;

    private DepartmentTeamAdapter adapter;
    /**
     * Always holds just the root department built in loadData. The adapter falls back to this list
     * after any row click.
     */
    private List<AttendanceTeamBean.SubsBean> departments=new ArrayList<>();
    /**
     * Copy of the sub-departments of the row whose child view was tapped last. The adapter shows
     * it after a drill-down.
     */
    private List<AttendanceTeamBean.SubsBean> subDepartments=new ArrayList<>();
    /**
     * Row that loadMemberLocations reads from the adapter's current data. It is reset to 0 as soon
     * as it is read.
     */
    private int selectedIndex=0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TeamLocationActivity.class));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Request runs under a progress subscriber for the current user. On failure nothing is
        // shown and the adapter is never created.
        addSubscription(ApiClient.getInstance().getAttendanceTeams(new ProgressSubscriber(new ResultCallback<AttendanceTeamBean>() {
            @Override
            public void onSuccess(AttendanceTeamBean data) {
                if (data.isSuccess() && data.getData() != null) {
                    AttendanceTeamBean.DataBean beanChild = data.getData();
                    departments.clear();
                    AttendanceTeamBean.DataBean.DepartmentNamesBean rootBean = beanChild.getDepartmentNames();
                    // Wraps the root of the tree as a SubsBean so that the root and its
                    // sub-departments share one row type in the adapter.
                    departments.add(new AttendanceTeamBean.SubsBean(rootBean.getDepartmentId(), rootBean.getDepartmentName(), rootBean.getSubs()));

                    // Must run before loadMemberLocations, which reads the department ID from the
                    // adapter's data.
                    initToolbarBack();

                    loadMemberLocations();
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }), UserSession.getInstance().getUserId()));
    }

    private void initToolbarBack() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DepartmentTeamAdapter();
        mRecycler.setAdapter(adapter);
        adapter.setNewData(departments);
        adapter.setOnItemClickListener((adapter, view, position) -> handleItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> handleChildClick(adapter, view, position));
    }

    /**
     * The department is read from whatever list the adapter shows at the moment, root or
     * sub-departments. Only after that read is the adapter reset to the root list. Swapping these
     * steps would load the wrong department.
     */
    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedIndex=position;
        loadMemberLocations();
        mDrawer.close();
        this.adapter.setNewData(departments);
    }

    private void handleChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the "iv" child view drills down, and ThrottleGuard drops repeated taps on that view
        // ID.
        if (view.getId()==R.id.iv && !ThrottleGuard.isRepeatedCall(view.getId()) ) {
            AttendanceTeamBean.SubsBean itemData= (AttendanceTeamBean.SubsBean) adapter.getData().get(position);
            // A null sub list shows a toast and leaves the list as it is. An empty sub list still
            // replaces the list with no rows.
            if (itemData.getSubs()==null) {
                UiUtils.showShortToast("无子部门");
                return;
            }
            subDepartments.clear();
            subDepartments.addAll(itemData.getSubs());
            this.adapter.setNewData(subDepartments);
        }
    }

    /**
     * Clears the old markers and detaches their listener at once. The map then stays empty if the
     * request fails or returns no members.
     */
    private void loadMemberLocations() {
        baiduMap.clear();
        baiduMap.removeMarkerClickListener(markerListener);
        String departmentId= ((AttendanceTeamBean.SubsBean)adapter.getData().get(selectedIndex)).getDepartmentId();
        selectedIndex=0;
        addSubscription(ApiClient.getInstance().getAttendanceTeamDetail(new LoadingSubscriber(new ResultCallback<AttendanceTeamDetailBean>() {
            @Override
            public void onSuccess(AttendanceTeamDetailBean data) {
                // On an empty result the server message is shown as a toast. moveMapToMembers must
                // run first, because it strips null entries from the list that showMarkers then
                // walks.
                if (data.getData()!=null && data.getData().size()>0) {
                    moveMapToMembers(data.getData());
                    showMarkers(data.getData());
                }else{
                    UiUtils.showShortToast(data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }, this), UserSession.getInstance().getUserId(), departmentId,null, UserSession.getInstance().getDealerId()));

    }

    /**
     * 初始化显示位置点
     */
    private void showMarkers(List<AttendanceTeamDetailBean.DataBean> list) {
        baiduMap.clear();
        for (int i = 0, length = list.size(); i < length; i++) {
            AttendanceTeamDetailBean.DataBean location = list.get(i);
            // A member is skipped only when both truncated coordinates are zero or below. For
            // example, latitude 0.7 and longitude -2.0 give 0 and -2, so that member gets no
            // marker.
            if (location == null || ((int) location.getLatitude()<=0 && (int) location.getLongitude()<=0)) {
                continue;
            }
            LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
            BitmapDescriptor bdDestriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker01);
            MarkerOptions mo = new MarkerOptions().position(pos).icon(bdDestriptor).zIndex(999)
                    .draggable(false);
            mo.animateType(MarkerOptions.MarkerAnimateType.grow);
            mo.flat(false);
            mo.anchor(0.5f, 1.0f);
            // The member bean goes into the marker's extra Bundle under "user", which
            // MarkerInfoListener reads back on a tap.
            Marker marker = (Marker) baiduMap.addOverlay(mo);
            Bundle arg1 = new Bundle();
            arg1.putParcelable("user", list.get(i));
            marker.setTitle("user");
            marker.setExtraInfo(arg1);
        }

        baiduMap.setOnMarkerClickListener(markerListener);
    }

    private void moveMapToMembers(List<AttendanceTeamDetailBean.DataBean> data) {
        LatLng target=null;
        // Removes nulls from the caller's list in place. showMarkers later gets the same, already
        // filtered, list.
        data.removeAll(Collections.singleton(null));
        for (int i = 0; i < data.size(); i++) {
            AttendanceTeamDetailBean.DataBean it = data.get(i);
            // Targets the first member with either truncated coordinate nonzero. For example,
            // (0.4, 116.3) qualifies because the longitude truncates to 116. If no member
            // qualifies, target stays null.
            if ((int)it.getLongitude()!=0 || (int)it.getLatitude()!=0) {
                target=new LatLng(it.getLatitude(), it.getLongitude());
                break;
            }
        }

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(target)
                        .zoom(19).build()); // 改变地图状态
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("位置追踪");
        // The MapView is built in code and added to the fl_map container instead of being declared
        // in the layout.
        mapView = new MapView(this, new BaiduMapOptions());
        mFlMap.addView(mapView);
        baiduMap = mapView.getMap();
        markerListener = new MarkerInfoListener();
        baiduMap.setOnMapClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_location;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping anywhere on the map closes any open member info window.
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the map view from its container before destroying it, then drops each
        // reference.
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

    private final class MarkerInfoListener implements BaiduMap.OnMarkerClickListener {

        @Override
        public boolean onMarkerClick(Marker marker) {
            // Reads back the bean that showMarkers stored under "user".
            AttendanceTeamDetailBean.DataBean itemData=(AttendanceTeamDetailBean.DataBean) marker.getExtraInfo().get("user");
            View infoView = View.inflate(TeamLocationActivity.this, R.layout.info_window, null);
            TextView tvName = infoView.findViewById(R.id.tv_name);
            TextView tvTime = infoView.findViewById(R.id.tv_time);
            TextView tvAddress = infoView.findViewById(R.id.tv_address);
            tvName.setText(itemData.getUserName()+" - "+itemData.getPositionName());

            if (!TextUtils.isEmpty(itemData.getTime())) {
                String time = itemData.getTime();
                // Shows only the last five characters of the time string.
                tvTime.setText(itemData.getTime().substring(time.length()-5, time.length()));
            }
            tvAddress.setText(itemData.getAddress());
            LatLng itemLocation =new LatLng(itemData.getLatitude(), itemData.getLongitude());

            // The -100 offset places the window 100 pixels above the marker's point.
            InfoWindow infoWindow = new InfoWindow(infoView, itemLocation, -100);

            baiduMap.showInfoWindow(infoWindow);
            // Returning true marks the tap as handled by this listener.
            return true;
        }
    }
}
