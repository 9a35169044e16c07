/*
 * Shows a paged list of the current user's cases, with a stage filter and routing to a detail
 * screen. onResume and pull-to-refresh reload page 1 through onRequest. Reaching the end of the
 * list calls onLoadMoreData, which advances mPage and appends the next page through
 * onLoadMoreRequest. The filter popup sets mKeyword to a stage id and reloads. Tapping a case, or
 * a "param_id" extra given at start, fetches that case's detail and opens either
 * CaseBeforeDetailActivity or CaseDetailActivity, and it checks the case process first when the
 * case is still collecting data.
 */
package me.master.lawyerdd.ui.cases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.CaseDetailModel;
import me.master.lawyerdd.http.data.CaseModel;
import me.master.lawyerdd.http.data.CaseMultiTopModel;
import me.master.lawyerdd.http.data.CaseTypeModel;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.cases.adapter.CasesAdapter;
import me.master.lawyerdd.ui.cases.popup.CaseFilterPopupView;
import me.master.lawyerdd.ui.chat.ImServiceActivity;
import me.master.lawyerdd.utils.Prefs;

public class CasesActivity extends BaseActivity {

    private AppCompatImageView mLeftView;
    private RecyclerView mRecyclerView;
    private FrameLayout mProgressView;
    private CasesAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Number of the page last requested. Every full load sets it to 1 before sending, so pages
     * count from 1.
     */
    private int mPage = 0;
    /**
     * Page size sent with each request.
     */
    private int mCount = 10;
    /**
     * Bumped whenever paging restarts, so a load-more answer for an older list is dropped.
     */
    private int mPagingGeneration = 0;
    /**
     * Replaced as a whole by each full load or empty answer.
     */
    private List<CaseModel> mModels = Collections.emptyList();

    /**
     * Created the first time choose_view is tapped and reused on later taps.
     */
    private CaseFilterPopupView popupView;
    /**
     * Stage id as a string, or null for no filter. It is sent with every page request, including
     * load-more.
     */
    private String mKeyword;

