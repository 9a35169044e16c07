/*
 * Shows the billing records of one case as a paged list with pull-to-refresh and load-more.
 * onUpdateData restarts at page 1 and replaces the list through onRequest. onLoadMoreData advances
 * mPage and appends rows through onLoadMoreRequest. Both paths ask the case service for page mPage
 * of mCount rows, and both share mPage and mPagingGeneration; every restart bumps the generation,
 * so a load-more answer requested before the restart is ignored. onResume triggers a restart, so
 * the list is fetched on first show and again whenever the screen comes back, for example from the
 * add-invoice screen.
 */
package me.master.lawyerdd.ui.cases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.BillData;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.cases.adapter.InvoiceAdapter;
import me.master.lawyerdd.utils.Prefs;

public class InvoicesActivity extends BaseActivity {

    private AppCompatImageView mLeftView;
    private RecyclerView mRecyclerView;
    private FrameLayout mProgressView;
    private SmartRefreshLayout mRefreshLayout;
    private InvoiceAdapter mAdapter;

    /**
     * Case id from the "case_id" extra written by start; it goes into every page request and is
     * handed to the add screen.
     */
    private String mCaseId;

    /**
     * mPage is the 1-based page last requested; the 0 here is replaced by 1 in onUpdateData before
     * any request goes out. mCount is the page size sent to the server.
     */
    private int mPage = 0, mCount = 10;
    /**
     * Bumped whenever paging restarts, so a load-more answer for an older list is dropped.
     */
    private int mPagingGeneration = 0;
    /**
     * Rows of the latest first-page result; replaced on every refresh answer and handed to the
     * adapter by setNewInstance.
     */
    private List<BillData> mModels = Collections.emptyList();


    /**
     * The case id travels in the "case_id" extra, which onCreate reads back with the same key.
     */
    public static void start(Context context, String caseId) {
        Intent intent = new Intent(context, InvoicesActivity.class);
        intent.putExtra("case_id", caseId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_case_invoices);

        mLeftView = findViewById(R.id.left_view);
        mRecyclerView = findViewById(R.id.recycler_view);
        mProgressView = findViewById(R.id.progress_view);
        mRefreshLayout = findViewById(R.id.refresh_layout);

        mCaseId = getIntent().getStringExtra("case_id");

        initStatusBarWhite();
        initData();

        findViewById(R.id.btn_add).setOnClickListener(v -> {
            InvoiceAddActivity.start(this, mCaseId);
        });

        findViewById(R.id.left_view).setOnClickListener(v -> onBackPressed());
    }

    private void initData() {
        mAdapter = new InvoiceAdapter(mModels);
        // When the user scrolls to the end of the list, load-more calls onLoadMoreData; a short
        // first page ends it again in onRequest.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onUpdateData();
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so this call fetches the first page as well as
        // reloading on each return.
        onUpdateData();
    }

    private void onUpdateData() {
        // Example: after pages 1 to 3 were shown, a refresh sets mPage back to 1 and the
        // generation from, say, 4 to 5, so a page-4 request still in flight is dropped when it
        // answers.
        mPage = 1;
        mPagingGeneration++;

        // false keeps the progress overlay hidden; each result callback closes the pull-to-refresh
        // header instead.
        onRequest(false);
    }

    private void onLoadMoreData() {
        // The page is raised before the request so that the request asks for the next page;
        // onDataError lowers it again on failure.
        mPage++;

        onLoadMoreRequest();
    }

    private void onRequest(boolean isShowLoading) {
        if (isShowLoading) {
            showProgressView();
        }

        RetrofitManager.caseService()
                .billings(mCaseId, Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<BillData>>() {
                    @Override
                    public void onNext(List<BillData> data) {
                        if (isShowLoading) {
                            hideProgressView();
                        }

                        try {
                            // The header is closed as a success even when the load came from
                            // onResume rather than from a pull.
                            mRefreshLayout.finishRefresh(true);

                            mModels = data;

                            mAdapter.setNewInstance(mModels);

                            // With a page size of 10, a shorter first page means there is nothing
                            // more. For example, 7 rows end load-more, while exactly 10 rows leave
                            // it on, and the next, empty page ends it in onLoadMoreRequest.
                            if (mModels.size() < 10) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            }
                        } catch (Exception e) {
                            // Any exception while updating the views is printed and swallowed, so
                            // the observer callback still returns normally.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        if (isShowLoading) {
                            hideProgressView();
                        }

                        // The header is closed as failed; the rows already shown are left
                        // untouched.
                        mRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onDataEmpty() {

                        if (isShowLoading) {
                            hideProgressView();
                        }

                        try {
                            mRefreshLayout.finishRefresh(false);

                            // An empty answer clears the list rather than keeping the rows of an
                            // earlier load on screen.
                            mModels = Collections.emptyList();

                            mAdapter.setNewInstance(mModels);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void onLoadMoreRequest() {
        // Generation at request time; each callback compares it with the current value and does
        // nothing if a refresh happened in between.
        final int generation = mPagingGeneration;

        RetrofitManager.caseService()
                .billings(mCaseId, Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<BillData>>() {

                    @Override
                    public void onNext(List<BillData> models) {
                        if (generation != mPagingGeneration) {
                            return;
                        }
                        try {
                            // The footer leaves its loading state first; then an empty page marks
                            // the end, and any other page is appended after the existing rows.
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
                            // The base handling runs before the generation check, so it happens
                            // even for a stale answer; only the page rollback and the footer
                            // change are skipped.
                            super.onDataError();

                            if (generation != mPagingGeneration) {
                                return;
                            }
                            // The failed page is asked for again on retry.
                            mPage--;

                            // Example: page 3 fails, so mPage goes from 3 to 2; the next load-more
                            // raises it back to 3 and requests that same page.
                            mAdapter.getLoadMoreModule().loadMoreFail();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        if (generation != mPagingGeneration) {
                            return;
                        }

                        try {
                            // Completing and then ending the footer stops any further page
                            // requests until the next refresh.
                            mAdapter.getLoadMoreModule().loadMoreComplete();

                            mAdapter.getLoadMoreModule().loadMoreEnd(true);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
