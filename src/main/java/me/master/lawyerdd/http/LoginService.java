/*
 * Declares the registration calls: an SMS code for a phone number, a check whether that phone is
 * already registered, and the sign-up itself.
 */
package me.master.lawyerdd.http;

import io.reactivex.Observable;

import java.util.Map;

import me.master.lawyerdd.data.BaseResp;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.data.login.RegisterData;
import me.master.lawyerdd.data.login.Registered;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * register sends every map entry as a URL query parameter on user/002.php, the same path
 * ApiService.register posts to with no parameters; Retrofit rejects a null key or value in the
 * map.
 */
public interface LoginService {

    /**
     * 注册发送短信接口
     *
     * @param phe 电话号码
     */
    @POST("sms/zc_sms.php")
    Observable<SelfResp> getRegisterCaptcha(@Query("phe") String phe);

    /**
     * 该电话号码是否已注册
     *
     * @param phe 电话号码
     */
    @POST("user/009.php")
    Observable<BaseResp<Registered>> isRegistered(@Query("phe") String phe);

    /**
     * 用户注册
     */
    @POST("user/002.php")
    Observable<BaseResp<RegisterData>> register(@QueryMap Map<String, String> params);

}
