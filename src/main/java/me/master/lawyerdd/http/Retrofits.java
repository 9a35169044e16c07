/*
 * Builds the Retrofit service proxies the app calls, all sharing one base URL, Gson JSON
 * conversion and RxJava 2 Observable return types. Each accessor builds a fresh OkHttpClient and
 * Retrofit, so nothing is cached between calls and each proxy gets its own connection pool.
 */
package me.master.lawyerdd.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class Retrofits {

    /**
     * Requests pass through TokenInterceptor first, then the logging interceptor, which at
     * Level.NONE writes nothing. Failed connections are retried, and connecting gives up after 30
     * seconds.
     */
    private static OkHttpClient okHttpClient() {
        return new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .build();
    }

    private final static String BASE_URL = "http://api.server.example/fl2/svr/";

    private static Retrofit retrofit() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static LoginService loginService() {
        return retrofit().create(LoginService.class);
    }

    public static ApiService apiService() {
        return retrofit().create(ApiService.class);
    }

    public static PaperService paperService() {
        return retrofit().create(PaperService.class);
    }

    public static CounselService counselService() {
        return retrofit().create(CounselService.class);
    }

}
