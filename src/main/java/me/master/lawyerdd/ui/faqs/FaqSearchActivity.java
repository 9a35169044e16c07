/*
 * Screen that searches FAQ entries by a typed keyword and shows the results as a paged list. An
 * IME search action reads the text into mKeyword, resets mPage to 1 and runs onRequest, which
 * replaces the adapter's data. Reaching the end of the list fires the adapter's load-more
 * listener, which increments mPage and runs onLoadMoreRequest to append the next page for the same
 * keyword. mPage, mKeyword and mModels are shared by both request paths, so a load-more asks for
 * the page after the last one requested. Tapping an item child opens its detail screen by id.
 */
package me.master.lawyerdd.ui.faqs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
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
import me.master.lawyerdd.ui.myfaq.MyFaqDetailActivity;

/**
 * 功能描述：
 *    搜索常见问题
 *
 */
public class FaqSearchActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these fields. They stay null until then, so no method
     * that touches them may run earlier.
     */
    @BindView(R.id.left_view) AppCompatImageView mLeftView;
    @BindView(R.id.right_view) AppCompatTextView mRightView;
    @BindView(R.id.search_view) AppCompatEditText mSearchView;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.progress_view) FrameLayout mProgressView;

    private FaqAdapter mAdapter;
    /**
     * Keyword of the last submitted search. Load-more reuses it so that appended pages match the
     * rows already shown.
     */
    private String mKeyword;
    /**
     * Page number sent with each request. A new search sets it to 1, each load-more increments it,
     * and a failed load-more steps it back.
     */
    private int mPage = 0;
    /**
     * Page size passed to the API: 10 rows per request.
     */
    private int mCount = 10;
    /**
     * Starts empty so the adapter can be built before any search. Each first-page response
     * replaces it.
     */
    private List<FaqModel> mModels = Collections.emptyList();


    /**
     * Starts the screen with no extras. The list stays empty until the user submits a keyword.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FaqSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * The layout must be set before ButterKnife.bind so the bound ids exist. Binding must come
     * before initData, which uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_faq_search);
        initStatusBarWhite();
        ButterKnife.bind(this);

        initData();
    }

    /**
     * The left and right header views both close the screen the same way.
     */
    @OnClick({R.id.left_view, R.id.right_view}) public void onViewClicked(View view) {
        onBackPressed();
    }

    /**
     * Wires the adapter, load-more, item clicks and the keyboard search action. No request is sent
     * until the user submits a search.
     */
    private void initData() {
        mAdapter = new FaqAdapter(mModels);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        // Reads the item from the adapter's current data, so rows appended by load-more open with
        // their own id.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FaqModel faqModel = (FaqModel) adapter.getData().get(position);
            MyFaqDetailActivity.start(view.getContext(), faqModel.getId());
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mSearchView.setOnEditorActionListener((v, actionId, e) -> {
            // Accepts either the custom action id from resources or the standard search action.
            // Returning true consumes the event; any other action returns false and is left to
            // default handling.
            if (actionId == getResources().getInteger(R.integer.ime_action_id_lawyer_search)
                    || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Hides the keyboard, then starts a fresh first-page search.
                KeyboardUtils.hideSoftInput(v);
                onUpdateData();
                return true;
            }
            return false;
        });
    }

    /**
     * Takes the current text as the keyword, even when it is empty, and restarts paging at page 1.
     */
    private void onUpdateData() {
        //搜索信息
        Editable editable = mSearchView.getText();
        // Throws NullPointerException if the field gives no Editable, which stops the search
        // before mKeyword or mPage change.
        Objects.requireNonNull(editable);
        mKeyword = editable.toString();
        //请求第一页
        mPage = 1;
        onRequest();
    }

    /**
     * Advances the page before the request. onDataError in onLoadMoreRequest undoes this when that
     * page fails.
     */
    private void onLoadMoreData() {
        mPage++;
        onLoadMoreRequest();
    }

    /**
     * Full reload of page mPage with the current keyword. The third argument is the fixed value
     * "1"; the previous-questions screen passes "2" instead.
     */
    private void onRequest() {
        showProgressView();
        // AutoDispose binds the subscription to this activity's lifecycle, so it is disposed at
        // the matching end event and callbacks do not reach a finished screen.
        RetrofitManager.apiService().lawyerFaqs(mPage, mCount, "1", mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<FaqModel>>() {
                    @Override
                    public void onNext(@NonNull List<FaqModel> models) {
                        try {
                            hideProgressView();
                            // Replaces the whole list, dropping rows from any earlier search.
                            // setNewInstance then takes this list object itself as the adapter's
                            // data.
                            mModels = models;
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable ex) {
                        super.onError(ex);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            mModels = Collections.emptyList();
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Appends page mPage for the same keyword. Unlike onRequest, it shows no progress view and
     * reports its state only through the adapter's load-more footer.
     */
    private void onLoadMoreRequest() {
        RetrofitManager.apiService().lawyerFaqs(mPage, mCount, "1", mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<FaqModel>>() {
                    @Override
                    public void onNext(@NonNull List<FaqModel> models) {
                        try {
                            // Marks the load finished first. For an empty page, loadMoreEnd(true)
                            // then stops further loading with the end view hidden. Otherwise the
                            // rows are added after the existing ones.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            if (models.size()==0) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mAdapter.addData(models);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataError() {
                        try {
                            super.onDataError();
                            // Steps back to the failed page so a retry requests it again.
                            mPage--;
                            // loadMoreFail switches the footer to its failed state instead of
                            // ending paging.
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
