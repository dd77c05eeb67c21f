/*
 * Shows one user's attendance trace for a chosen day: a Baidu map that follows the device's
 * location, above a list of trace records fetched from the server. initView reads the session
 * user, puts today's date into the date field, builds the list and the map, and starts location
 * updates. loadData requests records for mUserId and whatever text mTvDate holds, so it needs
 * initView to have run first. It is re-run after pull-to-refresh, after a date is picked, and when
 * a bus event switches the user. MyLocationListener recentres the map on each fix, the lifecycle
 * callbacks are forwarded to the MapView, and onDestroy releases the location client and the map.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.AttendanceTraceAdapter;
import com.talnevia.mobileoffice.bean.NewContractListBean;
import com.talnevia.mobileoffice.bean.UserTraceByDayBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyAttendanceActivity extends BaseActivity {
    @BindView(R.id.fl_map)
    FrameLayout mFlMap;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.swip)
    SwipeRefreshLayout mSwip;
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private LocationClient mLocationClient;
    private MyLocationListener mLocationListener;
    private BDLocation mLocation;
    private MyLocationData mMyLocationData;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    /**
     * Never changed in this class, so every location marker is built with direction 0.
     */
    private float mDirection = 0;
    private LatLng mLatLng;
    private AttendanceTraceAdapter mAdapter;
    /**
     * Empty list given to the adapter when it is built; each load afterwards supplies new data
     * through setNewData.
     */
    private List<UserTraceByDayBean.DataBean> mTraceList = new ArrayList<>();
    private TimePickerView mTimePicker;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    private boolean mFirstLoad = false;
    @BindView(R.id.tv_name)
    TextView mTvName;
    /**
     * Copied from the "param1" extra in handleIntent, false when the extra is absent; initView
     * uses it to show or hide the more link.
     */
    private boolean mShowMore;
    /**
     * Starts as the session user's id and is replaced when handleEvent receives a chosen employee,
     * so later loads fetch that person's trace.
     */
    private String mUserId;   //用户id
    private String mPosition; //职位名称

    /**
     * Stores showMore under "param1", the key handleIntent reads back.
     */
    public static void start(Context context, boolean showMore) {
        Intent intent = new Intent(context, MyAttendanceActivity.class);
        intent.putExtra("param1", showMore);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        mShowMore = intent.getBooleanExtra("param1", false);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The request date is the date field's text, in yyyy-MM-dd form, written by initView or by
        // the picker callback.
        String date = mTvDate.getText().toString().trim();
        addSubscription(ApiClient.getInstance().getUserTraceByDay(
                new ProgressSubscriber(new ResultCallback<UserTraceByDayBean>() {
                    @Override
                    public void onSuccess(UserTraceByDayBean value) {
                        List<UserTraceByDayBean.DataBean> list = value.getData();
                        // A null data list is turned into an empty one, so markPunchTags and the
                        // adapter always get a list and the empty view shows.
                        list = list == null ? new ArrayList<>() : list;
                        markPunchTags(list);
                        mAdapter.setNewData(list);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Clears the list on failure so records from an earlier day or user are
                        // not left on screen.
                        mAdapter.setNewData(new ArrayList<>());
                    }
                }, mSwip), mUserId, date));
    }

    /* 标注上班、下班 */
    private void markPunchTags(List<UserTraceByDayBean.DataBean> data) {
        // Tags the first record with punch type 1 as clock-in and the last record with punch type
        // 2 as clock-out; all other records keep their tag. For types [1, 1, 2, 2], index 0
        // becomes clock-in and index 3 clock-out. An empty list leaves both loops with nothing to
        // do.
        for (int i = 0; i < data.size(); i++) {
            UserTraceByDayBean.DataBean dataBean = data.get(i);
            if (dataBean.getPunchType() == 1) {
                dataBean.setTag(" 上班  ");
                break;
            }
        }
        // Scans backwards so that the latest type-2 record receives the clock-out tag.
        for (int i = data.size() - 1; i >= 0; i--) {
            UserTraceByDayBean.DataBean dataBean = data.get(i);
            if (dataBean.getPunchType() == 2) {
                dataBean.setTag(" 下班  ");
                break;
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("考勤轨迹");
        mPosition = UserSession.getInstance().getPositionName();
        mTvMore.setVisibility(mShowMore ? View.VISIBLE : View.GONE);
        mUserId = UserSession.getInstance().getUserId();
        mTvName.setText(UserSession.getInstance().getName() + "-" + UserSession.getInstance().getPositionName());
        initTimePicker();
        // The date text must be set here before loadData runs, because the request takes its date
        // from this field.
        mTvDate.setText(DateUtils.formatNow("yyyy-MM-dd"));
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AttendanceTraceAdapter(mTraceList);
        mRecycler.setAdapter(mAdapter);

        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(inflate);
        // Lets the adapter show its header together with the empty layout when there are no
        // records.
        mAdapter.setHeaderAndEmpty(true);

        // A pull-to-refresh reloads with the current date and user.
        mSwip.setOnRefreshListener(this::onRefresh);
        //item子按钮点击事件
        mAdapter.setOnItemChildClickListener(this::openPhotoPreview);
        initMap();
    }

    private void onRefresh() {
        loadData(null);
    }

    /**
     * Only taps on a record's location icon do anything: they open a one-image preview of that
     * record's imgUrl, starting at index 0. Repeated taps are filtered by view id.
     */
    private void openPhotoPreview(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.iv_location) {
            if (ThrottleGuard.isRepeatedCall(id)) {
                return;
            }
            UserTraceByDayBean.DataBean item = (UserTraceByDayBean.DataBean) adapter.getData().get(position);
            ArrayList<String> images = new ArrayList<>();
            images.add(item.getImgUrl());
            PhotoPreviewActivity.start(this, images, 0);
        }
    }

    private void initMap() {
        mMapView = new MapView(this, new BaiduMapOptions());
        // A map view is built in code and added to the placeholder container, appended after any
        // views it already holds.
        mFlMap.addView(mMapView, -1);
        if (mMapView.getChildCount() >= 2) {
            mMapView.removeViewAt(1);
        }
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        // The location layer is turned on next, so the MyLocationData that the listener sets is
        // drawn on the map.
        mBaiduMap = mMapView.getMap();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //实例化定位服务
        mLocationClient = new LocationClient(getApplicationContext());
        //定位初始化
        LocationClientOption option = new LocationClientOption();
        //注册定位监听函数
        mLocationClient.registerLocationListener(mLocationListener = new MyLocationListener());
        //设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回的定位结果包含地址信息
        option.setIsNeedAddress(true);
        //设置应用是否在定位sdk结束定位服务时杀死
        option.setIgnoreKillProcess(false);
        //设置是否打开gps进行定位
        option.setOpenGps(true);
        //设置坐标系为百度
        option.setCoorType("bd09ll");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // The options are applied before start, so the first fixes already use high accuracy,
        // address data, GPS and bd09ll coordinates.
        mLocationClient.setLocOption(option);
        //开启定位
        mLocationClient.start();
    }

    /**
     * Each of the three views is throttled by its id. The trace button stops location updates and
     * passes the adapter's current records and position name to TraceActivity; onResume starts the
     * updates again when this screen returns.
     */
    @OnClick({R.id.tv_trace, R.id.tv_date, R.id.tv_more})
    public void onClick(View view) {
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        switch (view.getId()) {
            //轨迹
            case R.id.tv_trace:
                mLocationClient.stop();
                TraceActivity.start(this, (ArrayList<UserTraceByDayBean.DataBean>) mAdapter.getData(), mPosition);
                break;
            case R.id.tv_date:  //日期选择
                // The date view is passed to the picker, which hands it back as v in onTimeSelect
                // so the chosen date is written into it.
                mTimePicker.show(mTvDate);
                break;
            case R.id.tv_more:
                PersonChooseActivity.start(this, "", "", "0", "员工选择");
                break;
        }
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2199, 2, 28);
        // The formatted date is written into the field before loadData is called, because loadData
        // reads its date from that text.
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ((TextView) v).setText(formatDate(date));
                loadData(null);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {

                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(18)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .isDialog(false)
                .build();
    }

    /**
     * Uses the same yyyy-MM-dd pattern as initView, so dates from the picker and from startup
     * reach the request in one format.
     */
    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_attendance;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    /**
     * Returning true subscribes this screen to the event bus, which is how handleEvent receives
     * the chosen employee.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(ValueHolder valueHolder) {
        // Events with index 17 are cast to a UserListBean. The user id, the position name used for
        // later trace launches and the name label all switch to that employee, and the trace
        // reloads for the date already shown.
        if (valueHolder.getIndex() == 17) {
            NewContractListBean.DataBean.UserListBean item = (NewContractListBean.DataBean.UserListBean) valueHolder.getValue();
            mUserId = item.getId();
            mPosition = item.getPositionName();
            mTvName.setText(item.getName() + "-" + mPosition);
            loadData(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
        // Restarts location updates, including after the trace button stopped them.
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView. onSaveInstanceState (outState)
        mMapView.onSaveInstanceState(outState);
    }

    /* 释放地图与定位资源 */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is detached from its container before the location client and the map are
        // released.
        if (mFlMap != null) {
            mFlMap.removeAllViews();
            mFlMap = null;
        }
        //退出时销毁定位
        if (mLocationClient != null) {
            // Updates are stopped before the listener is unregistered, so no further fixes are
            // delivered to it.
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient = null;
        }
        // 在activity执行onDestroy时执行mMapView.onDestroy()
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        //取消普通地图监听
        if (mBaiduMap != null) {
            // Removes overlays and the status-change listener before the map reference is dropped.
            mBaiduMap.clear();
            mBaiduMap.setOnMapStatusChangeListener(null);
            mBaiduMap = null;
        }
        mLocationListener = null;
        mLocation = null;
        mMyLocationData = null;
    }

    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView销毁后不再处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Each fix becomes MyLocationData, using the fix radius as accuracy together with its
            // latitude and longitude. The map then animates to that point at zoom 18, so it keeps
            // following the device.
            mLocation = location;
            mMyLocationData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(mDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(mMyLocationData);
            mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(mLatLng).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }
}
