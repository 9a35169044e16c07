/*
 * Searches lawyers by keyword and shows the results in a paged list. A keyboard search action
 * reads the keyword, sets the page to 1, bumps a search serial and calls onRequest, which replaces
 * the whole list. When the user scrolls to the end, the adapter calls onLoadMoreData, which moves
 * to the next page and appends it through onLoadMoreRequest. Each load-more captures the serial
 * when it starts, so a reply that belongs to an earlier search is dropped. Tapping a row opens the
 * detail screen with that lawyer's reg value. Nothing loads until the first search.
 */
package me.master.lawyerdd.module.lawyer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.view.ContractDecoration;

// 搜索律师
public class LawyerSearchActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.search_view)
    AppCompatEditText mSearchView;
    @BindView(R.id.right_view)
    AppCompatTextView mRightView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    /**
     * Starts as an immutable empty list and is handed to the adapter. Later it is replaced by each
     * first-page response or by a fresh empty list.
     */
    private List<LawyerModel> mObjects = Collections.emptyList();// 律师数据缓存
    private LawyerAdapter mAdapter;// 律师数据适配器
    /**
     * Sent as the first argument of every lawyers request. It is not changed anywhere on this
     * screen.
     */
    private String mId = "0";// id
    /**
     * Stays 0 until the first search sets it to 1. Load-more adds 1 before each request and takes
     * it back if the request fails.
     */
    private int mPage = 0;// 分页页码
    private int mCount = 10;// 数据数量
    /**
     * Never assigned on this screen, so every request sends null for it.
     */
    private String mAreaId;// 地区id
    private String mKeyword;// 搜索关键字
    /**
     * Counts searches. A load-more whose captured value no longer equals this belongs to an older
     * keyword.
     */
    private int mSearchSerial;// 搜索序号

    public static void start(Context context) {
        Intent intent = new Intent(context, LawyerSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lawyer_search);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The back arrow and the right-hand text both just close the screen.
     */
    @OnClick({R.id.left_view, R.id.right_view})
    public void onViewClicked(View view) {
        onBackPressed();
    }

    // 数据初始化
    private void initData() {
        mAdapter = new LawyerAdapter(mObjects);
        mAdapter.setEnableLoadMore(true);
        // The adapter calls onLoadMoreData when the list is scrolled to its end while load-more is
        // enabled.
        mAdapter.setOnLoadMoreListener(this::onLoadMoreData, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data, which includes every appended page,
            // not only mObjects.
            LawyerModel model = (LawyerModel) adapter.getData().get(position);
            LawyerDetailActivity.start(LawyerSearchActivity.this, model.getReg());
        });

        int margin = getResources().getDimensionPixelSize(R.dimen.appMargin);
        RecyclerView.ItemDecoration itemDecoration =
                new ContractDecoration(1, margin);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // 搜索框监听
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the action id set in resources and the standard search action.
                // Returning true consumes the event. Any other action returns false and gets the
                // default handling.
                if (actionId == getResources().getInteger(R.integer.ime_action_id_lawyer_search)
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onUpdateData();
                    return true;
                }
                return false;
            }
        });
    }

    // 更新数据
    private void onUpdateData() {
        // requireNonNull throws if the field has no text object. An empty keyword is allowed and
        // is sent as "".
        mKeyword = Objects.requireNonNull(mSearchView.getText()).toString();
        mPage = 1;
        // Bumping the serial before the new request makes any load-more still in flight ignore its
        // reply.
        ++mSearchSerial;
        onRequest();
    }

    // 加载更多数据
    private void onLoadMoreData() {
        // The page goes up before the request, so it asks for the next page. If page 2 fails,
        // onError sets it back to 1 and the next scroll asks for 2 again.
        ++mPage;
        onLoadMoreRequest();
    }

    // 加载律师列表网络请求
    private void onRequest() {
        // The progress view is hidden again in each of onNext, onError and onDataEmpty.
        showProgressView();
        Retrofits.apiService().lawyers(mId, mAreaId, mPage, mCount, mKeyword)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<LawyerModel>>() {
                    @Override
                    public void onNext(List<LawyerModel> objects) {
                        try {
                            hideProgressView();
                            // setNewData replaces everything in the adapter, dropping pages
                            // appended for the earlier keyword.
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
                            // An empty result clears the list rather than keeping the previous
                            // search's rows.
                            mObjects = Collections.emptyList();
                            mAdapter.setNewData(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 加载律师列表网络请求
    private void onLoadMoreRequest() {
        // Captured on the main thread when the request starts, so the callbacks can compare it
        // with the serial as it is when they run.
        final int serial = mSearchSerial;
        Retrofits.apiService().lawyers(mId, mAreaId, mPage, mCount, mKeyword)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<LawyerModel>>() {
                    @Override
                    public void onNext(List<LawyerModel> objects) {
                        try {
                            // A newer search has already reset the page and list, so this older
                            // page must not be appended.
                            if (serial != mSearchSerial) {
                                return;
                            }
                            // Ends the adapter's loading state first. Then an empty page marks the
                            // end of the data, and a non-empty one is appended.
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
                        try {
                            // The base handling runs even for a stale request. Only the page
                            // rollback and failure state wait for the serial check.
                            super.onError(e);
                            if (serial != mSearchSerial) {
                                return;
                            }
                            // Rolls back the increment from onLoadMoreData so a retry asks for the
                            // same page. A stale failure skips this because the new search already
                            // set the page to 1.
                            mPage--;
                            mAdapter.loadMoreFail();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            if (serial != mSearchSerial) {
                                return;
                            }
                            mAdapter.loadMoreComplete();
                            // No more data: the adapter stops offering further load-more for this
                            // keyword.
                            mAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
