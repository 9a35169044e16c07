/*
 * Shows a paged list of the signed-in user's earnings records for a chosen month and year, with a
 * total amount above the list. onCreate binds the views, then initData sets the default month and
 * year, wires the adapter's load-more callback and loads the first page. The refresh path
 * (onUpdateData, then onRequest) resets mPage to 1 and replaces both the rows and the total. The
 * load-more path (onLoadMoreData, then onLoadMoreRequest) increments mPage, appends rows and steps
 * the page back on a data error. Picking a date in the dialog updates mMonth and mYear and
 * restarts from page 1. AutoDispose ties every request to the activity lifecycle.
 */
package me.master.lawyerdd.ui.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.ListResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.other.OnCalendarListener;
import me.master.lawyerdd.utils.Prefs;
import me.master.lawyerdd.widget.YearMonthDialog;

/**
 * @Describe 收益记录
 */
public class SYRecordActivity extends BaseActivity {

    /**
     * Starts the screen with a plain intent and no extras, because the user id comes from Prefs
     * and the default period comes from the current date.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SYRecordActivity.class));
    }

    @BindView(R.id.left_view) AppCompatImageView mLeftView;
    @BindView(R.id.date_view) AppCompatTextView mDateView;
    @BindView(R.id.date_group) LinearLayout mDateGroup;
    @BindView(R.id.price_view) AppCompatTextView mPriceView;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.progress_view) FrameLayout mProgressView;

    private String mMonth;
    private String mYear;

    /**
     * One-based page index sent to the server. It is 0 only until the first refresh; onUpdateData
     * sets it to 1 and each load-more adds 1.
     */
    private int mPage = 0;
    /**
     * Page size sent with every request, for refresh and load-more alike.
     */
    private int mCount = 10;
    private SYAdapter mAdapter;
    /**
     * Starts as an empty list so the adapter has a non-null list before the first response
     * arrives.
     */
    private List<SYModel> mModels = Collections.emptyList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_record_sy);
        initStatusBarWhite();
        // Binding must happen before initData, which reads mDateView and mRecyclerView.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // mMonth and mYear are the query values and are later replaced by the dialog pick.
        mMonth = AppConfig.nowYearMonth(Calendar.getInstance());
        mYear = AppConfig.nowYear();
        mDateView.setText(AppConfig.nowYearMonth());
        mAdapter = new SYAdapter(mModels);
        // Load-more is enabled from the start, and the adapter calls onLoadMoreData when the user
        // scrolls to the end of the list.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // The first page loads at once, using the default month and year set above.
        onUpdateData();
    }

    /**
     * 刷新数据
     */
    private void onUpdateData() {
        // Example: after three load-mores mPage is 4; a refresh puts it back to 1, so the next
        // load-more asks for page 2.
        mPage = 1;
        onRequest();
    }

    /**
     * 加载更多数据
     */
    private void onLoadMoreData() {
        mPage++;
        onLoadMoreRequest();
    }

    /**
     * 刷新数据请求
     */
    private void onRequest() {
        // Only the refresh path shows the full progress overlay; load-more relies on the adapter's
        // own loading state.
        showProgressView();
        // Uses the same endpoint as load-more, but without listMapper, so the whole ListResp is
        // kept and the total can be read from it.
        RetrofitManager.apiService().earningRecord(Prefs.getUserId(), mPage, mCount, mMonth, mYear)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<ListResp<List<SYModel>>>() {
                    @Override
                    public void onNext(ListResp<List<SYModel>> response) {
                        try {
                            hideProgressView();
                            mPriceView.setText(response.getTotalProducePrice());
                            // When the list is null, the previous rows stay on screen even though
                            // the total text above has been updated.
                            if (response.lst != null) {
                                mModels = response.lst;
                                mAdapter.setNewInstance(mModels);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The overlay is hidden after the base error handling so the screen does
                        // not stay blocked.
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            // Clears the rows left from a previously selected month when the new
                            // period has no records.
                            mModels = Collections.emptyList();
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 请求加载更多
     */
    private void onLoadMoreRequest() {
        RetrofitManager.apiService().earningRecord(Prefs.getUserId(), mPage, mCount, mMonth, mYear)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<SYModel>>() {
                    @Override
                    public void onNext(List<SYModel> models) {
                        try {
                            // The loading state is cleared first, and then an empty page marks the
                            // end of paging instead of adding rows.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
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
                        try {
                            super.onDataError();
                            // Steps the page back so the retry asks for the same page again.
                            // Example: page 3 fails, mPage drops to 2, and the next load-more
                            // requests 3 again.
                            mPage--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // An empty response also ends paging, the same way a zero-size list
                            // does.
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.left_view, R.id.date_group})
    public void onViewClicked(View view) {
        // Dispatches on view id; only the two ids listed in the annotation are routed here.
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.date_group:
                onDateDialogView();
                break;
        }
    }

    private void onDateDialogView() {
        YearMonthDialog dialog = YearMonthDialog.newInstance();
        dialog.setOnCalendarListener(new OnCalendarListener() {
            @Override
            public void onCalendar(int type, Calendar calendar) {
                // The label and mMonth use the same formatted value, so the text shown always
                // matches the month that is queried.
                mDateView.setText(AppConfig.nowYearMonth(calendar));
                mMonth = AppConfig.nowYearMonth(calendar);
                // The year is taken as a number from the calendar's YEAR field and sent as text.
                mYear = String.valueOf(calendar.get(Calendar.YEAR));
                // Restarts at page 1 so the rows and total reflect the new period.
                onUpdateData();
            }
        });
        dialog.show(getSupportFragmentManager(), "DateTag");
    }
}
