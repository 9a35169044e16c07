/*
 * Shows an AMap map centred on the user's position, lists points of interest within 5000 metres of
 * it, and lets the user pick one and send its address back through EventBus. onCreate binds the
 * views, sets up two lists and asks for permissions. Once all permissions are granted, location
 * tracking starts, and every position update from the map runs a nearby POI search whose results
 * fill the main list. Typing a query and pressing the search action asks for input tips, which
 * replace the map group with a result list; tapping a tip feeds its coordinates back into the same
 * POI search. The chosen address stays in mCheckedMap until the right-hand view posts it and
 * closes the page.
 */
package me.master.lawyerdd.module.amap;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.event.MapEvent;
import me.master.lawyerdd.http.IgnoreObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图页面： {@link LocationActivity}.
 */
public class LocationActivity extends BaseActivity
        implements AMap.OnMyLocationChangeListener, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {

    /**
     * ButterKnife.bind in onCreate fills these views, so they are null before that call.
     */
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.right_view)
    AppCompatTextView mRightView;
    @BindView(R.id.search_view)
    AppCompatEditText mSearchView;

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The map group and the search result list are shown one at a time: onGetInputtips hides the
     * group and shows the results, and onSearchResultClicked swaps them back.
     */
    @BindView(R.id.map_group)
    LinearLayout mMapGroup;
    @BindView(R.id.result_recycler_view)
    RecyclerView mResultRecyclerView;
    /**
     * Map controller taken from mMapView once in onCreate; every camera, style and listener call
     * goes through it.
     */
    private AMap mAMap;

    /**
     * Backing list for the nearby POI rows. onPoiSearched clears and refills it, and onMapClicked
     * flips the checked flags on its entries in place.
     */
    private List<MapModel> mModels = new ArrayList<>();
    /**
     * Backing list for the tip results, rebuilt by onGetInputtips.
     */
    private List<MapModel> mSearchModels = new ArrayList<>();
    private MapAdapter mAdapter;
    private MapAdapter mSearchAdapter;
    /**
     * Whole address of the last tapped nearby POI, posted in a MapEvent when the right view is
     * clicked; it is null until a row is tapped.
     */
    private String mCheckedMap;
    private String mLocationCityName;

    /**
     * Starts this page with no extras; the picked address comes back as a MapEvent on EventBus,
     * not as an activity result.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LocationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_location);
        ButterKnife.bind(this);
        // MapView needs the lifecycle calls of its host, starting here with the saved state,
        // before getMap is used.
        mMapView.onCreate(savedInstanceState);
        // Zoom 13 is applied once, when the controller is first fetched. This activity is also
        // registered for position updates, so each fix triggers onMyLocationChange.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(13f));
            mAMap.setOnMyLocationChangeListener(this);
        }
        initPOIData();
        // Permissions are requested after the lists exist, because a granted request starts
        // location updates whose POI results land in mAdapter.
        onLocationPermission();
    }

    private void initPOIData() {
        mAdapter = new MapAdapter(mModels);
        // Load-more is off because each search returns a single page of at most 20 results and
        // replaces the whole list.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onMapClicked(position);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Either the layout's own IME action id or the standard search action runs a tip
                // query with the current text. Returning true consumes the action; any other
                // action falls through to the default handling.
                if (actionId == v.getResources().getInteger(R.integer.ime_action_id_map_search) || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchRequest(v.getText().toString());
                    return true;
                }
                return false;
            }
        });

        mSearchAdapter = new MapAdapter(mSearchModels);
        mSearchAdapter.setEnableLoadMore(false);
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onSearchResultClicked(position);
            }
        });
        mResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mResultRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mResultRecyclerView.setAdapter(mSearchAdapter);
    }

    private void onSearchRequest(String query) {
        // The tip request runs asynchronously, and its results come back to onGetInputtips on this
        // activity.
        InputtipsQuery inputtipsQuery = new InputtipsQuery(query, null);
        inputtipsQuery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputtipsQuery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    private void onSearchResultClicked(int position) {
        // Restores the map view and hides the tip results before turning the tapped tip into a
        // synthetic Location.
        mMapGroup.setVisibility(View.VISIBLE);
        mResultRecyclerView.setVisibility(View.GONE);
        MapModel resultModel = mSearchAdapter.getData().get(position);
        // The provider name is only a label, since only latitude and longitude are read
        // downstream. Passing this Location through onMyLocationChange reuses the nearby search,
        // so the POI list is refreshed around the tip rather than around the device.
        Location tLocation = new Location("myprovider");
        tLocation.setLatitude(resultModel.getLatitude());
        tLocation.setLongitude(resultModel.getLongitude());
        onMyLocationChange(tLocation);
    }

    private void onMapClicked(int position) {
        // Single selection: every entry is cleared before the tapped one is set, and the full
        // refresh then redraws all the check marks.
        for (MapModel model : mModels) {
            model.setChecked(false);
        }
        MapModel model = mAdapter.getData().get(position);
        model.setChecked(true);
        // The value from getWholeAddress, not the row title, is what onViewClicked later posts.
        mCheckedMap = model.getWholeAddress();
        mAdapter.notifyDataSetChanged();
        // Enables the confirm view once a row has been picked.
        mRightView.setEnabled(true);
    }

    private void onLocationPermission() {
        RxPermissions permissions = new RxPermissions(this);
        // With several permissions, RxPermissions emits one Boolean that is true only if all of
        // them are granted. A single denial, including the storage or phone-state ones, shows the
        // settings dialog instead of starting location.
        permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(new IgnoreObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            initMyLocation();
                        } else {
                            attemptGotoGpsView();
                        }
                    }
                });
    }

    private void attemptGotoGpsView() {
        // The positive button opens the system location source settings. Cancel only dismisses the
        // dialog, and location stays off.
        new AlertDialog.Builder(this)
                .setTitle("定位失败")
                .setMessage("请打开定位权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    private void initMyLocation() {
        MyLocationStyle locationStyle = new MyLocationStyle();
        // Style type 1 is passed straight to the map. Enabling my-location afterwards makes the
        // map start delivering fixes to onMyLocationChange.
        locationStyle.myLocationType(1);
        mAMap.setMyLocationStyle(locationStyle);
        mAMap.setMyLocationEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁地图
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.left_view, R.id.right_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_view:
                // Posts the selected address and closes the page; if no row was tapped, the event
                // carries null.
                EventBus.getDefault().post(new MapEvent(mCheckedMap));
                finish();
                break;
            case R.id.left_view:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // An empty keyword, type and city make the search bounded by area alone. Page 0 with a
        // page size of 20 fetches the first 20 POIs within 5000 metres of the given point.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);
        query.setPageNum(0);
        LatLonPoint centre = new LatLonPoint(location.getLatitude(), location.getLongitude());
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(centre, 5000);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(bound);
        // Each call starts a new asynchronous search, so repeated location fixes issue repeated
        // searches; the results arrive in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // Any code other than 1000, a null result or a null POI list leaves the current list
        // untouched.
        if (code != 1000) {
            return;
        }
        if (poiResult == null) {
            return;
        }
        if (poiResult.getPois() == null) {
            return;
        }
        // The list is rebuilt with every entry unchecked, so a previous check mark disappears.
        // Coordinates are not copied into these models.
        mModels.clear();
        for (PoiItem poi : poiResult.getPois()) {
            MapModel model = new MapModel();
            model.setChecked(false);
            model.setTitle(poi.getTitle());
            model.setSubtitle(poi.getSnippet());
            model.setProvinceName(poi.getProvinceName());
            model.setCityName(poi.getCityName());
            model.setAddressName(poi.getAdName());
            mModels.add(model);
        }
        // Hands the rebuilt list back to the adapter for a full redraw.
        mAdapter.setNewData(mModels);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {

    }

    @Override
    public void onGetInputtips(List<Tip> list, int code) {
        // A failed or empty tip response keeps the current view; only a non-empty list switches
        // from the map group to the result list.
        if (code != 1000) {
            return;
        }
        if (list == null || list.size() == 0) {
            return;
        }
        mMapGroup.setVisibility(View.GONE);
        mResultRecyclerView.setVisibility(View.VISIBLE);
        mSearchModels.clear();
        for (Tip tip : list) {
            MapModel model = new MapModel();
            model.setChecked(false);
            model.setTitle(tip.getName());
            model.setSubtitle(tip.getAddress());
            // Tips without a point are still added to the list, but without coordinates.
            if (tip.getPoint() != null) {
                model.setLatitude(tip.getPoint().getLatitude());
                model.setLongitude(tip.getPoint().getLongitude());
            }
            mSearchModels.add(model);
        }
        mSearchAdapter.setNewData(mSearchModels);
    }
}
