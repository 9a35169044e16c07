/*
 * Shows one member's summary and a paged list of that member's records, keyed by the client_id
 * extra. onCreate sends the detail request first, then builds the list and loads page 1. The two
 * requests run independently and can finish in either order. Scrolling to the end triggers
 * load-more, which raises mPage and appends the next page of mCount rows. An empty page ends
 * paging, and a failed page lowers mPage again so a retry asks for the same page.
 */
package me.master.lawyerdd.ui.lower;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.http.observer.HttpObserver;

public class LowerDetailActivity extends BaseActivity {
    @BindView(R.id.avatar_view)
    AppCompatImageView mAvatarView;
    @BindView(R.id.username_view)
    AppCompatTextView mUsernameView;
    @BindView(R.id.client_number_view)
    AppCompatTextView mClientNumberView;
    @BindView(R.id.lower_number_view)
    AppCompatTextView mLowerNumberView;
    @BindView(R.id.total_earnings_view)
    AppCompatTextView mTotalEarningsView;
    @BindView(R.id.my_earnings_view)
    AppCompatTextView mMyEarningsView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;

    /**
     * Read from the "client_id" extra and sent to both endpoints; it stays null when no intent is
     * present.
     */
    private String mClientId;

    private List<LowerRecordModel> mModels = Collections.emptyList();
    private LowerRecordAdapter mAdapter;

    /**
     * The current page is 0 until onUpdateData sets it to 1; load-more raises it by one and a
     * failure lowers it by one.
     */
    private int mPage = 0;
    private int mCount = 10;

    public LowerDetailActivity() {
    }

    /**
     * The extra key must match the one read in onCreate.
     */
    public static void start(Context context, String clientId) {
        Intent intent = new Intent(context, LowerDetailActivity.class);
        intent.putExtra("client_id", clientId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_sales_lower_detail);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            mClientId = getIntent().getStringExtra("client_id");
        }
        // Sent before the list is set up; its callback only touches the bound header views, so the
        // order relative to initData does not matter.
        onDetailRequest(mClientId);
        initData();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.left_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void onDetailRequest(String clientId) {
        RetrofitManager.apiService()
                .lowerDetail(clientId)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<LowerDetailModel>() {
                    @Override
                    public void onNext(@NonNull LowerDetailModel model) {
                        onDetailData(model);
                    }
                });
    }

    private void onDetailData(@NonNull LowerDetailModel model) {
        try {
            // Shows default_avatar while loading and when the photo fails to load, cropped to a
            // circle.
            GlideApp.with(this).load(model.getPhoto())
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.default_avatar)
                            .error(R.drawable.default_avatar))
                    .into(mAvatarView);
            mUsernameView.setText(model.getNme());
            // The two counts are shown as received; the two earnings values pass through
            // AppConfig.formatMoney. If any line throws, the fields after it keep their layout
            // text.
            mClientNumberView.setText(model.getKehu_num());
            mLowerNumberView.setText(model.getFx_num());
            // Total earnings shows self_price and my earnings shows top_price.
            mTotalEarningsView.setText(AppConfig.formatMoney(model.getSelf_price()));
            mMyEarningsView.setText(AppConfig.formatMoney(model.getTop_price()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        mAdapter = new LowerRecordAdapter(mModels);
        // With load-more enabled, the adapter calls onLoadMoreData when the list scrolls to its
        // end.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);

        // Runs after setAdapter because the response callbacks write into mAdapter.
        onUpdateData();
    }

    private void onUpdateData() {
        mPage = 1;
        onRequest();
    }

    /**
     * For example, after the first page mPage is 1; reaching the end makes it 2 and requests page
     * 2 with a count of 10.
     */
    private void onLoadMoreData() {
        mPage++;
        onLoadMoreRequest();
    }

    private void onRequest() {
        RetrofitManager.apiService()
                .lowerRecords(mClientId, mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<LowerRecordModel>>() {
                    @Override
                    public void onNext(@NonNull List<LowerRecordModel> models) {
                        try {
                            mModels = models;
                            // A refresh replaces the whole list rather than appending to it.
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // An empty first page clears the list.
                            mModels = Collections.emptyList();
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onLoadMoreRequest() {
        RetrofitManager.apiService()
                .lowerRecords(mClientId, mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<LowerRecordModel>>() {
                    @Override
                    public void onNext(@NonNull List<LowerRecordModel> models) {
                        try {
                            // Completing first resets the load-more state so the end check or the
                            // next scroll can act on it.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            if (models.size() == 0) {
                                // An empty page marks the end, so no further pages are requested.
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                // Appends after the existing rows, keeping earlier pages.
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
                            // Steps back so a retry asks for the failed page again.
                            mPage--;
                            // Worked case: page 3 fails, mPage drops to 2, and the next load-more
                            // raises it to 3 again.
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
