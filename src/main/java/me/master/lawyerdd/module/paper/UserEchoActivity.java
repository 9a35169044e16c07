/*
 * A screen where a user writes a reply to a record, optionally with an audio clip, and submits it.
 * The record and lawyer ids arrive as intent extras set by start. An AudioEvent posted on the
 * EventBus supplies the audio URL and the name shown in the file group. Confirm checks the text,
 * shows the progress view and calls the paper service's myPaperReply with the record id, text and
 * audio URL. On success a dialog opens whose positive button finishes the activity. The bus
 * registration and pending requests are released in onDestroy.
 */
package me.master.lawyerdd.module.paper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.event.AudioEvent;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Toasts;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserEchoActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.detail_view)
    AppCompatEditText mDetailView;
    @BindView(R.id.audio_action)
    AppCompatTextView mAudioAction;
    @BindView(R.id.chat_action)
    AppCompatTextView mChatAction;
    @BindView(R.id.audio_time_view)
    AppCompatTextView mAudioTimeView;
    @BindView(R.id.file_group)
    LinearLayout mFileGroup;
    @BindView(R.id.confirm_view)
    AppCompatButton mConfirmView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Read from the record_id extra in onCreate and sent with the reply; stays null if the extra
     * is absent.
     */
    private String mRecordId;
    private String mLawyerId;
    /**
     * Set only by onAudioEvent and sent with the request as it is, so a reply made before any
     * audio event passes null.
     */
    private String mAudioUrl;
    private String mAudioPath;
    private String mAudioName;
    /**
     * Collects the subscription of each reply request so onDestroy can dispose of all of them at
     * once.
     */
    private final CompositeDisposable mRequests = new CompositeDisposable();

    /**
     * The extra keys written here must match the ones read back in onCreate.
     */
    public static void start(Context context, String recordId, String lawyerId) {
        Intent starter = new Intent(context, UserEchoActivity.class);
        starter.putExtra("record_id", recordId);
        starter.putExtra("lawyer_id", lawyerId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_echo);
        ButterKnife.bind(this);
        // Registered after ButterKnife.bind, so onAudioEvent, which writes to bound views, cannot
        // run before those views exist.
        EventBus.getDefault().register(this);

        if (getIntent() != null) {
            mRecordId = getIntent().getStringExtra("record_id");
            mLawyerId = getIntent().getStringExtra("lawyer_id");
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // clear disposes every pending request, so no response callback runs against this
        // activity's views after it is destroyed.
        mRequests.clear();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it changes views. A later event replaces both the audio
     * URL and the name shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioEvent(AudioEvent event) {
        if (event != null) {
            mFileGroup.setVisibility(View.VISIBLE);
            mAudioTimeView.setText(event.getAudioName());
            mAudioUrl = event.getAudioUrl();
        }
    }

    @OnClick({R.id.left_view, R.id.audio_action, R.id.chat_action, R.id.confirm_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.confirm_view:
                attemptCommit();
                break;
            case R.id.audio_action:
                AudioActivity.start(view.getContext());
                break;
            case R.id.chat_action:
                break;
        }
    }

    private void attemptCommit() {
        // requireNonNull throws if the edit text has no Editable. Text made only of spaces is not
        // empty, so the check below lets it through.
        String detail = Objects.requireNonNull(mDetailView.getText()).toString();

        if (TextUtils.isEmpty(detail)) {
            Toasts.show("请填写内容");
            mDetailView.requestFocus();
            return;
        }

        onEchoRequest(detail);
    }

    private void onEchoRequest(String detail) {
        showProgressView();

        // doOnSubscribe adds the Disposable to mRequests when the request starts, before any
        // response, so onDestroy can cancel it while it is in flight. The progress view shown
        // above is hidden on both the success and the error path.
        Retrofits.paperService().myPaperReply(mRecordId, detail, mAudioUrl)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        mRequests.add(d);
                    }
                })
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp selfResp) {
                        hideProgressView();

                        onEchoSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps HttpObserver's own error handling, then hides the progress view so
                        // the form can be used again.
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    private void onEchoSuccess() {
        // Cancel only closes the dialog and leaves the screen open; the reply has already been
        // sent by then.
        new AlertDialog.Builder(this)
                .setMessage("留言成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }
}
