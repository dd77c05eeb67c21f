/*
 * Shows the daily attendance (clock-in) screen. It loads today's scheduled and recorded start and
 * end times from the server, shows the user's position on a Baidu map, and submits a clock-in with
 * a photo. initView asks for phone and fine-location permission. If granted, initToolbarBack
 * builds the MapView, and InitLocation starts a LocationClient whose LocationListener keeps
 * lastLocation and latLng current. A start or end tap stores clockType, asks for camera and
 * storage permission and opens the camera with request code 1. onActivityResult checks the photo
 * file, compressAndUpload shrinks it, and uploadAttendance sends it with the last fix, then
 * reloads the times.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AttendanceIndexBean;
import com.talnevia.mobileoffice.bean.SaveTraceBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.LocationServiceHelper;
import com.talnevia.mobileoffice.utils.SpanUtils;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.widget.capture.ImageCaptureManager;

import java.io.File;
import java.io.IOException;

/**
 * @ClassName: AttendanceActivity
 * @Description:  考勤打卡
 */
public class AttendanceActivity extends BaseActivity {

    /**
     * The MapView is added into this container at runtime by initToolbarBack; onDestroy empties
     * the container and nulls it.
     */
    @BindView(R.id.fl_map)
    FrameLayout mFlMap;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;//toolbar 的名称
    @BindView(R.id.tv_date)
    TextView mTvDate;
    /**
     * The two dealer rows are filled from getDealerBeginTime and getDealerEndTime; the two person
     * rows are filled from getAtteBeginTime and getAtteEndTime.
     */
    @BindView(R.id.tv_dealer_start_time)
    TextView mTvDealerStartTime;
    @BindView(R.id.tv_person_start_time)
    TextView mTvPersonStartTime;
    @BindView(R.id.tv_dealer_end_time)
    TextView mTvDealerEndTime;
    @BindView(R.id.tv_person_end_time)
    TextView mTvPersonEndTime;

    /**
     * Starts the screen without extras; each time it loads its own data through loadData.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AttendanceActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance;
    }

    /**
     * Requests the attendance index for the session's user id, dealer id and today's date in
     * yyyy-MM-dd form. It is called again with null after a successful upload, so the recorded
     * times refresh. A response that is not isSuccess, or a failure, leaves the rows unchanged.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        //考勤首页
        addSubscription(ApiClient.getInstance().getAttendanceIndex(
                new ProgressSubscriber(new ResultCallback<AttendanceIndexBean>() {
                    @Override
                    public void onSuccess(AttendanceIndexBean response) {
                        if (response.isSuccess()) {
                            AttendanceIndexBean.DataBean data = response.getData();
                            // Each row is a label followed by a value. When the value is empty,
                            // R.string.time_place_holder is shown in toolbarColor; otherwise the
                            // time is shown in textColorBlack36. Both choices use the same
                            // emptiness test.
                            mTvDealerStartTime.setText(SpanUtils.newBuilder("")
                                    .setText("上班时间  ")
                                    .setText(TextUtils.isEmpty(data.getDealerBeginTime()) ?
                                            getResources().getString(R.string.time_place_holder)
                                            : data.getDealerBeginTime())
                                    .setForegroundColor(getResources().getColor(TextUtils.isEmpty(data.getDealerBeginTime()) ? R.color.toolbarColor : R.color.textColorBlack36))
                                    .build());
                            mTvDealerEndTime.setText(SpanUtils.newBuilder("")
                                    .setText("下班时间  ")
                                    .setText(TextUtils.isEmpty(data.getDealerEndTime()) ?
                                            getResources().getString(R.string.time_place_holder)
                                            : data.getDealerEndTime())
                                    .setForegroundColor(getResources().getColor(TextUtils.isEmpty(data.getDealerEndTime()) ? R.color.toolbarColor : R.color.textColorBlack36))
                                    .build());
                            mTvPersonStartTime.setText(SpanUtils.newBuilder("")
                                    .setText("打卡时间  ")
                                    .setText(TextUtils.isEmpty(data.getAtteBeginTime()) ?
                                            getResources().getString(R.string.time_place_holder)
                                            : data.getAtteBeginTime())
                                    .setForegroundColor(getResources().getColor(TextUtils.isEmpty(data.getAtteBeginTime()) ? R.color.toolbarColor : R.color.textColorBlack36))
                                    .build());
                            // Both person rows use the same label, so only their place in the
                            // layout tells start from end.
                            mTvPersonEndTime.setText(SpanUtils.newBuilder("")
                                    .setText("打卡时间  ")
                                    .setText(TextUtils.isEmpty(data.getAtteEndTime()) ?
                                            getResources().getString(R.string.time_place_holder)
                                            : data.getAtteEndTime())
                                    .setForegroundColor(getResources().getColor(TextUtils.isEmpty(data.getAtteEndTime()) ? R.color.toolbarColor : R.color.textColorBlack36))
                                    .build());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                }), UserSession.getInstance().getUserId(), UserSession.getInstance().getDealerId(),
                DateUtils.formatNow("yyyy-MM-dd")));
    }

    /**
     * Sets the title and today's date with its weekday, then requests phone and fine-location
     * permission together. RxPermissions emits true only when every requested permission is
     * granted, so the map is built only if both are allowed.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("考勤");
        mTvDate.setText(DateUtils.formatNowWithWeekday("yyyy年MM月dd日"));
        //1.获取电话和定位权限
        new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            onLocationPermissionResult(granted);
        });
    }

    //定位权限申请结果
    private void onLocationPermissionResult(Boolean granted) {
        // On denial the map and location client are never created, so lastLocation stays null and
        // any clock-in attempt stops at the "wait for the map" toast.
        if (granted) {
            initToolbarBack();
        } else {
            UiUtils.showShortToast("同意定位权限");
        }
    }

    /**
     * Each call adds a new MapView to mFlMap and starts a new LocationClient, so it runs only from
     * the permission result.
     */
    private void initToolbarBack() {
        mapView = new MapView(this, new BaiduMapOptions());
        mFlMap.addView(mapView);
        // Removes the MapView child at index 1 only when there are at least two children, so
        // removeViewAt never gets an index that is out of range.
        if (mapView.getChildCount() >= 2) {
            mapView.removeViewAt(1);
        }
        // 比例尺控件
        mapView.showScaleControl(false);
        // 缩放控件
        mapView.showZoomControls(false);
        // 获取百度地图对象
        baiduMap = mapView.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // 设置为普通地图模式(地图类型)
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //初始化定位相关参数
        InitLocation();
    }

