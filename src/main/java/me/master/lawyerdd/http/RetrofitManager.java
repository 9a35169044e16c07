/*
 * Builds one OkHttp client and one Retrofit instance on first use, then creates and caches a proxy
 * for each service interface. Every public accessor calls retrofit(), which calls okHttpClient()
 * when no Retrofit exists yet, so the token interceptor and, in debug builds, the body logger are
 * attached before any service is created. All state sits in static fields that are null-checked,
 * and once set they are reused for the rest of the process. The base address comes from a system
 * property with a built-in default, read once when the class loads.
 */
package me.master.lawyerdd.http;

import java.util.concurrent.TimeUnit;

import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.http.interceptor.TokenInterceptor;
import me.master.lawyerdd.http.logger.HttpLogger;
import me.master.lawyerdd.http.service.ApiService;
import me.master.lawyerdd.http.service.CaseService;
import me.master.lawyerdd.http.service.CounselService;
import me.master.lawyerdd.http.service.LoginService;
import me.master.lawyerdd.http.service.PaperService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    // 地址（系统属性 lawyerdd.base_url、lawyerdd.file_url 可改指其他服务器）
    private static final String BASE_URL = System.getProperty("lawyerdd.base_url", "http://app.example/fl2/svr/");

    /**
     * Read once at class load from the lawyerdd.file_url system property, falling back to the
     * default; unlike BASE_URL it is public, and nothing in this class uses it.
     */
    public static final String FILE_URL = System.getProperty("lawyerdd.file_url", "http://app.example/fl2/");


    /*
     * 配置OKHttpClient
     * */
    private static OkHttpClient okHttpClient;
    /*
     * 处理token参数
     * */
    private static TokenInterceptor tokenInterceptor;
    /*
     * 网络请求日志过滤
     * */
    private static HttpLoggingInterceptor httpLoggingInterceptor;


    /*
     * 配置Retrofit
     * */
    private static Retrofit retrofit;
    /**
     * Both factories are created on the first retrofit() call and kept for reuse.
     */
    private static GsonConverterFactory gsonConverterFactory;
    private static RxJava2CallAdapterFactory rxJava2CallAdapterFactory;

    /*
     * 创建OKHttpClient
     * */
    private static OkHttpClient okHttpClient() {
        // The client is built only on the first call, so AppConfig.isDebug() is checked once; a
        // later change to it does not add or remove the logger.
        if (okHttpClient == null) {
            if (tokenInterceptor == null) {
                tokenInterceptor = new TokenInterceptor();
            }
            // Application interceptors run in the order they are added, so the token interceptor
            // handles each request before the logger records it. Only the connect timeout is set;
            // read and write timeouts keep OkHttp's defaults.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(tokenInterceptor);
            if (AppConfig.isDebug()) {
                if (httpLoggingInterceptor == null) {
                    httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
                    // BODY level logs request and response lines, headers and full bodies.
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                }
                builder.addInterceptor(httpLoggingInterceptor);
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    /*
     * 创建Retrofit
     * */
    private static Retrofit retrofit() {
        // Retrofit requires the base URL to end with "/"; the default does, so any value set
        // through lawyerdd.base_url must too, or building throws.
        if (retrofit == null) {
            if (gsonConverterFactory == null) {
                gsonConverterFactory = GsonConverterFactory.create();
            }
            if (rxJava2CallAdapterFactory == null) {
                rxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create();
            }
            // okHttpClient() here builds the client if it does not exist yet, so the two caches
            // fill in this order.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient())
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJava2CallAdapterFactory)
                    .build();
        }
        return retrofit;
    }

    /*
     * 创建LoginService
     * */
    private static LoginService loginService;

    public static LoginService loginService() {
        // create returns a proxy implementing the interface; the other service accessors follow
        // this same lazy create-and-cache pattern on the shared Retrofit.
        if (loginService == null) {
            loginService = retrofit().create(LoginService.class);
        }
        return loginService;
    }

    /*
     * 创建ApiService
     * */
    private static ApiService apiService;

    public static ApiService apiService() {
        if (apiService == null) {
            apiService = retrofit().create(ApiService.class);
        }
        return apiService;
    }

    /*
     * 创建PaperService
     * */
    private static PaperService paperService;

    public static PaperService paperService() {
        if (paperService == null) {
            paperService = retrofit().create(PaperService.class);
        }
        return paperService;
    }

    /*
     * 创建CounselService
     * */
    private static CounselService counselService;

    public static CounselService counselService() {
        if (counselService == null) {
            counselService = retrofit().create(CounselService.class);
        }
        return counselService;
    }

    /*
     * 创建CaseService
     * */
    private static CaseService caseService;

    public static CaseService caseService() {
        if (caseService == null) {
            caseService = retrofit().create(CaseService.class);
        }
        return caseService;
    }

}
