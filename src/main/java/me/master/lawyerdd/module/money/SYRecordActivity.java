/*
 * Lists earnings records for one month, ten at a time, with a month picker and a total at the top.
 * initData sets the current month, wires the adapter's load-more callback and makes the first
 * request. onUpdateData restarts at page 1 and replaces both list and total, while onLoadMoreData
 * advances mPage and appends rows. Both requests read the same mPage, mCount, mMonth and mYear
 * fields, so setting the month and calling onUpdateData is enough to switch the whole list.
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

public class SYRecordActivity extends BaseActivity {

  @BindView(R.id.left_view) AppCompatImageView mLeftView;
  @BindView(R.id.price_view) AppCompatTextView mPriceView;
  @BindView(R.id.date_view) AppCompatTextView mDateView;
  @BindView(R.id.date_group) LinearLayout mDateGroup;
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.progress_view) FrameLayout mProgressView;

  /**
   * Page numbers start at 1; onUpdateData replaces this 0 before any request is made.
   */
  private int mPage = 0;
  /**
   * Page size sent with every request.
   */
  private int mCount = 10;
  private String mMonth;
  private String mYear;

  private SYAdapter mAdapter;
  /**
   * Holds the list last handed to the adapter; a first-page load or an empty result replaces it
   * completely.
   */
  private List<SYModel> mModels = Collections.emptyList();

  public static void start(Context context) {
    Intent intent = new Intent(context, SYRecordActivity.class);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_record_sy);
    ButterKnife.bind(this);
    initData();
  }

  private void initData() {
    // mMonth comes from the Calendar overload and is sent to the server with mYear; the picker
    // replaces both.
    mMonth = DDs.nowYearMonth(Calendar.getInstance());
    mYear = DDs.nowYear();
    mDateView.setText(DDs.nowYearMonth());
    mAdapter = new SYAdapter(mModels);
    // The adapter calls onLoadMoreData when the user scrolls to the last row of mRecyclerView.
    mAdapter.setEnableLoadMore(true);
    mAdapter.setOnLoadMoreListener(
        new BaseQuickAdapter.RequestLoadMoreListener() {
          @Override public void onLoadMoreRequested() {
            onLoadMoreData();
          }
        },
        mRecyclerView);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    mRecyclerView.setAdapter(mAdapter);
    // The first page is requested only after the adapter is attached, so the response has an
    // adapter to fill.
    onUpdateData();
  }

  private void onUpdateData() {
    // Resetting to 1 makes each first load or month change start from the top; for example, after
    // three loaded pages, picking a new month sends page 1 again.
    mPage = 1;
    onRequest();
  }

  private void onLoadMoreData() {
    // Incremented before the call. On a data error, onDataError steps back, so the next attempt
    // asks for the same page: page 2 fails, mPage returns to 1, and the next scroll sends 2 again.
    ++mPage;
    onLoadMoreRequest();
  }

  /**
   * Unlike onLoadMoreRequest, this shows the overlay and reads the total price as well as the
   * list.
   */
  private void onRequest() {
    showProgressView();
    Retrofits.apiService()
        .earningRecord(Prefs.getUserId(), mPage, mCount, mMonth, mYear)
        .compose(RxJavas.scheduler())
        .compose(RxJavas.baseMapper())
        .subscribe(
            new HttpObserver<ListResp<List<SYModel>>>() {
              @Override public void onNext(ListResp<List<SYModel>> t) {
                try {
                  hideProgressView();
                  // The total is set even when lst is null, in which case the previous rows stay.
                  mPriceView.setText(t.getTotalConsumePrice());
                  if (t.lst != null) {
                    mModels = t.lst;
                    mAdapter.setNewData(mModels);
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }

              @Override public void onError(Throwable t) {
                super.onError(t);
                hideProgressView();
              }

              // A month with no records clears the rows, but the total text keeps its previous
              // value.
              @Override public void onDataEmpty() {
                try {
                  hideProgressView();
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
        .earningRecord(Prefs.getUserId(), mPage, mCount, mMonth, mYear)
        .compose(RxJavas.scheduler())
        .compose(RxJavas.baseMapper())
        .compose(RxJavas.listMapper())
        .subscribe(
            new HttpObserver<List<SYModel>>() {
              @Override public void onNext(List<SYModel> t) {
                try {
                  // loadMoreComplete clears the loading footer; an empty page then marks the end
                  // so further scrolling sends no request.
                  mAdapter.loadMoreComplete();
                  if (t.size() == 0) {
                    mAdapter.loadMoreEnd();
                  } else {
                    mAdapter.addData(t);
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }

              @Override public void onDataError() {
                try {
                  super.onDataError();
                  // Steps back so the failed page is requested again; loadMoreFail shows the
                  // adapter's failure footer.
                  --mPage;
                  mAdapter.loadMoreFail();
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }

              // An empty page ends loading the same way as a zero-size list in onNext.
              @Override public void onDataEmpty() {
                try {
                  mAdapter.loadMoreComplete();
                  mAdapter.loadMoreEnd();
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            });
  }

  @OnClick({ R.id.left_view, R.id.date_group })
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
    YearMonthDialog dialog = YearMonthDialog.newInstance();
    dialog.setOnCalendarListener(
        new OnCalendarListener() {
          @Override public void onCalendar(int i, Calendar calendar) {
            // The picked month updates the label, mMonth and mYear, then the list reloads from
            // page 1.
            mDateView.setText(DDs.nowYearMonth(calendar));
            mMonth = DDs.nowYearMonth(calendar);
            // The year comes from the same picked calendar, so mMonth and mYear always describe
            // the same month.
            mYear = String.valueOf(calendar.get(Calendar.YEAR));
            onUpdateData();
          }
        });
    dialog.show(getSupportFragmentManager(), "DateTag");
  }
}
