/*
 * Stand-in for RxAndroidAudio (com.github.piasy.rxandroidaudio): plays with android.media.MediaPlayer.
 * play() emits true once playing and completes when the clip ends; an error of the player is an onError.
 */
package com.github.piasy.rxandroidaudio;

import android.media.MediaPlayer;

import io.reactivex.Observable;

public final class RxAudioPlayer {

    private static final RxAudioPlayer INSTANCE = new RxAudioPlayer();

    private MediaPlayer player;

    private RxAudioPlayer() {
    }

    public static RxAudioPlayer getInstance() {
        return INSTANCE;
    }

    public Observable<Boolean> play(PlayConfig config) {
        return Observable.create(emitter -> {
            stopPlay();
            MediaPlayer next = new MediaPlayer();
            try {
                next.setAudioStreamType(config.streamType);
                if (config.audioFile != null) {
                    next.setDataSource(config.audioFile.getAbsolutePath());
                } else {
                    next.setDataSource(config.url);
                }
                next.setOnCompletionListener(mp -> {
                    finished(mp);
                    emitter.onComplete();
                });
                next.setOnErrorListener((mp, what, extra) -> {
                    finished(mp);
                    emitter.tryOnError(new IllegalStateException("MediaPlayer error " + what + ", " + extra));
                    return true;
                });
                synchronized (this) {
                    player = next;
                }
                next.prepare();
                next.start();
            } catch (Exception e) {
                finished(next);
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(true);
        });
    }

    public synchronized void stopPlay() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started or already stopped
            }
            player.release();
            player = null;
        }
    }

    private synchronized void finished(MediaPlayer mp) {
        if (player == mp) {
            player = null;
        }
        mp.release();
    }
}
