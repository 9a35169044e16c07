/*
 * Shows a paged list of CaseReceiveModel records for one case. The records come from
 * case_receive_list when the type argument is 1 and from case_pub_receive_list otherwise.
 * refreshData runs on every onResume and on pull-to-refresh; it goes back to page 1 and replaces
 * the adapter's list. loadMoreData runs when the adapter's load-more module asks for the next
 * page, and it appends that page. The two paths share mPage and mPagingGeneration, and a load-more
 * answer is applied only if no refresh started after it was sent. Each request is tied to the
 * fragment lifecycle through AutoDispose, so a request started in onResume is disposed at the
 * matching onPause.
 */
package me.master.lawyerdd.ui.cases.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseFragment;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.CaseReceiveModel;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.cases.adapter.RemindsAdapter;
import me.master.lawyerdd.utils.Prefs;

public class RemindListFragment extends BaseFragment {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * mPage is the 1-based page number sent with each request and mCounts is the page size;
     * refreshData resets them to 1 and 10, and its last-page check compares against a literal 10
     * rather than mCounts.
     */
    private int mPage = 1, mCounts = 10;
    /**
     * Bumped whenever paging restarts, so a load-more answer for an older list is dropped.
     */
    private int mPagingGeneration = 0;
    private RemindsAdapter mNewsAdapter;
    private List<CaseReceiveModel> mNewsModels = Collections.emptyList();
    /**
     * 1 selects case_receive_list and any other value selects case_pub_receive_list; it stays 1
     * when no arguments are set.
     */
    private int mType = 1;
    private String mCaseId;

    /**
     * Stores the type and case id in the arguments bundle under "type" and "case_id", the keys
     * initRecyclerView reads back; the system keeps arguments when it recreates the fragment,
     * unlike constructor fields.
     */
    public static RemindListFragment newInstance(int type, String id) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("case_id", id);
        RemindListFragment fragment = new RemindListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        initStatusBarWhite();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_cose_notice_receive, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        // Must run after both views are found, since it attaches the refresh listener and the
        // adapter to them.
        initRecyclerView();

