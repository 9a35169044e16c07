/*
 * Shows a paged news list with pull to refresh, and opens the detail screen for a tapped item. A
 * refresh sets the page to 1 and replaces the adapter data through onRequest. The adapter's
 * load-more callback raises the page and appends results through onLoadMoreRequest. Both requests
 * share mPage, mCount and mKeyword, and AutoDispose ties each one to the activity lifecycle.
 * initData must run after the views are found and bound, because it wires listeners onto them and
 * fires the first refresh.
 */
package me.master.lawyerdd.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class NewsActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Looked up with findViewById in onCreate rather than by ButterKnife, so the generated binding
     * neither sets nor clears it.
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Starts at 0, but every refresh sets it to 1 before requesting, so the first page sent is 1.
     * Load more then sends 2, 3 and so on.
     */
    private int mPage = 0;
    private int mCount = 10;
    private String mKeyword;
    /**
     * Starts empty so the adapter can be built before any response arrives. Each successful
     * refresh replaces it with the response list.
     */
    private List<NewsModel> mNewsModels = Collections.emptyList();
    private NewsAdapter mNewsAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, NewsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_news);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        initStatusBarWhite();
        ButterKnife.bind(this);

        initData();
    }

    @OnClick({R.id.left_view})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.left_view) {
            onBackPressed();
        }
    }

    private void initData() {
        mNewsAdapter = new NewsAdapter(mNewsModels);
        mNewsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mNewsAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsModel newsModel = (NewsModel) adapter.getData().get(position);
            NewsDetailActivity.start(this, newsModel.getId());
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mNewsAdapter);

        // A pull refresh always restarts from page 1, and its response replaces any pages appended
        // before.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onUpdateData());
        onUpdateData();
    }

    private void onUpdateData() {
        mPage = 1;
        onRequest();
    }

    private void onLoadMoreData() {
        // Incremented before the request. If the load-more request reports a data error, the page
        // is decremented again.
        mPage++;
        onLoadMoreRequest();
    }

    private void onRequest() {
        showProgressView();

        RetrofitManager.apiService().news(mPage, mCount, mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<NewsModel>>() {
                    @Override
                    public void onNext(List<NewsModel> d) {
                        try {
                            hideProgressView();
                            mRefreshLayout.finishRefresh(true);
                            // The response list becomes the adapter's backing list, replacing
                            // every page loaded so far.
                            mNewsModels = d;
                            mNewsAdapter.setNewInstance(mNewsModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        hideProgressView();
                        // finishRefresh(false) marks the refresh as failed, and the list keeps
                        // whatever it showed before.
                        mRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            mRefreshLayout.finishRefresh(false);
                            mNewsModels = Collections.emptyList();
                            mNewsAdapter.setNewInstance(mNewsModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Unlike onRequest, this shows no progress view; the adapter's load-more footer gives the
     * feedback.
     */
    private void onLoadMoreRequest() {
        RetrofitManager.apiService().news(mPage, mCount, mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<NewsModel>>() {
                    @Override
                    public void onNext(List<NewsModel> d) {
                        try {
                            // loadMoreComplete runs first on every successful response. An empty
                            // page then switches the footer to the end state, and a non-empty page
                            // is appended. With mCount 10, a page of 4 items is still appended and
                            // loading continues until some page returns 0 items.
                            mNewsAdapter.getLoadMoreModule().loadMoreComplete();
                            if (d.size() == 0) {
                                // 加载完毕
                                mNewsAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mNewsAdapter.addData(d);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataError() {
                        try {
                            // Rolls the page back before reporting, so the next load more asks for
                            // the page that failed. For example, a failed page 3 sets mPage back
                            // to 2, and the next attempt requests 3 again.
                            mPage--;
                            super.onDataError();
                            mNewsAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // Empty data from the server ends paging the same way a zero-size list
                            // does in onNext.
                            mNewsAdapter.getLoadMoreModule().loadMoreComplete();
                            mNewsAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
