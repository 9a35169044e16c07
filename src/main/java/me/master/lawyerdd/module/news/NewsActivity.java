/*
 * Shows a paged list of news items and opens the detail screen when one is tapped. initData wires
 * the adapter to the list and loads the first page. onUpdateData resets to page 1 and replaces the
 * list through onRequest. The adapter's load-more callback increments mPage and appends through
 * onLoadMoreRequest. mPage is the state the two paths share, and both send mCount and mKeyword
 * unchanged.
 */
package me.master.lawyerdd.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;

/**
 * 最新资讯
 */
public class NewsActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;


    //当前页
    private int mPage = 0;
    //每页数量
    private int mCount = 10;
    //关键词
    private String mKeyword;

    /**
     * Created in initData, which is before any request can finish. Both response handlers depend
     * on that.
     */
    private NewsAdapter mNewsAdapter;
    /**
     * Starts as an immutable empty list. It is replaced by a response list or a fresh empty list,
     * never added to directly.
     */
    private List<NewsModel> mNewsModels = Collections.emptyList();

    /**
     * Opens the screen with no extras, so mKeyword stays null for every request.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, NewsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_news);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because initData uses mRecyclerView.
        initData();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initData() {
        mNewsAdapter = new NewsAdapter(mNewsModels);
        mNewsAdapter.setEnableLoadMore(true);
        // The listener is tied to mRecyclerView, so scrolling near the end of the list calls
        // onLoadMoreData.
        mNewsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMoreData();
            }
        }, mRecyclerView);
        // Reads the tapped model from the adapter's current data, so rows from appended pages open
        // correctly too. The model's id is passed on to the detail screen.
        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> NewsDetailActivity.start(NewsActivity.this, ((NewsModel) adapter.getData().get(position)).getId()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mNewsAdapter);

        // The first load happens here, once the adapter and layout manager are in place.
        onUpdateData();
    }

    private void onUpdateData() {
        // Page numbering starts at 1. A refresh always restarts from the first page; for example,
        // mPage goes from 4 back to 1.
        mPage = 1;
        onRequest();
    }

    private void onLoadMoreData() {
        // Incremented before the request so it asks for the next page. onDataError undoes the
        // increment.
        mPage++;
        onLoadMoreRequest();
    }

    private void onRequest() {
        // The full-screen progress view is shown only for a full load. Load-more uses the
        // adapter's own footer instead.
        showProgressView();
        Retrofits.apiService().news(mPage, mCount, mKeyword)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<NewsModel>>() {
                    @Override
                    public void onNext(List<NewsModel> newsModels) {
                        try {
                            hideProgressView();
                            mNewsModels = newsModels;
                            // setNewData replaces every row, so a full load discards pages
                            // appended earlier.
                            mNewsAdapter.setNewData(mNewsModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base handling runs first, then the progress view is hidden so the
                        // screen does not stay blocked.
                        super.onError(t);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            // An empty response clears the list instead of keeping stale rows.
                            mNewsModels = Collections.emptyList();
                            mNewsAdapter.setNewData(mNewsModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onLoadMoreRequest() {
        Retrofits.apiService().news(mPage, mCount, mKeyword)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<NewsModel>>() {
                    @Override
                    public void onNext(List<NewsModel> newsModels) {
                        try {
                            // The footer's loading state is reset before deciding between ending
                            // and appending.
                            mNewsAdapter.loadMoreComplete();
                            // An empty page marks the end of the data, so the adapter stops asking
                            // for more.
                            if (newsModels.size() == 0) {
                                mNewsAdapter.loadMoreEnd();
                            } else {
                                mNewsAdapter.addData(newsModels);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataError() {
                        // Rolls back the increment. For example, a failed request for page 3
                        // leaves mPage at 2, so the next load-more asks for page 3 again.
                        mPage--;
                        try {
                            super.onDataError();
                            // Shows the failed footer, which lets the user trigger the load again.
                            mNewsAdapter.loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mNewsAdapter.loadMoreComplete();
                            // An empty result also ends paging, the same as an empty list in
                            // onNext.
                            mNewsAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
