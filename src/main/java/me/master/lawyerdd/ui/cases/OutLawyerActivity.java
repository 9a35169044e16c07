/*
 * Shows a pageable list of lawyers for a case and sends invitations to the ones the user ticks.
 * The filters are a type tab (mId), an area toggle (mAreaId) and a search keyword. Each filter
 * change goes through onUpdateData, which starts a new query at page 1 and replaces the list. The
 * adapter's load-more module then calls onLoadMoreData, which appends later pages. mQueryId is
 * shared by both paths, so a late page from an earlier query is ignored. The type tabs are built
 * once, after their own request returns.
 */
package me.master.lawyerdd.ui.cases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.CaseDetailModel;
import me.master.lawyerdd.http.data.CasePubResp;
import me.master.lawyerdd.http.data.TypeModel;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.cases.adapter.OutLawyerAdapter;
import me.master.lawyerdd.ui.lawyer.LawyerModel;
import me.master.lawyerdd.utils.Prefs;
import me.master.lawyerdd.widget.ContractDecoration;

public class OutLawyerActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.search_view)
    AppCompatEditText mSearchView;
    @BindView(R.id.right_view)
    TextView mRightView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.jiang_su_view)
    AppCompatTextView mJiangSuView;
    @BindView(R.id.an_hui_view)
    AppCompatTextView mAnHuiView;
    @BindView(R.id.layout_root)
    CoordinatorLayout mLayoutRoot;

    /**
     * Created once in initData. Its rows' isChecked flags are the only record of which lawyers are
     * selected for the invite.
     */
    private OutLawyerAdapter mAdapter;
    /**
     * Starts empty and is replaced with the whole list from each fresh query.
     */
    private List<LawyerModel> mObjects = Collections.emptyList();
    private List<TypeModel> mTypeModels = new ArrayList<>();
    /**
     * Type filter sent as the first argument of lawyers(). "0" matches the id of the entry that
     * onLawyerTypeRequest puts in front of the server's types.
     */
    private String mId = "0";
    /**
     * Area filter. The default "1" agrees with mJiangSuView being marked selected in initData.
     */
    private String mAreaId = "1";
    /**
     * Null until the user submits a search. It is then kept for every later query and page.
     */
    private String mKeyword;
    /**
     * Page number of the last request. onUpdateData resets it to 1 and each load-more adds one, so
     * the second page sent is 2.
     */
    private int mPage = 0;
    /**
     * Raised on every fresh query, so a load-more page requested for an earlier query can be
     * recognised and dropped.
     */
    private int mQueryId = 0;
    /**
     * Page size sent with every lawyers() request.
     */
    private int mCount = 10;
    /**
     * The case read from the "case_model" extra. Its id is sent with the invitation.
     */
    private CaseDetailModel mCaseDetailModel;

    /**
     * Launches the screen with the case stored under "case_model", the key that onCreate reads
     * back.
     */
    public static void start(Context context, CaseDetailModel model) {
        Intent intent = new Intent(context, OutLawyerActivity.class);
        intent.putExtra("case_model", model);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lawyer_out);
        initStatusBarWhite();
        ButterKnife.bind(this);
        // Read before initData so the case is ready before any click handler can run.
        mCaseDetailModel = (CaseDetailModel) getIntent().getSerializableExtra("case_model");
        initData();

        // The refresh layout only handles pull-to-refresh. Paging is left to the adapter's
        // load-more module.
        mRefreshLayout.setEnableLoadMore(false);
        // Refresh runs with isNewInstance true, so the refresh spinner is closed afterwards and no
        // progress overlay is shown.
        mRefreshLayout.setOnRefreshListener(layout -> {
            onUpdateData(true);
        });

        mSearchView.setOnKeyListener((v, keyCode, event) -> {
            // A key listener gets both the down and the up event. Acting only on ACTION_DOWN
            // starts one query per key press, not two.
            if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) &&
                    event.getAction() == KeyEvent.ACTION_DOWN) {
                KeyboardUtils.hideSoftInput(v);
                mKeyword = mSearchView.getText().toString();
                onUpdateData(false);
            }
            // Returning false lets the edit text still handle the key itself.
            return false;
        });

    }

    @OnClick({R.id.left_view, R.id.right_view, R.id.jiang_su_view, R.id.an_hui_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.right_view:
                inviteLawyerJoin();
                break;
            // Each area button stores its area, starts a new query, then moves the selected state
            // so only that button looks active.
            case R.id.jiang_su_view:
                mAreaId = "1";
                onUpdateData(false);
                mJiangSuView.setSelected(true);
                mAnHuiView.setSelected(false);
                break;
            case R.id.an_hui_view:
                mAreaId = "2";
                onUpdateData(false);
                mJiangSuView.setSelected(false);
                mAnHuiView.setSelected(true);
                break;
        }
    }

    /**
     * Joins the ids of the ticked rows with commas, for example ticked ids 3 and 7 give "3,7". It
     * then sends them with the case id and the current user id in a single request.
     */
    private void inviteLawyerJoin() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).isChecked) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(mAdapter.getData().get(i).getId());
            }
        }

        // With no row ticked the string stays empty, so a short toast is shown and nothing is
        // sent.
        if (StringUtils.isEmpty(builder.toString())) {
            ToastUtils.showShort("至少邀请一个外部律师！");
            return;
        }

        showProgressView();
        RetrofitManager.caseService()
                .invite_lawyer_join(mCaseDetailModel.id, builder.toString(), Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<CasePubResp>>() {

                    @Override
                    public void onNext(BaseResp<CasePubResp> resp) {
                        hideProgressView();
                        // On success the screen closes after a toast. Otherwise the server's msg
                        // is shown and the ticks are kept for another try.
                        if (resp.isSuccess()) {
                            com.hjq.toast.ToastUtils.show("已邀请办案律师");
                            finish();
                        } else {
                            com.hjq.toast.ToastUtils.show(resp.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The overlay is hidden on error too, so a failed request does not leave
                        // the screen blocked.
                        super.onError(throwable);
                        hideProgressView();
                    }
                });
    }

    /**
     * The adapter must be attached before onUpdateData, because the first response goes straight
     * into setNewInstance.
     */
    private void initData() {
        mAdapter = new OutLawyerAdapter(mObjects);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);

        int anchor = getResources().getDimensionPixelSize(R.dimen.appMargin);
        mRecyclerView.addItemDecoration(new ContractDecoration(DividerItemDecoration.VERTICAL, anchor));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mJiangSuView.setSelected(true);
        // The type request and the first lawyer query run in parallel. The first query uses the
        // defaults mId "0" and mAreaId "1".
        onLawyerTypeRequest();
        onUpdateData(false);

        // A tap flips the row's isChecked flag and redraws only that row. inviteLawyerJoin reads
        // these flags later.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.getItem(position).isChecked = !mAdapter.getItem(position).isChecked;
            mAdapter.notifyItemChanged(position);
        });

    }

    /**
     * Adds one tab per type, storing the type id as the tab tag. Only the first 16 entries get a
     * tab, so with 20 types, indices 16 to 19 are left out.
     */
    private void setupTabLayout() {
        for (int i = 0; i < mTypeModels.size(); i++) {
            if (i < 16) {
                TypeModel model = mTypeModels.get(i);
                TabLayout.Tab tab = mTabLayout.newTab();
                tab.setText(model.getName());
                tab.setTag(model.getId());
                mTabLayout.addTab(tab);
            }
        }

        // The listener is added after the tabs. TabLayout auto-selects the first tab when it is
        // added, and this order keeps that from firing a second query.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the id string set in the loop above.
                mId = (String) tab.getTag();
                onUpdateData(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Fetches the lawyer types once and builds the tabs from them. Each result begins with an
     * entry whose id is "0", which matches the default mId.
     */
    private void onLawyerTypeRequest() {
        RetrofitManager
                .apiService()
                .lawyerTypes()
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<TypeModel>>() {
                    @Override
                    public void onNext(List<TypeModel> data) {
                        try {
                            TypeModel model = new TypeModel();
                            model.setId("0");
                            model.setName("全部");

                            mTypeModels.add(model);
                            // The server's types come after the prepended entry, so that entry
                            // becomes the first tab.
                            mTypeModels.addAll(data);

                            setupTabLayout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // With no types from the server, only the prepended entry is used and
                            // a single tab is built.
                            mTypeModels = new ArrayList<>();

                            TypeModel model = new TypeModel();
                            model.setId("0");
                            model.setName("全部");
                            mTypeModels.add(model);

                            setupTabLayout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Starts a new query: a new mQueryId marks pending load-more pages as stale, and the page is
     * reset to 1 before the request.
     */
    private void onUpdateData(boolean isNewInstance) {
        mQueryId++;
        mPage = 1;
        onRequest(isNewInstance);
    }

    /**
     * The page is raised before the request. onLoadMoreRequest lowers it again if that page fails.
     */
    private void onLoadMoreData() {
        mPage++;
        onLoadMoreRequest();
    }

    /**
     * isNewInstance picks the busy indicator. True means the refresh spinner is already showing;
     * false shows the progress overlay.
     */
    private void onRequest(boolean isNewInstance) {
        if (!isNewInstance) {
            showProgressView();
        }
        RetrofitManager
                .apiService()
                .lawyers(mId, mAreaId, mPage, mCount, mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<LawyerModel>>() {
                    @Override
                    public void onNext(List<LawyerModel> data) {
                        try {
                            if (isNewInstance) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                hideProgressView();
                            }
                            // The fetched page replaces the list instead of being appended to it.
                            mObjects = data;
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On error only the indicator is closed, so the list from the last successful
                    // query stays on screen.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (isNewInstance) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            hideProgressView();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            if (isNewInstance) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                hideProgressView();
                            }
                            // An empty result clears the list, so rows from the last filter are
                            // not left showing.
                            mObjects = Collections.emptyList();
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests page mPage with the current filters and appends it. The result is dropped when a
     * new query began while the request was in flight.
     */
    private void onLoadMoreRequest() {
        // Captured now so the callbacks can compare it with mQueryId at the time they run.
        final int queryId = mQueryId;
        RetrofitManager
                .apiService()
                .lawyers(mId, mAreaId, mPage, mCount, mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<LawyerModel>>() {
                    @Override
                    public void onNext(List<LawyerModel> data) {
                        try {
                            if (queryId != mQueryId) {
                                return;
                            }
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // An empty page ends loading, so the module asks for no more pages.
                            // Otherwise the page is appended after the rows already shown.
                            if (data.size() == 0) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mAdapter.addData(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            super.onError(throwable);
                            if (queryId != mQueryId) {
                                return;
                            }
                            // The failed page is asked for again on retry.
                            mPage--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            if (queryId != mQueryId) {
                                return;
                            }
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
