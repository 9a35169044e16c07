/*
 * Shows the company name and email stored in Prefs and refreshes them on every onResume, so values
 * edited in ProfileEditActivity appear on return. Tapping a row opens ProfileEditActivity with
 * type 2 for company or 3 for email. When a result with request code 110 and result code 111
 * arrives and both Prefs flags are set, it posts an addPoint request. On success it sets a Prefs
 * flag and shows a dialog whose button returns result 108 and closes the screen.
 */
package me.master.lawyerdd.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.Prefs;

public class CompanyInfoActivity extends BaseActivity {

    private AppCompatImageView mLeftView;
    private AppCompatTextView mCompanyLabel;
    private AppCompatTextView mCompanyView;
    private LinearLayout mCompanyGroup;
    private AppCompatTextView mEmailView;
    private LinearLayout mEmailGroup;
    private FrameLayout mProgressView;

    /**
     * Opened for a result with request code 109, so the caller must be an Activity and receives
     * 108 only through the success dialog.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, CompanyInfoActivity.class);
        activity.startActivityForResult(starter, 109);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_company_info);

        mLeftView = findViewById(R.id.left_view);
        mCompanyLabel = findViewById(R.id.company_label);
        mCompanyView = findViewById(R.id.company_view);
        mCompanyGroup = findViewById(R.id.company_group);
        mEmailView = findViewById(R.id.email_view);
        mEmailGroup = findViewById(R.id.email_group);
        mProgressView = findViewById(R.id.progress_view);

        initStatusBarWhite();

        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs after onActivityResult, so the labels are re-read from Prefs after
        // each edit screen returns.
        onUpdateData();
    }

    private void onUpdateData() {
        mCompanyView.setText(Prefs.getCompanyName());
        mEmailView.setText(Prefs.getUserEmail());
    }

    @OnClick({R.id.left_view, R.id.company_group, R.id.email_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.company_group:
                gotoEditView(2);
                break;
            case R.id.email_group:
                gotoEditView(3);
                break;
        }
    }

    private void gotoEditView(int fromType) {
        // The third argument is always 1 here, and only fromType differs between the two rows.
        ProfileEditActivity.start(this, fromType, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must match and both Prefs flags must be true; any other result only falls
        // through to onResume's refresh.
        if (requestCode == 110 && resultCode == 111) {
            if (Prefs.getIsNameAddFen() && Prefs.getIsEmailAddFen()) {
                onPointRequest();
            }
        }
    }

    /**
     * The progress view covers the request; on error it is hidden and nothing else changes, and on
     * success the Prefs flag is set before the dialog appears.
     */
    private void onPointRequest() {
        showProgressView();

        RetrofitManager.apiService()
                .addPoint(Prefs.getUserId(), "2", "50")
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp value) {
                        try {
                            hideProgressView();
                            Prefs.setIsAddJiFen(true);
                            alertSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Only the positive button sets result 108 and finishes; the dialog is cancelable by default,
     * so dismissing it another way leaves the activity open with no result set.
     */
    private void alertSuccess() {
        new AlertDialog.Builder(this)
                .setTitle("保存成功")
                .setMessage("积分 + 50")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(108);
                        finish();
                    }
                })
                .create()
                .show();
    }
}
