/*
 * Shows the signed-in user's questions as a paged list with pull-to-refresh and load-more. The
 * user type read in initData decides once whether the list comes from myLawyerFaqs or myUserFaqs.
 * Refresh resets mPage to 1 and replaces the adapter's data, while load-more increments mPage and
 * appends rows; both flows share mPage, mCount and the adapter. Tapping a row opens
 * MyFaqDetailActivity with that row's id.
 */
package me.master.lawyerdd.ui.myfaq;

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
import me.master.lawyerdd.utils.Prefs;

public class MyFaqActivity extends BaseActivity {

    /**
     * Pages are numbered from 1; onUpdateData replaces the initial 0 before any request is sent.
     */
    private int mPage = 0;
    /**
     * Page size sent with every request.
     */
    private int mCount = 10;
    /**
     * Starts as an empty list so the adapter has data before the first response arrives; each
     * refresh then points it at the returned list.
     */
    private List<MyFaqModel> mModels = Collections.emptyList();
    private MyFaqAdapter mAdapter;
    /**
     * Read once in initData, so a change of user type takes effect only when the screen is
     * recreated.
     */
    private boolean isLawyer = false;

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyFaqActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_faq);

        initStatusBarWhite();
        ButterKnife.bind(this);
        // initData uses the bound views, so it must run after ButterKnife.bind.
        initData();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initData() {
        isLawyer = AppConfig.isLawyer(Prefs.getUserType());

        mAdapter = new MyFaqAdapter(mModels);

        // Load-more is switched on before the adapter is attached; the module calls onLoadMoreData
        // when the user reaches the end of the list.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);

        // The id is read from the adapter's own data, which includes rows appended by load-more,
        // so positions past the first page resolve correctly.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                MyFaqDetailActivity.start(MyFaqActivity.this, ((MyFaqModel) adapter.getData().get(position)).getId()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> onUpdateData());

        // The first load uses the same call as pull-to-refresh, so the initial page and later
        // refreshes follow one path.
        onUpdateData();
    }

    /**
     * Example: after three load-mores mPage is 4; pulling to refresh sets it back to 1, and the
     * response replaces all rows.
     */
    private void onUpdateData() {
        mPage = 1;

        if (isLawyer)
            onLawyerRequest();
        else
            onRequest();
    }

    /**
     * The page is advanced before the request so that the request asks for the next page, and
     * onDataError steps it back. Example: mPage 2 becomes 3, and if that request reports a data
     * error it returns to 2, so the next attempt asks for page 3 again.
     */
    private void onLoadMoreData() {
        mPage++;

        if (isLawyer)
            onLawyerLoadMoreRequest();
        else
            onLoadMoreRequest();
    }

    /**
     * Refresh request for a regular user's questions; each outcome ends the pull-to-refresh
     * animation.
     */
    private void onRequest() {
        RetrofitManager.apiService().myUserFaqs(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<MyFaqModel>>() {

                    @Override
                    public void onNext(List<MyFaqModel> models) {
                        try {
                            mRefreshLayout.finishRefresh();

                            mModels = models;
                            // setNewInstance makes the adapter use this list itself, replacing
                            // every row from earlier pages.
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        // Rows already shown are kept on error; only the refresh indicator stops.
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mRefreshLayout.finishRefresh();

                            // An empty result clears the list instead of leaving rows from an
                            // earlier refresh.
                            mModels = Collections.emptyList();
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Load-more request for a regular user; its results are appended to the list instead of
     * replacing it.
     */
    private void onLoadMoreRequest() {
        RetrofitManager.apiService().myUserFaqs(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<MyFaqModel>>() {

                    @Override
                    public void onNext(List<MyFaqModel> models) {
                        try {
                            // The current load-more state is closed first; an empty page then
                            // marks the end, and true hides the end footer.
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
                        // Decremented before anything that might throw, so the page counter is
                        // rolled back even if the rest of this handler fails.
                        mPage--;
                        try {
                            super.onDataError();
                            // loadMoreFail puts the footer into its failed state, so the same page
                            // can be requested again.
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // An empty result ends loading the same way as a zero-size list in
                            // onNext.
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Lawyer counterpart of onRequest: it calls myLawyerFaqs with the same page and page size, and
     * its handlers behave the same way.
     */
    private void onLawyerRequest() {
        RetrofitManager.apiService().myLawyerFaqs(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<MyFaqModel>>() {

                    @Override
                    public void onNext(List<MyFaqModel> models) {
                        try {
                            mRefreshLayout.finishRefresh();

                            mModels = models;
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        // As in onRequest, an error keeps the current rows and only stops the
                        // refresh indicator.
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mRefreshLayout.finishRefresh();

                            mModels = Collections.emptyList();
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Lawyer counterpart of onLoadMoreRequest; it appends pages from myLawyerFaqs.
     */
    private void onLawyerLoadMoreRequest() {
        RetrofitManager.apiService().myLawyerFaqs(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<MyFaqModel>>() {

                    @Override
                    public void onNext(List<MyFaqModel> models) {
                        try {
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
                        // Rolls mPage back so the failed lawyer page is requested again on the
                        // next load-more.
                        mPage--;
                        try {
                            super.onDataError();
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // Marks the end of the list and hides the end footer.
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

}
