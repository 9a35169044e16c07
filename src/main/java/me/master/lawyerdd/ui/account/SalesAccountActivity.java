/*
 * Lets the user list, create and freeze sub-accounts on the act_account_sales layout, with
 * AccountAdapter drawing the rows. The flow matches AccountActivity's: load in onCreate, confirm
 * then create or freeze, and reload the list after each success. Its list and create requests use
 * the sales-member endpoints and send only the stored user id, without the token. Each request
 * shows the progress view before subscribing and hides it in each handler, and AutoDispose ties
 * every subscription to this activity's lifecycle.
 */
package me.master.lawyerdd.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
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
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.Prefs;

/**
 * 营销人员管理子账户
 */
public class SalesAccountActivity extends BaseActivity {

    /**
     * Opens this screen with an intent that carries no extras; its data comes from the user id in
     * Prefs.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SalesAccountActivity.class);
        context.startActivity(starter);
    }

    /**
     * ButterKnife fills these in onCreate; they are null before that, so no view work may precede
     * binding.
     */
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.right_view)
    AppCompatImageView mRightView;
    @BindView(R.id.create_view)
    AppCompatButton mCreateView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    private AccountAdapter mAdapter;
    /**
     * An immutable empty list until the first response; it is replaced, never added to, since
     * adding to it would throw UnsupportedOperationException.
     */
    private List<AccountModel> mObjects = Collections.emptyList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_account_sales);
        initStatusBarWhite();
        // Must run after setContentView, which inflates the views it looks up, and before
        // initData, which needs mRecyclerView.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Back calls onBackPressed; create opens the confirmation dialog first.
     */
    @OnClick({R.id.left_view, R.id.right_view, R.id.create_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.create_view:
                attemptCreateAccount();
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // No rows are shown until onRequest's response replaces this empty list.
        mAdapter = new AccountAdapter(mObjects);
        // The whole list arrives in one response with no page argument, so load-more stays off.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Only freeze_view is registered as a child click view, and it is disabled on rows whose
        // state is non-zero, so taps reach the freeze dialog only for unfrozen accounts.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AccountModel object = (AccountModel) adapter.getData().get(position);
            attemptFreezeAccount(object.getMem_id());
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The request starts after the adapter is set, so the response always has somewhere to go.
        onRequest();
    }

    /**
     * Loads every sub-account and replaces the displayed rows; called at start-up and after each
     * successful create or freeze.
     */
    private void onRequest() {
        showProgressView();
        // Unlike the token-carrying call in AccountActivity, this list call passes the user id
        // alone. The AutoDispose scope ends the subscription when the activity leaves the
        // lifecycle state it was in at subscribe time.
        RetrofitManager.apiService()
                .salesMemberAccounts(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SalesAccountActivity.this)))
                .subscribe(new HttpObserver<List<AccountModel>>() {
                    @Override
                    public void onNext(List<AccountModel> data) {
                        // A failure while updating views is printed instead of escaping into the
                        // observer, and the old rows stay.
                        try {
                            hideProgressView();
                            // The new list replaces the field and is then handed to the adapter as
                            // its data.
                            mObjects = data;
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs before the progress view is hidden; the list keeps
                        // the rows it had.
                        super.onError(e);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            mObjects = Collections.emptyList();
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void attemptCreateAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SalesAccountActivity.this);
        builder.setTitle("律包子");
        builder.setMessage("确定生成子账户吗？");
        // Only confirming sends the create request; cancel has no listener and just dismisses.
        builder.setPositiveButton("确定", (dialog, which) -> onCreateRequest());
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Creates one sales-member sub-account for the stored user; the SelfResp result is not read
     * beyond reaching onNext.
     */
    private void onCreateRequest() {
        showProgressView();
        RetrofitManager.apiService()
                .createSalesMemberAccount(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SalesAccountActivity.this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp data) {
                        try {
                            // Hide comes before onRequest shows the progress view again; the
                            // success dialog stays up while the list reloads.
                            hideProgressView();
                            onCreateSuccessDialog();
                            onRequest();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure there is no success dialog and no reload.
                        hideProgressView();
                    }
                });
    }

    /**
     * Uses string resources for title and message, whereas the confirm dialogs use literal text.
     */
    private void onCreateSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SalesAccountActivity.this);
        builder.setTitle(R.string.app_account_success_title);
        builder.setMessage(R.string.app_account_success_tips);
        builder.setPositiveButton("确定", null);
        builder.show();
    }

    private void attemptFreezeAccount(String accountId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SalesAccountActivity.this);
        builder.setTitle("律包子");
        builder.setMessage("确定冻结该子账户吗？");
        // accountId, the row's mem_id, is captured by the lambda and sent only on confirm.
        builder.setPositiveButton("确定", (dialog, which) -> onFreezeRequest(accountId));
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Freezes one account with the same freezeUserAccount call AccountActivity uses, then reloads
     * the list so the row shows the server's new state.
     */
    private void onFreezeRequest(String accountId) {
        showProgressView();
        RetrofitManager.apiService()
                .freezeUserAccount(accountId)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SalesAccountActivity.this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp data) {
                        try {
                            hideProgressView();
                            onRequest();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Without a reload the row keeps its enabled freeze control, so the user
                        // can try again.
                        hideProgressView();
                    }
                });
    }

}
