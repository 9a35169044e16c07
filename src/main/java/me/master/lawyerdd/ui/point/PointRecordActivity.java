/*
 * Shows the logged-in user's point records as a paged list that grows as the user scrolls.
 * onCreate binds views, then initData builds the adapter with an empty list, hooks its load-more
 * callback and fires the first request. onUpdateData resets mPage to 1, and onRequest replaces the
 * whole list behind the progress overlay. onLoadMoreData bumps mPage, and onLoadMoreRequest
 * appends that page or ends paging. Both requests share mPage, mCount and the user id read from
 * Prefs, and AutoDispose disposes them when the activity's lifecycle ends.
 */
package me.master.lawyerdd.ui.point;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.Prefs;

public class PointRecordActivity extends BaseActivity {


    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    private PointRecordAdapter mAdapter;

    /**
     * Current 1-based page index sent to the server; it stays 0 only until onUpdateData sets it to
     * 1, and each load-more raises it by one.
     */
    private int mPage = 0;

    /**
     * Rows per page, passed unchanged with the first-page request and with every load-more.
     */
    private int mCount = 10;

    /**
     * Starts empty so the adapter can be created before the first response arrives.
     */
    private List<PointRecordModel> mModels = Collections.emptyList();


    /**
     * Launches this screen from any Context with no extras, since the user id is read from Prefs
     * when each request is made.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PointRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_point_record);
        initStatusBarWhite();
        // Binding must come after setContentView so the layout's views exist, and before initData,
        // which uses mRecyclerView.
        ButterKnife.bind(this);

        initData();
    }


    @OnClick({R.id.left_view})
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Sets mAdapter before the only request path starts, so the response callbacks find it set.
     * getLoadMoreModule works here because PointRecordAdapter implements LoadMoreModule, and the
     * listener calls onLoadMoreData when the list is scrolled to its footer.
     */
    private void initData() {
        mAdapter = new PointRecordAdapter(mModels);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        onUpdateData();
    }

    /**
     * Restarts from the first page; this is the only path that shows the progress overlay and
     * replaces the list wholesale.
     */
    private void onUpdateData() {
        mPage = 1;
        onRequest();
    }

    /**
     * Advances the page before the request so the call asks for the next page; the request's
     * onDataError steps it back on failure.
     */
    private void onLoadMoreData() {
        mPage += 1;
        onLoadMoreRequest();
    }

    /**
     * Loads page mPage (1 on first entry) and replaces the adapter data with the result, after
     * passing the call through RxJavaHelper's scheduler and mapper transformers.
     */
    private void onRequest() {
        showProgressView();

        RetrofitManager.apiService()
                .pointRecord(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<PointRecordModel>>() {
                    @Override
                    public void onNext(List<PointRecordModel> models) {
                        try {
                            hideProgressView();

                            // setNewInstance makes this list the adapter's data and redraws every
                            // row.
                            mModels = models;
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent's error handling runs first, then the overlay is hidden so
                        // the screen does not stay blocked.
                        super.onError(e);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();

                            // An empty result still replaces the list, clearing rows left from an
                            // earlier load.
                            mModels = Collections.emptyList();
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches page mPage and appends it. No progress overlay is shown, because the load-more
     * footer already shows loading.
     */
    private void onLoadMoreRequest() {
        RetrofitManager.apiService()
                .pointRecord(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<PointRecordModel>>() {
                    @Override
                    public void onNext(List<PointRecordModel> models) {
                        try {
                            // The footer leaves its loading state first. An empty page then
                            // switches it to the end state, with true asking the module to hide
                            // the end footer. A non-empty page, for example 10 rows when mCount is
                            // 10, is appended after the existing rows and paging stays open.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            if (models.size() == 0) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mAdapter.addData(models);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataError() {
                        try {
                            super.onDataError();
                            // Marks this page's load-more as failed, so the footer leaves the
                            // loading state, and steps the page back so a retry asks for it again.
                            mPage -= 1;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // No data for this page means the list is exhausted, so paging is
                            // ended and no further load-more callbacks fire.
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
