/*
 * Shows a list of places and lets the user pick one, then sends the chosen address back through
 * EventBus. onCreate binds the views and sets up two MapAdapter lists, a main list and a
 * search-result list, before it asks for location, storage and phone-state permissions. Tapping a
 * main-list row makes it the only checked row, stores its whole address and enables the right-hand
 * toolbar view. Pressing that view posts a MapEvent with the stored address and finishes the
 * screen. If only some of the permissions are granted, a dialog offers to open the system location
 * settings.
 */
package me.master.lawyerdd.ui.amap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.event.MapEvent;

import org.greenrobot.eventbus.EventBus;

public class LocationActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.right_view)
    AppCompatTextView mRightView;
    @BindView(R.id.search_view)
    AppCompatEditText mSearchView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.map_group)
    LinearLayout mMapGroup;
    @BindView(R.id.result_recycler_view)
    RecyclerView mResultRecyclerView;

    /**
     * Rows of the main list. onMapClicked clears the checked flag on every entry here before it
     * checks the tapped row.
     */
    private List<MapModel> mModels = new ArrayList<>();
    private MapAdapter mAdapter;
    private MapAdapter mSearchAdapter;
    /**
     * Rows of the result list, which onSearchResultClicked reads back through mSearchAdapter.
     */
    private List<MapModel> mSearchModels = new ArrayList<>();
    /**
     * Whole address of the last tapped main-list row. It stays null until a row is tapped, and it
     * is the value carried by the posted MapEvent.
     */
    private String mCheckedMap;
    private String mLocationCityName;

    /**
     * Takes no extras. The chosen address comes back as a MapEvent, not as an activity result.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LocationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_location);
        initStatusBarWhite();
        // Must run before initPOIData, because that method uses the @BindView fields that this
        // call fills.
        ButterKnife.bind(this);
        initPOIData();
        // Requested only after both lists exist, so the permission callbacks find the adapters
        // ready.
        onLocationPermission();
    }

    private void initPOIData() {
        mAdapter = new MapAdapter(mModels);
        // Paging is switched off, so the list shows only the rows already in mModels.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onMapClicked(position));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the layout's custom IME action id and the standard search action.
                // Returning true consumes the key event; returning false leaves it to the default
                // handling.
                if (actionId == v.getResources().getInteger(R.integer.ime_action_id_map_search) || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchRequest(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        mSearchAdapter = new MapAdapter(mSearchModels);
        mSearchAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> onSearchResultClicked(position));
        mResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mResultRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mResultRecyclerView.setAdapter(mSearchAdapter);
    }

    /**
     * Swaps the result list back out for the map group, then reads the tapped result's coordinates
     * into a Location.
     */
    private void onSearchResultClicked(int position) {
        mMapGroup.setVisibility(View.VISIBLE);
        mResultRecyclerView.setVisibility(View.GONE);
        MapModel model = mSearchAdapter.getData().get(position);
        Location location = new Location("myprovider");
        location.setLatitude(model.getLatitude());
        location.setLongitude(model.getLongitude());
    }

    private void onSearchRequest(String text) {
    }

    /**
     * Keeps a single selection: every row is unchecked, then the tapped row is checked. The full
     * refresh is needed because the row that was checked before can be anywhere in the list, and
     * MapAdapter hides the check mark of every unchecked row.
     */
    private void onMapClicked(int position) {
        for (MapModel model : mModels) {
            model.setChecked(false);
        }
        MapModel model = mAdapter.getData().get(position);
        model.setChecked(true);
        mCheckedMap = model.getWholeAddress();
        mAdapter.notifyDataSetChanged();
        // The right-hand view is enabled only once an address has been picked.
        mRightView.setEnabled(true);
    }

    /**
     * Asks for all five permissions in one request. In onGranted, the all flag is true only when
     * every one of them was granted.
     */
    private void onLocationPermission() {
        XXPermissions.with(this)
                .permission(Permission.ACCESS_COARSE_LOCATION,
                        Permission.ACCESS_FINE_LOCATION,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.READ_EXTERNAL_STORAGE,
                        Permission.READ_PHONE_STATE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant leads to the settings dialog instead of locating.
                        if (all) {
                            initMyLocation();
                        } else {
                            attemptGotoGpsView();
                        }
                    }
                });
    }

    private void initMyLocation() {
    }

    /**
     * The positive button opens the system location-source settings. The negative button has a
     * null listener, so it only dismisses the dialog.
     */
    private void attemptGotoGpsView() {
        new AlertDialog.Builder(LocationActivity.this)
                .setTitle("定位失败")
                .setMessage("请打开定位权限")
                .setPositiveButton("确定", (di, i) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .create().show();
    }

    @Override
    protected void onDestroy() {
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
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Both toolbar views arrive here. The right view posts the event before calling finish, so any
     * subscriber receives the address while this screen closes.
     */
    @OnClick({R.id.left_view, R.id.right_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.right_view:
                EventBus.getDefault().post(new MapEvent(mCheckedMap));
                finish();
                break;
            default:
                break;
        }
    }
}
