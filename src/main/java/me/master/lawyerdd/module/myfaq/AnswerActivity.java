/*
 * Screen where the logged-in user submits an answer to a question. start puts the asker's user id
 * and the question id into the intent, and onCreate reads them back. Tapping the right-hand view
 * sends the typed text. On success an AnswerEvent is posted on the default EventBus and the screen
 * closes. On failure only the progress overlay is hidden, and the typed text stays in the field.
 */
package me.master.lawyerdd.module.myfaq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.event.AnswerEvent;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Prefs;

import org.greenrobot.eventbus.EventBus;

public class AnswerActivity extends BaseActivity {
	@BindView(R.id.left_view)
	AppCompatImageView mLeftView;
	@BindView(R.id.right_view)
	AppCompatTextView mRightView;
	@BindView(R.id.answer_view)
	AppCompatEditText mAnswerView;
	@BindView(R.id.progress_view)
	FrameLayout mProgressView;

	private String mUserId;
	private String mQuestionId;
	private String mLawyerId;

	public static void start(Context context, String userId, String questionId) {
		Intent intent = new Intent(context, AnswerActivity.class);
		// These extra keys must match the ones read in onCreate. A caller that passes null ids
		// ends up with null fields, and those nulls are sent in the request.
		intent.putExtra("param_uid", userId);
		intent.putExtra("param_pid", questionId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_answer);
		ButterKnife.bind(this);

		if (getIntent() != null) {
			mUserId = getIntent().getStringExtra("param_uid");
			mQuestionId = getIntent().getStringExtra("param_pid");
		}
		// The answering user's id comes from stored preferences, not from the intent, so it is
		// always whoever is logged in.
		mLawyerId = Prefs.getUserId();
	}


	@OnClick({R.id.left_view,R.id.right_view})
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
	 * 请求回答
	 */
	private void attemptAnswer() {
		String answer = mAnswerView.getText().toString();
		// TextUtils.isEmpty is true only for null or zero length. An empty box sends nothing and
		// moves focus to the input, but text of three spaces has length 3 and is sent.
		if (TextUtils.isEmpty(answer)) {
			mAnswerView.requestFocus();
			return;
		}
		onRequest(answer);
	}


	/**
	 * 提交回答
	 */
	private void onRequest(String answer) {
		// The overlay is hidden again in both onNext and onError, so a request that completes
		// either way clears it.
		showProgressView();
		Retrofits.apiService().commitAnswer(mUserId, mQuestionId, mLawyerId, answer)
				.compose(RxJavas.scheduler())
				.compose(RxJavas.selfMapper())
				.subscribe(new HttpObserver<SelfResp>() {
					@Override
					public void onNext(SelfResp result) {
						try {
							hideProgressView();
							// The event is posted before finish, while this activity still exists,
							// and any screen subscribed to AnswerEvent receives it.
							EventBus.getDefault().post(new AnswerEvent());
							finish();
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
}
