/*
 * Shows the current user's list of LowerModel rows in one of two categories, picked by two tabs.
 * onCreate binds the views, then initData builds the adapter and clicks the first tab in code.
 * That click runs through onViewClicked, which sets mType and calls onUpdateData and then
 * onRequest. onRequest fetches the whole list in one response, with no paging, and shows a
 * progress overlay while it waits. Each request takes a new id, so only the latest request's data
 * can replace the rows. Tapping a row opens LowerDetailActivity for that row's mem_id.
 */
package me.master.lawyerdd.ui.lower;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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

public class LowerActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.sales_type_sales)
    AppCompatTextView mSalesTypeSales;
    @BindView(R.id.sales_type_employee)
    AppCompatTextView mSalesTypeEmployee;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.right_view)
    AppCompatImageView mRightView;

    /**
     * Starts as an empty list so the adapter has data before the first response arrives; each
     * response assigns a new list here instead of adding to it.
     */
    private List<LowerModel> mModels = Collections.emptyList();
    private LowerAdapter mAdapter;

    private int mPage = 0;
    private int mCount = 10;
    /**
     * Rises by one for each request; each observer keeps its own copy so it can tell whether a
     * newer request has been made since.
     */
    private int mRequestId = 0;

    /**
     * Category code sent as the second argument of lower(); the tab clicks set it to "6" or "7",
     * and the first tab's value is the default.
     */
    private String mType = "6";

    public LowerActivity() {
    }

    /**
     * Needs no extras; the list is keyed by the stored user id and the selected tab.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LowerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks the bound views up in
        // it.
        this.setContentView(R.layout.act_sales_lower);
        initStatusBarWhite();
        // Binding has to come before initData, which uses mRecyclerView and the tab views.
        ButterKnife.bind(this);
        initData();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.left_view, R.id.sales_type_sales, R.id.sales_type_employee})
    public void onViewClicked(View view) {
        // Each tab case marks itself activated and the other not, sets mType, and reloads, so
        // exactly one tab shows as selected after any tab click.
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.sales_type_sales:
                mSalesTypeSales.setActivated(true);
                mSalesTypeEmployee.setActivated(false);
                mType = "6";
                onUpdateData();
                break;
            case R.id.sales_type_employee:
                mSalesTypeSales.setActivated(false);
                mSalesTypeEmployee.setActivated(true);
                mType = "7";
                onUpdateData();
                break;
        }
    }

    private void initData() {
        mAdapter = new LowerAdapter(mModels);
        // Load-more stays off because lower() returns the full list at once.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data, which is the list from the most
            // recent accepted response.
            LowerModel model = (LowerModel) adapter.getData().get(position);
            LowerDetailActivity.start(view.getContext(), model.getMem_id());
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Sends the click through the bound listener, so the first tab is selected and the first
        // request goes out; it must run after the adapter is attached, because the response writes
        // into mAdapter.
        mSalesTypeSales.performClick();
    }

    private void onUpdateData() {
        mPage = 1;
        onRequest();
    }

    private void onRequest() {
        // Each callback below (onNext, onError, onDataEmpty) hides it again. Results of a request
        // superseded by a later one are ignored.
        final int requestId = ++mRequestId;
        showProgressView();
        RetrofitManager.apiService()
                .lower(Prefs.getUserId(), mType)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<LowerModel>>() {
                    @Override
                    public void onNext(@NonNull List<LowerModel> models) {
                        if (requestId != mRequestId) {
                            return;
                        }
                        try {
                            hideProgressView();
                            mModels = models;
                            // setNewInstance swaps the adapter's whole data set for this list.
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Keeps HttpObserver's own error handling before hiding the overlay.
                        super.onError(e);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        if (requestId != mRequestId) {
                            return;
                        }
                        try {
                            hideProgressView();
                            // An empty result still clears the rows left over from the previous
                            // tab.
                            mModels = Collections.emptyList();
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
