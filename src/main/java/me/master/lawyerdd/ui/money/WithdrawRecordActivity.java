/*
 * Shows the current user's withdrawal records as a paged list that grows as the user scrolls.
 * onCreate binds the views and calls initData, which builds the adapter over an empty list and
 * loads page 1 through onUpdateData. When the list end is reached, the load-more module calls
 * onLoadMoreData, which advances mPage and appends that page's rows. Both requests send the user
 * id, mPage and mCount to withdrawRecord and are bound to the activity lifecycle. mPage is shared
 * state: the first-page load resets it to 1, and a failed load-more steps it back.
 */
package me.master.lawyerdd.ui.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.Prefs;

/**
 * 提现记录
 */
public class WithdrawRecordActivity extends BaseActivity {

  @BindView(R.id.left_view)
  AppCompatImageView mLeftView;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.progress_view)
  FrameLayout mProgressView;

  private MXAdapter mAdapter;
  /**
   * Starts as an immutable empty list so the adapter has a non-null list before the first response
   * arrives; each first-page result replaces it whole.
   */
  private List<MXModel> mObjects = Collections.emptyList();
  /**
   * Page cursor. onUpdateData sets it to 1 before the first request, so 0 is only seen before
   * that.
   */
  private int mPage = 0;
  /**
   * Page size sent with every request, first page and load-more alike.
   */
  private int mCount = 10;

  public static void start(Context context) {
    Intent intent = new Intent(context, WithdrawRecordActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_record_withdraw);
    initStatusBarWhite();
    // Binding must run before initData, which uses mRecyclerView.
    ButterKnife.bind(this);
    initData();
  }

  @OnClick(R.id.left_view)
  public void onViewClicked() {
    onBackPressed();
  }

  private void initData() {
    mAdapter = new MXAdapter(mObjects);
    mAdapter.setRecharge(false);
    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
    // The module calls this when the list end is reached, and only while load-more is enabled.
    mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    mRecyclerView.setAdapter(mAdapter);
    onUpdateData();
  }

  private void onUpdateData() {
    // Reset to the first page so the response replaces the rows rather than adding to them.
    mPage = 1;
    onWithdrawRecordRequest();
  }

  private void onLoadMoreData() {
    // Incremented before the request is sent; onError undoes it. For example, if page 2 fails,
    // mPage goes back to 1, and the next load-more asks for page 2 again.
    mPage++;
    onWithdrawRecordLoadMoreRequest();
  }

  private void onWithdrawRecordRequest() {
    showProgressView();
    // The chain switches threads, unwraps the response with baseMapper and then listMapper into a
    // plain list, and ends with the lifecycle, so callbacks stop once the activity is destroyed.
    RetrofitManager.apiService().withdrawRecord(Prefs.getUserId(), mPage, mCount)
        .compose(RxJavaHelper.scheduler()) // 线程切换
        .compose(RxJavaHelper.baseMapper())
        .compose(RxJavaHelper.listMapper())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))) // 生命周期托管
        .subscribe(new HttpObserver<List<MXModel>>() {
          @Override
          public void onNext(@NonNull List<MXModel> mxModels) {
            try {
              hideProgressView();
              mObjects = mxModels;
              // setNewInstance swaps in this list as the adapter's data instead of appending to
              // it.
              mAdapter.setNewInstance(mObjects);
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
              // An empty first page shows an empty list rather than leaving earlier rows in place.
              mObjects = Collections.emptyList();
              mAdapter.setNewInstance(mObjects);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  private void onWithdrawRecordLoadMoreRequest() {
    // Same request as the first page, but without the progress overlay, and its rows are appended.
    RetrofitManager.apiService().withdrawRecord(Prefs.getUserId(), mPage, mCount)
        .compose(RxJavaHelper.scheduler()) // 线程切换
        .compose(RxJavaHelper.baseMapper())
        .compose(RxJavaHelper.listMapper())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))) // 生命周期托管
        .subscribe(new HttpObserver<List<MXModel>>() {
          @Override
          public void onNext(@NonNull List<MXModel> mxModels) {
            try {
              // The loading state is cleared first; an empty page then calls loadMoreEnd(true),
              // which stops further load-more calls.
              mAdapter.getLoadMoreModule().loadMoreComplete();
              if (mxModels.size() == 0) {
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
              } else {
                mAdapter.addData(mxModels);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(@NonNull Throwable e) {
            // Undo the page increment so a retry requests the same page.
            mPage--;
            try {
              super.onError(e);
              mAdapter.getLoadMoreModule().loadMoreFail();
            } catch (Exception e1) {
              e1.printStackTrace();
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
