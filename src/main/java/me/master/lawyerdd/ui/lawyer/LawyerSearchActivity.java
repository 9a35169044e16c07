/*
 * Runs a lawyer search screen. Pressing the keyboard's search action loads page 1 and replaces the
 * list, and the adapter's load-more appends the next page. Both paths call the same lawyers API
 * with the shared fields mId, mAreaId, mPage, mCount and mKeyword, and mSearchSerial makes
 * load-more replies from an older search get dropped. Tapping a row opens LawyerDetailActivity for
 * that row's reg value, and both header buttons close the screen.
 */
package me.master.lawyerdd.ui.lawyer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.widget.ContractDecoration;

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

    private LawyerAdapter mAdapter;

    /**
     * Starts as an immutable empty list; onRequest swaps in each new result list and hands it to
     * the adapter.
     */
    private List<LawyerModel> mObjects = Collections.emptyList();

    /**
     * Sent as the first argument of every lawyers request and never changed here.
     */
    private String mId = "0";

    /**
     * Never assigned in this class, so every request sends null for this argument.
     */
    private String mAreaId;

    private String mKeyword;

    /**
     * Each new search increments it, and a load-more reply whose captured value differs is
     * ignored. For example, search A is serial 1 while its page 2 loads; the user searches B
     * (serial 2), so when A's page 2 arrives it is dropped rather than appended.
     */
    private int mSearchSerial;// 搜索序号

    /**
     * Becomes 1 on each search; onLoadMoreData advances it before the request, and a failed
     * load-more steps it back.
     */
    private int mPage = 0;

    private int mCount = 10;

    public static void start(Context context) {
        Intent intent = new Intent(context, LawyerSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lawyer_search);

        initStatusBarWhite();

        ButterKnife.bind(this);

        initData();
    }

    @OnClick({R.id.left_view, R.id.right_view})
    public void onViewClicked(View view) {
        onBackPressed();
    }

    private void initData() {

        mAdapter = new LawyerAdapter(mObjects);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the row from the adapter's current data, which search replaces and load-more
            // extends.
            LawyerDetailActivity.start(LawyerSearchActivity.this,
                    ((LawyerModel) adapter.getData().get(position)).getReg());
        });

        int margin = getResources().getDimensionPixelSize(R.dimen.appMargin);

        mRecyclerView.addItemDecoration(new ContractDecoration(1, margin));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Accepts either the id from resources or the standard search action; returning
                // true consumes the action, while false leaves other actions to default handling.
                if (id == getResources().getInteger(R.integer.ime_action_id_lawyer_search) ||
                        id == EditorInfo.IME_ACTION_SEARCH) {
                    onUpdateData();
                    return true;
                }
                return false;
            }
        });
    }

    private void onUpdateData() {
        // requireNonNull throws if the field has no Editable; an empty string is still searched.
        mKeyword = Objects.requireNonNull(mSearchView.getText()).toString();
        mPage = 1;
        ++mSearchSerial;
        onRequest();
    }

    private void onLoadMoreData() {
        // Incremented first so the request asks for the next page; onError rewinds it, so after
        // page 2 fails mPage is 1 again and the next load-more retries page 2.
        mPage++;
        onLoadMoreRequest();
    }

    private void onRequest() {

        showProgressView();
        // AutoDispose ties the subscription to this activity's lifecycle: it is disposed at the
        // lifecycle event that matches the state at subscription time, and its callbacks stop
        // after that.
        RetrofitManager.apiService().lawyers(mId, mAreaId, mPage, mCount, mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(LawyerSearchActivity.this)))
                .subscribe(new HttpObserver<List<LawyerModel>>() {
                    @Override
                    public void onNext(List<LawyerModel> models) {
                        try {
                            hideProgressView();
                            mObjects = models;
                            // setNewInstance replaces the adapter's list with this list object
                            // instead of appending; any exception in the block is printed and
                            // swallowed.
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            mObjects = Collections.emptyList();
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    private void onLoadMoreRequest() {
        final int serial = mSearchSerial;
        // Unlike onRequest, this shows no progress overlay; the adapter's load-more footer reports
        // progress and outcome instead.
        RetrofitManager.apiService().lawyers(mId, mAreaId, mPage, mCount, mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(LawyerSearchActivity.this)))
                .subscribe(new HttpObserver<List<LawyerModel>>() {
                    @Override
                    public void onNext(List<LawyerModel> models) {

                        try {
                            if (serial != mSearchSerial) return;
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // Only an empty page ends paging. A page with fewer than mCount rows,
                            // say 3 of 10, is appended, and another load-more may still be
                            // requested; loadMoreEnd(true) hides the footer.
                            if (models.size() == 0) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mAdapter.addData(models);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        try {
                            // The serial check comes before mPage-- so that a stale failure cannot
                            // rewind the page counter a newer search already reset to 1.
                            if (serial != mSearchSerial) return;
                            mPage--;
                            super.onError(throwable);
                            // loadMoreFail puts the footer in its failed state; a later load-more
                            // goes through onLoadMoreData and asks for the same page again.
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            if (serial != mSearchSerial) return;
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }
}
