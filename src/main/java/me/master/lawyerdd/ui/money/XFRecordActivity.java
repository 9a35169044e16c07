/*
 * Shows the user's consumption records for one selected month, with a total and a paged list.
 * initData starts with the current month and loads page 1, which writes the total into mPriceView
 * and replaces the list. Reaching the list end calls onLoadMoreData, which appends the next page.
 * Tapping the date group opens YearMonthDialog, and a pick updates the label, mMonth and mYear,
 * then reloads from page 1. Every request sends mPage, mCount, mMonth and mYear, so these must be
 * set before a request starts.
 */
package me.master.lawyerdd.ui.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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
 * 消费记录
 */
public class XFRecordActivity extends BaseActivity {

  @BindView(R.id.left_view)
  AppCompatImageView mLeftView;
  @BindView(R.id.date_view)
  AppCompatTextView mDateView;
  @BindView(R.id.date_group)
  LinearLayout mDateGroup;
  @BindView(R.id.price_view)
  AppCompatTextView mPriceView;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.progress_view)
  FrameLayout mProgressView;

  /**
   * Month filter for consumeRecord, produced by AppConfig.nowYearMonth from a Calendar.
   */
  private String mMonth;
  /**
   * Year filter sent together with mMonth.
   */
  private String mYear;

  private XFAdapter mAdapter;
  private int mPage = 0;
  private int mCount = 10;
  private List<XFModel> mModels = Collections.emptyList();

  public static void start(Context context) {
    Intent intent = new Intent(context, XFRecordActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_record_xf);
    initStatusBarWhite();
    ButterKnife.bind(this);

    initData();
  }

  private void initData() {
    // Here the month and year come from separate AppConfig calls; the dialog path takes both from
    // one picked Calendar.
    mMonth = AppConfig.nowYearMonth(Calendar.getInstance());
    mYear = AppConfig.nowYear();
    mDateView.setText(AppConfig.nowYearMonth());
    mAdapter = new XFAdapter(mModels);
    // Load-more must be enabled before the listener is set, or the list end never triggers a
    // fetch.
    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
    mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(mAdapter);
    onUpdateData();
  }

  private void onUpdateData() {
    mPage = 1;
    onRequest();
  }

  private void onLoadMoreData() {
    mPage++;
    onLoadMoreRequest();
  }

  private void onRequest() {
    showProgressView();
    // Unlike the load-more request, this chain stops after baseMapper and keeps the ListResp
    // wrapper, because the first page also carries the month's total.
    RetrofitManager.apiService().consumeRecord(Prefs.getUserId(), mPage, mCount, mMonth, mYear)
        .compose(RxJavaHelper.scheduler()) // 线程切换
        .compose(RxJavaHelper.baseMapper())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))) // 生命周期托管
        .subscribe(new HttpObserver<ListResp<List<XFModel>>>() {
          @Override
          public void onNext(@NonNull ListResp<List<XFModel>> resp) {
            try {
              hideProgressView();
              // The total is written even when lst is null.
              mPriceView.setText(resp.getTotalConsumePrice());
              // When lst is null, the adapter keeps its current rows and only the total changes.
              if (resp.lst != null) {
                mModels = resp.lst;
                mAdapter.setNewInstance(mModels);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(@NonNull Throwable e) {
            super.onError(e);
            hideProgressView();
          }

          @Override
          public void onDataEmpty() {
            try {
              hideProgressView();
              // An empty month clears rows left over from the month shown before.
              mModels = Collections.emptyList();
              mAdapter.setNewInstance(mModels);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  private void onLoadMoreRequest() {
    RetrofitManager.apiService().consumeRecord(Prefs.getUserId(), mPage, mCount, mMonth, mYear)
        .compose(RxJavaHelper.scheduler()) // 线程切换
        .compose(RxJavaHelper.baseMapper())
        .compose(RxJavaHelper.listMapper())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))) // 生命周期托管
        .subscribe(new HttpObserver<List<XFModel>>() {
          @Override
          public void onNext(@NonNull List<XFModel> models) {
            try {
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
              // Step back the page so the next load-more asks for the same page again.
              mPage--;
              super.onDataError();
              mAdapter.getLoadMoreModule().loadMoreFail();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onDataEmpty() {
            try {
              // loadMoreComplete clears the loading state, then loadMoreEnd(true) stops further
              // load-more calls for this month.
              mAdapter.getLoadMoreModule().loadMoreComplete();
              mAdapter.getLoadMoreModule().loadMoreEnd(true);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  @OnClick({R.id.left_view, R.id.date_group})
  public void onViewClicked(View view) {
    // One handler serves both bound views and picks the action by view id.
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
      public void onCalendar(int user, Calendar calendar) {
        mDateView.setText(AppConfig.nowYearMonth(calendar));
        // Month and year both come from the same picked Calendar; the year is the decimal string
        // of its YEAR field.
        mMonth = AppConfig.nowYearMonth(calendar);
        mYear = String.valueOf(calendar.get(Calendar.YEAR));
        // Reloading from page 1 replaces both the total and the rows with the new month's data.
        onUpdateData();
      }
    });
    // The dialog is shown through the fragment manager under this tag.
    dialog.show(getSupportFragmentManager(), "DateTag");
  }
}
