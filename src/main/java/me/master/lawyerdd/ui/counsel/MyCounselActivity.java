/*
 * Shows the signed-in account's counsel records in one list under three tabs (phone, chat and
 * booking), each with its own adapter and server-side paging. The tab position kept in mIndex
 * decides which request runs. A refresh resets mPage to 1 and replaces the selected tab's rows.
 * Reaching the end of the list raises mPage and appends the next page to that tab's adapter, and a
 * failed load-more lowers it again. onCreate must build all three adapters before
 * setupRecyclerView attaches the phone one, and onResume refreshes whichever tab is selected.
 */
package me.master.lawyerdd.ui.counsel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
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
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.chat.ImChatActivity;
import me.master.lawyerdd.utils.Prefs;
import me.master.lawyerdd.widget.ContractDecoration;

public class MyCounselActivity extends BaseActivity
{
    /**
     * Only one of mUserId and mLawyerId is filled in onCreate, depending on AppConfig.isLawyer();
     * the other stays null, and both are passed to every request.
     */
    private String mUserId;
    private String mLawyerId;
    /**
     * Selected tab position: 0 is phone, 1 is chat, anything else is booking. Refresh and
     * load-more read it to choose a request, and the first-page handlers read it to drop stale
     * answers.
     */
    private int mIndex;
    /**
     * Page number sent to the server, shared by all three tabs: each refresh sets it to 1, each
     * load-more adds 1 before requesting, and a failed load-more subtracts 1 again.
     */
    private int mPage;
    /**
     * Page size sent with every request, fixed at 10 by the constructor.
     */
    private int mCount;
    /**
     * Each holds the last first page its tab received; all start as the immutable empty list from
     * Collections.
     */
    private List<MyCounselModel> mPhoneDataArray = Collections.emptyList();
    private List<MyChatDetailModel> mChatDataArray = Collections.emptyList();
    private List<MyCounselModel> mBookDataArray = Collections.emptyList();
    /**
     * One adapter per tab, all kept for the activity's whole life; the single RecyclerView shows
     * whichever adapter was attached last.
     */
    private MyPhoneAdapter mPhoneAdapter;
    private MyChatAdapter mChatAdapter;
    private MyBookAdapter mBookAdapter;
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    /**
     * mPage starts at 0, but onResume calls onRefreshData, which sets it to 1 before the first
     * request goes out.
     */
    public MyCounselActivity()
    {
        mPage = 0;
        mCount = 10;
        mIndex = 0;
    }

