/*
 * Lists the signed-in user's counsel records under three tabs that share one RecyclerView, each
 * tab with its own adapter and data list, fetched a page at a time from counselService. Selecting
 * a tab stores its position in mIndex and calls onRefreshData, which resets mPage to 1 and
 * requests that tab's first page; reaching the end of the list calls onLoadMoreData, which
 * increments mPage and appends the next page. First-page replies check mIndex before touching the
 * list, and each swaps its own adapter into the RecyclerView. onResume refreshes the current tab,
 * and clicking a row opens the phone, chat or book detail screen for that row's id.
 */
package me.master.lawyerdd.module.counsel;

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
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.view.ContractDecoration;

/**
 * Description:我的咨询页面
 */
public class MyCounselActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Selected tab position: 0 is phone, 1 is chat and any other value is book. It starts at 0,
     * matching the phone adapter that setupRecyclerView shows first.
     */
    private int mIndex;
    private MyPhoneAdapter mPhoneAdapter;
    /**
     * These lists start as Collections.emptyList and are replaced wholesale by first-page results
     * rather than built up here.
     */
    private List<MyCounselModel> mPhoneDataArray = Collections.emptyList();

    private MyChatAdapter mChatAdapter;
    private List<MyChatDetailModel> mChatDataArray = Collections.emptyList();

    private MyBookAdapter mBookAdapter;
    private List<MyCounselModel> mBookDataArray = Collections.emptyList();

    /**
     * One page counter shared by all three tabs. onRefreshData sets it to 1 before any first-page
     * request, so pages are one-based.
     */
    private int mPage = 0;
    /**
     * Page size sent with every request.
     */
    private int mCount = 10;

    /**
     * Launches the screen with no extras; which records load depends only on the stored user id.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyCounselActivity.class);
        context.startActivity(intent);
    }

    /**
     * ButterKnife.bind must run before the init methods, because each adapter ties its load-more
     * trigger to mRecyclerView, and setupRecyclerView needs mPhoneAdapter to exist. No data is
     * loaded here; onResume does that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_counsel);
        ButterKnife.bind(this);
        initPhoneData();
        initChatData();
        initBookData();
        setupRecyclerView();
        setupTabLayout();
    }

    /**
     * Runs after onCreate and on every return to the screen, so the current tab is reloaded from
     * page 1 each time, including after coming back from a detail screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefreshData();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Creates the phone tab's adapter with load-more enabled and a row click that opens
     * MyPhoneDetailActivity for the clicked record's id.
     */
    private void initPhoneData() {
        mPhoneAdapter = new MyPhoneAdapter(mBookDataArray);
        mPhoneAdapter.setEnableLoadMore(true);
        // All three adapters call the same onLoadMoreData, which chooses the request from mIndex
        // rather than from which adapter fired.
        mPhoneAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMoreData();
            }
        }, mRecyclerView);
        mPhoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because this adapter's rows are MyCounselModel; the row is read
                // from the adapter's current data, so appended pages are included.
                MyCounselModel model = (MyCounselModel) adapter.getData().get(position);
                MyPhoneDetailActivity.start(view.getContext(), model.getId());
            }
        });
    }

    private void initChatData() {
        mChatAdapter = new MyChatAdapter(mChatDataArray);
        mChatAdapter.setEnableLoadMore(true);
        mChatAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMoreData();
            }
        }, mRecyclerView);
        mChatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Chat rows are MyChatDetailModel, and its id selects the record
                // MyChatDetailActivity shows.
                MyChatDetailModel model = (MyChatDetailModel) adapter.getData().get(position);
                MyChatDetailActivity.start(view.getContext(), model.getId());
            }
        });
    }

    private void initBookData() {
        mBookAdapter = new MyBookAdapter(mBookDataArray);
        mBookAdapter.setEnableLoadMore(true);
        mBookAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMoreData();
            }
        }, mRecyclerView);
        mBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyCounselModel model = (MyCounselModel) adapter.getData().get(position);
                // Book rows share MyCounselModel with the phone tab but open a different detail
                // screen.
                MyBookDetailActivity.start(view.getContext(), model.getId());
            }
        });
    }

    private void setupRecyclerView() {
        // The appMargin dimension, converted to pixels, is the spacing ContractDecoration applies
        // between vertical rows.
        int margin = getResources().getDimensionPixelSize(R.dimen.appMargin);
        mRecyclerView.addItemDecoration(new ContractDecoration(LinearLayoutManager.VERTICAL, margin));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The phone adapter is shown first, matching mIndex's starting value of 0.
        mRecyclerView.setAdapter(mPhoneAdapter);
    }

    private void setupTabLayout() {
        // Only a change of selection triggers a reload; tapping the tab that is already selected
        // does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onFilter(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Stores the tab position before refreshing, so the request choice and the reply guards all
     * see the new tab.
     */
    private void onFilter(int index) {
        mIndex = index;
        onRefreshData();
    }

    /**
     * Starts a tab over from its first page. For example, selecting the third tab sets mIndex to
     * 2, which falls through to the else branch and requests book records for page 1.
     */
    private void onRefreshData() {
        mPage = 1;
        if (mIndex == 0) {
            onPhoneRecordRequest();
        } else if (mIndex == 1) {
            onChatRecordRequest();
        } else {
            onBookRecordRequest();
        }
    }

    /**
     * mPage is incremented before the request so the call asks for the next page; for example,
     * after a refresh at page 1 this requests page 2, and the failure handlers undo the increment.
     */
    private void onLoadMoreData() {
        mPage += 1;
        if (mIndex == 0) {
            onPhoneRecordLoadMoreRequest();
        } else if (mIndex == 1) {
            onChatRecordLoadMoreRequest();
        } else {
            onBookRecordLoadMoreRequest();
        }
    }

    /**
     * Shows the progress view, then requests phone records for the current page and user id
     * through the RxJavas transformers.
     */
    private void onPhoneRecordRequest() {
        showProgressView();
        Retrofits.counselService()
                .myPhoneRecords(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<MyCounselModel>>() {
                    @Override
                    public void onNext(List<MyCounselModel> models) {
                        try {
                            // Exceptions thrown while updating the views are caught and printed,
                            // so they never reach this observer's error path.
                            if (mIndex != 0) {
                                return;
                            }
                            hideProgressView();
                            mPhoneDataArray = models;
                            mPhoneAdapter.setNewData(mPhoneDataArray);
                            // All three adapters share one RecyclerView, so a first-page result
                            // also swaps its own adapter in. A result for a tab that is no longer
                            // selected is ignored.
                            mRecyclerView.setAdapter(mPhoneAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress view is hidden whichever tab is selected; the list keeps
                        // whatever it showed before.
                        super.onError(e);

                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            if (mIndex != 0) {
                                return;
                            }
                            hideProgressView();

                            mPhoneDataArray = Collections.emptyList();
                            mPhoneAdapter.setNewData(mPhoneDataArray);
                            mRecyclerView.setAdapter(mPhoneAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Appends the next phone page with no progress view; the adapter's own load-more footer shows
     * the state instead.
     */
    private void onPhoneRecordLoadMoreRequest() {
        Retrofits.counselService()
                .myPhoneRecords(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<MyCounselModel>>() {
                    @Override
                    public void onNext(List<MyCounselModel> models) {
                        // Unlike the first-page replies, the load-more handlers do not check
                        // mIndex; they always update mPhoneAdapter.
                        try {
                            // loadMoreComplete ends the current loading state first. A zero-size
                            // page then calls loadMoreEnd, which stops further requests, while any
                            // other page is appended. For example, page 3 returning 4 rows appends
                            // them, and the next scroll to the end asks for page 4.
                            mPhoneAdapter.loadMoreComplete();
                            if (models.size() == 0) {
                                mPhoneAdapter.loadMoreEnd();
                            } else {
                                mPhoneAdapter.addData(models);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // Undoes the increment so a retry asks for the same page again; for
                            // example, a failed page 2 sets mPage back to 1, and the next
                            // load-more raises it to 2 once more.
                            mPage -= 1;
                            super.onError(e);

                            // Marks the adapter's load-more as failed, so the footer shows a
                            // failure state instead of staying in loading.
                            mPhoneAdapter.loadMoreFail();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // An empty reply is treated as the end of the data, the same as a
                            // zero-size list in onNext.
                            mPhoneAdapter.loadMoreComplete();
                            mPhoneAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow as the phone request, but for chat records, with replies accepted only while
     * mIndex is 1.
     */
    private void onChatRecordRequest() {
        showProgressView();
        Retrofits.counselService()
                .myChatRecords(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<MyChatDetailModel>>() {
                    @Override
                    public void onNext(List<MyChatDetailModel> models) {
                        try {
                            if (mIndex != 1) {
                                return;
                            }
                            hideProgressView();
                            mChatDataArray = models;
                            mChatAdapter.setNewData(mChatDataArray);
                            // Swapping in the chat adapter here is what actually switches the
                            // shared RecyclerView to this tab once its data arrives.
                            mRecyclerView.setAdapter(mChatAdapter);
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
                            if (mIndex != 1) {
                                return;
                            }
                            hideProgressView();

                            mChatDataArray = Collections.emptyList();
                            mChatAdapter.setNewData(mChatDataArray);
                            mRecyclerView.setAdapter(mChatAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Appends the next chat page to mChatAdapter, using the same completion, end and rollback
     * steps as the phone tab.
     */
    private void onChatRecordLoadMoreRequest() {
        Retrofits.counselService()
                .myChatRecords(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<MyChatDetailModel>>() {
                    @Override
                    public void onNext(List<MyChatDetailModel> models) {
                        try {
                            mChatAdapter.loadMoreComplete();
                            if (models.size() == 0) {
                                mChatAdapter.loadMoreEnd();
                            } else {
                                mChatAdapter.addData(models);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // Rolls mPage back so the same chat page is requested again on the
                            // next load-more.
                            mPage -= 1;
                            super.onError(e);

                            mChatAdapter.loadMoreFail();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mChatAdapter.loadMoreComplete();
                            mChatAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow for book records; this tab is the fallback for every index other than 0 and 1.
     */
    private void onBookRecordRequest() {
        showProgressView();
        Retrofits.counselService()
                .myBookRecords(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<MyCounselModel>>() {
                    @Override
                    public void onNext(List<MyCounselModel> models) {
                        try {
                            // The guard rejects only tabs 0 and 1, matching the else branch in
                            // onRefreshData, so a reply is accepted for any other index.
                            if (mIndex == 0 || mIndex == 1) {
                                return;
                            }
                            hideProgressView();
                            mBookDataArray = models;
                            mBookAdapter.setNewData(mBookDataArray);
                            mRecyclerView.setAdapter(mBookAdapter);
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
                            if (mIndex == 0 || mIndex == 1) {
                                return;
                            }
                            hideProgressView();

                            // An empty first page clears the book list and shows the book adapter
                            // while that tab is selected.
                            mBookDataArray = Collections.emptyList();
                            mBookAdapter.setNewData(mBookDataArray);
                            mRecyclerView.setAdapter(mBookAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Appends the next book page, following the same steps as the other two load-more requests.
     */
    private void onBookRecordLoadMoreRequest() {
        Retrofits.counselService()
                .myBookRecords(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<MyCounselModel>>() {
                    @Override
                    public void onNext(List<MyCounselModel> models) {
                        try {
                            mBookAdapter.loadMoreComplete();
                            if (models.size() == 0) {
                                mBookAdapter.loadMoreEnd();
                            } else {
                                mBookAdapter.addData(models);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // Rolls the shared page counter back after a failed book page so the
                            // same page is requested next time.
                            mPage -= 1;
                            super.onError(e);

                            mBookAdapter.loadMoreFail();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // Ends paging for the book tab when the server reports no data.
                            mBookAdapter.loadMoreComplete();
                            mBookAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
