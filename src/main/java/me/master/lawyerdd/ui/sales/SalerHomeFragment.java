/*
 * Builds the home screen's shortcut rows and a short news list. onCreateView binds views, sets up
 * the pull-to-refresh layout with load-more turned off, and calls initNewsData, which attaches the
 * adapter and loads the news. Every load goes through onNewsRequest, whose is_refresh flag decides
 * whether the pull indicator or the progress overlay is used. Only the one that was started is
 * finished, so the two never get mixed. onDestroyView releases the bindings kept in unbinder.
 */
package me.master.lawyerdd.ui.sales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseFragment;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.client.ClientListActivity;
import me.master.lawyerdd.ui.lower.LowerActivity;
import me.master.lawyerdd.ui.news.BoxsActivity;
import me.master.lawyerdd.ui.news.NewsActivity;
import me.master.lawyerdd.ui.news.NewsAdapter;
import me.master.lawyerdd.ui.news.NewsDetailActivity;
import me.master.lawyerdd.ui.news.NewsModel;
import me.master.lawyerdd.ui.user.ShareActivity;

public class SalerHomeFragment extends BaseFragment {

    Unbinder unbinder;

    @BindView(R.id.saler_group)
    LinearLayout mSalerGroup;

    @BindView(R.id.client_group)
    LinearLayout mClientGroup;

    @BindView(R.id.news_view)
    AppCompatTextView mNewsView;

    @BindView(R.id.news_recycler_view)
    RecyclerView mNewsRecyclerView;

    /**
     * Text button that reloads the news behind the progress overlay instead of the pull indicator.
     */
    @BindView(R.id.refresh_view)
    AppCompatTextView mRefreshView;

    @BindView(R.id.share_view)
    AppCompatImageView mShareView;

    /**
     * Looked up by hand rather than bound; the refresh listener and the finishRefresh calls depend
     * on it being set before initNewsData runs.
     */
    private SmartRefreshLayout mRefreshLayout;
    private NewsAdapter mNewsAdapter;

    /**
     * Starts as an empty list so the adapter can be created before any response arrives.
     */
    private List<NewsModel> mNewsModels = Collections.emptyList();

    public static SalerHomeFragment newInstance() {
        Bundle args = new Bundle();

        SalerHomeFragment fragment = new SalerHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View parentView = inflater.inflate(R.layout.frag_saler_home, container, false);
        unbinder = ButterKnife.bind(this, parentView);

        // The refresh listener passes true, so a pull only finishes the refresh header and never
        // touches the overlay.
        mRefreshLayout = parentView.findViewById(R.id.refresh_layout);
        // Load-more is off because only a fixed first page of news is shown.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onNewsRequest(true));

        initNewsData();

        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.saler_group, R.id.client_group, R.id.news_view, R.id.refresh_view,
            R.id.share_view, R.id.boxs_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.saler_group:
                LowerActivity.start(view.getContext());
                break;
            case R.id.client_group:
                ClientListActivity.start(view.getContext());
                break;
            case R.id.boxs_view:
                BoxsActivity.start(view.getContext());
                break;
            case R.id.share_view:
                ShareActivity.start(view.getContext());
                break;
            case R.id.news_view:
                NewsActivity.start(getContext());
                break;
            case R.id.refresh_view:
                onNewsRequest(false);
                break;
        }
    }

    private void initNewsData() {
        // Load-more stays off on the adapter as well as on the refresh layout, so no paging footer
        // appears.
        mNewsAdapter = new NewsAdapter(mNewsModels);
        mNewsAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the adapter's current data, so the tapped row's id is used even after a
            // refresh has replaced the list.
            NewsModel model = (NewsModel) adapter.getData().get(position);
            NewsDetailActivity.start(getActivity(), model.getId());
        });

        mNewsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNewsRecyclerView.setAdapter(mNewsAdapter);

        // The first load uses the overlay, since no pull gesture started it.
        onNewsRequest(false);
    }

    /**
     * Requests page 1 with 4 items and null as the third argument. is_refresh picks the indicator:
     * true for a pull on mRefreshLayout, false for the progress overlay shown here.
     */
    private void onNewsRequest(boolean is_refresh) {
        if (!is_refresh) {
            showProgressView();
        }

        RetrofitManager.apiService()
                .news(1, 4, null)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<NewsModel>>() {
                    @Override
                    public void onNext(List<NewsModel> models) {
                        try {
                            // Finishes only the indicator that was started, so a pull never hides
                            // an overlay it did not show.
                            if (is_refresh) {
                                mRefreshLayout.finishRefresh(true);
                            } else {
                                hideProgressView();
                            }

                            // The new list replaces every row, so repeated refreshes never
                            // duplicate items.
                            mNewsModels = models;
                            mNewsAdapter.setNewInstance(mNewsModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base handling runs first; finishRefresh(false) marks the pull as failed
                        // so the header can show that state.
                        super.onError(e);

                        if (is_refresh) {
                            mRefreshLayout.finishRefresh(false);
                        } else {
                            hideProgressView();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            if (is_refresh) {
                                // An empty reply is also reported to the header as a failed
                                // refresh, yet the list is still cleared below.
                                mRefreshLayout.finishRefresh(false);
                            } else {
                                hideProgressView();
                            }

                            mNewsModels = Collections.emptyList();
                            mNewsAdapter.setNewInstance(mNewsModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
