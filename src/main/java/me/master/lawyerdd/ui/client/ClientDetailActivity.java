/*
 * Shows one client's detail screen. The client id arrives as an intent extra set by start.
 * onCreate binds the views, sends a detail request whose result fills the summary text views, and
 * then sets up a paged record list. The record list has two request paths that share mPage, mCount
 * and the adapter: onRequest loads page 1 and replaces the adapter contents, while
 * onLoadMoreRequest, triggered by the adapter's load-more module, appends later pages. Each
 * request is bound to the activity lifecycle through AutoDispose, so it is disposed when the
 * activity is destroyed.
 */
package me.master.lawyerdd.ui.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
     * Starts as an empty list so the adapter is built with non-null data before the first page
     * arrives; the first-page response replaces it.
     */
    private List<ClientRecordModel> mModels = Collections.emptyList();

    /**
     * mPage becomes 1 in onUpdateData, and 0 is only its value before the first request; mCount is
     * the page size sent with every records request.
     */
    private int mPage = 0;
    private int mCount = 10;

    private String mClientId;

    /**
     * The id is passed under the "client_id" key, which onCreate reads back; if the extra is
     * absent, getStringExtra yields null and mClientId stays null.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ClientDetailActivity.class);
        intent.putExtra("client_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_sales_client_detail);

        // ButterKnife.bind must come after setContentView because it looks the annotated views up
        // in the inflated layout, and every later step uses those fields.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            mClientId = getIntent().getStringExtra("client_id");
        }

        // The id has to be read before this point, since the detail request and both record
        // requests all send mClientId.
        onDetailRequest(mClientId);

        initData();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    /**
     * scheduler() moves the work between threads and baseMapper() unwraps the response. Only
     * onNext is overridden, so error and empty results get HttpObserver's default handling.
     */
    private void onDetailRequest(String id) {
        RetrofitManager.apiService().clientDetail(id)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<ClientListModel>() {
                    @Override
                    public void onNext(ClientListModel model) {
                        onDetailData(model);
                    }
                });
    }

    /**
     * getFlAll substitutes "0" for an empty value, while the other counts are passed as they are.
     * If one setter throws, the views after it are not set and the exception is only printed.
     */
    private void onDetailData(ClientListModel model) {
        try {
            mUsernameView.setText(model.getCpn());
            mReferrerView.setText(model.getReferrer());
            mRechargeView.setText(model.getCz_cnt());
            mBalanceView.setText(model.getFlAll());
            mPaperNumberView.setText(model.getWs_cnt());
            mFaqNumberView.setText(model.getWd_cnt());
            mPhoneNumberView.setText(model.getDh_cnt());
            mBookNumberView.setText(model.getYy_cnt());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter is built on the empty mModels with load-more enabled, so reaching the end of the
     * list calls onLoadMoreData. The list gets a vertical layout with dividers between rows, and
     * the first page is requested last, once the adapter is attached.
     */
    private void initData() {
        mAdapter = new ClientRecordAdapter(mModels);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);

        onUpdateData();
    }

    /**
     * 刷新数据
     */
    private void onUpdateData() {
        // Resetting to 1 makes every refresh start from the first page, so the next load-more asks
        // for page 2.
        mPage = 1;
        onRequest();
    }

    /**
     * 加载更多数据
     */
    private void onLoadMoreData() {
        // mPage advances before the request and is stepped back in onDataError if it fails, so a
        // retry asks for the same page again.
        mPage += 1;
        // Example: after page 1 loads, this requests page 2; on failure mPage drops back to 1, and
        // the next trigger requests page 2 again.
        onLoadMoreRequest();
    }

    /**
     * 获取数据
     */
    private void onRequest() {
        // The user id from Prefs is sent together with the client id. listMapper, applied after
        // baseMapper, delivers a List, and the result replaces the adapter contents instead of
        // appending.
        RetrofitManager.apiService().clientRecords(mClientId, Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<ClientRecordModel>>() {
                    @Override
                    public void onNext(List<ClientRecordModel> list) {
                        try {
                            mModels = list;
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // An empty first page clears the list, so no rows from an earlier
                            // result remain.
                            mModels = Collections.emptyList();
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 加载更多数据
     */
    private void onLoadMoreRequest() {
        // Same request as onRequest, but mPage has already been advanced by onLoadMoreData and the
        // results are appended.
        RetrofitManager.apiService().clientRecords(mClientId, Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<ClientRecordModel>>() {
                    @Override
                    public void onNext(List<ClientRecordModel> list) {
                        try {
                            // loadMoreComplete ends the loading state first. A zero-size page then
                            // calls loadMoreEnd(true) to mark that no more pages exist, and a
                            // non-empty page is appended.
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
                    public void onDataError() {
                        // The rollback comes before the try, so it happens even if the super call
                        // or loadMoreFail throws. loadMoreFail puts the footer in its failed state
                        // so the same page can be retried.
                        mPage -= 1;
                        try {
                            super.onDataError();
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // An empty response on a later page is treated as the end of the data,
                            // the same way as a zero-size list in onNext.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
