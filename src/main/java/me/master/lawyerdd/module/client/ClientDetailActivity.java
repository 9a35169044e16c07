/*
 * Shows one client's summary and a paged list of that client's records on the sales-centre detail
 * screen. onCreate reads the client id from the launching intent and then starts two independent
 * network requests: one fills the summary text views and one loads page 1 of the records.
 * Scrolling to the end of the list triggers further pages, which are appended. mPage is the only
 * state shared between the refresh and load-more paths. It must stay equal to the last page the
 * adapter has accepted, so a failed load can roll it back.
 */
package me.master.lawyerdd.module.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

// 销售中心-客户详情
public class ClientDetailActivity extends BaseActivity {
    @BindView(R.id.avatar_view)
    AppCompatImageView mAvatarView;
    @BindView(R.id.username_view)
    AppCompatTextView mUsernameView;
    @BindView(R.id.recharge_view)
    AppCompatTextView mRechargeView;
    @BindView(R.id.balance_view)
    AppCompatTextView mBalanceView;
    @BindView(R.id.paper_number_view)
    AppCompatTextView mPaperNumberView;
    @BindView(R.id.faq_number_view)
    AppCompatTextView mFaqNumberView;
    @BindView(R.id.phone_number_view)
    AppCompatTextView mPhoneNumberView;
    @BindView(R.id.book_number_view)
    AppCompatTextView mBookNumberView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.referrer_view)
    AppCompatTextView mReferrerView;


    private ClientRecordAdapter mAdapter;

    /**
     * Starts as an immutable empty list so the adapter has a non-null list before any page
     * arrives. onRequest later replaces it with the server's list or a fresh empty list.
     */
    private List<ClientRecordModel> mModels = Collections.emptyList();

    /**
     * Set only from the "client_id" extra. It is null if the extra was not supplied, and is then
     * passed to both requests unchanged.
     */
    private String mClientId; // 客户id

    /**
     * Holds the page last requested. It stays 0 only until initData runs, because onUpdateData
     * sets it to 1.
     */
    private int mPage = 0; // 页码
    /**
     * Page size sent with every record request, for both refresh and load-more.
     */
    private int mCount = 10; // 条数

    /**
     * The extra key here must match the one read in onCreate, or mClientId stays null.
     */
    public static void start(Context context, String clientId) {
        Intent starter = new Intent(context, ClientDetailActivity.class);
        starter.putExtra("client_id", clientId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sales_client_detail);
        ButterKnife.bind(this);

        // The id is read before either request is made, because both onDetailRequest and the
        // record requests send it.
        if (getIntent() != null) {
            mClientId = getIntent().getStringExtra("client_id");
        }

        onDetailRequest(mClientId);

        // Runs after the detail request has been sent. Both calls are asynchronous, so the summary
        // and the first record page may arrive in either order.
        initData();
    }

    @OnClick({R.id.left_view})
    public void onViewClicked(View view) {
        onBackPressed();
    }

    /**
     * 客户信息
     */
    private void onDetailRequest(String id) {
        Retrofits.apiService()
                .clientDetail(id)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<ClientListModel>() {
                    @Override
                    public void onNext(ClientListModel response) {
                        onDetailData(response);
                    }
                });
    }

    /**
     * Any exception, such as a null response making the first getter throw, is caught and printed,
     * leaving the views as they were. The referrer line goes through getReferrer and so carries
     * its label prefix; the other values are shown exactly as received.
     */
    private void onDetailData(ClientListModel data) {
        try {
            // set data
            mUsernameView.setText(data.getCpn());
            mReferrerView.setText(data.getReferrer());
            mRechargeView.setText(data.getCz_cnt());
            mBalanceView.setText(data.getMoney());
            mPaperNumberView.setText(data.getWs_cnt());
            mFaqNumberView.setText(data.getWd_cnt());
            mPhoneNumberView.setText(data.getDh_cnt());
            mBookNumberView.setText(data.getYy_cnt());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        mAdapter = new ClientRecordAdapter(mModels);
        mAdapter.setEnableLoadMore(true);
        // The RecyclerView is passed in so the adapter can call onLoadMoreRequested when the list
        // is scrolled to its last item.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMoreData();
            }
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);

        // Loads page 1 only after the adapter is attached, so setNewData has a RecyclerView to
        // update.
        onUpdateData();
    }

    /**
     * A refresh always restarts at page 1 and replaces the whole list rather than appending to it.
     */
    private void onUpdateData() {
        mPage = 1;
        onRequest();
    }

    private void onLoadMoreData() {
        // Incremented before the request is sent: after the first page mPage is 1, so the first
        // scroll to the end asks for page 2.
        mPage++;
        onLoadMoreRequest();
    }

    private void onRequest() {
        Retrofits.apiService()
                .clientRecords(mClientId, Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<ClientRecordModel>>() {
                    @Override
                    public void onNext(List<ClientRecordModel> response) {
                        try {
                            // The field is kept pointing at the list now shown, so it and the
                            // adapter refer to the same data.
                            mModels = response;
                            mAdapter.setNewData(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // A fresh empty list clears any rows left over from earlier data.
                            mModels = Collections.emptyList();
                            mAdapter.setNewData(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onLoadMoreRequest() {
        Retrofits.apiService()
                .clientRecords(mClientId, Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<ClientRecordModel>>() {
                    @Override
                    public void onNext(List<ClientRecordModel> response) {
                        try {
                            // The loading footer is cleared first. A zero-size page then marks the
                            // end, so no more pages are requested.
                            mAdapter.loadMoreComplete();
                            if (response.size() == 0) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.addData(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataError() {
                        try {
                            super.onDataError();
                            mAdapter.loadMoreFail();
                            // Rolls the page back so a retry asks for the same page again. For
                            // example, if page 3 fails, mPage returns to 2 and the next trigger
                            // increments it back to 3.
                            mPage--;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // An empty result is treated like a zero-size page: it ends paging
                            // without changing the rows already shown.
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
