/*
 * Lists the user's recharge or withdrawal records in a paged list, with a tab bar to switch
 * between the two kinds. onCreate binds the views and calls initData, which sets up the adapter,
 * the load-more listener, the layout and the tabs, then loads page 1 of recharge records. A tab
 * change empties the list and reloads page 1 of the chosen kind. Reaching the end of the list
 * increments mPage and appends the next page. All request callbacks share mPage and isRecharge and
 * compare them with the state at request time, dropping responses that no longer match the screen.
 */
package me.master.lawyerdd.module.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
     * Created in initData; the same adapter serves both kinds and is switched by its recharge
     * flag.
     */
    private MXAdapter mAdapter;
    /**
     * Starts as an empty immutable list; each first-page response replaces it.
     */
    private List<MXModel> mObjects = Collections.emptyList();
    /**
     * Last page requested. onUpdateData sets it to 1 before the first request, so 0 is never sent.
     */
    private int mPage = 0;
    /**
     * Page size sent with every request.
     */
    private int mCount = 10;
    /**
     * True while the recharge tab is active; callbacks check it to drop responses for the other
     * kind.
     */
    private boolean isRecharge = true;

    public static void start(Context context) {
        Intent starter = new Intent(context, MXRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_record_mx);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initData() {
        mAdapter = new MXAdapter(mObjects);
        // Load-more is enabled from the start; the adapter calls the listener when the list
        // attached here scrolls to its end.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                MXRecordActivity.this.onLoadMoreData();
            }
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // The tab listener is added before the first load, but the first load itself is not
        // triggered by a tab event.
        setupTabLayout();
        // isRecharge is still true at this point, so the first request fetches recharge records,
        // page 1.
        onUpdateData();
    }

    private void setupTabLayout() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a change of selection reloads the list; reselecting the active tab does
                // nothing.
                MXRecordActivity.this.onFilter(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void onFilter(int position) {
        // Position 0 means recharge; any other position means withdrawal.
        isRecharge = position == 0;
        mAdapter.setRecharge(isRecharge);
        // The list is emptied before the request, so rows of the old kind never appear under the
        // new tab while it loads.
        mObjects = Collections.emptyList();
        mAdapter.setNewData(mObjects);
        onUpdateData();
    }

    private void onUpdateData() {
        // Each refresh restarts at page 1, so a pending load-more for a later page fails its page
        // check and is dropped.
        mPage = 1;
        if(isRecharge) {
            onRechargeRecordRequest();
        } else {
            onWithdrawRecordRequest();
        }
    }

    private void onLoadMoreData() {
        // Incremented before the request, so load-more asks for the page after the last one
        // loaded.
        mPage++;
        if(isRecharge) {
            onRechargeRecordLoadMoreRequest();
        } else {
            onWithdrawRecordLoadMoreRequest();
        }
    }

    /**
     * Loads the first page of recharge records behind the progress overlay and replaces the whole
     * list.
     */
    private void onRechargeRecordRequest() {
        showProgressView();
        Retrofits.apiService().rechargeRecord(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<MXModel>>() {
                    @Override
                    public void onNext(List<MXModel> list) {
                        try {
                            // The overlay is hidden before the tab check, so it clears even when
                            // the response is then discarded.
                            MXRecordActivity.this.hideProgressView();
                            // Drops the response if the user switched to withdrawals while it was
                            // in flight, so recharge rows never fill the withdrawal tab.
                            if(!MXRecordActivity.this.isRecharge) {
                                return;
                            }
                            MXRecordActivity.this.mObjects = list;
                            MXRecordActivity.this.mAdapter.setNewData(MXRecordActivity.this.mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the overlay is hidden and the list keeps its contents, which
                        // are empty after a tab switch.
                        super.onError(e);
                        MXRecordActivity.this.hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            MXRecordActivity.this.hideProgressView();
                            if(!MXRecordActivity.this.isRecharge) {
                                return;
                            }
                            MXRecordActivity.this.mObjects = Collections.emptyList();
                            MXRecordActivity.this.mAdapter.setNewData(MXRecordActivity.this.mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Appends the next recharge page without the progress overlay.
     */
    private void onRechargeRecordLoadMoreRequest() {
        // Captures the page this request is for, so the callbacks can tell whether a refresh or
        // another load-more has run since.
        final int page = mPage;
        Retrofits.apiService().rechargeRecord(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<MXModel>>() {
                    @Override
                    public void onNext(List<MXModel> list) {
                        // Example: load-more requests page 3, then the user switches tabs and
                        // mPage becomes 1. When page 3 arrives, 3 != 1, so it is dropped instead
                        // of being appended to the new list.
                        if(!MXRecordActivity.this.isRecharge || MXRecordActivity.this.mPage != page) {
                            return;
                        }
                        try {
                            MXRecordActivity.this.mAdapter.loadMoreComplete();
                            // An empty page ends paging, so the adapter stops asking for more.
                            if(list.size() == 0) {
                                MXRecordActivity.this.mAdapter.loadMoreEnd();
                            } else {
                                MXRecordActivity.this.mAdapter.addData(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            super.onError(e);
                            if(!MXRecordActivity.this.isRecharge || MXRecordActivity.this.mPage != page) {
                                return;
                            }
                            // Steps the page back so the next load-more retries it. If page 4
                            // fails, mPage returns to 3, and the next scroll raises it to 4 again.
                            MXRecordActivity.this.mPage--;
                            // Puts the adapter into its failed load-more state instead of leaving
                            // it loading.
                            MXRecordActivity.this.mAdapter.loadMoreFail();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // With no records, the current load is completed and the list is
                            // marked as fully loaded.
                            MXRecordActivity.this.mAdapter.loadMoreComplete();
                            MXRecordActivity.this.mAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Withdrawal counterpart of onRechargeRecordRequest, with the same flow and the tab check
     * inverted.
     */
    private void onWithdrawRecordRequest() {
        showProgressView();
        Retrofits.apiService().withdrawRecord(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<MXModel>>() {
                    @Override
                    public void onNext(List<MXModel> list) {
                        try {
                            MXRecordActivity.this.hideProgressView();
                            // Drops the response if the recharge tab became active in the
                            // meantime.
                            if(MXRecordActivity.this.isRecharge) {
                                return;
                            }
                            MXRecordActivity.this.mObjects = list;
                            MXRecordActivity.this.mAdapter.setNewData(MXRecordActivity.this.mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MXRecordActivity.this.hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            MXRecordActivity.this.hideProgressView();
                            if(MXRecordActivity.this.isRecharge) {
                                return;
                            }
                            MXRecordActivity.this.mObjects = Collections.emptyList();
                            MXRecordActivity.this.mAdapter.setNewData(MXRecordActivity.this.mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Withdrawal counterpart of onRechargeRecordLoadMoreRequest, guarded by the inverse tab check
     * plus the same page check.
     */
    private void onWithdrawRecordLoadMoreRequest() {
        final int page = mPage;
        Retrofits.apiService().withdrawRecord(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<MXModel>>() {
                    @Override
                    public void onNext(List<MXModel> list) {
                        // A tab switch or a refresh since the request makes this page stale, so it
                        // is not appended.
                        if(MXRecordActivity.this.isRecharge || MXRecordActivity.this.mPage != page) {
                            return;
                        }
                        try {
                            MXRecordActivity.this.mAdapter.loadMoreComplete();
                            if(list.size() == 0) {
                                MXRecordActivity.this.mAdapter.loadMoreEnd();
                            } else {
                                MXRecordActivity.this.mAdapter.addData(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            super.onError(e);
                            if(MXRecordActivity.this.isRecharge || MXRecordActivity.this.mPage != page) {
                                return;
                            }
                            // Rolls the page back as in the recharge case, so a retry asks for the
                            // same page.
                            MXRecordActivity.this.mPage--;
                            MXRecordActivity.this.mAdapter.loadMoreFail();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // No further withdrawal records: the load is completed and paging
                            // ends.
                            MXRecordActivity.this.mAdapter.loadMoreComplete();
                            MXRecordActivity.this.mAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
