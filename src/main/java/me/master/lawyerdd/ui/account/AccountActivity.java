/*
 * Shows the signed-in user's sub-accounts in a list and lets the user create a new one or freeze
 * an existing one. onCreate binds the views, builds an AccountAdapter over an empty list and calls
 * onRequest, which fetches the list with the stored user id and token and gives it to the adapter.
 * Create and freeze each go through a confirm dialog, then a request, then a fresh onRequest on
 * success so the list reflects the server's state. Each request calls showProgressView before
 * subscribing and hideProgressView in its handlers, and AutoDispose ties each subscription to this
 * activity's lifecycle.
 */
package me.master.lawyerdd.ui.account;

import android.content.Context;
import android.content.DialogInterface;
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
 * 子账户管理界面
 */
public class AccountActivity extends BaseActivity {

    /**
     * Launches this screen with a plain intent and no extras; everything it shows is loaded from
     * the user id and token held in Prefs.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AccountActivity.class);
        context.startActivity(starter);
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then, so nothing
     * that touches a view may run before binding.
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
     * Starts as an immutable empty list so the adapter has a list before the first response
     * arrives; while it is still this empty list, adding to it would throw
     * UnsupportedOperationException, so handlers replace the reference instead of mutating it.
     */
    private List<AccountModel> mObjects = Collections.emptyList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_account);
        initStatusBarWhite();
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must come before initData, which uses mRecyclerView.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Back leaves the screen through onBackPressed; the create button only opens a confirmation
     * dialog, and no request is sent until the user confirms.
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
        // The adapter starts on the empty list, so the RecyclerView shows no rows until
        // onRequest's response arrives.
        mAdapter = new AccountAdapter(mObjects);
        // The list request takes no page argument and returns every sub-account at once, so paging
        // is switched off.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Fires for taps on freeze_view, the only child view AccountAdapter registers; rows with a
        // non-zero state draw that view disabled, and a disabled view does not fire clicks, so
        // only unfrozen accounts reach the freeze dialog.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AccountModel object = (AccountModel) adapter.getData().get(position);
            attemptFreezeAccount(object.getMem_id());
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Loading starts only after the adapter is attached, so the response always has an adapter
        // to fill.
        onRequest();
    }

    /**
     * Fetches the full sub-account list and replaces the adapter's rows; it runs at start-up and
     * again after each successful create or freeze.
     */
    private void onRequest() {
        showProgressView();
        // The user id and token are read from Prefs on every call. AutoDispose disposes the
        // subscription at the lifecycle event matching the state the activity is in when it
        // subscribes, so handlers stop arriving once the activity leaves that state.
        RetrofitManager.apiService()
                .userAccounts(Prefs.getUserId(), Prefs.getToken())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(AccountActivity.this)))
                .subscribe(new HttpObserver<List<AccountModel>>() {
                    @Override
                    public void onNext(List<AccountModel> data) {
                        // The try keeps a failure while updating the views from escaping into the
                        // observer; the error is printed and the screen keeps its old rows.
                        try {
                            hideProgressView();
                            // The field is replaced by the server's list and that same list is
                            // then handed to the adapter.
                            mObjects = data;
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the progress view is hidden; the list
                        // keeps whatever rows it showed before the failed refresh.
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

    /**
     * Only the positive button sends the request; the negative button has no listener and just
     * closes the dialog.
     */
    private void attemptCreateAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AccountActivity.this);
        builder.setTitle("律包子");
        builder.setMessage("确定生成子账户吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onCreateRequest();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Creates one sub-account for the stored user; create and freeze go through selfMapper and
     * yield a SelfResp whose content is not read here.
     */
    private void onCreateRequest() {
        showProgressView();
        RetrofitManager.apiService()
                .createUserAccount(Prefs.getUserId(), Prefs.getToken())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(AccountActivity.this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp data) {
                        try {
                            // The progress view is hidden before onRequest shows it again, and the
                            // success dialog stays on top while the list reloads beneath it.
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
                        // On failure nothing is reloaded and no success dialog is shown.
                        hideProgressView();
                    }
                });
    }

    /**
     * Title and message come from string resources, unlike the confirm dialogs, which use literal
     * text.
     */
    private void onCreateSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AccountActivity.this);
        builder.setTitle(R.string.app_account_success_title);
        builder.setMessage(R.string.app_account_success_tips);
        builder.setPositiveButton("确定", null);
        builder.show();
    }

    /**
     * accountId is the tapped row's mem_id; the dialog listener captures it and sends it only if
     * the user confirms.
     */
    private void attemptFreezeAccount(String accountId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AccountActivity.this);
        builder.setTitle("律包子");
        builder.setMessage("确定冻结该子账户吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onFreezeRequest(accountId);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Freezes one account by id; on success the whole list is reloaded so the row redraws from the
     * server's new state.
     */
    private void onFreezeRequest(String accountId) {
        showProgressView();
        RetrofitManager.apiService()
                .freezeUserAccount(accountId)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(AccountActivity.this)))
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
                        // Nothing is reloaded on failure, so the row keeps its freeze control
                        // enabled and the user can try again.
                        hideProgressView();
                    }
                });
    }

}
