/*
 * Wraps the Alipay and WeChat payment calls in Observables built with fromCallable. Nothing runs
 * until subscription, and the work happens on whatever scheduler the subscriber chooses. Each
 * Observable emits one Boolean, and an exception from an SDK call is delivered as onError.
 */
package me.master.lawyerdd.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;

import java.util.Map;

import me.master.lawyerdd.http.data.WxObject;

/**
 * 支付宝、微信支付；结果为 true 表示已支付（支付宝）或已拉起微信（微信的结果另由 WxPayEvent 通知）
 */
public final class PayUtils {

    private PayUtils() {
    }

    public static Observable<Boolean> alipay(Activity activity, String orderInfo) {
        return Observable.fromCallable(() -> {
            // payV2 blocks until the Alipay flow ends, so this needs to be subscribed on a
            // background scheduler. Only a resultStatus equal to "9000" yields true.
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            return TextUtils.equals("9000", result.get("resultStatus"));
        });
    }

    public static Observable<Boolean> wechatPay(Activity activity, WxObject object) {
        return Observable.fromCallable(() -> {
            // The API is created and registered with the appid from the order on every call, so no
            // earlier registration is needed.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, object.appid);
            api.registerApp(object.appid);
            PayReq req = new PayReq();
            // Each PayReq field is copied one to one from the matching WxObject field.
            req.appId = object.appid;
            req.partnerId = object.partnerid;
            req.prepayId = object.prepayid;
            req.packageValue = object.packageValue;
            req.nonceStr = object.noncestr;
            req.timeStamp = object.timestamp;
            req.sign = object.sign;
            return api.sendReq(req);
        });
    }
}
