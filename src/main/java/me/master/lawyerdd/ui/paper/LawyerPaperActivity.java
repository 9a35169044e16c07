/*
 * Shows the current user's lawyer papers in a paged list filtered by the selected tab. initData
 * builds the adapter, list and tabs, then triggers the first load. A tab change sets mType and
 * reloads page 1, replacing the adapter's data, while the adapter's load-more callback advances
 * mPage and appends results. mPage and mType are shared by both request paths, so load-more
 * replies compare them with values captured at request time and ignore replies that no longer
 * match.
 */
package me.master.lawyerdd.ui.paper;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.paper.adapter.MyPaperAdapter;
import me.master.lawyerdd.ui.paper.model.MyPaperModel;
import me.master.lawyerdd.ui.paper.ui.MyPaperDetailActivity;
import me.master.lawyerdd.utils.Prefs;
import me.master.lawyerdd.widget.ContractDecoration;

@Deprecated
public class LawyerPaperActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    private MyPaperAdapter mAdapter;
    /**
     * Starts as an empty immutable list; each full reload replaces the reference with the server's
     * list rather than changing it in place.
     */
    private List<MyPaperModel> mObjects = Collections.emptyList();
    /**
     * mPage is the 1-based page last requested (set to 1 before the first request), and mCount is
     * the page size sent with every request.
     */
    private int mPage = 0,mCount = 10;
    /**
     * Position of the selected tab, sent as the filter type; 0 until a tab is chosen.
     */
    private int mType = 0;
    private String mKeyword;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LawyerPaperActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_paper);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initData(){
        mAdapter = new MyPaperAdapter(mObjects);
        // With load-more enabled, the adapter calls onLoadMoreData when the list is scrolled to
        // its end.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                onLoadMoreData();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item is read from the adapter's current data, so the position matches what
                // is displayed after appends.
                MyPaperModel model = (MyPaperModel)adapter.getData().get(position);
                MyPaperDetailActivity.start(view.getContext(), model.getId());
            }
        });

        int space = getResources().getDimensionPixelSize(R.dimen.appMargin);
        mRecyclerView.addItemDecoration(new ContractDecoration(RecyclerView.VERTICAL, space));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Tabs are wired before the first load, and that load uses mType 0.
        setupTabLayout();

        onUpdateData();
    }

    private void setupTabLayout() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
               // The tab position is used directly as the type filter; reselecting the current tab
               // triggers nothing.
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

    private void onFilter(int type){
        this.mType = type;
        onUpdateData();
    }

    private void onUpdateData(){
        // Resetting to page 1 also makes any pending load-more reply stale, because its captured
        // page no longer equals mPage.
        mPage = 1;
        onLawyerPaperRecordRequest();
    }

    private void onLoadMoreData(){
        // Advancing before the request means mPage names the page being fetched; onError steps it
        // back on failure.
        mPage++;
        onLawyerPaperRecordLoadMoreRequest();
    }

    private void onLawyerPaperRecordRequest(){
        showProgressView();
        // Only full reloads show the progress overlay, and each callback hides it whatever the
        // outcome.
        RetrofitManager.paperService().lawyerPapers(Prefs.getUserId(),mPage,mCount,mType)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper()).subscribe(new HttpObserver<List<MyPaperModel>>(){
            @Override
            public void onNext(List<MyPaperModel> objects) {
                try{
                    hideProgressView();
                    mObjects = objects;
                    // setNewInstance swaps in this list as the adapter's data, dropping rows
                    // appended by earlier load-more calls.
                    mAdapter.setNewInstance(mObjects);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                hideProgressView();
            }

            @Override
            public void onDataEmpty() {
                try{
                    hideProgressView();
                    mObjects = Collections.emptyList();
                    mAdapter.setNewInstance(mObjects);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void onLawyerPaperRecordLoadMoreRequest(){
        // Captures type and page so the callbacks can tell whether a tab change or reload happened
        // while this request was in flight. Example: page 2 of tab 0 is loading, the user picks
        // tab 1, mType becomes 1 and mPage 1, and the page-2 reply is ignored.
        final int type = mType;
        final int page = mPage;
        RetrofitManager.paperService().lawyerPapers(Prefs.getUserId(),mPage,mCount,mType)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper()).subscribe(new HttpObserver<List<MyPaperModel>>(){
            @Override
            public void onNext(List<MyPaperModel> objects) {
                try{
                    if (type != mType || page != mPage) {
                        return;
                    }
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    // Only an empty page ends paging; a partial page, say 4 of 10 items, is
                    // appended and another load-more may follow.
                    if (objects.size() == 0){
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }else{
                        mAdapter.addData(objects);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                try{
                    if (type != mType || page != mPage) {
                        return;
                    }
                    super.onError(throwable);
                    // Stepping back lets a retry fetch the same page: if page 3 fails, mPage
                    // returns to 2 and the next load-more asks for 3 again.
                    mPage--;
                    // Puts the load-more footer into its failed state.
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataEmpty() {
                try{
                    if (type != mType || page != mPage) {
                        return;
                    }
                    // An empty reply completes the current load and marks the end, so no further
                    // pages are requested.
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
