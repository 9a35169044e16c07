/*
 * Builds a bottom-anchored, non-cancelable dialog that streams one audio URL through a MediaPlayer
 * and shows its progress. The constructor inflates the views, sets the data source and registers a
 * prepared listener that sizes the seek bar, starts playback and clears is_loading. A Handler then
 * re-runs mRunnable every 100 ms so the icon, labels and seek bar follow the player. The play
 * button toggles pause and start only after loading, and the close button stops and releases the
 * player and removes the pending runnable before dismissing.
 */
package me.master.lawyerdd.ui.cases.popup;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.ToastUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseDialogFragment;
import me.master.lawyerdd.utils.TimeUtils;

public final class MusicDialog {

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder> {

        private TextView mTvStart;
        private TextView mTvEnd;
        private ImageView mIvPlay;
        private SeekBar mSeekBar;
        private Handler mHandler;
        private MediaPlayer mMediaPlayer;

        /**
         * Polls the player every 100 ms and re-posts itself, so it keeps running until
         * removeCallbacks on close. Each pass syncs the play/stop icon, the time labels (the end
         * label once prepared) and the seek bar with the player.
         */
        private Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mMediaPlayer.isPlaying()) {
                    mIvPlay.setImageResource(R.drawable.ic_stop_x);
                } else {
                    mIvPlay.setImageResource(R.drawable.ic_play_x);
                }
                mTvStart.setText(TimeUtils.millis2StringX(mMediaPlayer.getCurrentPosition(),
                        new SimpleDateFormat("mm:ss", Locale.CHINA)));
                if (!is_loading) {
                    mTvEnd.setText(TimeUtils.millis2StringX(mMediaPlayer.getDuration(),
                            new SimpleDateFormat("mm:ss", Locale.CHINA)));
                }
                mSeekBar.setProgress(mMediaPlayer.getCurrentPosition());
                // 延迟 100 毫秒执行
                mHandler.postDelayed(mRunnable, 100);
            }
        };

        /**
         * Stays true until onPrepared fires; while true the end label is not updated and taps on
         * the play button only show a toast.
         */
        private boolean is_loading = true;

        public Builder(FragmentActivity activity, String audio_url) {
            super(activity);
            setContentView(R.layout.dialog_music);
            mTvStart = findViewById(R.id.tv_start);
            mTvEnd = findViewById(R.id.tv_end);
            mIvPlay = findViewById(R.id.iv_play);
            mSeekBar = findViewById(R.id.seek_bar);
            // The seek bar only displays progress; the user cannot drag it, and it is driven
            // solely by mRunnable.
            mSeekBar.setEnabled(false);
            setCancelable(false);
            //设置动画样式
            setAnimStyle(R.style.BottomAnimStyle);
            //设置对话框显示在底部
            setGravity(Gravity.BOTTOM);
            //设置对话框宽度为屏幕的宽度
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Records whether setDataSource succeeded so prepareAsync runs only on a player that
            // has a source; on failure is_loading never clears.
            boolean sourceReady = false;
            try {
                mMediaPlayer.setDataSource(audio_url);
                sourceReady = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            mMediaPlayer.setOnPreparedListener(mp -> {
                // The max is the duration in milliseconds, so the progress written by mRunnable is
                // a position on the same scale, e.g. 15000 of 60000 fills a quarter.
                mSeekBar.setMax(mp.getDuration());
                mMediaPlayer.start();
                is_loading = false;

            });
            //开始定时更新进度条
            mHandler = new Handler();
            // Polling starts before preparation, so the start label shows the position even during
            // loading.
            mHandler.postDelayed(mRunnable, 100); //延迟100毫秒更新

            if (sourceReady) {
                mMediaPlayer.prepareAsync();
            }

            findViewById(R.id.iv_close).setOnClickListener(view -> {
                if (null != mMediaPlayer) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    // The player is unusable after release, so the runnable that reads it is
                    // removed right after.
                    mMediaPlayer.release();
                }
                if (null != mHandler && null != mRunnable) {
                    mHandler.removeCallbacks(mRunnable);
                    mHandler = null;
                }
                dismiss();
            });

            findViewById(R.id.iv_play).setOnClickListener(view -> {
                if (is_loading) {
                    ToastUtils.show("加载中...");
                    return;
                }
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    mIvPlay.setImageResource(R.drawable.ic_play_x);
                } else {
                    // The icon is switched at once instead of waiting up to 100 ms for the next
                    // poll.
                    mIvPlay.setImageResource(R.drawable.ic_stop_x);
                    mMediaPlayer.start();
                }
            });
        }
    }
}
