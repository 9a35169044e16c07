/*
 * Shows the signed-in user's collected lawyers as a paged list. onCreate binds the views and calls
 * initData, which builds the adapter, wires item clicks to LawyerDetailActivity and starts the
 * first load. onUpdateData and onRequest load page 1 behind a progress overlay and replace the
 * list. The adapter's load-more listener runs onLoadMoreData and onLoadMoreRequest, which fetch
 * the next page and append it. Both paths share mPage and mCount, and each subscription is tied to
 * the activity lifecycle through AutoDispose.
 */
package me.master.lawyerdd.ui.lawyer;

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
import me.master.lawyerdd.widget.ContractDecoration;

/**
 * <pre>
 *     desc  : 我的律师
 * </pre>
 */
public class MyLawyerActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Starts as an empty list so the adapter has non-null data before the first response arrives;
     * the first-page result replaces it outright.
     */
    private List<LawyerModel> mObjects = Collections.emptyList();
    private LawyerAdapter mAdapter;
    /**
     * The current page. onUpdateData sets it to 1, load-more raises it before each request, and a
     * failed load-more lowers it again. For example, page 1 loads, a scroll asks for page 2, and
     * if that fails mPage returns to 1, so the next scroll asks for page 2 again.
     */
    private int mPage = 0;
    /**
     * Page size, sent as the count in every myCollects request.
     */
    private int mCount = 10;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyLawyerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_lawyer);
        initStatusBarWhite();
        // Binding has to happen before initData, which uses mRecyclerView.
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initData() {
        mAdapter = new LawyerAdapter(mObjects);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // The load-more module calls this when the user scrolls near the end of the list.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        // Reads the clicked item from the adapter's own data, which includes appended pages, and
        // opens the detail screen with its getReg value.
        mAdapter.setOnItemClickListener((adapter, v, position) ->
                LawyerDetailActivity.start(this, ((LawyerModel) adapter.getData().get(position)).getReg()));
        // The appMargin dimension, in pixels, sets the item spacing drawn by ContractDecoration.
        int space = getResources().getDimensionPixelSize(R.dimen.appMargin);
        mRecyclerView.addItemDecoration(new ContractDecoration(1, space));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        onUpdateData();
    }

    // 第一次加载
    private void onUpdateData() {
        // Resets to the first page, so a reload always starts over no matter how many pages were
        // loaded before.
        mPage = 1;
        onRequest();
    }

    // 加载更多
    private void onLoadMoreData() {
        // Raised before the request so that onLoadMoreRequest asks for the next page; its onError
        // lowers it again.
        mPage++;
        onLoadMoreRequest();
    }

    // 初次加载请求
    private void onRequest() {
        // Only the first load shows the full overlay; load-more relies on the adapter's footer
        // instead.
        showProgressView();
        // The pipeline applies RxJavaHelper's scheduler, base mapper and list mapper in that
        // order. It then becomes disposable with this activity's lifecycle, so the callbacks stop
        // once the activity is torn down.
        RetrofitManager.apiService()
                .myCollects(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<LawyerModel>>() {

                    @Override
                    public void onNext(List<LawyerModel> list) {
                        try {
                            hideProgressView();
                            // Replaces the data rather than appending to it, because this path
                            // always loads page 1.
                            mObjects = list;
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base observer handles the error first, and then the overlay is
                        // removed. The list stays as it was.
                        super.onError(throwable);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            // An empty result clears any rows shown before.
                            mObjects = Collections.emptyList();
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 加载更多的请求
    private void onLoadMoreRequest() {
        // Same request as onRequest, but for the already-raised mPage and with no overlay.
        RetrofitManager.apiService()
                .myCollects(Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<LawyerModel>>() {

                    @Override
                    public void onNext(List<LawyerModel> objects) {
                        try {
                            // Marks this load as finished first. An empty page then ends
                            // load-more, so the footer stops asking for more; otherwise the rows
                            // are appended.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            if (objects.size() == 0) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mAdapter.addData(objects);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            // Undoes the page increase, so a retry fetches the same page.
                            // loadMoreFail then lets the footer offer that retry.
                            mPage--;
                            super.onError(throwable);
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // An empty response is handled as the end of the list, the same as an
                            // empty page in onNext.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