    public static void start(Context context) {
        Intent intent = new Intent(context, CasesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cases);
        mLeftView = findViewById(R.id.left_view);
        mRecyclerView = findViewById(R.id.recycler_view);
        mProgressView = findViewById(R.id.progress_view);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        initStatusBarWhite();
        initData();
        findViewById(R.id.left_view).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.chat_view).setOnClickListener(view -> ImServiceActivity.start(this, "1"));
        // The six stage choices are built only when the popup does not exist yet.
        findViewById(R.id.choose_view).setOnClickListener(view -> {
            if (popupView == null) {
                List<CaseTypeModel> models = new ArrayList<>();
                models.add(new CaseTypeModel("资料收集", 1));
                models.add(new CaseTypeModel("立案阶段", 2));
                models.add(new CaseTypeModel("受理阶段", 3));
                models.add(new CaseTypeModel("调解阶段", 4));
                models.add(new CaseTypeModel("庭审阶段", 5));
                models.add(new CaseTypeModel("结束", 6));
                showFilterView(view, models);
            } else {
                popupView.show();
            }
        });
    }

    private void showFilterView(View view, List<CaseTypeModel> models) {
        popupView = (CaseFilterPopupView) new XPopup.Builder(this).atView(view)
                .isClickThrough(true)
                .asCustom(new CaseFilterPopupView(this, models, m -> {
                    // An id of 0 clears the filter. Any other id becomes the keyword; for example,
                    // a stage id of 3 gives "3".
                    if (m.id != 0) {
                        mKeyword = String.valueOf(m.id);
                    } else {
                        mKeyword = null;
                    }
                    // A filter change reloads from page 1 with the progress view shown.
                    mPage = 1;
                    onRequest(true);
                }));
        popupView.show();
    }

    private void initData() {
        // The row layout is chosen once, by whether the app is running as a user or as a lawyer.
        int layoutId = AppConfig.isUser() ? R.layout.item_cases_for_user : R.layout.item_case_for_lawyer;
        mAdapter = new CasesAdapter(layoutId, mModels);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CaseModel model = (CaseModel) adapter.getData().get(position);
            getCaseDetail(model.id);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refresh -> onUpdateData());
        // When the screen is opened with a case id, it goes straight to that case's detail
        // routing. A null id and an empty id are treated alike.
        if (getIntent() != null) {
            String id = getIntent().getStringExtra("param_id");
            if (!StringUtils.isEmpty(id)) {
                getCaseDetail(id);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first one after onCreate. It reloads
        // page 1 without the progress overlay.
        onUpdateData();
    }

    /**
     * Shows the progress view and routes by the case's state: when the outside lawyer has not
     * joined, it opens the before-detail screen; when the case is collecting data, it defers to
     * checkHaseCase; otherwise it opens the full detail screen.
     */
    private void getCaseDetail(String case_id) {
        showProgressView();
        RetrofitManager.caseService().case_detail(case_id, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<CaseDetailModel>() {
                    @Override
                    public void onNext(CaseDetailModel model) {
                        if (model != null) {
                            if (model.isOutLawyerNotJoin()) {
                                hideProgressView();
                                CaseBeforeDetailActivity.start(CasesActivity.this, case_id);
                            } else {
                                if (model.isDataCollecting()) {
                                    // The progress view stays up here; checkHaseCase hides it when
                                    // its own request ends.
                                    checkHaseCase(case_id);
                                } else {
                                    hideProgressView();
                                    CaseDetailActivity.start(CasesActivity.this, case_id);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * A non-empty process list opens the full detail screen, and an empty list opens the
     * before-detail screen. Any exception raised while choosing is printed, and no screen opens.
     */
    private void checkHaseCase(String case_id) {
        RetrofitManager.caseService().get_case_process(case_id, Prefs.getUserId(), null)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<CaseMultiTopModel>() {
                    @Override
                    public void onNext(CaseMultiTopModel model) {
                        hideProgressView();
                        try {
                            if (!model.lst.isEmpty()) {
                                CaseDetailActivity.start(CasesActivity.this, case_id);
                            } else {
                                CaseBeforeDetailActivity.start(CasesActivity.this, case_id);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * A full reload without the overlay, used by refresh and by onResume.
     */
    private void onUpdateData() {
        mPage = 1;
        onRequest(false);
    }

    /**
     * The page number is advanced before the request is sent; onDataError steps it back if the
     * request fails.
     */
    private void onLoadMoreData() {
        mPage++;
        onLoadMoreRequest();
    }

    private void onRequest(boolean isShowLoading) {
        // Advanced before the request is sent, so any load-more answer that started under the
        // previous value is ignored once it arrives.
        mPagingGeneration++;
        if (isShowLoading) {
            showProgressView();
        }
        RetrofitManager.caseService().cases(mPage, mCount, Prefs.getUserId(), mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<CaseModel>>() {
                    @Override
                    public void onNext(List<CaseModel> models) {
                        // The observer captures isShowLoading, so it hides the overlay only when
                        // this same call showed it.
                        if (isShowLoading) {
                            hideProgressView();
                        }
                        try {
                            mRefreshLayout.finishRefresh(true);
                            // Replaces the whole list. A page shorter than 10 rows means there are
                            // no more pages, so load-more is ended with its footer hidden; for
                            // example, 7 rows end paging at once.
                            mModels = models;
                            mAdapter.setNewInstance(mModels);
                            if (mModels.size() < 10) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isShowLoading) {
                            hideProgressView();
                        }
                        // Marks the pull-to-refresh as failed, so the spinner stops either way.
                        mRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onDataEmpty() {
                        if (isShowLoading) {
                            hideProgressView();
                        }
                        try {
                            mRefreshLayout.finishRefresh(false);
                            mModels = Collections.emptyList();
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onLoadMoreRequest() {
        // Records the generation at send time; each callback compares against it.
        final int generation = mPagingGeneration;
        RetrofitManager.caseService().cases(mPage, mCount, Prefs.getUserId(), mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<CaseModel>>() {
                    @Override
                    public void onNext(List<CaseModel> models) {
                        // Example: a load-more for page 3 is sent at generation 4, then a
                        // pull-to-refresh moves the generation to 5. The late page-3 answer
                        // returns here instead of being appended to the fresh page 1.
                        if (generation != mPagingGeneration) {
                            return;
                        }
                        try {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // An empty page ends paging; otherwise the rows are appended after the
                            // ones already shown.
                            if (models.size() == 0) {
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
                        // Stale failures are ignored too, so they cannot change mPage for the new
                        // list.
                        if (generation != mPagingGeneration) {
                            return;
                        }
                        // The failed page is requested again on retry.
                        mPage--;
                        try {
                            super.onDataError();
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        // A stale empty answer must not end paging for the list that has just been
                        // reloaded.
                        if (generation != mPagingGeneration) {
                            return;
                        }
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
