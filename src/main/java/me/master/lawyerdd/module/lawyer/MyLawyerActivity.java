/*
 * Lists the lawyers the current user has collected, page by page. initData sets up the adapter and
 * at once loads page 1 through onRequest, which replaces the list and shows progress. Scrolling to
 * the end advances the page and appends results through onLoadMoreRequest. Each request asks
 * myCollects for the user id read from Prefs at call time, with the current page and a size of 10.
 * Tapping a row opens the detail screen with that lawyer's reg value.
 */
package me.master.lawyerdd.module.lawyer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.view.ContractDecoration;

// 我收藏的律师
public class MyLawyerActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    /**
     * Starts as an immutable empty list given to the adapter. It is replaced by the page-1
     * response, or by a fresh empty list when the reply is empty.
     */
    private List<LawyerModel> mObjects = Collections.emptyList();// 数据缓存
    private LawyerAdapter mAdapter;// 数据适配器
    /**
     * 0 until onUpdateData sets it to 1. Load-more adds 1 before requesting and takes it back on
     * failure.
     */
    private int mPage = 0;// 分页
    private int mCount = 10;// 每页数据数量

    public static void start(Context context) {
        Intent intent = new Intent(context, MyLawyerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_lawyer);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    // 初始化数据
    private void initData() {
        mAdapter = new LawyerAdapter(mObjects);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this::onLoadMoreData, mRecyclerView);
        // Inside the lambda, this is the activity itself, so no qualified this is needed as in an
        // anonymous class.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            LawyerModel model = (LawyerModel) adapter.getData().get(i);
            LawyerDetailActivity.start(this, model.getReg());
        });
        int margin = getResources().getDimensionPixelSize(R.dimen.appMargin);
        ContractDecoration itemDecoration = new ContractDecoration(1, margin);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Called last, so the adapter and recycler view are ready before any reply arrives.
        onUpdateData();
    }

    // 更新数据
    private void onUpdateData() {
        mPage = 1;
        onRequest();
    }

    // 加载更多数据
    private void onLoadMoreData() {
        ++mPage;
        onLoadMoreRequest();
    }

    // 收藏的律师请求
    private void onRequest() {
        // Hidden again in each of onNext, onError and onDataEmpty.
        showProgressView();
        Retrofits.apiService().myCollects(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<LawyerModel>>() {
                    @Override
                    public void onNext(List<LawyerModel> objects) {
                        try {
                            hideProgressView();
                            // setNewData replaces all rows, including any pages appended earlier.
                            mObjects = objects;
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
                            // An empty reply clears the list rather than keeping older rows.
                            mObjects = Collections.emptyList();
                            mAdapter.setNewData(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 加载更多
    private void onLoadMoreRequest() {
        Retrofits.apiService().myCollects(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<LawyerModel>>() {
                    @Override
                    public void onNext(List<LawyerModel> objects) {
                        try {
                            // Ends the loading state first. Then an empty page marks the end of
                            // the data, and a non-empty one is appended.
                            mAdapter.loadMoreComplete();
                            if (objects.size() == 0) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.addData(objects);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs before the try, so the rollback happens even if the later calls
                        // throw. If page 3 fails, the page goes back to 2 and the next scroll asks
                        // for 3 again.
                        --mPage;
                        try {
                            super.onError(e);
                            mAdapter.loadMoreFail();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mAdapter.loadMoreComplete();
                            // No more data: the adapter stops offering load-more.
                            mAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
