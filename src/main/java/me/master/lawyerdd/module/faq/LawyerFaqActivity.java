/*
 * Shows a paged list of lawyer FAQ entries and opens the detail screen for a tapped entry.
 * onCreate binds the views, then initData builds the adapter, wires its load-more and child-click
 * listeners and requests the first page. Both requests use mPage and mCount. A refresh sets mPage
 * to 1, shows the progress view and replaces the list. A load-more step increments mPage, appends
 * the returned page and drives the adapter's load-more state, stepping mPage back if the page
 * fails.
 */
package me.master.lawyerdd.module.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import me.master.lawyerdd.module.myfaq.MyFaqDetailActivity;

public class LawyerFaqActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    private FaqAdapter mAdapter;
    /**
     * Starts at 0, but onUpdateData sets it to 1 before the first request, so pages are numbered
     * from 1.
     */
    private int mPage = 0;
    /**
     * Page size sent with every request, for both the first page and later pages.
     */
    private int mCount = 10;

    /**
     * Placeholder handed to the adapter before any data arrives; the first successful response
     * replaces it.
     */
    private List<FaqModel> mModels = Collections.emptyList();

    public static void start(Context context) {
        Intent intent = new Intent(context, LawyerFaqActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_faq_lawyer);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initData() {
        mAdapter = new FaqAdapter(mModels);
        // The adapter calls onLoadMoreRequested as mRecyclerView scrolls near the end of the list.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMoreData();
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which includes every page
                // appended so far, not only mModels.
                FaqModel model = (FaqModel) adapter.getData().get(position);
                MyFaqDetailActivity.start(view.getContext(), model.getId());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // Loads the first page as soon as the list is set up.
        onUpdateData();
    }

    private void onUpdateData() {
        // Resets to the first page whatever number of pages was loaded before.
        mPage = 1;
        onRequest();
    }

    private void onLoadMoreData() {
        // Incremented before the request; onDataError steps it back so that the next attempt asks
        // for the same page again.
        mPage++;
        onLoadMoreRequest();
    }

    private void onRequest() {
        showProgressView();
        // Same request chain as onLoadMoreRequest; only the callbacks differ. This path replaces
        // the list and manages the progress view.
        Retrofits.apiService()
                .lawyerFaqs(mPage, mCount, "2", "")
                .compose(RxJavas.<List<FaqModel>>scheduler())
                .compose(RxJavas.<List<FaqModel>>baseMapper())
                .compose(RxJavas.<FaqModel>listMapper())
                .subscribe(new HttpObserver<List<FaqModel>>() {
                    @Override
                    public void onNext(List<FaqModel> models) {
                        try {
                            hideProgressView();
                            mModels = models;
                            mAdapter.setNewData(mModels);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On failure the list already shown stays as it was; only the progress
                        // view is hidden.
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            // An empty result clears the list rather than keeping old entries.
                            mModels = Collections.emptyList();
                            mAdapter.setNewData(mModels);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    private void onLoadMoreRequest() {
        Retrofits.apiService()
                .lawyerFaqs(mPage, mCount, "2", "")
                .compose(RxJavas.<List<FaqModel>>scheduler())
                .compose(RxJavas.<List<FaqModel>>baseMapper())
                .compose(RxJavas.<FaqModel>listMapper())
                .subscribe(new HttpObserver<List<FaqModel>>() {
                    @Override
                    public void onNext(List<FaqModel> models) {
                        try {
                            // Leaves the loading state first. An empty page then ends paging: with
                            // 10 per page and 23 entries, page 3 returns 3 items and page 4
                            // returns 0, which calls loadMoreEnd.
                            mAdapter.loadMoreComplete();
                            if (models.size() == 0) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.addData(models);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataError() {
                        try {
                            super.onDataError();
                            // Rolls back the increment from onLoadMoreData, so page 3 failing
                            // leaves mPage at 2 and the retry asks for 3 again.
                            mPage--;
                            mAdapter.loadMoreFail();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mAdapter.loadMoreComplete();
                            // An empty signal from the observer also ends paging, the same as a
                            // page of size 0 in onNext.
                            mAdapter.loadMoreEnd();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

}
