/*
 * Lets the signed-in user write an answer to one question and submit it. start packs the user id
 * and question id into the intent, and onCreate reads them back along with the id stored in Prefs.
 * Tapping right_view runs attemptAnswer, which sends the text only when it is non-empty. On
 * success the screen posts an AnswerEvent and closes; on failure it stays open with the text in
 * place for another try.
 */
package me.master.lawyerdd.ui.myfaq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.event.AnswerEvent;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.Prefs;

import org.greenrobot.eventbus.EventBus;

public class AnswerActivity extends BaseActivity {

    /**
     * mUserId and mQuestionId come from the launching intent and stay null if the extras are
     * absent; mLawyerId is the id read from Prefs when the screen is created.
     */
    private String mUserId, mLawyerId, mQuestionId;

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.right_view)
    AppCompatTextView mRightView;
    @BindView(R.id.answer_view)
    AppCompatEditText mAnswerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * The extra keys written here must match the ones read back in onCreate.
     */
    public static void start(Context context, String userId, String questionId) {
        Intent intent = new Intent(context, AnswerActivity.class);
        intent.putExtra("param_uid", userId);
        intent.putExtra("param_pid", questionId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_answer);

        initStatusBarWhite();
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            mUserId = getIntent().getStringExtra("param_uid");
            mQuestionId = getIntent().getStringExtra("param_pid");
        }

        mLawyerId = Prefs.getUserId();
    }

    @OnClick({R.id.left_view, R.id.right_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.right_view:
                attemptAnswer();
                break;
        }
    }

    /**
     * TextUtils.isEmpty only rejects null or zero-length text, so an answer made only of spaces is
     * still sent.
     */
    private void attemptAnswer() {
        String answer = mAnswerView.getText().toString();
        if (TextUtils.isEmpty(answer)) {
            mAnswerView.requestFocus();
            return;
        }

        onRequest(answer);
    }

    private void onRequest(String answer) {
        showProgressView();
        // The progress view is shown before the call and hidden in both onNext and onError.
        // AutoDispose ends the subscription at the lifecycle event matching the current one, which
        // is pause when the user taps while the screen is resumed, so a reply that arrives after
        // that is not handled.
        RetrofitManager.apiService().commitAnswer(mUserId, mQuestionId, mLawyerId, answer)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {

                    @Override
                    public void onNext(SelfResp resp) {
                        try {
                            hideProgressView();

                            // The event goes to the default EventBus, and every subscriber
                            // registered for AnswerEvent receives it.
                            EventBus.getDefault().post(new AnswerEvent());

                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Unlike onNext, the activity is not finished here, so the typed answer
                        // stays in place.
                        super.onError(ex);
                        hideProgressView();
                    }

                });
    }

}
