/*
 * Lists the user's consumption records for one month, with a total and paging. initData sets
 * mMonth and mYear from the current date and loads page 1. Picking a month in YearMonthDialog
 * rewrites both and reloads from page 1. The first-page request reads the whole ListResp, putting
 * its total in mPriceView and its lst in the adapter. Load-more requests map the response to a
 * bare list and append it. Both request paths share mPage, mMonth and mYear, so every page is
 * filtered by the same month.
 */
package me.master.lawyerdd.module.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.ListResp;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.listener.OnCalendarListener;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.view.YearMonthDialog;

public class XFRecordActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.date_view)
    AppCompatTextView mDateView;
    @BindView(R.id.price_view)
    AppCompatTextView mPriceView;
    @BindView(R.id.date_group)
    LinearLayout mDateGroup;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    private XFAdapter mAdapter;

    /**
     * Month filter sent to consumeRecord, as produced by DDs.nowYearMonth. The dialog callback
     * writes the same string to mDateView.
     */
    private String mMonth;
    /**
     * Year filter as a decimal string, updated together with mMonth.
     */
    private String mYear;

    private int mPage = 0;
    private int mCount = 10;
    private List<XFModel> mModels = Collections.emptyList();

    public static void start(Context context) {
        Intent intent = new Intent(context, XFRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_record_xf);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The first load uses the current month and year as its filter.
        mMonth = DDs.nowYearMonth(Calendar.getInstance());
        mYear = DDs.nowYear();
        mDateView.setText(DDs.nowYearMonth());
        mAdapter = new XFAdapter(mModels);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                XFRecordActivity.this.onLoadMoreData();
            }
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        onUpdateData();
    }

    private void onUpdateData() {
        // Resetting to 1 means the first load-more after a reload asks for page 2.
        mPage = 1;
        onRequest();
    }

    private void onLoadMoreData() {
        mPage++;
        onLoadMoreRequest();
    }

    private void onRequest() {
        showProgressView();
        Retrofits.apiService().consumeRecord(Prefs.getUserId(), mPage, mCount, mMonth, mYear)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<ListResp<List<XFModel>>>() {
                    @Override
                    public void onNext(ListResp<List<XFModel>> objects) {
                        try {
                            XFRecordActivity.this.hideProgressView();
                            // The total is set from every successful first-page response,
                            // including one whose lst is null.
                            XFRecordActivity.this.mPriceView.setText(objects.getTotalProducePrice());
                            // When lst is null, the rows already shown stay in the adapter.
                            if (null != objects.lst) {
                                mModels = objects.lst;
                                mAdapter.setNewData(mModels);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        XFRecordActivity.this.hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            XFRecordActivity.this.hideProgressView();
                            mModels = Collections.emptyList();
                            mAdapter.setNewData(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onLoadMoreRequest() {
        // Unlike onRequest, this path adds listMapper, so onNext receives only the list and
        // mPriceView is not touched.
        Retrofits.apiService().consumeRecord(Prefs.getUserId(), mPage, mCount, mMonth, mYear)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<XFModel>>() {
                    @Override
                    public void onNext(List<XFModel> objects) {
                        try {
                            mAdapter.loadMoreComplete();
                            // An empty page ends paging through loadMoreEnd.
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
                    public void onDataError() {
                        try {
                            super.onDataError();
                            // Marks the footer as failed so the user can retry the same page from it.
                            mPage--;
                            mAdapter.loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        // No data on a later page is treated as the end of the list.
                        try {
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.left_view, R.id.date_group})
    public void onViewClicked(View view) {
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
        // A new dialog is created on each tap, and the callback ignores its id argument.
        YearMonthDialog dialog = YearMonthDialog.newInstance();
        dialog.setOnCalendarListener(new OnCalendarListener() {
            @Override
            public void onCalendar(int id, Calendar calendar) {
                // A picked date updates the label, mMonth and mYear, then reloads from page 1.
                XFRecordActivity.this.mDateView.setText(DDs.nowYearMonth(calendar));
                XFRecordActivity.this.mMonth = DDs.nowYearMonth(calendar);
                // The year is read straight from the picked Calendar as a decimal string, so it
                // always matches the month just set.
                XFRecordActivity.this.mYear = String.valueOf(calendar.get(Calendar.YEAR));
                XFRecordActivity.this.onUpdateData();
            }
        });
        dialog.show(getSupportFragmentManager(), "DateTag");
    }

}
