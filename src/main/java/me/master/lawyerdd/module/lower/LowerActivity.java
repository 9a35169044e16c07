/*
 * Shows the current user's lower members in a list that can be switched between two type codes,
 * "6" and "7", using two tab-like text views. A tab click activates that tab, deactivates the
 * other, stores the code in mType and requests the lower endpoint with the user id from Prefs. The
 * response replaces the adapter's whole list. A request counter is checked by all three callbacks,
 * so a slow answer for an earlier tab cannot overwrite a newer one. Tapping a row opens
 * LowerDetailActivity for that row's member id.
 */
package me.master.lawyerdd.module.lower;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Prefs;

public class LowerActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.sales_type_sales)
    AppCompatTextView mSalesTypeSales;
    @BindView(R.id.sales_type_employee)
    AppCompatTextView mSalesTypeEmployee;
    @BindView(R.id.right_view)
    AppCompatImageView mRightView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    private LowerAdapter mAdapter;
    /**
     * Starts as an immutable empty list so the adapter has non-null data before the first
     * response; it is replaced, never mutated, on each answer.
     */
    private List<LowerModel> mModels = Collections.emptyList();

    private int mPage = 0;

    private int mCount = 10;

    private String mKeyword;
    /**
     * Type code sent with the lower request: "6" goes with the sales tab and "7" with the employee
     * tab, both set in onViewClicked.
     */
    private String mType = "6";

    /**
     * Increases with each lower request; only the answer to the latest request updates the list.
     */
    private int mRequestId = 0;


    /**
     * Launches the screen with no extras; which list loads first is decided by the sales tab click
     * that initData performs.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LowerActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sales_lower);

        // Binding must come before initData, which touches mRecyclerView and mSalesTypeSales.
        ButterKnife.bind(this);

        initData();
    }

    @OnClick({R.id.left_view, R.id.sales_type_sales, R.id.sales_type_employee})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.sales_type_sales:
                // The activated state drives the tab's look; after either branch exactly one of
                // the two tabs is activated.
                mSalesTypeSales.setActivated(true);
                mSalesTypeEmployee.setActivated(false);
                mType = "6";
                onUpdateData();
                break;
            case R.id.sales_type_employee:
                mSalesTypeEmployee.setActivated(true);
                mSalesTypeSales.setActivated(false);
                mType = "7";
                onUpdateData();
                break;
        }
    }

    private void initData() {
        mAdapter = new LowerAdapter(mModels);
        // Load-more is switched off because onRequest fetches the whole list in one call, with no
        // page arguments.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's own data, which is the last list passed to
                // setNewData.
                LowerModel model = (LowerModel) adapter.getData().get(position);
                LowerDetailActivity.start(view.getContext(), model.getMem_id());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);


        // Simulates a tap on the sales tab, so the first load takes the same path as a user click:
        // the tab is activated, mType becomes "6" and a request is sent.
        mSalesTypeSales.performClick();
    }

    private void onUpdateData() {
        mPage = 1;

        onRequest();
    }

    private void onRequest() {
        showProgressView();

        // Copied into a final local so each callback can compare it with the field. For example,
        // the initial sales click gets id 1 and a quick employee click gets id 2, so only the
        // answer carrying id 2 is shown.
        final int requestId = ++mRequestId;
        Retrofits.apiService()
                .lower(Prefs.getUserId(), mType)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<List<LowerModel>>() {
                    @Override
                    public void onNext(List<LowerModel> lowerModels) {
                        if (requestId != mRequestId) {
                            return;
                        }
                        try {
                            hideProgressView();
                            // The new list reference replaces the old one, so row clicks read the
                            // last accepted response.
                            mModels = lowerModels;
                            mAdapter.setNewData(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the guard, so its handling happens even for a
                        // stale request; only hiding the progress view is limited to the latest
                        // one.
                        super.onError(e);
                        if (requestId != mRequestId) {
                            return;
                        }
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        if (requestId != mRequestId) {
                            return;
                        }
                        try {
                            hideProgressView();

                            // An empty answer clears the list instead of leaving the previous
                            // tab's rows visible.
                            mModels = Collections.emptyList();
                            mAdapter.setNewData(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


}