    /**
     * No extras are needed, because the account id is read from Prefs in onCreate.
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, MyCounselActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // ButterKnife.bind must follow setContentView so the bound views exist. The adapters are
        // built before setupRecyclerView attaches one and before the tab listener can swap them.
        // No request starts here; the first load comes from onResume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_counsel);
        initStatusBarWhite();
        ButterKnife.bind(this);
        // A lawyer account queries by lawyer id and any other account by user id, so exactly one
        // of the two ids is non-null.
        if (AppConfig.isLawyer())
        {
            mLawyerId = Prefs.getUserId();
        } else
        {
            mUserId = Prefs.getUserId();
        }
        initPhoneData();
        initChatData();
        initBookData();
        setupRecyclerView();
        setupTabLayout();
    }

    private void initPhoneData()
    {
        // Reaching the end of the list calls onLoadMoreData, and a tap opens the phone detail
        // screen for that row's id.
        mPhoneAdapter = new MyPhoneAdapter(mBookDataArray);
        mPhoneAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mPhoneAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        mPhoneAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions index the adapter's current data, which includes rows appended by
            // load-more.
            MyCounselModel model = (MyCounselModel)adapter.getData().get(position);
            MyPhoneDetailActivity.start(view.getContext(), model.getId());
        });
    }

    private void initChatData()
    {
        // Chat rows are MyChatDetailModel, not MyCounselModel. A tap opens either the live chat or
        // the detail screen, depending on the row's ste value.
        mChatAdapter = new MyChatAdapter(mChatDataArray);
        mChatAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mChatAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        mChatAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyChatDetailModel model = (MyChatDetailModel)adapter.getData().get(position);
            // An ongoing session opens the live chat with the other party
            if (model.getSte().equals("0"))
            {
                // With user type "1" the chat target is the row's mem_id; with any other type it
                // is the row's ls_id.
                if (Prefs.getUserType().equals("1"))
                {
                    ImChatActivity.start(this, model.getMem_id());
                } else
                {
                    ImChatActivity.start(this, model.getLs_id());
                }
            } else
            {
                // Any ste other than "0" opens the session detail screen, keyed by the row id.
                MyChatDetailActivity.start(view.getContext(), model.getId());
            }

        });
    }

    private void initBookData()
    {
        // Same wiring as the phone adapter; a tap opens the booking detail screen for that row's
        // id.
        mBookAdapter = new MyBookAdapter(mBookDataArray);
        mBookAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mBookAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        mBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyCounselModel model = (MyCounselModel)adapter.getData().get(position);
            MyBookDetailActivity.start(view.getContext(), model.getId());
        });
    }

    @Override
    protected void onResume()
    {
        // Every resume reloads page 1 of the selected tab, so returning from a detail or chat
        // screen shows current states; pages loaded earlier are replaced.
        super.onResume();
        onRefreshData();
    }

    private void setupRecyclerView()
    {
        // Rows are spaced vertically by appMargin. The phone adapter goes on first to match
        // mIndex's starting value of 0, and later responses swap adapters on this same view.
        int space = getResources().getDimensionPixelSize(R.dimen.appMargin);
        mRecyclerView.addItemDecoration(new ContractDecoration(RecyclerView.VERTICAL, space));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mPhoneAdapter);
    }

    private void setupTabLayout()
    {
        // Only selecting a different tab triggers a refresh; reselecting the current tab or
        // unselecting one does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                onFilter(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }
        });
    }

    private void onFilter(int index)
    {
        // mIndex has to change before the refresh so that the request dispatch and the
        // stale-answer checks both see the new tab.
        mIndex = index;
        onRefreshData();
    }

    private void onRefreshData()
    {
        // Example: selecting tab 2 sets mIndex to 2, then mPage to 1, and onBookRecordRequest asks
        // for the first 10 booking rows.
        mPage = 1;
        if (mIndex == 0)
        {
            onPhoneRecordRequest();
        } else if (mIndex == 1)
        {
            onChatRecordRequest();
        } else
        {
            onBookRecordRequest();
        }
    }

    private void onLoadMoreData()
    {
        // The increment comes before the request so that it carries the next page. After a refresh
        // mPage is 1, so the first load-more asks for page 2 and the next for page 3.
        mPage += 1;
        if (mIndex == 0)
        {
            onPhoneRecordLoadMoreRequest();
        } else if (mIndex == 1)
        {
            onChatRecordLoadMoreRequest();
        } else
        {
            onBookRecordLoadMoreRequest();
        }
    }

    /**
     * Bound to the back arrow through the generated binding; it acts like the system back key.
     */
    @OnClick(R.id.left_view)
    public void onViewClicked()
    {
        onBackPressed();
    }

