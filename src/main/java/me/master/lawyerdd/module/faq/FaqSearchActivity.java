/*
 * Searches FAQs by keyword and shows the results in a paged list. Pressing the keyboard's search
 * action resets to page 1 and replaces the list through onRequest. Scrolling to the end calls
 * onLoadMoreData, which advances the page and appends the results through onLoadMoreRequest. Both
 * paths share mKeyword, mPage and mCount, so a load-more reuses the keyword of the last submitted
 * search. The left and right header views both just close the screen.
 */
package me.master.lawyerdd.module.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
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

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.module.myfaq.MyFaqDetailActivity;

public class FaqSearchActivity extends BaseActivity{

    /**
     * Starts the screen without extras, and it shows an empty list until a search is submitted.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FaqSearchActivity.class));
    }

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

    private FaqAdapter mAdapter;

    private String mKeyword;
    /**
     * Starts at 0, but each search sets it to 1 before requesting, so the first page asked for is
     * 1.
     */
    private int mPage = 0;
    /**
     * Page size sent with every request, for both fresh searches and load-more.
     */
    private int mCount = 10;
    /**
     * Placeholder list until the first response replaces it.
     */
    private List<FaqModel> mModels = Collections.emptyList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_faq_search);
        // Binding must happen before initData, which uses mRecyclerView and mSearchView.
        ButterKnife.bind(this);

        initData();
    }

    @OnClick({R.id.left_view, R.id.right_view})
    public void onViewClicked(View view) {
        onBackPressed();
    }

    private void initData() {
        mAdapter = new FaqAdapter(mModels);
        // Passing mRecyclerView lets the adapter notice when the list is scrolled to its end and
        // then call the listener.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMoreData();
            }
        }, mRecyclerView);
        // Only a row's look button reports here (see FaqAdapter). The tapped entry's id opens its
        // detail screen.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FaqModel item = (FaqModel) adapter.getData().get(position);
                MyFaqDetailActivity.start(view.getContext(), item.getId());
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);

        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either a custom action id read from resources or the standard search
                // action. Returning true consumes the event so default editor handling does not
                // run.
                if (actionId == getResources().getInteger(R.integer.ime_action_id_lawyer_search) || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onUpdateData();
                    return true;
                }
                return false;
            }
        });
    }

    private void onUpdateData() {
        // requireNonNull throws if the field has no Editable. An empty box gives an empty keyword,
        // which is still sent.
        mKeyword = Objects.requireNonNull(mSearchView.getText()).toString();
        // A new search restarts paging. For example, after three load-mores mPage is 4, and it
        // goes back to 1 here.
        mPage = 1;
        onRequest();
    }

    private void onLoadMoreData() {
        mPage++;
        onLoadMoreRequest();
    }

    /**
     * Shows the progress view; unlike the load-more path, this path replaces the adapter's data.
     */
    private void onRequest() {
        showProgressView();
        Retrofits.apiService()
                .lawyerFaqs(mPage, mCount, "1", mKeyword)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<FaqModel>>() {
                    @Override
                    public void onNext(List<FaqModel> value) {
                        try {
                            // Each outcome handled here hides the progress view again so it does
                            // not stay on screen.
                            hideProgressView();
                            mModels = value;
                            mAdapter.setNewData(mModels);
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
                            // An empty result clears whatever an earlier search was showing.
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
                .lawyerFaqs(mPage, mCount, "1", mKeyword)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<FaqModel>>() {
                    @Override
                    public void onNext(List<FaqModel> value) {
                        try {
                            // Ends the loading footer first. An empty page then marks the list as
                            // finished so no further load-more fires; otherwise the page is
                            // appended.
                            mAdapter.loadMoreComplete();
                            if (value.size() == 0) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.addData(value);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataError() {
                        try {
                            super.onDataError();
                            // Rolls the page back so a retry asks for the same page. For example,
                            // page 3 fails, mPage returns to 2, and the retry increments it to 3
                            // again.
                            mPage--;
                            mAdapter.loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // An empty response is treated like an empty page, marking the list as
                            // fully loaded.
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