    // 声明BDLocationListener对象
    private LocationListener locationListener;
    /**
     * Created in InitLocation; onClick checks it for null to tell whether location started, and
     * onDestroy stops it and releases it.
     */
    private LocationClient locationClient;  //定位客户端
    private MyLocationData myLocationData;  //定位数据
    private BaiduMap baiduMap;  //百度地图对象
    /**
     * The latest non-null fix; uploadAttendance reads its address and refuses to upload while it
     * is null.
     */
    private BDLocation lastLocation;
    /**
     * Coordinates of the latest fix; uploadAttendance sends latLng.longitude and latLng.latitude
     * with the photo.
     */
    private LatLng latLng;
    /**
     * Never reassigned here, so every MyLocationData is built with direction 0.
     */
    private float direction = 0.0f;
    private MapView mapView;

    /**
     * 地图位置监听器
     *
     * @ClassName: LocationListener
     */
    public class LocationListener extends BDAbstractLocationListener {

        /**
         * Ignores a null fix, and any fix after onDestroy has nulled mapView, so the released map
         * is never touched. Each fix updates the location layer with its accuracy radius and
         * animates the map to it at zoom 20. As a result every periodic update or restart moves
         * the view back to the user.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mapView == null) {
                return;
            }
            lastLocation = location;
            myLocationData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(direction)
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            // 设置定位数据
            baiduMap.setMyLocationData(myLocationData);
            latLng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            // 设置地图中心点以及缩放级别
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(20.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }

    }

    /**
     * 初始化定位相关参数
     */
    private void InitLocation() {
        // 初始化 locationClient
        locationClient = new LocationClient(getApplicationContext());
        //  实例化LocationClientOption
        LocationClientOption option = new LocationClientOption();
        // 注册定位结果监听
        locationListener = new LocationListener();
        // The listener is registered before start() so the first fix reaches it.
        locationClient.registerLocationListener(locationListener);
        // 定位模式 高精度模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 需要地址信息，打卡时上传地址
        option.setIsNeedAddress(true);
        // 应用进程被杀死时一并结束定位
        option.setIgnoreKillProcess(false);
        // 开启Gps定位
        option.setOpenGps(true);
        // 返回的定位结果坐标系，配合百度地图使用bd09ll
        option.setCoorType("bd09ll");
        // 发起定位请求的间隔，单位ms（5分钟）
        option.setScanSpan(5 * 60 * 1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll coordinates match the Baidu map, and address lookup is required because
        // uploadAttendance rejects a fix with an empty getAddrStr. The scan span 5 * 60 * 1000 =
        // 300000 ms asks for a new fix every five minutes.
        locationClient.setLocOption(option);
        // 启动定位
        locationClient.start();
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    /**
     * Start and end each store their clockType before asking for permissions. Re-location only
     * restarts the client when both client and map exist, which means location permission was
     * granted.
     */
    @OnClick({R.id.tv_start, R.id.tv_end, R.id.ll_attendance, R.id.iv_re_location})
    public void onClick(View view) {
        // Returns early when ThrottleGuard reports a repeated call for this view id. This is in
        // addition to the debouncing listener installed by the view binding.
        if (ThrottleGuard.isRepeatedCall(view.getId())) return;
        switch (view.getId()) {
            //开始打卡
            case R.id.tv_start:
                // clockType is read only later, in uploadAttendance after the photo and
                // compression finish, so it must be set here; a later tap before upload replaces
                // it.
                clockType = 1;
                requestCameraPermission();
                break;
            //结束打卡
            case R.id.tv_end:
                clockType = 2;
                requestCameraPermission();
                break;
            //重新定位
            case R.id.iv_re_location:
                if (locationClient != null && baiduMap != null) {
                    UiUtils.showShortToast("重新定位中");
                    locationClient.restart();
                }
                break;
        }
    }

    //请求相机权限
    private void requestCameraPermission() {
        // Camera, phone state and storage are requested together; the camera opens only if all
        // three are granted.
        new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            onCameraPermissionResult(granted);
        });
    }

