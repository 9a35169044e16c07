/*
 * Lists the user's recharge or withdrawal records page by page, with a tab choosing which type is
 * shown. onCreate sets up the adapter and the tab listener and loads the first recharge page;
 * selecting a tab flips isRecharge, empties the list and reloads from page 1, while load-more
 * fetches the next page. For each type, a first-page request replaces the data and drives the
 * progress overlay, and a load-more request appends rows and drives the adapter's load-more
 * footer. All callbacks that touch the list or the page number first check isRecharge, so a
 * response for the type no longer selected is dropped.
 */
package me.master.lawyerdd.ui.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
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

/**
 * 充值、提现记录
 */
public class MXRecordActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    /**
     * Shared by both record types; its own recharge flag is kept in step with isRecharge in
     * onFilter.
     */
    private MXAdapter mAdapter;
    private List<MXModel> mObjects;
    /**
     * Page of the latest request, counted from 1; 0 until the first load.
     */
    private int mPage;
    /**
     * Page size passed to both record requests: ten records per request.
     */
    private int mCount;
    /**
     * True selects recharge records, matching tab 0; false selects withdrawals.
     */
    private boolean isRecharge;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MXRecordActivity.class));
    }

    public MXRecordActivity() {
        // Starts empty so the adapter has no rows before the first response arrives.
        mObjects = Collections.emptyList();
        mPage = 0;
        mCount = 10;
        isRecharge = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_record_mx);
        initStatusBarWhite();
        ButterKnife.bind(this);

        initData();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initData() {
        mAdapter = new MXAdapter(mObjects);
        // Load-more is enabled before any data arrives; the adapter calls onLoadMoreData when it
        // wants the next page.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        setupTabLayout();

        // The first load happens here rather than through the tab listener, since adding a
        // listener does not fire it for the tab already selected.
        onUpdateData();
    }

    private void setupTabLayout() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onFilter(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab does nothing, so it does not reload the list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void onFilter(int i) {
        // Position 0 gives isRecharge true and any other position counts as withdrawal.
        isRecharge = i == 0;
        mAdapter.setRecharge(isRecharge);
        // The old rows are cleared first so records of the previous type are never shown under the
        // new type's title and sign.
        mObjects = Collections.emptyList();
        mAdapter.setNewInstance(mObjects);
        onUpdateData();
    }

    private void onUpdateData() {
        // Every fresh load restarts at page 1, whichever type is selected.
        mPage = 1;
        if (isRecharge) {
            onRechargeRecordRequest();
        } else {
            onWithdrawRecordRequest();
        }
    }

    private void onLoadMoreData() {
        // The page moves forward before the request is sent; the load-more failure handlers step
        // it back.
        mPage++;
        if (isRecharge) {
            onRechargeRecordLoadMoreRequest();
        } else {
            onWithdrawRecordLoadMoreRequest();
        }
    }

    private void onRechargeRecordRequest() {
        // The overlay shows for first pages only; load-more relies on the adapter footer instead.
        showProgressView();
        // The three transformers are applied in this order, then AutoDispose ends the subscription
        // with the activity's lifecycle.
        RetrofitManager.apiService().rechargeRecord(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<MXModel>>() {
                    @Override
                    public void onNext(List<MXModel> list) {
                        try {
                            // Hidden before the type check so the overlay is cleared even when the
                            // result is discarded.
                            hideProgressView();
                            // The tab was switched to withdrawals while this request was pending,
                            // so these rows would be of the wrong type.
                            if (!isRecharge) {
                                return;
                            }
                            mObjects = list;
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The list keeps whatever it held; only the overlay is dismissed.
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            if (!isRecharge) {
                                return;
                            }
                            mObjects = Collections.emptyList();
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onRechargeRecordLoadMoreRequest() {
        RetrofitManager.apiService().rechargeRecord(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<MXModel>>() {
                    @Override
                    public void onNext(List<MXModel> list) {
                        // Here the type check comes first, since load-more has no overlay to
                        // clear.
                        if (!isRecharge) {
                            return;
                        }
                        try {
                            // The footer's loading state is ended before either marking the end or
                            // appending rows.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // An empty page is treated as the end of the records and ends
                            // load-more.
                            if (list.size() == 0) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mAdapter.addData(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        try {
                            super.onError(t);
                            if (!isRecharge) {
                                return;
                            }
                            // Undoes the advance made in onLoadMoreData so the failed page is
                            // asked for again: page 2 fails, mPage returns to 1, and the next
                            // load-more requests page 2 once more.
                            mPage--;
                            // Puts the footer into its failed state, from which load-more can be
                            // retried.
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        if (!isRecharge) {
                            return;
                        }
                        try {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // No more records: the current load is finished and the end is marked.
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Mirrors onRechargeRecordRequest for withdrawals, with each type check inverted.
     */
    private void onWithdrawRecordRequest() {
        showProgressView();
        RetrofitManager.apiService().withdrawRecord(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<MXModel>>() {
                    @Override
                    public void onNext(List<MXModel> list) {
                        try {
                            hideProgressView();
                            // A switch back to recharges while this request was pending makes the
                            // result stale.
                            if (isRecharge) {
                                return;
                            }
                            mObjects = list;
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            if (isRecharge) {
                                return;
                            }
                            mObjects = Collections.emptyList();
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Mirrors onRechargeRecordLoadMoreRequest for withdrawals; here the type check sits inside the
     * try block, with the same effect.
     */
    private void onWithdrawRecordLoadMoreRequest() {
        RetrofitManager.apiService().withdrawRecord(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<MXModel>>() {
                    @Override
                    public void onNext(List<MXModel> list) {
                        try {
                            if (isRecharge) {
                                return;
                            }
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            if (list.size() == 0) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mAdapter.addData(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        try {
                            super.onError(t);
                            if (isRecharge) {
                                return;
                            }
                            // Same rollback as for recharges: page 3 fails, mPage returns to 2,
                            // and the next load-more requests page 3 again.
                            mPage--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        if (isRecharge) {
                            return;
                        }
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
