/*
 * Shows the user's point history page by page. initData builds the adapter over an empty list,
 * registers the adapter's load-more callback and requests the first page. onRequest replaces the
 * whole list and shows a progress view while it runs. onLoadMoreRequest appends later pages as the
 * user scrolls. Both paths share mPage: a full load resets it to 1, each load-more increments it
 * first, and a load-more data error decrements it again.
 */
package me.master.lawyerdd.module.point;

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
import me.master.lawyerdd.util.Prefs;

/**
 * 积分记录
 */
public class PointRecordActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    private PointRecordAdapter mAdapter;

    /**
     * mPage stays 0 until the first full load sets it to 1; mCount is the page size sent with
     * every request.
     */
    private int mPage = 0;
    private int mCount = 10;
    /**
     * Starts as an empty list from Collections.emptyList, and each full load replaces it with the
     * returned list.
     */
    private List<PointRecordModel> mModels = Collections.emptyList();

    /**
     * 启动入口
     *
     * @param context
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PointRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_point_record);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initData() {
        mAdapter = new PointRecordAdapter(mModels);
        // Passing mRecyclerView lets the adapter watch that list and call onLoadMoreData when
        // scrolling reaches its end.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMoreData();
            }
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // The first page is requested only after the adapter is attached, so setNewData has a list
        // to fill.
        onUpdateData();
    }

    private void onUpdateData() {
        // Resetting to 1 makes the next load-more request page 2.
        mPage = 1;
        onRequest();
    }

    private void onLoadMoreData() {
        // The counter advances before the request and is rolled back on failure.
        mPage++;
        onLoadMoreRequest();
    }

    private void onRequest() {
        // Only the full load shows the progress view; onNext, onError and onDataEmpty each hide it
        // again.
        showProgressView();
        Retrofits.apiService().pointRecord(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<PointRecordModel>>() {
                    @Override
                    public void onNext(List<PointRecordModel> list) {
                        try {
                            hideProgressView();
                            // A full load replaces the rows instead of appending to them.
                            mModels = list;
                            mAdapter.setNewData(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            // An empty reply clears any rows already shown.
                            mModels = Collections.emptyList();
                            mAdapter.setNewData(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void onLoadMoreRequest() {
        // Same endpoint as onRequest, but with the page already incremented by onLoadMoreData.
        Retrofits.apiService().pointRecord(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<PointRecordModel>>() {
                    @Override
                    public void onNext(List<PointRecordModel> list) {
                        try {
                            // loadMoreComplete clears the loading state first. An empty page then
                            // calls loadMoreEnd, which stops further load-more callbacks; for
                            // example, a page 3 with 0 items ends paging.
                            mAdapter.loadMoreComplete();
                            if (list.size() == 0) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.addData(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataError() {
                        try {
                            super.onDataError();
                            // Rolling back lets a retry fetch the same page: if page 2 fails,
                            // mPage returns to 1, and the next attempt increments it to 2 again.
                            mPage--;
                            mAdapter.loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // An empty reply is treated as the end of the data, and mPage is not
                            // rolled back.
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
