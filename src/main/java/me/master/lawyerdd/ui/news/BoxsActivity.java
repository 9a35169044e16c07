/*
 * Shows a paged, pull-to-refresh list of news items fetched through the boxs API and opens a
 * detail screen for the tapped item. A refresh resets the page to 1 and replaces the whole list,
 * while reaching the end requests the next page and appends it. Both request paths share mPage,
 * mCount and mKeyword. Both are bound to the activity lifecycle through AutoDispose, so responses
 * that arrive after the matching lifecycle end are dropped.
 */
package me.master.lawyerdd.ui.news;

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
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.observer.HttpObserver;

public class BoxsActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Found with findViewById rather than an annotation; it must be set before initData registers
     * its refresh listener.
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Starts at 0, but every refresh sets it to 1 before requesting, so the first request asks for
     * page 1.
     */
    private int mPage = 0;
    /**
     * Page size sent with every request.
     */
    private int mCount = 10;
    /**
     * Never assigned in this class, so every request passes null as the keyword.
     */
    private String mKeyword;
    private NewsAdapter mNewsAdapter;

    /**
     * Starts as an immutable empty list; the refresh path replaces it with the list from the
     * response.
     */
    private List<NewsModel> mNewsModels = Collections.emptyList();

    public static void start(Context context) {
        Intent intent = new Intent(context, BoxsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_boxs);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        initStatusBarWhite();
        // Binding runs after setContentView so the annotated views exist, and before initData,
        // which uses them.
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initData() {
        mNewsAdapter = new NewsAdapter(mNewsModels);
        mNewsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mNewsAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        // Reads the item from the adapter's current data rather than mNewsModels, so items from
        // appended pages are found too.
        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsModel newsModel = (NewsModel) adapter.getData().get(position);
            BoxsDetailActivity.start(this, newsModel.getId());
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mNewsAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onUpdateData());
        // Loads the first page right away instead of waiting for a pull gesture.
        onUpdateData();
    }

    private void onUpdateData() {
        mPage = 1;
        onRequest();
    }

    private void onLoadMoreData() {
        // The page is incremented before the request, so a failed load must step it back. For
        // example, after page 1 the next load asks for page 2, and a data error returns mPage to
        // 1.
        mPage = mPage + 1;
        onLoadMoreRequest();
    }

    private void onRequest() {
        // Only the refresh path shows the full-screen progress view; load more relies on the
        // adapter's footer.
        showProgressView();
        // The subscription is disposed at the lifecycle event that ends the state the activity was
        // in when the request began.
        RetrofitManager.apiService().boxs(mPage, mCount, mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<NewsModel>>() {
                    @Override
                    public void onNext(List<NewsModel> list) {
                        // Exceptions thrown while updating views are printed and swallowed so they
                        // do not escape this callback.
                        try {
                            hideProgressView();
                            // true ends the pull-to-refresh animation as a success.
                            mRefreshLayout.finishRefresh(true);
                            mNewsModels = list;
                            // setNewInstance makes the adapter use this list directly as its data,
                            // discarding all earlier pages.
                            mNewsAdapter.setNewInstance(mNewsModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // false marks the refresh as failed; the progress view is hidden in each
                        // callback overridden here, so it is not left on screen.
                        mRefreshLayout.finishRefresh(false);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mRefreshLayout.finishRefresh(false);
                            hideProgressView();
                            // An empty response clears the list on screen rather than keeping the
                            // previous results.
                            mNewsModels = Collections.emptyList();
                            mNewsAdapter.setNewInstance(mNewsModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onLoadMoreRequest() {
        RetrofitManager.apiService().boxs(mPage, mCount, mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<NewsModel>>() {

                    @Override
                    public void onNext(List<NewsModel> list) {
                        try {
                            // Clears the loading state before deciding whether more pages exist.
                            mNewsAdapter.getLoadMoreModule().loadMoreComplete();
                            // An empty page ends paging: loadMoreEnd stops further load-more
                            // calls, and true hides the end footer.
                            if (list.size() == 0) {
                                mNewsAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mNewsAdapter.addData(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataError() {
                        try {
                            super.onDataError();
                            // Undoes the increment from onLoadMoreData so a retry asks for the
                            // same page again; loadMoreFail puts the footer into its failed state.
                            mPage = mPage - 1;
                            mNewsAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // Handled the same way as an empty page in onNext.
                            mNewsAdapter.getLoadMoreModule().loadMoreComplete();
                            mNewsAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
