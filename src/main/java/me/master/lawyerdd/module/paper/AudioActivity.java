/*
 * Records a voice clip of about thirty seconds at most, lets the user play it back or discard it,
 * then uploads it and passes the result to other screens. The int in mCurrentState drives the main
 * image: 1 idle, 2 recording, 3 stopped and ready to play, 4 playing. onStartClicked moves between
 * these states, and the recorder callbacks set 3 when a recording ends. Recording starts only
 * after storage and microphone permissions are granted; a once-per-second clock then updates the
 * time text and stops the recording when it runs out. Uploading needs a stopped recording; it
 * posts an AudioEvent with the label, local path and server URL, then closes the activity.
 */
package me.master.lawyerdd.module.paper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.piasy.rxandroidaudio.AudioRecorder;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.FileData;
import me.master.lawyerdd.event.AudioEvent;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.IgnoreObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.http.SubObserver;
import me.master.lawyerdd.util.Files;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class AudioActivity extends BaseActivity {

    @BindView(R.id.left_view) AppCompatImageView mLeftView;
    @BindView(R.id.right_view) AppCompatTextView mRightView;
    @BindView(R.id.time_view) AppCompatTextView mTimeView;
    @BindView(R.id.state_image) AppCompatImageView mStateImage;
    @BindView(R.id.action_view) AppCompatButton mActionView;
    @BindView(R.id.progress_view) FrameLayout mProgressView;

    /**
     * Starts at 1 (idle). Every assignment below is paired with setting the matching image in
     * mStateImage, so the number and the picture stay in step.
     */
    private int mCurrentState = 1;

    private AudioRecorder mAudioRecorder;
    private RxAudioPlayer mRxAudioPlayer;
    /**
     * Subscription of the running clock, set in onSubscribe and never cleared, so every user
     * checks isDisposed before disposing it.
     */
    private Disposable mTimerDisposable;

    /**
     * Server URL returned by a successful upload, copied into the AudioEvent.
     */
    private String mAudioUrl;
    /**
     * Label sent with the event; it stays null until the recorder has been stopped, and the upload
     * check relies on that.
     */
    private String mAudioName;
    /**
     * Set only after startRecord succeeds and cleared by discard; being empty blocks both discard
     * and upload.
     */
    private String mAudioPath;
    /**
     * Target file of the current recording and also the source for playback.
     */
    private File mAudioFile;

    /**
     * Opens the screen with no extras; everything it works on comes from the user's own recording.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AudioActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_audio);
        ButterKnife.bind(this);

        // Obtained once here and used by every recording and playback method below.
        mAudioRecorder = AudioRecorder.getInstance();
        mRxAudioPlayer = RxAudioPlayer.getInstance();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The clock must be disposed, otherwise it keeps ticking after the screen is gone and its
        // completion calls autoStopRecord. While recording (state 2), cancelRecord does that and
        // stops the recorder; in other states only the clock is disposed.
        if (2 == mCurrentState) {
            cancelRecord();
        } else if (null != mTimerDisposable && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
        // Stops any playback still running so audio does not go on after the screen closes.
        if (null != mRxAudioPlayer) {
            mRxAudioPlayer.stopPlay();
        }
    }

    @OnClick({ R.id.left_view, R.id.right_view, R.id.state_image, R.id.action_view })
    public void onViewClicked(View view) {
        // Routes the four bound views: back, upload, the state image that cycles record and play,
        // and the discard button.
        int i = view.getId();
        if (i == R.id.left_view) {
            onBackPressed();
        } else if (i == R.id.right_view) {
            onAudioUploadRequest();
        } else if (i == R.id.state_image) {
            onStartClicked();
        } else if (i == R.id.action_view) {
            // discard the recording and return to the initial state
            if (!TextUtils.isEmpty(mAudioPath)) {
                // Only a live recording (2) or playback (4) has to be stopped first; in state 3
                // the recorder has already stopped.
                if (2 == mCurrentState) {
                    cancelRecord();
                } else if (4 == mCurrentState) {
                    onStopPlay();
                }
                // Clearing both name and path makes the upload check fail again until a new clip
                // is recorded.
                mAudioName = null;
                mAudioPath = null;
                mCurrentState = 1;
                mStateImage.setImageResource(R.drawable.audio_starting);
                mTimeView.setText("00:00");
            }
        }
    }

    private void onStartClicked() {
        // Each tap advances the cycle: 1 asks for permissions and starts recording, 2 stops
        // recording and moves to 3, 3 starts playback and moves to 4, 4 stops playback and returns
        // to 3.
        if (1 == mCurrentState) {
            // subscribe audio permission
            onAudioPermission();
        } else if (2 == mCurrentState) {
            // subscribe stop record
            mCurrentState = 3;
            // The state becomes 3 before the recorder has actually stopped; the callback in
            // onStopRecord sets 3 again once the stop is done.
            mStateImage.setImageResource(R.drawable.audio_pause);
            onStopRecord();
        } else if (3 == mCurrentState) {
            // subscribe start play
            mCurrentState = 4;
            mStateImage.setImageResource(R.drawable.audio_playing);
            onStartPlay();
        } else if (4 == mCurrentState) {
            // subscribe stop play
            mCurrentState = 3;
            mStateImage.setImageResource(R.drawable.audio_pause);
            onStopPlay();
        }
    }

    private void onAudioPermission() {
        // Both permissions are asked for together, and RxPermissions emits one Boolean that is
        // true only when all of them are granted.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(new IgnoreObserver<Boolean>() {
                    @Override public void onNext(Boolean granted) {
                        if (granted) {
                            // subscribe start record
                            mCurrentState = 2;
                            mStateImage.setImageResource(R.drawable.audio_recording);
                            onStartRecord();
                        } else {
                            // On refusal the state stays at 1, so the user can tap again to ask
                            // again.
                            Toasts.show("暂无权限");
                        }
                    }
                });
    }

    private void onStartRecord() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    // The nanoTime prefix gives each recording its own file name inside
                    // Files.getAudioFilePath().
                    mAudioFile = new File(Files.getAudioFilePath(), System.nanoTime() + "file.m4a");
                    // Records from the microphone into an MPEG-4 container with AAC audio.
                    mAudioRecorder.prepareRecord(MediaRecorder.AudioSource.MIC,
                            MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AAC,
                            192000, 192000, mAudioFile);
                    mAudioRecorder.startRecord();
                    // start ok --> next
                    mAudioPath = mAudioFile.getPath();
                    emitter.onNext(true);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).compose(RxJavas.scheduler()).subscribe(new HttpObserver<Boolean>() {
            @Override public void onNext(Boolean aBoolean) {
                // The clock starts only after the recorder reports success, so its first tick
                // lines up with real recording.
                onCountTimer();
            }
        });
    }

    private void onCountTimer() {
        // interval(0, 1s) emits 0 at once, then 1, 2 and so on; take(31) keeps 0 through 30, so
        // the clock shows up to 00:30 and completes about 30 seconds in.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(31)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubObserver<Long>() {
                    @Override public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Kept so that onStopRecord, cancelRecord and onDestroy can stop the
                        // clock; disposing also prevents onComplete, and with it the automatic
                        // stop.
                        mTimerDisposable = disposable;
                    }

                    @Override public void onNext(Long aLong) {
                        // Single digits are padded by hand: 7 gives 00:07 and 12 gives 00:12.
                        // Ticks never pass 30, so the minutes field is always 00.
                        if (aLong < 10) {
                            String text = String.format(Locale.CHINA, "00:0%d", aLong);
                            mTimeView.setText(text);
                        } else {
                            String text = String.format(Locale.CHINA, "00:%d", aLong);
                            mTimeView.setText(text);
                        }
                    }

                    // Reached only after all 31 ticks have run, never after the clock was
                    // disposed.
                    @Override public void onComplete() {
                        super.onComplete();
                        // auto stop
                        autoStopRecord();
                    }
                });
    }

    private void autoStopRecord() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                try {
                    int duration = mAudioRecorder.stopRecord();
                    // Unlike the manual stop, this label puts a text prefix before the number.
                    mAudioName = "语音：" + duration;
                    Log.d("QQ", "auto stop record: " + duration);
                    emitter.onNext(duration);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).compose(RxJavas.scheduler()).subscribe(new SubObserver<Integer>() {
            @Override public void onNext(Integer duration) {
                // show play ico
                mCurrentState = 3;
                mStateImage.setImageResource(R.drawable.audio_pause);
            }
        });
    }

    private void onStopRecord() {
        // The clock is disposed first so it cannot later complete and call autoStopRecord, which
        // would stop the recorder a second time.
        if (null != mTimerDisposable && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                try {
                    int duration = mAudioRecorder.stopRecord();
                    // Here the label is the bare number, e.g. "8"; once it is set, the upload
                    // check can pass.
                    mAudioName = String.valueOf(duration);
                    emitter.onNext(duration);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).compose(RxJavas.scheduler()).subscribe(new SubObserver<Integer>() {
            @Override public void onNext(Integer duration) {
                // Replaces the last clock tick with the value stopRecord returned, padded the same
                // way: 8 becomes 00:08.
                if (duration < 10) {
                    String text = String.format(Locale.CHINA, "00:0%d", duration);
                    mTimeView.setText(text);
                } else {
                    String text = String.format(Locale.CHINA, "00:%d", duration);
                    mTimeView.setText(text);
                }
                // show play ico
                mCurrentState = 3;
                mStateImage.setImageResource(R.drawable.audio_pause);
            }
        });
    }

    private void onStartPlay() {
        // Plays the saved file on the voice-call stream. onNext ignores its value; only completion
        // returns the state to 3, so the same image can start playback again.
        mRxAudioPlayer.play(PlayConfig.file(mAudioFile).streamType(AudioManager.STREAM_VOICE_CALL).build())
                .compose(RxJavas.scheduler()).subscribe(new SubObserver<Boolean>() {
            @Override public void onNext(Boolean aBoolean) {
            }

            @Override public void onComplete() {
                super.onComplete();
                mCurrentState = 3;
                mStateImage.setImageResource(R.drawable.audio_pause);
            }
        });
    }

    private void onStopPlay() {
        // Callers set the state and image themselves; this only stops the player.
        if (null != mRxAudioPlayer) {
            mRxAudioPlayer.stopPlay();
        }
    }

    private void cancelRecord() {
        // Used when a recording is abandoned: disposing the clock stops any automatic stop from
        // following. The stopRecord result is ignored, so mAudioName stays unset, and the stop
        // runs on the calling thread rather than through an Observable.
        if (null != mTimerDisposable && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
        mAudioRecorder.stopRecord();
    }

    private void onAudioUploadRequest() {
        // mAudioPath is set once recording starts and cleared by discard, so null means there is
        // no clip to send. mAudioName is only set once the recorder has stopped.
        if (null == mAudioPath || null == mAudioName) {
            Toasts.show("请先录音");
            return;
        }

        // The progress view stays up until the request succeeds or fails.
        showProgressView();

        File file = new File(mAudioPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), file);
        // The whole file is sent as a multipart part named "fle", together with the user id from
        // Prefs and the type string "wscl".
        MultipartBody.Part body = MultipartBody.Part.createFormData("fle", file.getName(), requestFile);

        Retrofits.paperService().upload(Prefs.getUserId(), "wscl", body)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.<FileData>baseMapper())
                .subscribe(new HttpObserver<FileData>() {
                    @Override public void onNext(FileData fileData) {
                        hideProgressView();
                        // success
                        mAudioUrl = fileData.getUrl();
                        // send audio
                        AudioEvent event = new AudioEvent();
                        // Subscribers to AudioEvent get the label, the local path and the server
                        // URL; the activity finishes right after posting.
                        event.setAudioName(mAudioName);
                        event.setAudioPath(mAudioPath);
                        event.setAudioUrl(mAudioUrl);
                        EventBus.getDefault().post(event);

                        finish();
                    }

                    @Override public void onError(Throwable e) {
                        // super.onError and hiding the progress view are wrapped so that an
                        // exception from either is only printed; the user stays on the screen with
                        // the clip and can try again.
                        try {
                            super.onError(e);
                            hideProgressView();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                });
    }
}