        return view;
    }


    private void initRecyclerView() {

        // Arguments are read here, before any request, because both refreshData and loadMoreData
        // use mType and mCaseId; without arguments mCaseId stays null.
        if (getArguments() != null) {
            mType = getArguments().getInt("type", 1);
            mCaseId = getArguments().getString("case_id");
        }

        mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshData());

        mNewsAdapter = new RemindsAdapter();
        mNewsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mNewsAdapter);

        // The adapter's load-more module calls loadMoreData for the next page, and the page number
        // it asks for comes from mPage.
        mNewsAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMoreData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading in onResume means that returning to this screen always shows page 1 again,
        // which drops any pages already appended.
        refreshData();
    }

    /**
     * Restarts paging with page 1, size 10 and a new generation, so any load-more still in flight
     * is ignored when it answers. For example, at generation 3 a load-more for page 2 is sent and
     * captures 3; a pull-to-refresh raises the generation to 4, so the page-2 answer sees 3 != 4
     * and is not appended to the fresh page-1 list.
     */
    private void refreshData() {
        mPage = 1;
        mCounts = 10;
        mPagingGeneration++;
        if (mType == 1) {
            RetrofitManager.caseService()
                    .case_receive_list(mPage, mCounts, Prefs.getUserId(), mCaseId)
                    .compose(RxJavaHelper.scheduler())
                    .compose(RxJavaHelper.baseMapper())
                    .compose(RxJavaHelper.listMapper())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new HttpObserver<List<CaseReceiveModel>>() {
                        @Override
                        public void onNext(List<CaseReceiveModel> data) {
                            // finishRefresh is called in every callback so the pull-to-refresh
                            // indicator stops on success, error and empty answers alike.
                            mRefreshLayout.finishRefresh();
                            mNewsModels = data;
                            mNewsAdapter.setNewInstance(mNewsModels);
                            // A short first page means there is nothing more: 7 items ends paging
                            // at once, while exactly 10 leaves load-more on and lets the next page
                            // request decide.
                            if (data.size() < 10) {
                                mNewsAdapter.getLoadMoreModule().loadMoreEnd(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mRefreshLayout.finishRefresh();
                        }

                        @Override
                        public void onDataEmpty() {
                            mRefreshLayout.finishRefresh();
                            // An empty answer replaces the shown list with an empty one, so rows
                            // from an earlier refresh do not remain on screen.
                            mNewsModels = Collections.emptyList();
                            mNewsAdapter.setNewInstance(mNewsModels);
                        }
                    });

        } else {
            // Follows the same flow as the type-1 branch against the other endpoint; the callbacks
            // are identical.
            RetrofitManager.caseService()
                    .case_pub_receive_list(mPage, mCounts, Prefs.getUserId(), mCaseId)
                    .compose(RxJavaHelper.scheduler())
                    .compose(RxJavaHelper.baseMapper())
                    .compose(RxJavaHelper.listMapper())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new HttpObserver<List<CaseReceiveModel>>() {
                        @Override
                        public void onNext(List<CaseReceiveModel> data) {
                            mRefreshLayout.finishRefresh();
                            mNewsModels = data;
                            mNewsAdapter.setNewInstance(mNewsModels);
                            if (data.size() < 10) {
                                mNewsAdapter.getLoadMoreModule().loadMoreEnd(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mRefreshLayout.finishRefresh();
                        }

                        @Override
                        public void onDataEmpty() {
                            mRefreshLayout.finishRefresh();
                            mNewsModels = Collections.emptyList();
                            mNewsAdapter.setNewInstance(mNewsModels);
                        }
                    });

        }
    }

    /**
     * Advances mPage before sending so the request asks for the next page, and captures the
     * current generation for the callbacks to compare against.
     */
    private void loadMoreData() {
        mPage++;
        final int generation = mPagingGeneration;
        if (mType == 1) {
            RetrofitManager.caseService()
                    .case_receive_list(mPage, mCounts, Prefs.getUserId(), mCaseId)
                    .compose(RxJavaHelper.scheduler())
                    .compose(RxJavaHelper.baseMapper())
                    .compose(RxJavaHelper.listMapper())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new HttpObserver<List<CaseReceiveModel>>() {
                        @Override
                        public void onNext(List<CaseReceiveModel> data) {
                            // A refresh has started since this request was sent, and appending now
                            // would mix an old page into the new list.
                            if (generation != mPagingGeneration) {
                                return;
                            }
                            //补充数据
                            mNewsAdapter.getLoadMoreModule().loadMoreComplete();
                            // Only an empty page ends paging here; a partial page of, say, 4 items
                            // is appended and paging stays open.
                            if (data.size() == 0) {
                                mNewsAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mNewsAdapter.addData(data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // super.onError runs its base handling even for stale answers, because
                            // it comes before the generation check.
                            super.onError(e);
                            if (generation != mPagingGeneration) {
                                return;
                            }
                            // Rolls back the page advanced in loadMoreData so a retry asks for the
                            // same page: page 2 fails, mPage returns to 1, and the next load-more
                            // asks for page 2 again.
                            mPage--;
                            mNewsAdapter.getLoadMoreModule().loadMoreComplete();
                            mNewsAdapter.getLoadMoreModule().loadMoreFail();
                        }

                        @Override
                        public void onDataEmpty() {
                            if (generation != mPagingGeneration) {
                                return;
                            }
                            // An empty-data answer ends paging the same way an empty list does in
                            // onNext.
                            mNewsAdapter.getLoadMoreModule().loadMoreComplete();
                            mNewsAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                    });
        } else {

            // For any type other than 1, the same load-more flow runs against
            // case_pub_receive_list.
            RetrofitManager.caseService()
                    .case_pub_receive_list(mPage, mCounts, Prefs.getUserId(), mCaseId)
                    .compose(RxJavaHelper.scheduler())
                    .compose(RxJavaHelper.baseMapper())
                    .compose(RxJavaHelper.listMapper())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new HttpObserver<List<CaseReceiveModel>>() {
                        @Override
                        public void onNext(List<CaseReceiveModel> data) {
                            if (generation != mPagingGeneration) {
                                return;
                            }
                            //补充数据
                            mNewsAdapter.getLoadMoreModule().loadMoreComplete();
                            if (data.size() == 0) {
                                mNewsAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mNewsAdapter.addData(data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (generation != mPagingGeneration) {
                                return;
                            }
                            mPage--;
                            mNewsAdapter.getLoadMoreModule().loadMoreComplete();
                            mNewsAdapter.getLoadMoreModule().loadMoreFail();
                        }

                        @Override
                        public void onDataEmpty() {
                            if (generation != mPagingGeneration) {
                                return;
                            }
                            mNewsAdapter.getLoadMoreModule().loadMoreComplete();
                            mNewsAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                    });
        }
    }


}
