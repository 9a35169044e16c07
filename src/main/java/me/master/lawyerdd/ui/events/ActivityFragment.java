/*
 * Shows a paged list of activity items and opens a different screen for each item type.
 * onCreateView binds the views and sets up the adapter, onResume reloads the first page, and
 * reaching the end of the list asks for the next page. refreshData and loadMoreData share mPage
 * and mCounts: a refresh resets them, and each load-more step raises mPage by one page.
 */
package me.master.lawyerdd.ui.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseFragment;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.company.WebActivity;
import me.master.lawyerdd.ui.news.NewsModel;
import me.master.lawyerdd.ui.user.SetMealActivity;
import me.master.lawyerdd.utils.Prefs;

public class ActivityFragment extends BaseFragment {
    /**
     * mPage counts from 1 and mCounts is the page size; both go to the activitys request.
     */
    private int mPage = 1;
    private int mCounts = 10;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private AvtivitysAdapter mNewsAdapter;
    /**
     * Starts as an empty list so the adapter has data before the first response arrives.
     */
    private List<NewsModel> mNewsModels = Collections.emptyList();
    Unbinder unbinder;

    public static ActivityFragment newInstance() {
        ActivityFragment fragment = new ActivityFragment();
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_activitys, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        initRecycerView();
        return view;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        initStatusBarWhite();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, mRecyclerView is null until onCreateView runs again.
        unbinder.unbind();
    }

    /**
     * 初始化活动列表
     */
    private void initRecycerView() {
        mNewsAdapter = new AvtivitysAdapter(mNewsModels);
        mNewsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // The type string chooses the target screen. For "1" the detail screen is opened with the
        // item id. For "2" and "3" onRequest is sent first, then the item's url or the set-meal
        // screen is opened. Any other type does nothing.
        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsModel newsModel = (NewsModel) adapter.getData().get(position);
            if (newsModel.tye.equals("1")){
                ActivitysDetailActivity.start(getActivity(),newsModel.getId());
            }else if (newsModel.tye.equals("2")){
                onRequest(newsModel.getId());
                WebActivity.start(getActivity(),newsModel.url);
            }else if (newsModel.tye.equals("3")){
                onRequest(newsModel.getId());
                SetMealActivity.start(getActivity());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mNewsAdapter);
        // The load-more listener is set only after the adapter is attached to the RecyclerView.
        mNewsAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMoreData);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after the user returns from a screen
        // opened by an item tap.
        refreshData();
    }

    /**
     * 重新加载第一页数据
     */
    private void refreshData() {
        mPage = 1;
        mCounts = 10;
        // The progress view is hidden again in all three callbacks, so it does not stay on screen.
        showProgressView();
        // The request is moved to other threads by scheduler, its response is unwrapped by
        // baseMapper and listMapper, and AutoDispose ends it with the fragment's lifecycle.
        RetrofitManager.apiService().activitys(mPage, mCounts, Prefs.getUserId(),null)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<NewsModel>>() {
                    @Override
                    public void onNext(List<NewsModel> data) {
                        hideProgressView();
                        mNewsModels = data;
                        mNewsAdapter.setNewInstance(mNewsModels);
                        // A short first page means there is nothing after it. For example, 7 items
                        // is fewer than 10, so load-more is ended at once. The 10 here matches
                        // mCounts.
                        if (data.size()<10){
                            mNewsAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        hideProgressView();
                        // An empty response clears what the list showed before.
                        mNewsModels = Collections.emptyList();
                        mNewsAdapter.setNewInstance(mNewsModels);
                    }
                });
    }

    /**
     * 实现上拉加载
     */
    private void loadMoreData() {
        // The page is raised before the request; onError lowers it again. For example, if page 2
        // fails, mPage goes back to 1 and the next attempt asks for page 2 again.
        mPage++;
        RetrofitManager.apiService().activitys(mPage, mCounts, Prefs.getUserId(),null)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<NewsModel>>() {
                    @Override
                    public void onNext(List<NewsModel> result) {
                        mNewsAdapter.getLoadMoreModule().loadMoreComplete();
                        // An empty page ends paging; otherwise its items are added after the ones
                        // already shown.
                        if (result.size() == 0) {
                            // 没有更多数据
                            mNewsAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            mNewsAdapter.addData(result);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mPage--;
                        mNewsAdapter.getLoadMoreModule().loadMoreComplete();
                        mNewsAdapter.getLoadMoreModule().loadMoreFail();
                    }

                    @Override
                    public void onDataEmpty() {
                        mNewsAdapter.getLoadMoreModule().loadMoreComplete();
                        mNewsAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                });
    }
    /**
     * Sends the detail request for an item and ignores its response. It has no AutoDispose, so it
     * is not tied to the fragment's lifecycle.
     */
    private void onRequest(String id) {
        RetrofitManager.apiService().activitysDetail(id, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .subscribe(new HttpObserver<List<NewsModel>>() {
                    @Override
                    public void onNext(List<NewsModel> data) {

                    }

                });
    }
}
