/*
 * Shows a paged list of lawyers filtered by a type tab, an area toggle and a keyword, all held in
 * fields that every request reads. initData wires the adapter, then fetches the type list, which
 * builds the tabs, and the first page. Tab selection, the two area views and reaching the list end
 * all lead back to onRequest or onLoadMoreRequest. A refresh resets mPage to 1 and bumps
 * mRequestId, and each response compares its captured id with the current one so that results from
 * superseded requests are dropped.
 */
package me.master.lawyerdd.ui.lawyer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.TypeModel;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.widget.ContractDecoration;

public class LawyerActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.search_view)
    AppCompatEditText mSearchView;
    @BindView(R.id.right_view)
    AppCompatImageView mRightView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.jiang_su_view)
    AppCompatTextView mJiangSuView;
    @BindView(R.id.an_hui_view)
    AppCompatTextView mAnHuiView;

    private LawyerAdapter mAdapter;
    private List<LawyerModel> mObjects = Collections.emptyList();
    private List<TypeModel> mTypeModels = new ArrayList<>();

    /**
     * Type and area filters sent with every lawyers request; "0" is the id given to the all-types
     * tab, and mAreaId is switched between "1" and "2" by the two area views.
     */
    private String mId = "0", mAreaId = "1";
    /**
     * mPage is reset to 1 by every refresh and advanced by load-more; mCount is the page size sent
     * to the server.
     */
    private int mPage = 0, mCount = 10;
    /**
     * Never assigned in this class, so every lawyers call passes null here.
     */
    private String mKeyword;
    /**
     * Generation counter: onRequest increments it, and responses holding an older value are
     * ignored.
     */
    private int mRequestId;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LawyerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lawyer);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The area cases set mAreaId before refetching, so the new request already carries the chosen
     * area; the selected state then marks exactly one of the two area views.
     */
    @OnClick({R.id.left_view, R.id.search_view, R.id.right_view, R.id.jiang_su_view, R.id.an_hui_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.search_view:
                LawyerSearchActivity.start(view.getContext());
                break;
            case R.id.an_hui_view:
                mAreaId = "2";
                onUpdateData();
                mJiangSuView.setSelected(false);
                mAnHuiView.setSelected(true);
                break;
            case R.id.jiang_su_view:
                mAreaId = "1";
                onUpdateData();
                mJiangSuView.setSelected(true);
                mAnHuiView.setSelected(false);
                break;
        }
    }

    private void initData() {
        mAdapter = new LawyerAdapter(mObjects);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // The adapter triggers load-more when the list reaches its end.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        // The model is read from the adapter's current data, which includes appended pages, and
        // the detail screen is opened with its getReg() value.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LawyerModel rowsModel = (LawyerModel) adapter.getData().get(position);
            LawyerDetailActivity.start(this, rowsModel.getReg());
        });
        int appMargin = getResources().getDimensionPixelSize(R.dimen.appMargin);
        mRecyclerView.addItemDecoration(new ContractDecoration(RecyclerView.VERTICAL, appMargin));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // jiang_su_view starts selected to match the default mAreaId of "1".
        mJiangSuView.setSelected(true);
        // The type request and the first page run side by side; tabs appear whenever the type list
        // arrives and do not hold up the list.
        onLawyerTypeRequest();
        onUpdateData();
    }

    private void setupTabLayout() {
        // At most 16 tabs are created, counting the prepended all-types entry at index 0; later
        // types get no tab.
        for (int idx = 0; idx < mTypeModels.size() && idx < 16; idx++) {
            TypeModel model = mTypeModels.get(idx);
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(model.getName());
            // The tag carries the type id, read back as a String in onTabSelected to become mId.
            tab.setTag(model.getId());
            mTabLayout.addTab(tab);
        }
        // The listener is attached only after the tabs exist, so building the tabs does not reach
        // it; only later selections refetch.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mId = (String) tab.getTag();
                onUpdateData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void onLawyerTypeRequest() {
        RetrofitManager.apiService().lawyerTypes().compose(RxJavaHelper.<BaseResp<List<TypeModel>>>scheduler())
                .compose(RxJavaHelper.<List<TypeModel>>baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new HttpObserver<List<TypeModel>>() {
            @Override
            public void onNext(List<TypeModel> entities) {
                // The all-types entry with id "0" goes first, so tab 0 matches the initial mId and
                // the server's types follow it.
                try {
                    TypeModel model = new TypeModel();
                    model.setId("0");
                    model.setName("全部");
                    mTypeModels.add(model);
                    mTypeModels.addAll(entities);
                    setupTabLayout();
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }

            @Override
            public void onDataEmpty() {
                try {
                    // With no types from the server, the list is replaced and only the all-types
                    // tab is built.
                    mTypeModels = new ArrayList<>();
                    TypeModel model = new TypeModel();
                    model.setId("0");
                    model.setName("全部");
                    mTypeModels.add(model);
                    setupTabLayout();
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        });
    }

    private void onUpdateData() {
        // Starting again at page 1 means any filter change restarts paging from the top.
        mPage = 1;
        onRequest();
    }

    private void onLoadMoreData() {
        // The page is advanced before the request so that onLoadMoreRequest sends the next page.
        // Example: after page 2 loads, reaching the end sets 3; if that fails, onError sets mPage
        // back to 2, and the next attempt asks for 3 again.
        mPage += 1;
        onLoadMoreRequest();
    }

    private void onRequest() {
        showProgressView();
        // Pre-increment makes this the newest request. If the user switches area and the counter
        // goes from 4 to 5 before the first response arrives, that response sees 4 != 5 and is
        // discarded.
        final int requestId = ++mRequestId;
        RetrofitManager.apiService().lawyers(mId, mAreaId, mPage, mCount, mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<LawyerModel>>() {
                    @Override
                    public void onNext(List<LawyerModel> entities) {
                        try {
                            if (requestId != mRequestId) return;
                            hideProgressView();
                            // The response list becomes the adapter's backing list, dropping pages
                            // appended by earlier load-more calls.
                            mObjects = entities;
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable exp) {
                        super.onError(exp);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            if (requestId != mRequestId) return;
                            hideProgressView();
                            mObjects = Collections.emptyList();
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                });
    }

    private void onLoadMoreRequest() {
        // Load-more captures the counter without bumping it. A refresh started while a page is in
        // flight therefore makes that page stale, and it is dropped instead of being appended to
        // the new list.
        final int requestId = mRequestId;
        RetrofitManager.apiService().lawyers(mId, mAreaId, mPage, mCount, mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<LawyerModel>>() {
                    @Override
                    public void onNext(List<LawyerModel> entities) {
                        try {
                            if (requestId != mRequestId) return;
                            // The loading footer is closed first; an empty page then marks the end
                            // with loadMoreEnd(true) so no further pages are requested.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            if (entities.size() == 0) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mAdapter.addData(entities);
                            }
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable exp) {
                        try {
                            super.onError(exp);
                            // super.onError runs for every error, but only the current request
                            // rolls the page back and shows the retry footer.
                            if (requestId != mRequestId) return;
                            mPage -= 1;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // A no-data response on load-more is treated like an empty page and
                            // ends paging.
                            if (requestId != mRequestId) return;
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                });
    }
}
