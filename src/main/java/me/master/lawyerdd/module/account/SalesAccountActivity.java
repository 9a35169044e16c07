/*
 * Lists the sales member accounts tied to the stored user id and lets the user add one or freeze
 * one, each after a confirmation dialog. Setup runs in onCreate: views are bound, then initData
 * connects AccountAdapter to the RecyclerView and issues the first load. Adding and freezing both
 * end by calling onRequest again, so what is shown always comes from a fresh server list. The
 * progress view goes up before each call and comes down in whichever callback finishes it, and
 * mObjects tracks the list last given to the adapter.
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

public class SalesAccountActivity extends BaseActivity {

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
     * An immutable empty list gives the adapter something to hold until data comes in; later loads
     * replace this reference rather than changing its contents.
     */
    private List<AccountModel> mObjects = Collections.emptyList();

    /**
     * Creates an explicit Intent for this screen and starts it from the supplied context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SalesAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses act_account_sales, so the ids bound below must also exist in that layout.
        setContentView(R.layout.act_account_sales);
        {
            // initData uses mRecyclerView, so the views have to be bound before it runs.
            ButterKnife.bind(this);
            initData();
        }
    }

    /**
     * Three ids are routed to this method, but only the back arrow and the create button are
     * handled by the switch.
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
        // Every load brings in the complete list in one go, so the adapter's load-more feature is
        // disabled.
        mAdapter.setEnableLoadMore(false);
        // Reached only through freeze_view, the one child view AccountAdapter registers; the row's
        // mem_id becomes the account to freeze.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is an index into the adapter's current data, the list set by the most
                // recent setNewData.
                AccountModel model = (AccountModel) adapter.getData().get(position);
                attemptFreezeAccount(model.getMem_id());
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is attached before this first request, so its response has somewhere to go.
        onRequest();
    }

    /**
     * Loads the sales member list by user id only, with no token, and hands it to the adapter; it
     * runs at start-up and after each successful add or freeze.
     */
    private void onRequest() {
        showProgressView();
        Retrofits.apiService().salesMemberAccounts(Prefs.getUserId())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<List<AccountModel>>() {
                    @Override
                    public void onNext(List<AccountModel> list) {
                        // Any exception while updating the views is caught and printed here
                        // instead of escaping onNext.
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
                        // HttpObserver's handling still runs through super; the adapter data is
                        // left alone, so the previous rows stay visible after a failed reload.
                        super.onError(throwable);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            // Clears the adapter with an empty list so no rows from a previous
                            // load remain.
                            mObjects = Collections.emptyList();
                            mAdapter.setNewData(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A request is sent only from the positive button; the negative button has a null listener and
     * just dismisses.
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
     * Creates a sales member account from the user id alone; the SelfResp from selfMapper is not
     * inspected, so arriving in onNext counts as success.
     */
    private void onCreateRequest() {
        showProgressView();
        Retrofits.apiService().createSalesMemberAccount(Prefs.getUserId())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp resp) {
                        try {
                            hideProgressView();
                            // The confirmation dialog opens and the reload begins right away;
                            // onRequest raises the progress view again until the list returns.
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
     * Declared final so the dialog listener can capture it; it carries the tapped row's mem_id.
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
     * Uses the same freezeUserAccount call as AccountActivity, keyed only by the account id; a
     * success triggers onRequest so the row is redrawn from updated data.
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
