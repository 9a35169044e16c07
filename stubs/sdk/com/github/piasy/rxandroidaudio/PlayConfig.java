/* Stand-in for RxAndroidAudio (com.github.piasy.rxandroidaudio): what RxAudioPlayer plays (a file or a url) and on which stream. */
package com.github.piasy.rxandroidaudio;

import android.media.AudioManager;

import java.io.File;

public final class PlayConfig {

    final File audioFile;
    final String url;
    final int streamType;

    private PlayConfig(Builder builder) {
        audioFile = builder.audioFile;
        url = builder.url;
        streamType = builder.streamType;
    }

    public static Builder file(File file) {
        Builder builder = new Builder();
        builder.audioFile = file;
        return builder;
    }

    public static Builder url(String url) {
        Builder builder = new Builder();
        builder.url = url;
        return builder;
    }

    public static final class Builder {
        private File audioFile;
        private String url;
        private int streamType = AudioManager.STREAM_MUSIC;

        public Builder streamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public PlayConfig build() {
            return new PlayConfig(this);
        }
    }
}
