/*
 * Writes each OkHttp logging line to logcat at debug level under the tag HttpLogger.
 */
package me.master.lawyerdd.http.logger;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求日志
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        Log.d("HttpLogger", message);
    }
}
