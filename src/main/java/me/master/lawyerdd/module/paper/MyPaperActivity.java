/*
 * Shows a paged list of the signed-in user's papers, filtered by tab, and opens a detail screen
 * when a row is tapped. onCreate binds the views and calls initData, which sets up the adapter,
 * the list and the tabs and then loads page 1. A tab change resets to page 1 with a new type, and
 * scrolling to the end asks for the next page. At each call, the stored user type decides between
 * the lawyer endpoint and the member endpoint. mPage and mType are shared state: refreshes replace
 * the adapter's rows, while load-more results are appended only if both fields still match the
 * values captured when the request was sent.
 */
package me.master.lawyerdd.module.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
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
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.view.ContractDecoration;

/**
 * 我的文书
 */
public class MyPaperActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Starts empty until the first response arrives; each refresh replaces it with the returned
     * list or with an empty list.
     */
    private List<MyPaperModel> mObjects = Collections.emptyList();

    private MyPaperAdapter mAdapter;

    /**
     * Current page number; every refresh sets it to 1, so pages start at 1, and each load-more
     * raises it before sending its request.
     */
    private int mPage = 0;

    /**
     * Page size sent with every request.
     */
    private int mCount = 10;

    /**
     * Type filter sent with every request; it equals the position of the selected tab, starting at
     * 0 for the first tab.
     */
    private int mType = 0;

    private String mKeyword;

    /**
     * Opens the screen without extras; the list is loaded from stored user data, not from the
     * intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyPaperActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_paper);
        // Binding must come before initData, which uses mRecyclerView and mTabLayout.
        ButterKnife.bind(this);

        initData();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initData() {
        mAdapter = new MyPaperAdapter(mObjects);
        // The RecyclerView is passed with the listener so the adapter can detect when the list
        // reaches its end and then call onLoadMoreData.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMoreData();
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which includes rows appended by
                // load-more; the row's id is passed to the detail screen.
                MyPaperModel model = (MyPaperModel) adapter.getData().get(position);
                MyPaperDetailActivity.start(view.getContext(), model.getId());
            }
        });

        // The app margin is used as the vertical gap between rows.
        int generalGap = getResources().getDimensionPixelSize(R.dimen.appMargin);
        mRecyclerView.addItemDecoration(new ContractDecoration(LinearLayoutManager.VERTICAL, generalGap));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        setupTabLayout();

        // Adding the tab listener does not report the tab that is already selected, so the first
        // page for type 0 is requested here directly.
        onUpdateData();
    }

    private void setupTabLayout() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index becomes the type filter directly; for example, the third tab
                // (position 2) requests type 2.
                int position = tab.getPosition();
                onFilter(position);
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

    /**
     * A filter change restarts from page 1 through onUpdateData; a load-more still in flight for
     * the old type is then ignored, because its captured type no longer matches.
     */
    private void onFilter(int type) {
        mType = type;
        onUpdateData();
    }

    private void onUpdateData() {
        // Resetting to 1 also invalidates pending load-more responses, whose captured page is at
        // least 2.
        mPage = 1;
        // The user role is read on every refresh, so the endpoint follows the stored type at that
        // moment.
        if (DDs.isLawyer(Prefs.getUserType())) {
            onLawyerPaperRecordRequest();
        } else {
            onRequest();
        }
    }

    private void onLoadMoreData() {
        // The page is advanced before the request, so the request and its captured page use the
        // new number; from page 1 this asks for page 2. A later failure rolls it back.
        mPage += 1;
        if (DDs.isLawyer(Prefs.getUserType())) {
            onLawyerPaperRecordLoadMoreRequest();
        } else {
            onLoadMoreRequest();
        }
    }

    /**
     * Refresh for non-lawyer users: shows the progress view, fetches mPage (1 after onUpdateData)
     * and replaces the whole list with the result.
     */
    private void onRequest() {
        showProgressView();
        Retrofits.paperService().myPapers(Prefs.getUserId(), mPage, mCount, mType, "")
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<MyPaperModel>>() {
                    @Override
                    public void onNext(List<MyPaperModel> data) {
                        try {
                            hideProgressView();
                            // The response becomes the adapter's data, which drops rows from
                            // earlier pages.
                            mObjects = data;

                            mAdapter.setNewData(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure only the progress view is hidden, so the rows shown before
                        // stay on screen.
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            mObjects = Collections.emptyList();

                            mAdapter.setNewData(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Load-more for non-lawyer users. Type and page are captured at call time so each callback can
     * tell whether a refresh or tab switch has happened since. For example, page 3 is requested
     * for type 0, then the user picks tab 1, which sets mType to 1 and mPage to 1, so the late
     * page 3 result is dropped.
     */
    private void onLoadMoreRequest() {
        final int type = mType;
        final int page = mPage;
        Retrofits.paperService().myPapers(Prefs.getUserId(), mPage, mCount, mType, "")
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<MyPaperModel>>() {
                    @Override
                    public void onNext(List<MyPaperModel> data) {
                        try {
                            if (type != mType || page != mPage) {
                                return;
                            }
                            // The loading footer is finished before deciding whether more pages
                            // exist.
                            mAdapter.loadMoreComplete();

                            // An empty page marks the end, so the adapter stops requesting more.
                            if (data.size() == 0) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.addData(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            super.onError(e);
                            if (type != mType || page != mPage) {
                                return;
                            }
                            // Rolling back lets the next attempt retry the same page: a failed
                            // page 2 sets mPage to 1, and the next scroll raises it to 2 again.
                            mPage -= 1;
                            mAdapter.loadMoreFail();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            if (type != mType || page != mPage) {
                                return;
                            }
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Refresh for lawyers: the same flow as onRequest, but it calls the lawyer endpoint, which
     * takes no keyword argument.
     */
    private void onLawyerPaperRecordRequest() {
        showProgressView();
        Retrofits.paperService().lawyerPapers(
                Prefs.getUserId(), mPage, mCount, mType)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<MyPaperModel>>() {
                    @Override
                    public void onNext(List<MyPaperModel> data) {
                        try {
                            hideProgressView();
                            mObjects = data;

                            mAdapter.setNewData(mObjects);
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
                            mObjects = Collections.emptyList();

                            mAdapter.setNewData(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Load-more for lawyers. It mirrors onLoadMoreRequest, with the same staleness check, page
     * rollback on failure and end-of-list handling.
     */
    private void onLawyerPaperRecordLoadMoreRequest() {
        final int type = mType;
        final int page = mPage;
        Retrofits.paperService().lawyerPapers(
                Prefs.getUserId(), mPage, mCount, mType)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<MyPaperModel>>() {
                    @Override
                    public void onNext(List<MyPaperModel> data) {
                        try {
                            // Drops responses whose type or page no longer match the current
                            // state.
                            if (type != mType || page != mPage) {
                                return;
                            }
                            mAdapter.loadMoreComplete();
                            if (data.size() == 0) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.addData(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            super.onError(e);
                            if (type != mType || page != mPage) {
                                return;
                            }
                            // Rolls back the page so the next scroll retries it.
                            mPage -= 1;
                            mAdapter.loadMoreFail();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            if (type != mType || page != mPage) {
                                return;
                            }
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
