/*
 * Shows the stored user's accounts in a list and lets the user create a new one or freeze an
 * existing one, each only after a confirmation dialog. onCreate binds the views, then initData
 * attaches AccountAdapter to the RecyclerView and starts the first onRequest. Create and freeze
 * follow the same chain: dialog, positive button, network call, then onRequest again so the list
 * is rebuilt from the server's answer. Every request shows the progress view first and hides it
 * again in onNext, onError or onDataEmpty, and mObjects holds whichever list was last handed to
 * the adapter.
 */
package me.master.lawyerdd.module.account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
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
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Prefs;

public class AccountActivity extends BaseActivity {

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
     * Starts as an immutable empty list so the adapter has data before the first response arrives;
     * each load swaps the reference instead of adding to the list.
     */
    private List<AccountModel> mObjects = Collections.emptyList();

    /**
     * Builds an explicit Intent for this activity and starts it from the given context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_account);
        {
            // Binding has to happen before initData, which reads mRecyclerView; in the other order
            // that field would still be null.
            ButterKnife.bind(this);
            initData();
        }
    }

    /**
     * Three views are routed here, but only the back arrow and the create button have a case in
     * the switch.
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

    private void initData() {
        mAdapter = new AccountAdapter(mObjects);
        // Each onRequest replaces the whole list and no paging is done, so load-more is turned
        // off.
        mAdapter.setEnableLoadMore(false);
        // Fires for child views registered with addOnClickListener in AccountAdapter, which is
        // only freeze_view; the tapped row's model supplies the mem_id to freeze.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list last passed to
                // setNewData.
                AccountModel model = (AccountModel) adapter.getData().get(position);
                attemptFreezeAccount(model.getMem_id());
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The first load starts only after the adapter is attached, so the response always has an
        // adapter to fill.
        onRequest();
    }

    /**
     * Loads the account list using the stored user id and token and pushes it into the adapter; it
     * runs once at start and again after each successful create or freeze.
     */
    private void onRequest() {
        showProgressView();
        Retrofits.apiService().userAccounts(Prefs.getUserId(), Prefs.getToken())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<List<AccountModel>>() {
                    @Override
                    public void onNext(List<AccountModel> list) {
                        // The try block stops an exception thrown while updating the views from
                        // leaving onNext; such an exception is only printed.
                        try {
                            hideProgressView();
                            mObjects = list;
                            mAdapter.setNewData(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Calling super keeps HttpObserver's own error handling; the list is not
                        // touched, so a failed refresh leaves the last loaded rows on screen.
                        super.onError(throwable);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            // Replaces the data with an empty list so rows from an earlier load
                            // are cleared rather than left in place.
                            mObjects = Collections.emptyList();
                            mAdapter.setNewData(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Only the positive button leads to a request; the negative button has no listener and just
     * closes the dialog.
     */
    private void attemptCreateAccount() {
        new AlertDialog.Builder(this)
                .setTitle("律盒子")
                .setMessage("确定生成子账户吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCreateRequest();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Asks the server to create an account for the stored user; selfMapper delivers a SelfResp
     * whose contents are never read, so reaching onNext is itself the success signal.
     */
    private void onCreateRequest() {
        showProgressView();
        Retrofits.apiService().createUserAccount(Prefs.getUserId(), Prefs.getToken())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp resp) {
                        try {
                            hideProgressView();
                            // The success dialog and the reload start together; onRequest puts the
                            // progress view back up until the new list arrives.
                            onCreateSuccessDialog();
                            onRequest(); // refresh
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideProgressView();
                    }
                });
    }

    private void onCreateSuccessDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_account_success_title)
                .setMessage(R.string.app_account_success_tips)
                .setPositiveButton("确定", null)
                .show();
    }


    /**
     * accountId is final so the positive button's listener can capture it; it is the mem_id of the
     * tapped row.
     */
    private void attemptFreezeAccount(final String accountId) {
        new AlertDialog.Builder(this)
                .setTitle("律盒子")
                .setMessage("确定冻结该子账户吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onFreezeRequest(accountId);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Freezes by account id alone, with no user id or token; on success the list is reloaded so
     * the row is rebound from new data and AccountAdapter can show its current state.
     */
    private void onFreezeRequest(String accountId) {
        showProgressView();
        Retrofits.apiService().freezeUserAccount(accountId)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp resp) {
                        try {
                            hideProgressView();
                            onRequest(); // refresh
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideProgressView();
                    }
                });
    }
}
