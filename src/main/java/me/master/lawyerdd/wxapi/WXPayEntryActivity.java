/*
 * Receives the WeChat Pay result intent and hands it to the SDK, which calls back onResp. A pay
 * response becomes a WxPayEvent on the default EventBus, so any subscribed screen learns whether
 * payment succeeded.
 */
package me.master.lawyerdd.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import me.master.lawyerdd.event.WxPayEvent;

/**
 * 微信支付结果的回调：结果以 WxPayEvent 通知等待支付的页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 支付的 appid 随订单由服务器下发，处理回调不需要它
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
        // The result leaves only through the posted event, so the screen closes right after
        // handling the intent.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is the SDK's ERR_OK; any other code, including a user cancel, posts a
            // failure.
            EventBus.getDefault().post(new WxPayEvent(resp.errCode == 0));
        }
    }
}