    /**
     * Requests page mPage of phone records, which is 1 when called from onRefreshData. If tab 0 is
     * still selected, it replaces the phone adapter's data and attaches that adapter. A success
     * that arrives after a tab switch returns before hiding the progress view, leaving that to the
     * newer tab's request.
     */
    private void onPhoneRecordRequest()
    {
        showProgressView();
        // AutoDispose ties the subscription to this activity's lifecycle and disposes it at the
        // matching end event, so the callbacks below stop once the screen goes away.
        RetrofitManager.counselService().myPhoneRecords(mUserId, mLawyerId, mPage, mCount)
            .compose(RxJavaHelper.scheduler())
            .compose(RxJavaHelper.baseMapper())
            .compose(RxJavaHelper.listMapper())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new HttpObserver<List<MyCounselModel>>()
            {
                @Override
                public void onNext(List<MyCounselModel> list)
                {
                    try
                    {
                        // A late answer for a tab no longer selected is dropped.
                        if (mIndex != 0)
                        {
                            return;
                        }
                        MyCounselActivity.this.hideProgressView();
                        mPhoneDataArray = list;
                        mPhoneAdapter.setNewInstance(mPhoneDataArray);
                        // Re-attaching the adapter is what switches the RecyclerView from another
                        // tab's list to this one.
                        mRecyclerView.setAdapter(mPhoneAdapter);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable throwable)
                {
                    // The error path hides the progress view whatever tab is selected, and the
                    // list keeps its previous rows.
                    super.onError(throwable);
                    MyCounselActivity.this.hideProgressView();
                }

                @Override
                public void onDataEmpty()
                {
                    try
                    {
                        if (mIndex != 0)
                        {
                            return;
                        }
                        MyCounselActivity.this.hideProgressView();
                        // An empty first page clears the adapter and attaches it, so the previous
                        // tab's rows leave the screen.
                        mPhoneDataArray = Collections.emptyList();
                        mPhoneAdapter.setNewInstance(mPhoneDataArray);
                        mRecyclerView.setAdapter(mPhoneAdapter);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
    }

    private void onPhoneRecordLoadMoreRequest()
    {
        // Fetches the page that onLoadMoreData has already advanced to and appends it to the phone
        // adapter, without showing the progress view.
        RetrofitManager.counselService().myPhoneRecords(mUserId, mLawyerId, mPage, mCount)
            .compose(RxJavaHelper.scheduler())
            .compose(RxJavaHelper.baseMapper())
            .compose(RxJavaHelper.listMapper())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new HttpObserver<List<MyCounselModel>>()
            {
                @Override
                public void onNext(List<MyCounselModel> list)
                {
                    try
                    {
                        // The footer is completed first. An empty page then ends paging for this
                        // adapter; otherwise the rows are added after the existing ones.
                        mPhoneAdapter.getLoadMoreModule().loadMoreComplete();
                        if (list.size() == 0)
                        {
                            mPhoneAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } else
                        {
                            mPhoneAdapter.addData(list);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable throwable)
                {
                    try
                    {
                        // The counter is rolled back before anything else so that a retry asks for
                        // the same page: from mPage 3 a failure returns it to 2, and the next
                        // load-more asks for page 3 again. loadMoreFail then marks the footer as
                        // failed.
                        mPage -= 1;
                        super.onError(throwable);
                        mPhoneAdapter.getLoadMoreModule().loadMoreFail();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDataEmpty()
                {
                    try
                    {
                        // An empty answer ends paging the same way an empty page does in onNext.
                        mPhoneAdapter.getLoadMoreModule().loadMoreComplete();
                        mPhoneAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
    }

    /**
     * Same first-page flow as onPhoneRecordRequest, but for the chat tab: answers apply only while
     * mIndex is 1.
     */
    private void onChatRecordRequest()
    {
        showProgressView();
        RetrofitManager.counselService().myChatRecords(mUserId, mLawyerId, mPage, mCount)
            .compose(RxJavaHelper.scheduler())
            .compose(RxJavaHelper.baseMapper())
            .compose(RxJavaHelper.listMapper())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new HttpObserver<List<MyChatDetailModel>>()
            {
                @Override
                public void onNext(List<MyChatDetailModel> list)
                {
                    try
                    {
                        // A chat answer that arrives after the user leaves tab 1 is ignored.
                        if (mIndex != 1)
                        {
                            return;
                        }
                        MyCounselActivity.this.hideProgressView();
                        mChatDataArray = list;
                        mChatAdapter.setNewInstance(mChatDataArray);
                        mRecyclerView.setAdapter(mChatAdapter);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable throwable)
                {
                    // Hides the progress view regardless of the selected tab and leaves the
                    // current rows in place.
                    super.onError(throwable);
                    MyCounselActivity.this.hideProgressView();
                }

                @Override
                public void onDataEmpty()
                {
                    try
                    {
                        if (mIndex != 1)
                        {
                            return;
                        }
                        MyCounselActivity.this.hideProgressView();
                        mChatDataArray = Collections.emptyList();
                        mChatAdapter.setNewInstance(mChatDataArray);
                        mRecyclerView.setAdapter(mChatAdapter);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
    }

    private void onChatRecordLoadMoreRequest()
    {
        // Appends the next chat page; it mirrors the phone load-more, including ending on an empty
        // page.
        RetrofitManager.counselService().myChatRecords(mUserId, mLawyerId, mPage, mCount)
            .compose(RxJavaHelper.scheduler())
            .compose(RxJavaHelper.baseMapper())
            .compose(RxJavaHelper.listMapper())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new HttpObserver<List<MyChatDetailModel>>()
            {
                @Override
                public void onNext(List<MyChatDetailModel> list)
                {
                    try
                    {
                        mChatAdapter.getLoadMoreModule().loadMoreComplete();
                        if (list.size() == 0)
                        {
                            mChatAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } else
                        {
                            mChatAdapter.addData(list);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable throwable)
                {
                    try
                    {
                        // Rolling back keeps mPage on the last page that loaded, so the retry
                        // requests the failed page again.
                        mPage -= 1;
                        super.onError(throwable);
                        mChatAdapter.getLoadMoreModule().loadMoreFail();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDataEmpty()
                {
                    try
                    {
                        // Completing the footer before ending it matches the empty-page branch of
                        // onNext.
                        mChatAdapter.getLoadMoreModule().loadMoreComplete();
                        mChatAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
    }

    /**
     * onRefreshData calls this for any mIndex other than 0 or 1, but the answers below apply only
     * while mIndex is exactly 2.
     */
    private void onBookRecordRequest()
    {
        showProgressView();
        RetrofitManager.counselService().myBookRecords(mUserId, mLawyerId, mPage, mCount)
            .compose(RxJavaHelper.scheduler())
            .compose(RxJavaHelper.baseMapper())
            .compose(RxJavaHelper.listMapper())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new HttpObserver<List<MyCounselModel>>()
            {
                @Override
                public void onNext(List<MyCounselModel> list)
                {
                    try
                    {
                        if (mIndex != 2)
                        {
                            return;
                        }
                        // Hides the progress view only for an answer that still matches the
                        // booking tab.
                        MyCounselActivity.this.hideProgressView();
                        mBookDataArray = list;
                        mBookAdapter.setNewInstance(mBookDataArray);
                        mRecyclerView.setAdapter(mBookAdapter);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable throwable)
                {
                    super.onError(throwable);
                    // Hides the progress view regardless of the selected tab; the booking rows on
                    // screen stay as they were.
                    MyCounselActivity.this.hideProgressView();
                }

                @Override
                public void onDataEmpty()
                {
                    try
                    {
                        if (mIndex != 2)
                        {
                            return;
                        }
                        MyCounselActivity.this.hideProgressView();
                        mBookDataArray = Collections.emptyList();
                        mBookAdapter.setNewInstance(mBookDataArray);
                        mRecyclerView.setAdapter(mBookAdapter);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
    }

    private void onBookRecordLoadMoreRequest()
    {
        // Appends the next booking page to mBookAdapter; an empty page or an empty answer ends its
        // paging.
        RetrofitManager.counselService().myBookRecords(mUserId, mLawyerId, mPage, mCount)
            .compose(RxJavaHelper.scheduler())
            .compose(RxJavaHelper.baseMapper())
            .compose(RxJavaHelper.listMapper())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new HttpObserver<List<MyCounselModel>>()
            {
                @Override
                public void onNext(List<MyCounselModel> list)
                {
                    try
                    {
                        mBookAdapter.getLoadMoreModule().loadMoreComplete();
                        if (list.size() == 0)
                        {
                            mBookAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } else
                        {
                            mBookAdapter.addData(list);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable throwable)
                {
                    try
                    {
                        // Undoing the increment before reporting keeps the next load-more on the
                        // page that failed.
                        mPage -= 1;
                        super.onError(throwable);
                        mBookAdapter.getLoadMoreModule().loadMoreFail();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDataEmpty()
                {
                    try
                    {
                        // Completing the footer and then ending it stops further load-more calls
                        // for the booking list.
                        mBookAdapter.getLoadMoreModule().loadMoreComplete();
                        mBookAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
    }
}
