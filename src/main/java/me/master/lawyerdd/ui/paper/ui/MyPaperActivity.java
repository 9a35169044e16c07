/*
 * Shows the signed-in user's paper records in a pull-to-refresh list split into tabs, with one
 * page loaded at a time. Refreshing, resuming or picking a tab resets to page 1 and replaces the
 * adapter's data. Scrolling to the end loads the next page and appends it. A role check picks the
 * endpoint: lawyerPapers for lawyers, myPapers otherwise, and both are sent the user id, page,
 * page size and selected tab. The tab index in mType and the page in mPage are shared between the
 * refresh and load-more paths, so late load-more replies are dropped when either has changed.
 */
package me.master.lawyerdd.ui.paper.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.paper.adapter.MyPaperAdapter;
import me.master.lawyerdd.ui.paper.model.MyPaperModel;
import me.master.lawyerdd.utils.Prefs;
import me.master.lawyerdd.widget.ContractDecoration;

public class MyPaperActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Looked up with findViewById in onCreate rather than bound, so it is only usable after
     * onCreate has run.
     */
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Holds the list last given to the adapter on a full reload. Load-more appends through the
     * adapter and does not reassign this field.
     */
    private List<MyPaperModel> mObjects = Collections.emptyList();
    private MyPaperAdapter mAdapter;
    private String mKeyword;

    /**
     * Page number sent to the server. onUpdateData sets it to 1 before any request, so the
     * starting 0 is never sent.
     */
    private int mPage = 0;
    /**
     * Page size sent with every request.
     */
    private int mCount = 10;


    /**
     * Starts the screen with no extras, because all its data comes from Prefs.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyPaperActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_paper);
        initStatusBarWhite();
        ButterKnife.bind(this);
        findViewById(R.id.left_view).setOnClickListener(view -> finish());
        mRefreshLayout = findViewById(R.id.refresh_layout);
        // A pull-to-refresh runs the same first-page reload as a tab change or onResume.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onUpdateData();
        });
        initData();
    }

    private void initData() {
        mAdapter = new MyPaperAdapter(mObjects);
        // Load-more calls onLoadMoreData, which fetches the page after mPage and appends it.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMoreData());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the row from the adapter's live data, so rows added by load-more can be
            // clicked too.
            MyPaperModel mCase = (MyPaperModel) adapter.getData().get(position);
            MyPaperDetailActivity.start(view.getContext(), mCase.getId());
        });
        int space = getResources().getDimensionPixelSize(R.dimen.appMargin8);
        // Vertical spacing of appMargin8 pixels between rows.
        mRecyclerView.addItemDecoration(new ContractDecoration(DividerItemDecoration.VERTICAL, space));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Attached after the adapter is set, so a tab selection always finds mAdapter ready.
        setupTabLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load of the screen happens here and not in onCreate, and the list reloads each
        // time the activity comes back to the foreground.
        onUpdateData();
    }

    /**
     * Index of the selected tab, sent as the type filter. The load-more guards compare against it
     * to spot a tab change.
     */
    private int mType = 0;

    private void setupTabLayout() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a change of tab reloads. The reselect and unselect callbacks do nothing.
                onFilter(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void onFilter(int type) {
        mType = type;
        onUpdateData();
    }

    /**
     * Resets to page 1 and picks the endpoint by role. The reset also makes any load-more reply
     * still in flight fail its page check.
     */
    private void onUpdateData() {
        mPage = 1;
        if (AppConfig.isLawyer()) {
            onLawyerPaperRecordRequest();
        } else {
            onRequest();
        }
    }

    /**
     * Increments before the request, so the request asks for the next page. The error handler
     * undoes this step.
     */
    private void onLoadMoreData() {
        mPage++;
        if (AppConfig.isLawyer(Prefs.getUserType())) {
            onLawyerPaperRecordLoadMoreRequest();
        } else {
            onLoadMoreRequest();
        }
    }

    /**
     * Loads page 1 for a non-lawyer and replaces the list. The progress view is hidden on success,
     * on empty data and on error.
     */
    private void onRequest() {
        showProgressView();
        RetrofitManager.paperService()
                .myPapers(Prefs.getUserId(), mPage, mCount, mType, "")
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<MyPaperModel>>() {
                    @Override
                    public void onNext(List<MyPaperModel> value) {
                        try {
                            hideProgressView();
                            mRefreshLayout.finishRefresh();
                            // Replaces the whole list with the first page rather than appending.
                            mObjects = value;
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base observer's error handling first, then clears the progress
                        // view and the refresh spinner so the screen is not left loading.
                        super.onError(e);
                        hideProgressView();
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            mRefreshLayout.finishRefresh();
                            // An empty first page clears any rows left from an earlier tab or
                            // refresh.
                            mObjects = Collections.emptyList();
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onLoadMoreRequest() {
        // Records the tab and page this request was made for, so the callbacks can tell whether
        // the screen has moved on.
        final int type = mType;
        final int page = mPage;
        RetrofitManager.paperService()
                .myPapers(Prefs.getUserId(), mPage, mCount, mType, "")
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<MyPaperModel>>() {
                    @Override
                    public void onNext(List<MyPaperModel> value) {
                        try {
                            // Drops a stale reply. For example, if page 3 is in flight and the
                            // user pulls to refresh, mPage becomes 1 and the page-3 result is
                            // ignored instead of being appended.
                            if (type != mType || page != mPage) {
                                return;
                            }
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // An empty page means there is nothing more, so loading stops instead
                            // of trying page n+1.
                            if (value.size() == 0) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mAdapter.addData(value);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (type != mType || page != mPage) {
                                return;
                            }
                            super.onError(e);
                            // Steps the page back so the next attempt asks for the same page. For
                            // example, if loading page 3 fails, mPage returns to 2 and the next
                            // load-more increments it to 3 again.
                            mPage--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            if (type != mType || page != mPage) {
                                return;
                            }
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // Marks loading complete and then ended, the same as an empty list in
                            // onNext.
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Lawyer version of onRequest. It calls lawyerPapers, which takes no trailing string argument,
     * and handles the reply the same way: replace the list, or clear it when the reply is empty.
     */
    private void onLawyerPaperRecordRequest() {
        showProgressView();
        RetrofitManager.paperService()
                .lawyerPapers(Prefs.getUserId(), mPage, mCount, mType)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<MyPaperModel>>() {
                    @Override
                    public void onNext(List<MyPaperModel> value) {
                        try {
                            hideProgressView();
                            mRefreshLayout.finishRefresh();
                            // Page 1 replaces what was shown, as in onRequest.
                            mObjects = value;
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            mRefreshLayout.finishRefresh();
                            mObjects = Collections.emptyList();
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Lawyer version of onLoadMoreRequest, with the same stale-reply guard, end-of-data handling
     * and page rollback on error.
     */
    private void onLawyerPaperRecordLoadMoreRequest() {
        final int type = mType;
        final int page = mPage;
        RetrofitManager.paperService()
                .lawyerPapers(Prefs.getUserId(), mPage, mCount, mType)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<MyPaperModel>>() {
                    @Override
                    public void onNext(List<MyPaperModel> value) {
                        try {
                            // Skips the reply if the tab changed or a reload reset mPage after
                            // this request was sent.
                            if (type != mType || page != mPage) {
                                return;
                            }
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            if (value.size() == 0) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mAdapter.addData(value);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (type != mType || page != mPage) {
                                return;
                            }
                            super.onError(e);
                            // Restores mPage so that a retry fetches the page that failed.
                            mPage--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            if (type != mType || page != mPage) {
                                return;
                            }
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