    //相机权限申请结果
    private void onCameraPermissionResult(Boolean granted) {
        if (granted) {
            openCamera();
        } else {
            UiUtils.showShortToast("同意权限后进行下一步");
        }
    }

    /**
     * Created lazily on the first openCamera and reused; onActivityResult reads its
     * getCurrentPhotoPath to find the captured file.
     */
    private ImageCaptureManager captureManager;
    private int clockType;//1:开始打卡 2:下班打卡

    /**
     * 打开相机
     */
    private void openCamera() {
        try {
            if (captureManager == null) {
                captureManager = new ImageCaptureManager(this);
            }
            // dispatchTakePictureIntent can throw IOException, which is caught below and turned
            // into a toast. The request code 1 passed to startActivityForResult is the one
            // onActivityResult checks before uploading.
            Intent intent = captureManager.dispatchTakePictureIntent();
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            UiUtils.showShortToast("无法启动相机");
            e.printStackTrace();
        }
    }

    /**
     * 上传本地图片到服务器
     */
    private void uploadAttendance(File file) {
        // Upload needs a fix, its coordinates and a non-empty address. Without all three it shows
        // a toast and sends nothing.
        String addrStr = lastLocation == null ? null : lastLocation.getAddrStr();
        if (lastLocation == null || latLng == null || TextUtils.isEmpty(addrStr)) {
            UiUtils.showShortToast("请等待地图初始化完成");
            return;
        }
        //保存考勤位置和照片
        addSubscription(ApiClient.getInstance().saveTrace(
                new LoadingSubscriber(new ResultCallback<SaveTraceBean>() {
                    @Override
                    public void onSuccess(SaveTraceBean response) {
                        // On a successful response it opens the success screen and reloads today's
                        // times. clockType 1 then starts LocationServiceHelper services and 2
                        // stops them. The server message is shown whether or not isSuccess is
                        // true.
                        if (response.isSuccess()) {
                            AttendanceSuccessActivity.start(AttendanceActivity.this);
                            loadData(null);
                            if (clockType == 1){
                                LocationServiceHelper.startServices();
                            }
                            if (clockType == 2){
                                LocationServiceHelper.stopServices();
                            }
                        }
                        UiUtils.showShortToast(response.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                }, this), latLng.longitude, latLng.latitude,
                addrStr, clockType, file));
    }

    /**
     * resultCode is not checked. A cancelled capture is instead detected by the photo file being
     * missing or having length 0, which shows the cancel toast and stops.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (captureManager == null || captureManager.getCurrentPhotoPath() == null) {
            UiUtils.showShortToast("图片加载失败,请重新尝试");
            return;
        }
        File file = new File(captureManager.getCurrentPhotoPath());
        if (!file.exists() || file.length() <= 0) {
            UiUtils.showShortToast("取消打卡");
            return;
        }
        // Only request code 1, the camera request from openCamera, goes on to compression and
        // upload.
        if (requestCode == 1 && captureManager.getCurrentPhotoPath() != null) {
            //压缩并上传
            compressAndUpload(file);
        }
    }

    /**
     * 压缩图片并上传
     */
    private void compressAndUpload(File file) {
        // Luban's ignoreBy is in KB, so any image over 1 KB is compressed. The compressed file
        // arrives in onSuccess and goes to uploadAttendance; a null result or an error shows the
        // load-failure toast.
        top.zibin.luban.Luban.with(this).load(file).ignoreBy(1).setCompressListener(
                new top.zibin.luban.OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file == null) {
                            UiUtils.showShortToast("图片加载失败,请重新尝试");
                            return;
                        }
                        uploadAttendance(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.showShortToast("图片加载失败,请重新尝试");
                    }
                }).launch();
    }

    /**
     * mapView exists only after location permission was granted, so each lifecycle forward checks
     * for null first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView. onSaveInstanceState (outState)
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }

    /**
     * Stops the client and unregisters the listener before dropping it, so no more fixes arrive.
     * mapView is nulled so a fix already in flight returns early in onReceiveLocation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFlMap != null) {
            mFlMap.removeAllViews();
            mFlMap = null;
        }
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient = null;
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
        locationListener = null;
        lastLocation = null;
        myLocationData = null;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
