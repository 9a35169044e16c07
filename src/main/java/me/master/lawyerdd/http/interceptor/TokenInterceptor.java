/*
 * OkHttp interceptor that adds the stored token as a tok query parameter when the user is logged
 * in.
 */
package me.master.lawyerdd.http.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import me.master.lawyerdd.utils.Prefs;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 已登录时为未带 tok 参数的请求补上登录令牌
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = Prefs.isUserLogin() ? Prefs.getToken() : null;
        // Requests with no token, or that already carry tok (even an empty one), pass through
        // unchanged, so an explicit token is never replaced or duplicated.
        if (TextUtils.isEmpty(token) || request.url().queryParameter("tok") != null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().addQueryParameter("tok", token).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
