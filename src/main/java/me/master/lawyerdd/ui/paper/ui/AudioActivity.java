/*
 * Records one short voice clip, lets the user play it back, and uploads it, with mCurrentState
 * deciding what each tap does. A tap on the state image moves from 1 (idle) to 2 (recording, after
 * permissions), then between 3 (stopped) and 4 (playing). Meanwhile a one-second counter shows
 * elapsed time and stops the recording itself after its last tick. The action button discards the
 * clip and returns to state 1. Uploading sends the file as multipart, then hands the server URL
 * back, either as an activity result or as an EventBus event, before finishing.
 */
package me.master.lawyerdd.ui.paper.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.piasy.rxandroidaudio.AudioRecorder;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.hjq.permissions.XXPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.event.AudioEvent;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.FileData;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.http.observer.SubObserver;
import me.master.lawyerdd.utils.Files;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 录音
 */
public class AudioActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.right_view)
    AppCompatTextView mRightView;
    @BindView(R.id.time_view)
    AppCompatTextView mTimeView;
    @BindView(R.id.state_image)
    AppCompatImageView mStateImage;
    @BindView(R.id.action_view)
    AppCompatButton mActionView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    private RxAudioPlayer mRxAudioPlayer;
    private AudioRecorder mAudioRecorder;
    private File mAudioFile;

    /**
     * mAudioPath is set once recording starts, and its non-null value is what the upload and the
     * reset button check. mAudioName is filled when recording stops, and mAudioUrl comes from the
     * upload response.
     */
    private String mAudioPath, mAudioName, mAudioUrl;
    /**
     * 1 idle, 2 recording, 3 recorded and stopped, 4 playing. It starts at 1 and is changed only
     * in onStartClicked, onAudioPermission, the two stop callbacks, the playback completion and
     * the reset branch.
     */
    private int mCurrentState = 1;
    /**
     * Handle to the running elapsed-time counter, saved in onSubscribe so a manual stop or reset
     * can cancel it before it completes and triggers autoStopRecord.
     */
    private Disposable mTimerDisposable;
    /**
     * Read from the "case_open" intent extra. start() never puts that extra, so screens opened
     * through it take the EventBus route after upload.
     */
    private boolean isCaseOpen = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, AudioActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_audio);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            isCaseOpen = getIntent().getBooleanExtra("case_open", false);
        }

        mAudioRecorder = AudioRecorder.getInstance();
        mRxAudioPlayer = RxAudioPlayer.getInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any playback or recording still running once the screen is gone.
        if (mRxAudioPlayer != null) {
            mRxAudioPlayer.stopPlay();
        }
        if (mCurrentState == 2 && mAudioRecorder != null) {
            mAudioRecorder.stopRecord();
        }
    }

    @OnClick({R.id.left_view, R.id.right_view, R.id.state_image, R.id.action_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.right_view:
                onAudioUploadRequest();
                break;
            case R.id.state_image:
                onStartClicked();
                break;
            case R.id.action_view:
                // Reset only acts once a recording has started; with no path the tap does nothing.
                if (!TextUtils.isEmpty(mAudioPath)) {
                    if (mCurrentState == 2) {
                        // The counter is cancelled before stopping; otherwise its completion would
                        // later call autoStopRecord and stop the recorder a second time.
                        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
                            mTimerDisposable.dispose();
                        }
                        mAudioRecorder.stopRecord();
                    } else if (mCurrentState == 4) {
                        onStopPlay();
                    }
                    // Clearing the path makes onAudioUploadRequest refuse to upload until a new
                    // recording starts.
                    mAudioName = null;
                    mAudioPath = null;
                    mCurrentState = 1;
                    mStateImage.setImageResource(R.drawable.audio_starting);
                    mTimeView.setText("00:00");
                    mRightView.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    private void onStartClicked() {
        // State 1 waits for the permission result; the move to 2 happens only inside its grant
        // callback.
        if (mCurrentState == 1) {
            onAudioPermission();
        } else if (mCurrentState == 2) {
            // Setting 3 right away means a further tap starts playback rather than another stop.
            // The stop callback sets 3 again once the recorder has returned its duration.
            mCurrentState = 3;
            mStateImage.setImageResource(R.drawable.audio_pause);
            onStopRecord();
        } else if (mCurrentState == 3) {
            mCurrentState = 4;
            mStateImage.setImageResource(R.drawable.audio_playing);
            onStartPlay();
        } else if (mCurrentState == 4) {
            mCurrentState = 3;
            mStateImage.setImageResource(R.drawable.audio_pause);
            onStopPlay();
        }
    }

    private void onAudioPermission() {
        // Both storage and microphone must be granted; if either is refused, the state stays 1 and
        // only a toast is shown.
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO").request((permissions, allGranted) -> {
            if (allGranted) {
                // 录音权限申请成功开始录音
                mCurrentState = 2;
                mStateImage.setImageResource(R.drawable.audio_recording);
                onStartRecord();
            } else {
                LawyerToast.show("请赋予权限!");
            }
        });
    }

    /**
     * 开始录制语音
     */
    private void onStartRecord() {
        Observable.<Boolean>create(emitter -> {
            try {
                // System.nanoTime() in the name gives each recording its own file in the audio
                // folder instead of reusing one name.
                mAudioFile = new File(Files.getAudioFilePath(), System.nanoTime() + "file.m4a");
                mAudioRecorder.prepareRecord(MediaRecorder.AudioSource.MIC, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AAC, 192000, 192000, mAudioFile);
                mAudioRecorder.startRecord();
                // The upload button stays hidden while recording and reappears once it stops.
                mRightView.setVisibility(View.INVISIBLE);
                // The path is stored only after startRecord returns without throwing, so a failed
                // start leaves mAudioPath as it was and sends the exception to onError.
                mAudioPath = mAudioFile.getPath();
                emitter.onNext(true);
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        }).compose(RxJavaHelper.scheduler()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new HttpObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // The counter starts only after recording has begun without error.
                onCountTimer();
            }
        });
    }

    private void onCountTimer() {
        // interval(0, 1s) emits 0, 1, 2, ... starting at once, and take(61) completes after the
        // value 60, so an unattended recording is ended about 60 seconds in by onComplete.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(61).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new SubObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mTimerDisposable = d;
            }

            @Override
            public void onNext(Long value) {
                // Pads one-digit seconds: 7 becomes "00:07", while 42 becomes "00:42".
                if (value < 10) {
                    String time = String.format(Locale.CHINA, "00:0%d", value);
                    mTimeView.setText(time);
                } else {
                    String time = String.format(Locale.CHINA, "00:%d", value);
                    mTimeView.setText(time);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Reached only if all 61 ticks run out; disposing the counter in onStopRecord or
                // the reset branch prevents this call.
                autoStopRecord();
            }
        });
    }

    /**
     * 自动停止录音
     */
    private void autoStopRecord() {
        Observable.<Integer>create(emitter -> {
            try {
                // The int returned by stopRecord is shown with the same padding as the counter and
                // becomes part of the display name.
                int duration = mAudioRecorder.stopRecord();
                // This path prefixes the name, so a value of 60 gives "语音：60", whereas
                // onStopRecord stores only the number, as in "12".
                mAudioName = "语音：" + duration;
                Log.d("QQ", "auto stop record: " + duration);
                emitter.onNext(duration);
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        }).compose(RxJavaHelper.scheduler()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new SubObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                if (value < 10) {
                    String time = String.format(Locale.CHINA, "00:0%d", value);
                    mTimeView.setText(time);
                } else {
                    String time = String.format(Locale.CHINA, "00:%d", value);
                    mTimeView.setText(time);
                }
                // As with a manual stop, this leaves the clip ready for playback and reveals the
                // upload button.
                mCurrentState = 3;
                mStateImage.setImageResource(R.drawable.audio_pause);
                mRightView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 结束录制语音
     */
    private void onStopRecord() {
        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
        Observable.<Integer>create(emitter -> {
            try {
                int duration = mAudioRecorder.stopRecord();
                mAudioName = String.valueOf(duration);
                emitter.onNext(duration);
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        }).compose(RxJavaHelper.scheduler()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new SubObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                if (value < 10) {
                    String time = String.format(Locale.CHINA, "00:0%d", value);
                    mTimeView.setText(time);
                } else {
                    String time = String.format(Locale.CHINA, "00:%d", value);
                    mTimeView.setText(time);
                }
                mCurrentState = 3;
                mStateImage.setImageResource(R.drawable.audio_pause);
                mRightView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onStartPlay() {
        // Plays mAudioFile on the voice-call stream; it is only reachable from state 3, after a
        // recording has been stopped.
        mRxAudioPlayer.play(PlayConfig.file(mAudioFile).streamType(AudioManager.STREAM_VOICE_CALL).build()).compose(RxJavaHelper.scheduler()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new SubObserver<Boolean>() {
            @Override
            public void onComplete() {
                super.onComplete();
                // When playback ends on its own, state returns to 3, so the next tap plays the
                // clip again.
                mCurrentState = 3;
                mStateImage.setImageResource(R.drawable.audio_pause);
            }

            @Override
            public void onNext(Boolean aBoolean) {
            }
        });
    }

    private void onStopPlay() {
        // stopPlay leaves mCurrentState untouched; each caller sets the state itself.
        if (mRxAudioPlayer != null) {
            mRxAudioPlayer.stopPlay();
        }
    }

    private void onAudioUploadRequest() {
        // mAudioPath is null before any recording starts and after a reset, so nothing is sent
        // until a clip exists.
        if (mAudioPath == null) {
            LawyerToast.show("请先录音");
            return;
        }
        showProgressView();
        File file = new File(mAudioPath);
        // The recording goes up as a multipart part named "fle" under its own file name. It is
        // sent with the user id from Prefs and the fixed "wscl" value.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("fle", file.getName(), body);
        RetrofitManager.paperService().upload(Prefs.getUserId(), "wscl", part).compose(RxJavaHelper.scheduler()).compose(RxJavaHelper.baseMapper()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new HttpObserver<FileData>() {
            @Override
            public void onNext(FileData fileData) {
                hideProgressView();
                mAudioUrl = fileData.getUrl();
                // With case_open, the caller gets the URL and name back through the activity
                // result; otherwise AudioEvent subscribers on EventBus receive them along with the
                // local path.
                if (isCaseOpen) {
                    Intent intent = new Intent();
                    intent.putExtra("audio_url", mAudioUrl);
                    intent.putExtra("audio_name", mAudioName);
                    AudioActivity.this.setResult(RESULT_OK, intent);
                } else {
                    AudioEvent event = new AudioEvent();
                    event.setAudioName(mAudioName);
                    event.setAudioPath(mAudioPath);
                    event.setAudioUrl(mAudioUrl);
                    EventBus.getDefault().post(event);
                }
                // Finishes in both branches, so one successful upload ends this screen.
                AudioActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                // Wrapped so an exception from super.onError or from hiding the progress view is
                // only printed; if super.onError throws, the progress view stays shown.
                try {
                    super.onError(e);
                    hideProgressView();
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        });
    }
}
