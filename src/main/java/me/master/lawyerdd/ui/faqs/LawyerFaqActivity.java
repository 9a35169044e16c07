/*
 * Screen that lists FAQ entries from the lawyerFaqs endpoint, with "2" as the third argument and
 * an empty keyword, as a paged list with pull-to-refresh. initData loads the first page at once,
 * and a pull on the refresh layout does the same through onUpdateData. Reaching the end of the
 * list triggers onLoadMoreData, which increments the shared mPage and appends the next page.
 * onRequest replaces the list and ends the refresh animation, while onLoadMoreRequest reports only
 * through the adapter's load-more footer. Tapping an item child opens its detail screen by id.
 */
package me.master.lawyerdd.ui.faqs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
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
import me.master.lawyerdd.ui.myfaq.MyFaqDetailActivity;

/**
 * 功能描述：
 *    律师往期问题
 *
 */
public class LawyerFaqActivity extends BaseActivity {
    @BindView(R.id.left_view) AppCompatImageView mLeftView;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.progress_view) FrameLayout mProgressView;

    /**
     * Not a ButterKnife field. onCreate finds it by id before initData registers its refresh
     * listener.
     */
    private SmartRefreshLayout mRefreshLayout;

    private FaqAdapter mAdapter;
    /**
     * Becomes 1 after the first load, is incremented per load-more and is stepped back when a
     * load-more fails.
     */
    private int mPage = 0;
    private int mCount = 10;
    private List<FaqModel> mModels = Collections.emptyList();


    public static void start(Context context) {
        Intent intent = new Intent(context, LawyerFaqActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_faq_lawyer);
        // The layout must be set before findViewById and ButterKnife.bind can find these views.
        mRefreshLayout = findViewById(R.id.refresh_layout);
        initStatusBarWhite();
        ButterKnife.bind(this);

        initData();
    }

    /**
     * Only the left header view is bound here, and it closes the screen.
     */
    @OnClick(R.id.left_view) public void onViewClicked() {
        onBackPressed();
    }

    private void initData() {
        mAdapter = new FaqAdapter(mModels);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FaqModel faqModel = (FaqModel) adapter.getData().get(position);
            MyFaqDetailActivity.start(view.getContext(), faqModel.getId());
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        //刷新监听
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> onUpdateData());
        // Loads page 1 immediately so the list fills without waiting for a pull.
        onUpdateData();
    }

    /**
     * A pull restarts at page 1 and replaces all rows, so pages already appended by load-more are
     * dropped.
     */
    private void onUpdateData() {
        //请求第一页
        mPage = 1;
        onRequest();
    }

    private void onLoadMoreData() {
        mPage++;
        onLoadMoreRequest();
    }

    private void onRequest() {
        showProgressView();
        // Same endpoint as the search screen, but every page uses "2" and an empty keyword, so the
        // query never changes between pages.
        RetrofitManager.apiService().lawyerFaqs(mPage, mCount, "2", "")
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<FaqModel>>() {
                    @Override
                    public void onNext(@NonNull List<FaqModel> models) {
                        try {
                            hideProgressView();
                            // finishRefresh(true) ends the pull animation as successful. This runs
                            // for both the first automatic load and later pulls.
                            mRefreshLayout.finishRefresh(true);
                            mModels = models;
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable ex) {
                        super.onError(ex);
                        hideProgressView();
                        // Ends the refresh as failed so the header does not stay in its refreshing
                        // state. Existing rows stay.
                        mRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            // An empty first page also ends the refresh with false and clears the
                            // list.
                            mRefreshLayout.finishRefresh(false);
                            mModels = Collections.emptyList();
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onLoadMoreRequest() {
        RetrofitManager.apiService().lawyerFaqs(mPage, mCount, "2", "")
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<FaqModel>>() {
                    @Override
                    public void onNext(@NonNull List<FaqModel> models) {
                        try {
                            // With mCount at 10, a page of 0 rows ends paging with the end view
                            // hidden. Any other size is appended, even one shorter than 10, and
                            // loading may continue.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            if (models.size()==0) {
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
                            // If page 3 fails, mPage returns to 2, so the next load-more
                            // increments it to 3 and asks for the same page again.
                            mPage--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
