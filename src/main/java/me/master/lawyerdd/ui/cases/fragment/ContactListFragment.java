/*
 * Shows a paged list of contracts for one case, filtered by a type string, and lets the user
 * confirm, object to or delete entries. Arguments from newInstance feed initRecyclerView, which
 * builds the adapter and its listeners. onResume, pull-to-refresh and every successful confirm or
 * delete call refreshData to reload from page 1, while reaching the list end calls loadMoreData
 * for the next page. The two loaders share mPage, mCounts and mPagingGeneration, and the
 * generation counter lets late load-more answers be dropped once a refresh has started. After each
 * load on a user account, the hosting MyContactsActivity is told whether any listed entry has
 * state 1 or 2.
 */
package me.master.lawyerdd.ui.cases.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseFragment;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.CaseContactListModel;
import me.master.lawyerdd.http.data.CaseDetailModel;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.cases.MyContactsActivity;
import me.master.lawyerdd.ui.cases.adapter.ContactListAdapter;
import me.master.lawyerdd.utils.Prefs;

public class ContactListFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ContactListAdapter mNewsAdapter;
    /**
     * Holds the last requested page. It starts at 1, is reset by refreshData, is raised by
     * loadMoreData and is lowered again when a load-more fails.
     */
    private int mPage = 1;
    /**
     * Page size sent with every request. The first-page end check compares against the literal 10,
     * so the two must change together.
     */
    private int mCounts = 10;
    /**
     * Bumped whenever paging restarts, so a load-more answer for an older list is dropped.
     */
    private int mPagingGeneration = 0;

    private List<CaseContactListModel> mNewsModels = Collections.emptyList();
    private String mType = null;
    private CaseDetailModel mCaseDetailModel;

    /**
     * Packs the type filter and the case model into the arguments bundle, so they are restored
     * when the fragment is re-created. putSerializable requires the case model to be Serializable.
     */
    public static ContactListFragment newInstance(String type, CaseDetailModel model) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putSerializable("case_detail", model);
        ContactListFragment fragment = new ContactListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_cose_notice_receive, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        initRecyclerView();
        return view;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        initStatusBarWhite();
    }

    private void initRecyclerView() {
        // Arguments are read before the adapter is built because ContactListAdapter takes
        // mCaseDetailModel, and every later request sends its id.
        if (getArguments() != null) {
            mType = getArguments().getString("type", null);
            mCaseDetailModel = (CaseDetailModel) getArguments().getSerializable("case_detail");
        }


        mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        mNewsAdapter = new ContactListAdapter(mCaseDetailModel);
        // btn_back asks for confirmation first and then sends state 2, while btn_sure sends state
        // 1 at once without a dialog.
        mNewsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CaseContactListModel data = mNewsAdapter.getItem(position);
            int id = view.getId();
            if (id == R.id.btn_back) {
                showCancelDialog(data);
            } else if (id == R.id.btn_sure) {
                confirmContacts(data.id, "1");
            }

        });
        // Only entries whose send_id equals the stored user id offer deletion. Returning false
        // leaves the long press unconsumed.
        mNewsAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            CaseContactListModel data = mNewsAdapter.getItem(position);
            if (data.send_id.equals(Prefs.getUserId())) {
                showDeleteDialog(data.id);
            }
            return false;
        });
        mNewsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mNewsAdapter);
        // Reaching the end of the list calls loadMoreData. The end checks in both loaders decide
        // when paging stops.
        mNewsAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMoreData);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_contact, mRecyclerView, false);
        // The empty view appears whenever the adapter holds no rows, for example after onDataEmpty
        // clears the list.
        mNewsAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume does the first load and also keeps the list current after the
        // user returns from another screen.
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Resetting the page and size and bumping the generation before the request makes any
        // load-more still in flight stale when it returns.
        mPage = 1;
        mCounts = 10;
        mPagingGeneration++;
        RetrofitManager.caseService()
                .contacts(mPage, mCounts, Prefs.getUserId(), mType, mCaseDetailModel.id)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<CaseContactListModel>>() {
                    @Override
                    public void onNext(List<CaseContactListModel> data) {
                        mRefreshLayout.finishRefresh();
                        mNewsModels = data;
                        mNewsAdapter.setNewInstance(mNewsModels);
                        // A first page shorter than 10 means there is nothing more to fetch. For
                        // example, 7 items end paging at once, while exactly 10 leaves load-more
                        // on. Passing true asks the library to hide the end view.
                        if (data == null || data.size() < 10) {
                            mNewsAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }

                        // Only user accounts compute the flag, and only when the adapter holds
                        // rows; otherwise the activity is not updated.
                        if (AppConfig.isUser()) {
                            if (mNewsAdapter.getData().isEmpty()) {
                                return;
                            }
                            boolean isShow = false;

                            // isShow ends true exactly when some entry has a non-null state of 1
                            // or 2, because the loop breaks on the first match and skips null
                            // states. For example, states [null, "3", "2"] give true and [null,
                            // "3"] give false.
                            for (CaseContactListModel receivedNotice : mNewsAdapter.getData()) {
                                if (receivedNotice.state != null) {
                                    if ((receivedNotice.state.equals("1") || receivedNotice.state.equals("2")) && AppConfig.isUser()) {
                                        isShow = true;
                                    } else {
                                        isShow = false;
                                    }
                                    if (isShow) {
                                        break;
                                    }
                                }
                            }
                            // The host is cast to MyContactsActivity, so this fragment must sit in
                            // that activity. A detached fragment gets null and skips the update.
                            MyContactsActivity activity = (MyContactsActivity) getActivity();
                            if (activity != null) {
                                activity.isShowPlatformCollectionInfo(isShow);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops the pull-to-refresh spinner on failure too, so it does not keep
                        // spinning.
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onDataEmpty() {
                        mRefreshLayout.finishRefresh();
                        // An empty answer clears the list, which brings up the empty view.
                        mNewsModels = Collections.emptyList();
                        mNewsAdapter.setNewInstance(mNewsModels);
                    }
                });
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // The page is raised before the request and rolled back on failure. For example, with page
        // 1 shown a load asks for page 2; if it fails, mPage returns to 1, so the retry asks for
        // page 2 again.
        mPage++;
        // Captures the generation at request time. Each callback compares it with the current
        // value and drops the answer if a refresh started meanwhile, so rows of an old list are
        // not appended to a new page 1.
        final int generation = mPagingGeneration;

        RetrofitManager.caseService()
                .contacts(mPage, mCounts, Prefs.getUserId(), mType, mCaseDetailModel.id)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<CaseContactListModel>>() {
                    @Override
                    public void onNext(List<CaseContactListModel> data) {
                        if (generation != mPagingGeneration) {
                            return;
                        }
                        mNewsAdapter.getLoadMoreModule().loadMoreComplete();
                        // An empty page ends paging. Otherwise the rows are appended and load-more
                        // stays on, even for a short page, until a later empty answer.
                        if (data.size() == 0) {
                            mNewsAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            mNewsAdapter.addData(data);
                        }


                        // The flag is recomputed over all loaded rows, not just the new page, so
                        // it reflects the whole list.
                        if (AppConfig.isUser()) {
                            if (mNewsAdapter.getData().isEmpty()) {
                                return;
                            }
                            boolean isShow = false;

                            for (CaseContactListModel receivedNotice : mNewsAdapter.getData()) {
                                if (receivedNotice.state != null) {
                                    if ((receivedNotice.state.equals("1") || receivedNotice.state.equals("2")) && AppConfig.isUser()) {
                                        isShow = true;
                                    } else {
                                        isShow = false;
                                    }
                                    if (isShow) {
                                        break;
                                    }
                                }
                            }
                            MyContactsActivity activity = (MyContactsActivity) getActivity();
                            if (activity != null) {
                                activity.isShowPlatformCollectionInfo(isShow);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs even for a stale answer; the generation check only
                        // keeps the paging state of the newer list untouched.
                        if (generation != mPagingGeneration) {
                            return;
                        }
                        mPage--;
                        mNewsAdapter.getLoadMoreModule().loadMoreComplete();
                        // Marks the footer as failed so the user can retry the same page, which
                        // mPage now points back to.
                        mNewsAdapter.getLoadMoreModule().loadMoreFail();
                    }

                    @Override
                    public void onDataEmpty() {
                        if (generation != mPagingGeneration) {
                            return;
                        }
                        mNewsAdapter.getLoadMoreModule().loadMoreComplete();
                        mNewsAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                });
    }

    private void showCancelDialog(CaseContactListModel data) {
        String text;
        // Owner types 1, 4 and 6 get the first message and any other type gets the second. The two
        // texts differ only in whom the user is told to contact.
        if (mCaseDetailModel.own_type.equals("1") || mCaseDetailModel.own_type.equals("4") || mCaseDetailModel.own_type.equals("6")) {
            text = "您可以联系市场部要求修改合同，或者直接修改合同后上传。";
        } else {
            text = "您可以联系客户要求修改合同，或者直接修改合同后上传。";
        }
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("确认对合同存在疑问？")
                .setMessage(text)
                .setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss())
                .setPositiveButton("确定", (dialog12, which) -> {
                    // The objection is sent only after the user confirms in this dialog.
                    confirmContacts(data.id, "2");
                    dialog12.dismiss();
                })
                .create();
        dialog.show();
    }

    private void confirmContacts(String id, String state) {// 1为无异议 2为 有异议
        // The progress view is hidden in both onNext and onError, so every outcome clears it.
        showProgressView();
        RetrofitManager.caseService()
                .sure_contact(Prefs.getUserId(), id, state)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> response) {
                        hideProgressView();
                        if (response.isSuccess()) {
                            ToastUtils.show("操作成功");
                            // A successful change reloads from page 1, so the entry shows its new
                            // state.
                            refreshData();
                        } else {
                            // When the server refuses, its msg is shown and the list is left as it
                            // is.
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();

                    }
                });
    }

    /**
     * Reached only from a long press on the user's own entries.
     */
    private void showDeleteDialog(String id) {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("温馨提示")
                .setMessage("是否删除当前合同")
                .setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss())
                .setPositiveButton("确定", (dialog12, which) -> {
                    // A standard AlertDialog button dismisses the dialog by itself, so only the
                    // delete request is started here.
                    deleteContact(id);
                })
                .create();
        dialog.show();
    }

    private void deleteContact(String id) {
        // No progress view is shown for deletion. Success reloads the list from page 1, and a
        // refusal shows the server's message.
        RetrofitManager.caseService()
                .delCon(id)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> response) {
                        if (response.isSuccess()) {
                            ToastUtils.show("删除成功");
                            refreshData();
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
