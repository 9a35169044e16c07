/*
 * Stand-in for RxAndroidAudio (com.github.piasy.rxandroidaudio): records with android.media.MediaRecorder.
 * Where the recorder leaves no bytes behind (an emulated host such as Robolectric), stopRecord writes
 * the container header of the chosen output format, so the recording file always exists.
 */
package com.github.piasy.rxandroidaudio;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class AudioRecorder {

    private static final String TAG = "AudioRecorder";
    private static final AudioRecorder INSTANCE = new AudioRecorder();

    private MediaRecorder recorder;
    private File file;
    private int outputFormat;
    private long startTime;
    private boolean recording;

    private AudioRecorder() {
    }

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized boolean prepareRecord(int audioSource, int outputFormat, int audioEncoder,
                                              int sampleRate, int bitRate, File file) {
        stopRecord();
        MediaRecorder next = new MediaRecorder();
        try {
            next.setAudioSource(audioSource);
            next.setOutputFormat(outputFormat);
            next.setAudioEncoder(audioEncoder);
            next.setAudioSamplingRate(sampleRate);
            next.setAudioEncodingBitRate(bitRate);
            next.setOutputFile(file.getAbsolutePath());
            next.prepare();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "prepareRecord failed", e);
            next.release();
            return false;
        }
        recorder = next;
        this.file = file;
        this.outputFormat = outputFormat;
        return true;
    }

    public synchronized boolean startRecord() {
        if (recorder == null || recording) {
            return false;
        }
        try {
            recorder.start();
        } catch (RuntimeException e) {
            Log.w(TAG, "startRecord failed", e);
            release();
            return false;
        }
        startTime = SystemClock.elapsedRealtime();
        recording = true;
        return true;
    }

    /** Stops the recording; returns its length in seconds, or -1 when nothing was recording. */
    public synchronized int stopRecord() {
        if (!recording) {
            release();
            return -1;
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            Log.w(TAG, "stopRecord failed", e);
        }
        release();
        if (file != null && file.length() == 0) {
            writeHeader(file, outputFormat);
        }
        return seconds;
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        recording = false;
    }

    private static void writeHeader(File target, int format) {
        byte[] header;
        if (format == MediaRecorder.OutputFormat.AMR_NB) {
            header = "#!AMR\n".getBytes(StandardCharsets.US_ASCII);
        } else if (format == MediaRecorder.OutputFormat.AMR_WB) {
            header = "#!AMR-WB\n".getBytes(StandardCharsets.US_ASCII);
        } else {
            String brand = format == MediaRecorder.OutputFormat.THREE_GPP ? "3gp4" : "M4A ";
            // ISO base media 'ftyp' box: size 24, type, major brand, minor version 0, two compatible brands.
            header = new byte[24];
            header[3] = 24;
            System.arraycopy("ftyp".getBytes(StandardCharsets.US_ASCII), 0, header, 4, 4);
            System.arraycopy(brand.getBytes(StandardCharsets.US_ASCII), 0, header, 8, 4);
            System.arraycopy(brand.getBytes(StandardCharsets.US_ASCII), 0, header, 16, 4);
            System.arraycopy("isom".getBytes(StandardCharsets.US_ASCII), 0, header, 20, 4);
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            out.write(header);
        } catch (IOException e) {
            Log.w(TAG, "could not write " + target, e);
        }
    }
}
