/*
 * Lets the user share their current position in a chat. `start` stores the caller's callback in a
 * static field and opens the screen, and `onCreate` asks for location, storage and phone-state
 * permissions. When every permission is granted, it starts a one-shot AMap location request and
 * records the coordinates and address from each successful fix; otherwise it offers to open the
 * system location settings. Tapping the right view hands the last recorded values to the stored
 * callback and closes the screen, while the left view just goes back.
 */
package me.master.lawyerdd.ui.chat;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.permissions.XXPermissions;
import com.netease.nim.uikit.api.model.location.LocationProvider;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;

public class ImLocationActivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.right_view)
    AppCompatTextView mRightView;

    // 需要用到的参数
    private static LocationProvider.Callback mCallback;
    /**
     * Created only when every permission is granted, so it stays null otherwise; `onDestroy`
     * checks for that.
     */
    private AMapLocationClient mMapLocationClient;
    private AMapLocationClientOption mMapLocationClientOption;
    /**
     * These fields hold the last successful fix; until one arrives they keep their defaults of
     * 0.0, 0.0 and null, and those are what `selectLocation` would send.
     */
    private double mLongitude;
    private double mLatitude;
    private String mAddress;

    public static void start(Context context, LocationProvider.Callback callback) {
        // The callback goes into the static field before the activity launches, since it is not
        // carried in the Intent; each call replaces the previous callback for every instance, and
        // only `selectLocation` reads it.
        mCallback = callback;
        context.startActivity(new Intent(context, ImLocationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_im_location);
        initStatusBarWhite();
        ButterKnife.bind(this);

        onLocationPermission();
    }

    private void onLocationPermission() {
        XXPermissions.with(this)
                .permission(permission.ACCESS_COARSE_LOCATION,
                        permission.ACCESS_FINE_LOCATION,
                        permission.WRITE_EXTERNAL_STORAGE,
                        permission.READ_EXTERNAL_STORAGE,
                        permission.READ_PHONE_STATE)
                .request((permissions, all) -> {
                    // `all` is true only when every listed permission was granted, so a single
                    // refusal takes the settings-dialog branch instead of locating.
                    if (all) {
                        initLocation();
                        initMyLocation();
                    } else {
                        attemptGotoGpsView();
                    }
                });
    }

    // 如果未打开位置权限，跳到打开定位权限页面
    private void attemptGotoGpsView() {
        new AlertDialog.Builder(this)
                .setTitle("定位失败")
                .setMessage("请打开定位权限")
                .setPositiveButton("确定", (dialog, which) -> {
                    // Opens the system location source settings screen; the cancel button only
                    // closes the dialog.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    private void initLocation() {
        mMapLocationClientOption = new AMapLocationClientOption();
        // Asks for a single fix rather than continuous updates, and with `setOnceLocationLatest`
        // for the most recent one.
        mMapLocationClientOption.setOnceLocation(true);
        mMapLocationClientOption.setOnceLocationLatest(true);

        // Built on the application context, so the client holds no reference to the activity
        // itself.
        mMapLocationClient = new AMapLocationClient(getApplicationContext());
        mMapLocationClient.setLocationOption(mMapLocationClientOption);

        // The listener is in place before `startLocation`, since every result, success or failure,
        // is delivered to `onLocationChanged`.
        mMapLocationClient.setLocationListener(this);
        mMapLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null or failed location keeps the previous values and leaves the right view as it was.
        if (location != null && location.getErrorCode() == 0) {
            // Latitude and longitude are stored separately here, but the callback takes them in
            // the order longitude, latitude.
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
            mAddress = location.getAddress();
            mRightView.setEnabled(true);
        }
    }

    private void initMyLocation() {
    }

    @Override
    protected void onDestroy() {
        // Null when permissions were refused, because `initLocation` never ran.
        if (mMapLocationClient != null) {
            mMapLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.left_view, R.id.right_view})
    public void onViewClicked(View view) {
        // `left_view` goes back without calling the callback; `right_view` delivers the stored
        // location.
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.right_view:
                selectLocation();
                break;
        }
    }

    private void selectLocation() {
        // 回传数据
        if (mCallback != null) {
            // Sends the coordinates and address of the last fix.
            mCallback.onSuccess(mLongitude, mLatitude, mAddress);
        }
        // `finish` runs whether or not a callback was set, so the screen always closes after the
        // right view is tapped.
        finish();
    }
}
