/*
 * Shows one lower member's summary and a paged list of that member's records. The member id
 * arrives as the "client_id" extra and is used for the summary call and for every record page. The
 * summary fills the header views once. Records start at page 1 through onUpdateData, which
 * replaces all rows, and later pages come through the adapter's load-more listener, which appends
 * rows. mPage is shared by both record paths: onLoadMoreData increments it before the call, and a
 * failed load-more rolls it back.
 */
package me.master.lawyerdd.module.lower;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;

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

    private LowerRecordAdapter mAdapter;
    private List<LowerRecordModel> mModels = Collections.emptyList();

    private int mPage = 0;

    private int mCount = 10;

    /**
     * Pass the member id; onCreate reads it back under the same "client_id" key.
     */
    public static void start(Context context, String clientId) {
        Intent intent = new Intent(context, LowerDetailActivity.class);
        intent.putExtra("client_id", clientId);
        context.startActivity(intent);
    }

    private String mClientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sales_lower_detail);

        ButterKnife.bind(this);

        // If the extra is missing, mClientId stays null and both requests are still sent with it.
        if (getIntent() != null) {
            mClientId = getIntent().getStringExtra("client_id");
        }

        // The summary request goes out before the list is set up; the two calls run independently
        // of each other.
        onDetailRequest(mClientId);

        initData();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    private void onDetailRequest(String memId) {
        Retrofits.apiService()
                .lowerDetail(memId)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<LowerDetailModel>() {
                    @Override
                    public void onNext(LowerDetailModel lowerModel) {
                        onDetailData(lowerModel);
                    }
                });
    }

    /**
     * All header views are set inside one try, so an exception on one field skips the ones after
     * it. Glide shows default_avatar while loading and again if loading fails, and crops the image
     * to a circle.
     */
    private void onDetailData(LowerDetailModel detailModel) {
        try {
            Glide.with(this).load(detailModel.getPhoto())
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar))
                    .into(mAvatarView);

            mUsernameView.setText(detailModel.getNme());
            mClientNumberView.setText(detailModel.getKehu_num());
            mLowerNumberView.setText(detailModel.getFx_num());
            // Total earnings shows self_price and my earnings shows top_price, each passed through
            // DDs.formatMoney.
            mTotalEarningsView.setText(DDs.formatMoney(detailModel.getSelf_price()));
            mMyEarningsView.setText(DDs.formatMoney(detailModel.getTop_price()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        mAdapter = new LowerRecordAdapter(mModels);
        // Load-more is on here, unlike the lower list; passing mRecyclerView lets the adapter fire
        // the listener when the user scrolls to the end.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMoreData();
            }
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);

        // The first page is requested only after the adapter is attached, so the result always has
        // an adapter to land in.
        onUpdateData();
    }

    private void onUpdateData() {
        mPage = 1;

        onRequest();
    }

    private void onLoadMoreData() {
        // The page advances before the call. For example, after page 1 the first scroll to the end
        // asks for page 2 with a count of 10.
        mPage = mPage + 1;

        onLoadMoreRequest();
    }

    private void onRequest() {
        Retrofits.apiService()
                .lowerRecords(mClientId, mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<LowerRecordModel>>() {
                    @Override
                    public void onNext(List<LowerRecordModel> lowerModels) {

                        try {
                            // A refresh replaces every row with the first page.
                            mModels = lowerModels;
                            mAdapter.setNewData(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // An empty first page clears the list.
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
                .lowerRecords(mClientId, mPage, mCount)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<LowerRecordModel>>() {
                    @Override
                    public void onNext(List<LowerRecordModel> lowerModels) {
                        try {
                            // loadMoreComplete clears the loading state first. An empty page then
                            // marks the end so no more pages are asked for; otherwise the rows are
                            // appended.
                            mAdapter.loadMoreComplete();
                            if (lowerModels.size() == 0) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.addData(lowerModels);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataError() {
                        try {
                            super.onDataError();
                            // Rolls the page back so the next load-more retries the same page. For
                            // example, a failed page 3 leaves mPage at 2, and the retry asks for
                            // page 3 again.
                            mPage = mPage - 1;
                            mAdapter.loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // An empty page from the server also ends paging, after the loading
                            // state is cleared.
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
