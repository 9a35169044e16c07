/*
 * Lets the user report something by picking a reason and typing a description, then sends both
 * through the feedback call. onCreate only wires the back and commit buttons. attemptCommit checks
 * the input, shows progress and starts the request. Its observer hides progress on either outcome
 * and closes the screen only on success. The request is bound to this activity's lifecycle through
 * AutoDispose, so a response that arrives after the activity is destroyed is not delivered.
 */
package me.master.lawyerdd.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;

/**
 * 举报：选择原因并说明，经意见反馈提交
 */
public class ReportActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReportActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_report);
        initStatusBarWhite();
        findViewById(R.id.left_view).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.commit_view).setOnClickListener(view -> attemptCommit());
    }

    private void attemptCommit() {
        RadioGroup reasonGroup = findViewById(R.id.reason_group);
        // With no radio button checked, getCheckedRadioButtonId returns -1 and findViewById
        // returns null for it, which the next check turns into a prompt.
        RadioButton reasonView = findViewById(reasonGroup.getCheckedRadioButtonId());
        if (reasonView == null) {
            LawyerToast.show("请选择举报原因");
            return;
        }
        String detail = ((EditText) findViewById(R.id.detail_view)).getText().toString();
        // TextUtils.isEmpty rejects only an empty string, so text made only of spaces still
        // passes.
        if (TextUtils.isEmpty(detail)) {
            LawyerToast.show("请输入举报说明");
            return;
        }
        showProgressView();
        // The checked button's label gets the 举报： prefix and the typed detail goes as its own
        // argument. scheduler is composed before selfMapper, and the chain is disposed with the
        // activity.
        RetrofitManager.apiService()
                .feedback(Prefs.getUserId(), "举报：" + reasonView.getText(), detail, "[]")
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp resp) {
                        hideProgressView();
                        LawyerToast.show("举报已提交");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HttpObserver's own error handling runs first, then progress is hidden.
                        // The activity stays open so the user can submit again.
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }
}
