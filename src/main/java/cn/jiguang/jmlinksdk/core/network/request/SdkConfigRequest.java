/*
 * Requests the SDK configuration, sending the app key, OS, OS release, SDK version, brand and
 * model, and turns the decrypted reply into an SdkConfigResponse. Unlike the other requests,
 * parseSdkConfig can still produce a result when the payload is empty, by falling back to local
 * sources.
 */
package cn.jiguang.jmlinksdk.core.network.request;

import android.os.Build;

import cn.jiguang.jmlinksdk.ApiPaths;
import cn.jiguang.jmlinksdk.common.SdkContext;
import cn.jiguang.jmlinksdk.core.network.ResponseListener;
import cn.jiguang.jmlinksdk.models.response.SdkConfigResponse;
import cn.jiguang.jmlinksdk.utils.CacheStore;
import cn.jiguang.jmlinksdk.utils.DefaultConfig;
import cn.jiguang.jmlinksdk.utils.DeviceInfo;
import cn.jiguang.jmlinksdk.utils.JsonUtil;
import cn.jiguang.jmlinksdk.utils.Validator;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfigRequest extends JsonBodyRequest {
    public SdkConfigRequest(String host, ResponseListener<SdkConfigResponse> listener) {
        super(HttpMethod.POST, host + ApiPaths.sdkConfig, listener);
    }

    @Override
    JSONObject buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("ak", SdkContext.getInstance().getAppKey());
            json.put("os", DeviceInfo.getOs());
            // Reads Build.VERSION.RELEASE directly, where the other requests call
            // DeviceInfo.getOsVersion.
            json.put("osv", Build.VERSION.RELEASE);
            json.put("sv", "1.2.5");
            json.put("mb", Build.BRAND);
            json.put("mt", Build.MODEL);
        } catch (JSONException e) {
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
        return parseSdkConfig(response);
    }


    /**
     * content 为空且 code 为 0 时，使用缓存配置，无缓存则使用默认配置
     */
    protected SdkConfigResponse parseSdkConfig(ResponseEntity entity) {

        if (entity == null) {
            return null;
        }
        SdkConfigResponse result = null;
        // Example: {code: 0, content: "{...}"} parses the content and keeps code 0. {code: 0,
        // content: ""} with no cache returns DefaultConfig with code 0. {code: 5, content: ""}
        // returns null, which is reported as a parse error.
        if (Validator.isNotBlank(entity.content)) {
            try {
                JSONObject config = new JSONObject(entity.content);
                result = JsonUtil.fromJson(config, SdkConfigResponse.class);
                // The envelope code is copied in every branch that builds a result, so callers can
                // check it.
                result.code = entity.code;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (entity.code == 0) {
                String configCache = CacheStore.getInstance().getSdkConfig();
                if (Validator.isNotEmpty(configCache)) {
                    try {
                        JSONObject config = new JSONObject(configCache);
                        result = JsonUtil.fromJson(config, SdkConfigResponse.class);
                        result.code = entity.code;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    result = DefaultConfig.getDefault();
                    result.code = entity.code;
                }
            }
        }
        return result;
    }
}
