/*
 * Shows the user's clients as a paged list. onCreate binds the views and builds the adapter, and
 * onRequest then loads page 1, with a progress view shown until a response, error or empty result
 * arrives. The adapter's load-more module calls onLoadMoreData to append later pages. Both request
 * paths share mPage and mCount; mPage moves forward before a load-more and back when it fails.
 * Tapping a row opens ClientDetailActivity for that client's id.
 */
package me.master.lawyerdd.ui.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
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

/**
 * 客户信息
 */
public class ClientListActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.right_view)
    AppCompatImageView mRightView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ClientListAdapter mAdapter;

    /**
     * Empty at construction so the adapter starts with non-null data; the first-page response
     * replaces it.
     */
    private List<ClientListModel> mModels = Collections.emptyList();

    /**
     * mPage becomes 1 in onUpdateData; mCount is the page size sent with each request.
     */
    private int mPage = 0;
    private int mCount = 10;

    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    private String mKeyword;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ClientListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_sales_client);

        initStatusBarWhite();

        ButterKnife.bind(this);

        initData();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    private void initData() {
        mAdapter = new ClientListAdapter(mModels);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        // The row model is read from the adapter's current data by position, so rows from appended
        // pages work too. Its id becomes the client_id extra of the detail screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClientListModel model = (ClientListModel) adapter.getData().get(position);
            ClientDetailActivity.start(view.getContext(), model.getId());
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        onUpdateData();
    }

    /**
     * 刷新数据
     */
    private void onUpdateData() {
        // Always restarts at page 1, so later load-more calls continue from page 2.
        mPage = 1;
        onRequest();
    }

    /**
     * 加载更多数据
     */
    private void onLoadMoreData() {
        // mPage advances before the request and is rolled back in onDataError if it fails.
        mPage += 1;
        // Example: with page 1 shown, this requests page 2; if that fails, mPage returns to 1 and
        // the next attempt requests page 2 again.
        onLoadMoreRequest();
    }

    /**
     * 获取数据
     */
    private void onRequest() {
        // The progress view is shown before the request and hidden in onNext, onError and
        // onDataEmpty below.
        showProgressView();

        // The user id from Prefs chooses whose clients are listed; mPage is 1 on this path.
        RetrofitManager.apiService().clients(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<ClientListModel>>() {
                    @Override
                    public void onNext(List<ClientListModel> list) {
                        try {
                            hideProgressView();
                            mModels = list;
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HttpObserver's default error handling runs before the progress view is
                        // hidden.
                        super.onError(e);

                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            // An empty result clears the list, so no earlier rows remain.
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
        // Same request as onRequest but without the progress view. mPage has already been
        // advanced, and the results are appended.
        RetrofitManager.apiService().clients(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<ClientListModel>>() {
                    @Override
                    public void onNext(List<ClientListModel> list) {
                        try {
                            // loadMoreComplete clears the loading state. A zero-size page then
                            // marks the end so no further pages are requested; otherwise the rows
                            // are appended.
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
                        try {
                            super.onDataError();
                            // The rollback runs after super.onDataError inside the try, so it is
                            // skipped if that call throws. loadMoreFail puts the footer in its
                            // failed state so the same page can be retried.
                            mPage -= 1;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // An empty response on a later page ends loading the same way as a
                            // zero-size list.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
