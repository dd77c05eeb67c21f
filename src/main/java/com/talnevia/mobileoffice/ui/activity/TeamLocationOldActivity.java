/*
 * Shows where members of a department are on a Baidu map, filtered by position. loadData fetches
 * the user's team structure, fills a drawer list with the top department and a tab per position
 * with "全部" first, then calls requestTeamDetails. requestTeamDetails runs again on every tab
 * change or drawer pick. Each detail response recentres the map on the first usable point, copies
 * the matching tab's type and icon onto each record, and draws one marker per record that carries
 * the record for its info window. The marker-icon button opens a popup grid of the same positions,
 * and its taps select the matching tab.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.DepartmentTeamAdapter;
import com.talnevia.mobileoffice.adapter.PositionIconAdapter;
import com.talnevia.mobileoffice.bean.AttendanceTeamBean;
import com.talnevia.mobileoffice.bean.AttendanceTeamDetailBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.DensityUtils;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.widget.WrappingSlidingDrawer;
import com.talnevia.mobileoffice.widget.popupwin.CommonPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the map-click listener, which closes any open info window, and as the popup's view
 * listener, which fills the position grid.
 */
public class TeamLocationOldActivity extends BaseActivity implements BaiduMap.OnMapClickListener, CommonPopupWindow.PopupViewListener {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tl)
    TabLayout mTl;
    @BindView(R.id.iv_marker_icons)
    ImageView mIvMarkerMenu;
    @BindView(R.id.fl_map)
    FrameLayout mFlMap;
    private com.baidu.mapapi.map.MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Top level of the drawer list: loadData puts exactly one entry in it, the user's top
     * department together with its children.
     */
    private List<AttendanceTeamBean.SubsBean> departmentList = new ArrayList<>();
    /**
     * Holds the children of whichever drawer row was expanded; it is cleared and refilled on each
     * expand, so the drawer shows one level at a time.
     */
    private List<AttendanceTeamBean.SubsBean> subDepartmentList = new ArrayList<>();
    /**
     * Tab and popup entries in the same order; index 0 is the "全部" entry, and each entry's
     * localType equals its index.
     */
    private List<AttendanceTeamBean.DataBean.PositionNamesBean> positionNameList = new ArrayList<>();


    /**
     * Removed when a detail request starts and set again only after the new markers are drawn.
     */
    private MarkerInfoListener markerListener;
    private CommonPopupWindow popupWindow;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_location_old;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The request is keyed by the current user id, and onFailure is empty, so a failed request
        // leaves the screen without tabs or a drawer list.
        addSubscription(ApiClient.getInstance().getAttendanceTeams(new ProgressSubscriber<AttendanceTeamBean>(new ResultCallback<AttendanceTeamBean>() {
            @Override
            public void onSuccess(AttendanceTeamBean attendanceTeamBean) {

                // A response that is not successful or has no data leaves the screen unchanged.
                if (attendanceTeamBean.isSuccess() && null != attendanceTeamBean.getData()) {
                    AttendanceTeamBean.DataBean data = attendanceTeamBean.getData();
                    departmentList.clear();
                    AttendanceTeamBean.DataBean.DepartmentNamesBean departmentNamesBean = data.getDepartmentNames();
                    // The top department is wrapped as a SubsBean so the drawer adapter can show
                    // it like any child row.
                    departmentList.add(new AttendanceTeamBean.SubsBean(departmentNamesBean.getDepartmentId(), departmentNamesBean.getDepartmentName(), departmentNamesBean.getSubs()));
                    List<AttendanceTeamBean.DataBean.PositionNamesBean> positionNames = data.getPositionNames();
                    // Prepending shifts every server position up by one, so tab i maps to
                    // positionNameList index i; the response list itself is changed in place.
                    positionNames.add(0, new AttendanceTeamBean.DataBean.PositionNamesBean("全部"));
                    positionNameList = positionNames;

                    // Icons are looked up by index: entry i of R.array.marker_tab names the
                    // drawable for tab i, so the array needs one entry per server position plus
                    // one for "全部". getIdentifier returns 0 when no drawable has that name.
                    List<String> temMarkerIconNames = Arrays.asList(getResources().getStringArray(R.array.marker_tab));
                    for (int i = 0; i < positionNameList.size(); i++) {
                        positionNameList.get(i).setLocalType(i);
                        positionNameList.get(i).setLocalIconRes(getResources().getIdentifier(temMarkerIconNames.get(i), "drawable", getPackageName()));

                    }

                    // Tabs are added before the listener is attached, so the first tab's automatic
                    // selection raises no callback; the first load comes from the explicit call
                    // below.
                    setupTabs(positionNameList);

                    // This must run before requestTeamDetails, which reads adapter.getData() to
                    // resolve the starting selectedIndex of 0.
                    initToolbarBack();
                    requestTeamDetails();
                }

            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        }), UserSession.getInstance().getUserId()));
    }

    private DepartmentTeamAdapter adapter;
    /**
     * Drawer row whose department is requested next; it starts at 0 so the first request uses the
     * top department, and it becomes -1 once resolved.
     */
    private int selectedIndex =0;
    /**
     * Department id sent with every detail request; it stays the same across tab changes until
     * another drawer row is picked.
     */
    private String selectedDepartmentId;

    private void initToolbarBack() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DepartmentTeamAdapter();
        mRecycler.setAdapter(adapter);
        adapter.setNewData(departmentList);
        // requestTeamDetails resolves position against the list the drawer shows right now, either
        // the top level or a child level, so it must run before the drawer is reset to
        // departmentList.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            selectedIndex = position;
            requestTeamDetails();
            mDrawer.close();
            this.adapter.setNewData(departmentList);
        });
        // Only the expand icon reacts, and repeated taps on the same view id are dropped by
        // ThrottleGuard.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv) {
                if (ThrottleGuard.isRepeatedCall(view.getId())) {
                    return;
                }

                AttendanceTeamBean.SubsBean item = (AttendanceTeamBean.SubsBean) adapter.getData().get(position);
                // A row without children only shows a toast. Otherwise the drawer switches to that
                // row's children, and picking any row later resets it to the top list.
                if (item.getSubs() == null || item.getSubs().isEmpty()) {
                    UiUtils.showShortToast("无子部门");
                } else {
                    subDepartmentList.clear();
                    subDepartmentList.addAll(item.getSubs());
                    this.adapter.setNewData(subDepartmentList);
                }
            }
        });
    }

    private void requestTeamDetails() {
        // Old markers and the marker listener are dropped before the request, so the map stays
        // empty while loading and also after a failed or empty response.
        baiduMap.clear();
        baiduMap.removeMarkerClickListener(markerListener);
        int tabIndex = mTl.getSelectedTabPosition();


        // The selected tab sets the position filter, with "全部" sent as an empty string: tab 0
        // sends "", and tab 2 sends the name of the second server position.
        String positionName = positionNameList.get(tabIndex).getPositionName();
        final String temPositionName = positionName.equals("全部") ? "" : positionName;

        // selectedIndex is resolved once against the list the drawer holds at that moment, and the
        // resulting department id is kept for later tab changes.
        if (selectedIndex >= 0) {
            selectedDepartmentId = ((AttendanceTeamBean.SubsBean) adapter.getData().get(selectedIndex)).getDepartmentId();
            selectedIndex = -1;
        }
        String departmentId = selectedDepartmentId;

        // The arguments are sent in this order: user id, department id, position filter and dealer
        // id.
        addSubscription(ApiClient.getInstance().getAttendanceTeamDetail(new LoadingSubscriber<AttendanceTeamDetailBean>(new ResultCallback<AttendanceTeamDetailBean>() {
            @Override
            public void onSuccess(AttendanceTeamDetailBean attendanceTeamDetailBean) {
                // A missing or empty list shows the server's message instead of drawing anything.
                if (null == attendanceTeamDetailBean.getData() || attendanceTeamDetailBean.getData().size() <= 0) {
                    String message = attendanceTeamDetailBean.getMessage();
                    UiUtils.showShortToast(message);
                    return;
                }
                // setupMarkerIcons must run before drawMarkers, because drawMarkers reads each
                // record's localIconRes.
                moveMapToFirstLocation(attendanceTeamDetailBean.getData());
                setupMarkerIcons(attendanceTeamDetailBean.getData());
                drawMarkers(attendanceTeamDetailBean.getData(), tabIndex);
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        }, this), UserSession.getInstance().getUserId(), departmentId, temPositionName, UserSession.getInstance().getDealerId()));
    }

    /**
     * Scans every position against every record and gives each record the localType and
     * localIconRes of the position with the same name. For example, a record whose position equals
     * tab 3's name gets localType 3 and tab 3's icon. Records whose position matches no tab keep
     * the icon value they arrived with.
     */
    private void setupMarkerIcons(List<AttendanceTeamDetailBean.DataBean> data) {
        List<String> temMarkerIconNames = Arrays.asList(getResources().getStringArray(R.array.marker));
        Set<String> positionNames = new HashSet<>();
        for (AttendanceTeamDetailBean.DataBean datum : data) {
            positionNames.add(datum.getPositionName());
        }

        // 跳过"全部"，按岗位名称给数据设置类型和图标
        for (int i = 1; i < positionNameList.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                AttendanceTeamDetailBean.DataBean datum = data.get(j);
                if (datum.getPositionName().equals(positionNameList.get(i).getPositionName())) {
                    datum.setLocalType(positionNameList.get(i).getLocalType());
                    datum.setLocalIconRes(positionNameList.get(i).getLocalIconRes());
                }
            }
        }
    }

    /**
     * Centres the map at zoom 19 on the first record whose latitude or longitude has a nonzero
     * integer part. Casting to int truncates, so (0.4, 0.6) is skipped while (39.9, 116.4) is
     * chosen.
     */
    private void moveMapToFirstLocation(List<AttendanceTeamDetailBean.DataBean> data) {
        LatLng locationLatLng;
        locationLatLng = null;
        for (int i = 0, len = data.size(); i < len; i++) {
            AttendanceTeamDetailBean.DataBean dataBean = data.get(i);
            if ((int) dataBean.getLongitude() != 0 || (int) dataBean.getLatitude() != 0) {
                locationLatLng = new LatLng(dataBean.getLatitude(), dataBean.getLongitude());
                break;
            }
        }
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(locationLatLng)
                .zoom(19)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        baiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * Adds one tab per position in list order, so a tab's index equals its list index, and every
     * later selection of a different tab reloads the details.
     */
    private void setupTabs(List<AttendanceTeamBean.DataBean.PositionNamesBean> data) {

        for (AttendanceTeamBean.DataBean.PositionNamesBean datum : data) {
            mTl.addTab(mTl.newTab().setText(datum.getPositionName()));
        }
        mTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                requestTeamDetails();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Draws a marker only where the truncated latitude or longitude is positive: (39.9, 116.4) is
     * drawn, while (0.3, 0.8) is not. Each marker uses its record's icon at z-index 999 and is
     * anchored at its bottom centre on the point.
     */
    private void drawMarkers(List<AttendanceTeamDetailBean.DataBean> data, int tabIndex) {

        baiduMap.clear();
         int size = data.size();
        for (int i = 0; i < size; i++) {
            AttendanceTeamDetailBean.DataBean datum = data.get(i);
            if (null != datum && ((int) datum.getLatitude() > 0 || (int) datum.getLongitude() > 0)) {
                LatLng locationLatLng = new LatLng(datum.getLatitude(), datum.getLongitude());
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(datum.getLocalIconRes());

                OverlayOptions options = new MarkerOptions()
                        .position(locationLatLng)  //设置marker的位置
                        .icon(bitmap)  //设置marker的图标
                        .zIndex(999)   // 设置marker的所在层级
                        .draggable(false);
                ((MarkerOptions) options).animateType(MarkerOptions.MarkerAnimateType.grow);

                ((MarkerOptions) options).flat(false);
                ((MarkerOptions) options).anchor(0.5f, 1.0f);
                Marker marker = (Marker) baiduMap.addOverlay(options);

                // The record is stored under the key "user", which is the key MarkerInfoListener
                // reads back, so both must change together.
                Bundle bundle = new Bundle();
                //info必须实现序列化接口
                bundle.putParcelable("user", data.get(i));
                marker.setTitle("user");
                marker.setExtraInfo(bundle);
            }
        }
        // Attached again here because requestTeamDetails removed it before the request.
        baiduMap.setOnMarkerClickListener(markerListener);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("位置追踪");
        // The map view is created in code and placed in the fl_map frame; onDestroy removes it and
        // destroys it.
        mapView = new com.baidu.mapapi.map.MapView(this, new BaiduMapOptions());
        mFlMap.addView(mapView);
        baiduMap = mapView.getMap();

        // The marker-icon button goes through onBackClick, which opens the position popup.
        mIvMarkerMenu.setOnClickListener(this::onBackClick);
        // Created here so requestTeamDetails has a listener to remove and drawMarkers has one to
        // set.
        markerListener = new MarkerInfoListener();
        baiduMap.setOnMapClickListener(this);
    }

    /**
     * Reads the record stored in the clicked marker's bundle and shows its "name-position",
     * address and time in an info window placed at the record's coordinates with a -100 y offset.
     * Returning true marks the click as handled.
     */
    private final class MarkerInfoListener implements BaiduMap.OnMarkerClickListener {

        @Override
        public boolean onMarkerClick(Marker marker) {
            Bundle extraInfo = marker.getExtraInfo();
            AttendanceTeamDetailBean.DataBean user = (AttendanceTeamDetailBean.DataBean) extraInfo.get("user");
            View markerPopView = View.inflate(TeamLocationOldActivity.this, R.layout.info_window, null);
            TextView tvName = (TextView) markerPopView.findViewById(R.id.tv_name);
            TextView tvAddress = (TextView) markerPopView.findViewById(R.id.tv_address);
            TextView tvTime = (TextView) markerPopView.findViewById(R.id.tv_time);
            tvName.setText(user.getUserName() + "-" + user.getPositionName());
            tvAddress.setText(user.getAddress());
            tvTime.setText(user.getTime());
            LatLng latLng = new LatLng(user.getLatitude(), user.getLongitude());
            InfoWindow mInfoWindow = new InfoWindow(markerPopView, latLng, -100);
            baiduMap.showInfoWindow(mInfoWindow);
            return true;
        }
    }

    private void onBackClick(View view) {
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }

        showSortPopup();
    }

    /**
     * Builds the popup only once and reuses it. A visible popup is left alone, a hidden one is
     * shown again under the tab bar, and only the first call creates it. Because it is built once,
     * its grid keeps the list it received when it was created.
     */
    private void showSortPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(mTl);
            return;
        }

        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_pop_customer_sort_date)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimPopDown)
                .setViewListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAsDropDown(mTl);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initPopupView(View view, int layoutResId) {
        // Only this layout is handled: it shows every position, including "全部", in a 4-column grid
        // with 15 dp of padding on each side.
        if (layoutResId == R.layout.layout_pop_customer_sort_date) {
            RecyclerView recyclerSortDate = view.findViewById(R.id.recycler);
            recyclerSortDate.setPadding((int) DensityUtils.dpToPx(this, 15), (int) DensityUtils.dpToPx(this, 15), (int) DensityUtils.dpToPx(this, 15), (int) DensityUtils.dpToPx(this, 15));
            recyclerSortDate.setLayoutManager(new GridLayoutManager(this, 4));
            PositionIconAdapter sortDateAdapter = new PositionIconAdapter();
            recyclerSortDate.setAdapter(sortDateAdapter);
            sortDateAdapter.setNewData(positionNameList);
            sortDateAdapter.setOnItemClickListener((adapter, view1, position) -> {
                // Popup item i selects tab i, which reloads the details through the tab listener.
                // Choosing the tab that is already selected only reselects it, and onTabReselected
                // does nothing, so no reload happens.
                mTl.getTabAt(position).select();
                dismissPopup();
            });
            // Touching v_dis dismisses the popup; returning false leaves the touch unconsumed.
            view.findViewById(R.id.v_dis).setOnTouchListener((v, event) -> {
                dismissPopup();
                return false;
            });
        }

    }

    /**
     * Does nothing when the popup was never built or is already hidden.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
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

    /**
     * Drawer views: mRecycler lists the departments, and mDrawer closes after a row is picked.
     */
    @BindView(R.id.handle)
    ImageView mHandle;
    @BindView(R.id.recycler_area)
    RecyclerView mRecycler;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.drawer)
    WrappingSlidingDrawer mDrawer;
}
