/*
 * Lets the user pick a current position on an AMap map and hands it back to whoever called start.
 * start keeps the callback in a static field and opens the activity. onCreate sets up the map,
 * then asks for permissions. When they are granted, a one-shot AMapLocationClient request runs and
 * the map's own location layer is turned on. Each successful fix stores latitude, longitude and
 * address and enables the right view. Tapping that view sends the stored values to the callback
 * and closes the screen. The map view is told of each lifecycle step as the activity goes through
 * it.
 */
package me.master.lawyerdd.im;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.tbruyelle.rxpermissions2.RxPermissions;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.IgnoreObserver;

/**
 * 位置
 */

public class ImLocationActivity extends BaseActivity implements AMapLocationListener, AMap.OnMyLocationChangeListener {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.right_view)
    AppCompatTextView mRightView;
    @BindView(R.id.map_view)
    MapView mMapView;

    /**
     * Static so that start, which has no instance, can reach the activity created later; each
     * start call replaces it.
     */
    private static LocationProvider.Callback mCallback;

    private AMapLocationClient mMapLocationClient;
    private AMapLocationClientOption mMapLocationClientOption;
    private AMap mAMap;
    /**
     * These stay 0.0 and null until onLocationChanged gets a fix with error code 0; selectLocation
     * sends whatever they hold at that moment.
     */
    private double mLatitude;
    private double mLongitude;
    private String mAddress;

    public static void start(Context context, LocationProvider.Callback callback) {
        mCallback = callback;
        context.startActivity(new Intent(context, ImLocationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_im_location);
        ButterKnife.bind(this);

        // Runs before getMap below so the map view is created, with any saved state, before its
        // map is used.
        mMapView.onCreate(savedInstanceState);

        // A new instance always has mAMap null, so this runs once per onCreate and sets zoom level
        // 13 before any location is shown.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(13));
            mAMap.setOnMyLocationChangeListener(this);
        }

        // Location starts only from the permission result, never directly here.
        onLocationPermission();
    }

    private void onLocationPermission() {
        // request with several permissions emits one Boolean that is true only if every one is
        // granted, so refusing any single one, e.g. READ_PHONE_STATE, leads to the settings
        // dialog.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(new IgnoreObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean succeed) {
                        if (succeed) {
                            initLocation();
                            initMyLocation();
                        } else {
                            attemptGotoGpsView();
                        }
                    }
                });
    }

    /**
     * The positive button opens the system location-source settings; the negative button only
     * dismisses, and the map then shows no location.
     */
    private void attemptGotoGpsView() {
        new AlertDialog.Builder(this)
                .setTitle("定位失败")
                .setMessage("请打开定位权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", null).create().show();
    }

    /**
     * 设置户位置
     */
    private void initMyLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        mAMap.setMyLocationStyle(myLocationStyle);
        // This is the map's own location layer, separate from mMapLocationClient; its updates
        // arrive in onMyLocationChange, not in the fields used by selectLocation.
        mAMap.setMyLocationEnabled(true);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The client exists only if permissions were granted and initLocation ran, hence the null
        // check.
        if (mMapLocationClient != null) {
            mMapLocationClient.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.left_view, R.id.right_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.right_view:
                selectLocation();
                break;
            default:
                break;
        }
    }

    /**
     * Arguments go longitude first, then latitude, then address. Before any fix this sends 0.0,
     * 0.0, null. The screen closes even when no callback is set.
     */
    private void selectLocation() {
        if (mCallback != null) {
            mCallback.onSuccess(mLongitude, mLatitude, mAddress);
        }
        finish();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        mMapLocationClientOption = new AMapLocationClientOption();
        // One-shot mode: the client reports a single result and stops, with the latest fix
        // requested, so the fields are filled at most once per request.
        mMapLocationClientOption.setOnceLocation(true);
        mMapLocationClientOption.setOnceLocationLatest(true);

        // Built with the application context, so the client does not hold a reference to this
        // activity.
        mMapLocationClient = new AMapLocationClient(getApplicationContext());
        mMapLocationClient.setLocationOption(mMapLocationClientOption);

        // The listener is set before startLocation so the one result is delivered here.
        mMapLocationClient.setLocationListener(this);
        mMapLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null or failed location keeps the previous values and leaves the right view as it was.
        if (location != null && location.getErrorCode() == 0) {
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
            mAddress = location.getAddress();
            mRightView.setEnabled(true);
        }
    }

    @Override
    public void onMyLocationChange(Location location) {

    }
}
