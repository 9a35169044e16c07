/*
 * Sends an encrypted POST to the jmLinkCode path and turns the decrypted reply into a
 * JMLinkCodeResponse. The body carries the app key, OS fields, a fixed SDK version string, device
 * brand and model, plus the caller's mc value. JsonBodyRequest.send calls buildBody and
 * Request.setBody encrypts it. When the response arrives, Request.deliverResponse calls
 * parseResult here.
 */
package cn.jiguang.jmlinksdk.core.network.request;

import android.os.Build;

import cn.jiguang.jmlinksdk.ApiPaths;
import cn.jiguang.jmlinksdk.common.SdkContext;
import cn.jiguang.jmlinksdk.core.network.ResponseListener;
import cn.jiguang.jmlinksdk.models.response.JMLinkCodeResponse;
import cn.jiguang.jmlinksdk.utils.DeviceInfo;
import cn.jiguang.jmlinksdk.utils.JsonUtil;
import cn.jiguang.jmlinksdk.utils.Validator;

import org.json.JSONException;
import org.json.JSONObject;

public class JMLinkCodeRequest extends JsonBodyRequest {
    private String mc;

    public JMLinkCodeRequest(String host, String mc, ResponseListener<JMLinkCodeResponse> listener) {
        super(HttpMethod.POST, host + ApiPaths.jmLinkCode, listener);
        this.mc = mc;
    }

    @Override
    JSONObject buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("ak", SdkContext.getInstance().getAppKey());
            json.put("os", DeviceInfo.getOs());
            json.put("osv", DeviceInfo.getOsVersion());
            json.put("sv", "1.2.5");
            json.put("mb", Build.BRAND);
            json.put("mt", Build.MODEL);
            json.put("mc", mc);
        } catch (JSONException e) {
            // A null body makes JsonBodyRequest.prepare report a "build body failed" error to the
            // listener instead of queuing the request.
            json = null;
            e.printStackTrace();
        }
        return json;
    }

    @Override
    int defaultConnectTimeout() {
        return 10 * 1000;
    }

    @Override
    int defaultReadTimeout() {
        return 10 * 1000;
    }

    @Override
    protected Object parseResult(ResponseEntity response) {
        return parseJMLinkCode(response);
    }


    protected JMLinkCodeResponse parseJMLinkCode(ResponseEntity entity) {

        // A null entity or blank content yields null, which Request.deliverResponse turns into a
        // "parse response failed" error.
        if (entity == null) {
            return null;
        }
        JMLinkCodeResponse result = null;
        if (Validator.isNotBlank(entity.content)) {
            try {
                JSONObject config = new JSONObject(entity.content);
                result = JsonUtil.fromJson(config, JMLinkCodeResponse.class);
                // The envelope's code is copied onto the result, because content holds only the
                // decrypted payload.
                result.code = entity.code;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
