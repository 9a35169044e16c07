/*
 * Shows the user's withdrawal history as a paged list. initData sets up the adapter with load-more
 * and requests the first page. onUpdateData resets mPage to 1 and replaces the list under the
 * progress overlay. Reaching the footer calls onLoadMoreData, which advances mPage and appends.
 * Both request methods share mPage, mCount and mAdapter; they differ in whether results replace or
 * append and in whether the overlay or the footer shows progress. A failed load-more rolls mPage
 * back, so the retry asks for the same page.
 */
package me.master.lawyerdd.module.money;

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

public class WithdrawRecordActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Starts as an empty list and is replaced by each first-page response.
     */
    private List<MXModel> mObjects = Collections.emptyList();
    private MXAdapter mAdapter;
    /**
     * Number of the last requested page, counted from 1 by onUpdateData.
     */
    private int mPage = 0;
    /**
     * Page size sent with every request.
     */
    private int mCount = 10;

    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_record_withdraw);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initData() {
        mAdapter = new MXAdapter(mObjects);
        mAdapter.setRecharge(false);
        mAdapter.setEnableLoadMore(true);
        // Passing mRecyclerView lets the adapter call this listener when the load-more footer
        // scrolls into view.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                WithdrawRecordActivity.this.onLoadMoreData();
            }
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        onUpdateData();
    }

    private void onUpdateData() {
        // Resetting to 1 first means the next load-more asks for page 2.
        mPage = 1;
        onWithdrawRecordRequest();
    }

    private void onLoadMoreData() {
        mPage++;
        onWithdrawRecordLoadMoreRequest();
    }

    private void onWithdrawRecordRequest() {
        showProgressView();
        Retrofits.apiService().withdrawRecord(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<MXModel>>() {
                    @Override
                    public void onNext(List<MXModel> objects) {
                        try {
                            WithdrawRecordActivity.this.hideProgressView();
                            // A first-page response replaces both the field and the adapter
                            // contents, dropping any pages appended earlier.
                            WithdrawRecordActivity.this.mObjects = objects;
                            WithdrawRecordActivity.this.mAdapter.setNewData(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        WithdrawRecordActivity.this.hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            WithdrawRecordActivity.this.hideProgressView();
                            WithdrawRecordActivity.this.mObjects = Collections.emptyList();
                            WithdrawRecordActivity.this.mAdapter.setNewData(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onWithdrawRecordLoadMoreRequest() {
        Retrofits.apiService().withdrawRecord(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<MXModel>>() {
                    @Override
                    public void onNext(List<MXModel> objects) {
                        try {
                            WithdrawRecordActivity.this.mAdapter.loadMoreComplete();
                            // An empty page ends paging: loadMoreEnd shows the end footer, and the
                            // adapter stops asking for more.
                            if (objects.size() == 0) {
                                mAdapter.loadMoreEnd();
                            } else {
                                WithdrawRecordActivity.this.mAdapter.addData(objects);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            super.onError(e);
                            // Rolling mPage back makes a retry from the failed footer request the
                            // same page. For example, page 3 fails, mPage returns to 2, and the
                            // next onLoadMoreData asks for 3 again.
                            WithdrawRecordActivity.this.mPage--;
                            WithdrawRecordActivity.this.mAdapter.loadMoreFail();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // No data on a later page is treated as the end of the list.
                            WithdrawRecordActivity.this.mAdapter.loadMoreComplete();
                            WithdrawRecordActivity.this.mAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
