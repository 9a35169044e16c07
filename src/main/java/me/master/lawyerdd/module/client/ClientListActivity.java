/*
 * Lists the signed-in user's clients, ten per page, and opens the detail screen for a tapped row.
 * initData wires the adapter, then loads page 1 with a progress overlay. Scrolling to the end
 * loads and appends the next page without showing the overlay. mPage is shared by the refresh and
 * load-more paths and is rolled back when a load-more fails.
 */
package me.master.lawyerdd.module.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

// 销售中心-客户列表
public class ClientListActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.right_view)
    AppCompatImageView mRightView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    private ClientListAdapter mAdapter;

    /**
     * Non-null placeholder until the first page arrives. onRequest swaps in the received list, or
     * a fresh empty list.
     */
    private List<ClientListModel> mModels = Collections.emptyList();

    private String mKeyword; // 搜索关键字

    /**
     * Page last requested. onUpdateData resets it to 1 before the first request.
     */
    private int mPage = 0; // 页码
    /**
     * Sent as the page size on both refresh and load-more.
     */
    private int mCount = 10; // 条数

    public static void start(Context context) {
        Intent starter = new Intent(context, ClientListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sales_client);
        ButterKnife.bind(this);

        initData();
    }

    @OnClick({R.id.left_view})
    public void onViewClicked(View view) {
        onBackPressed();
    }

    private void initData() {
        mAdapter = new ClientListAdapter(mModels);
        mAdapter.setEnableLoadMore(true);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the last row
        // scrolls into view.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMoreData();
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which includes appended pages.
                // A row on page 2 therefore resolves to the right model.
                ClientListModel item = (ClientListModel) adapter.getData().get(position);
                // The client id is passed through ClientDetailActivity.start, which puts it in the
                // intent extra that the detail screen reads.
                ClientDetailActivity.start(view.getContext(), item.getId());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        onUpdateData();
    }

    private void onUpdateData() {
        // A refresh restarts from page 1 and replaces the rows instead of appending.
        mPage = 1;
        onRequest();
    }

    private void onLoadMoreData() {
        // Advanced before the request: after page 1, the first load-more asks for page 2.
        mPage++;
        onLoadMoreRequest();
    }

    private void onRequest() {
        // The overlay is shown only for a full refresh. Load-more relies on the adapter's footer
        // instead.
        showProgressView();

        Retrofits.apiService()
                .clients(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<ClientListModel>>() {
                    @Override
                    public void onNext(List<ClientListModel> response) {
                        try {
                            // The overlay is hidden before the data is swapped, so it is cleared
                            // even if setNewData throws.
                            hideProgressView();
                            mModels = response;
                            mAdapter.setNewData(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the overlay is hidden so a
                        // failed refresh does not leave it up.
                        super.onError(e);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // An empty result clears the overlay and replaces any old rows with a
                            // fresh empty list.
                            hideProgressView();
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
                .clients(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<ClientListModel>>() {
                    @Override
                    public void onNext(List<ClientListModel> response) {
                        try {
                            // The footer's loading state is ended first. A zero-size page then
                            // marks the end of the list.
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
                            // Rolls the page back so the retried load asks for the same page. For
                            // example, a failure on page 4 sets mPage to 3, and the retry
                            // increments it back to 4.
                            mPage--;
                            mAdapter.loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // An empty result ends paging and leaves the rows already loaded in
                            // place.
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
