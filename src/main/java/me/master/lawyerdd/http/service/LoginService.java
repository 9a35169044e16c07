/*
 * Wraps the registration endpoints: requesting an SMS captcha for a phone number, checking whether
 * that number is already registered, and submitting the registration itself.
 */
package me.master.lawyerdd.http.service;

import io.reactivex.Observable;

import java.util.Map;

import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.RegisterData;
import me.master.lawyerdd.http.data.Registered;
import me.master.lawyerdd.http.data.SelfResp;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LoginService {
    @POST("sms/zc_sms.php")
    Observable<SelfResp> getRegisterCaptcha(@Query("phe") String phe);

    /**
     * Each map entry becomes its own query parameter; Retrofit rejects a null key or value here
     * with an exception instead of dropping it.
     */
    @POST("user/002.php")
    Observable<BaseResp<RegisterData>> register(@QueryMap() Map<String, String> options);

    @POST("user/009.php")
    Observable<BaseResp<Registered>> isRegistered(@Query("phe") String phe);
}
