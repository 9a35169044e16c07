/*
 * Builds the largest request body. The top level holds app key, app version, fingerprint, device
 * id, OS, manufacturer and screen resolution. A nested deviceInfo object holds pixel ratio, a
 * timestamp, local IPs, brand, model, build id and memory. Context-dependent values are read
 * through DeviceInfo using the static JMlinkInterfaceImpl.context. Timeouts come from the caller
 * instead of being fixed, and the decrypted reply becomes a ReplyResponse.
 */
package cn.jiguang.jmlinksdk.core.network.request;

import cn.jiguang.jmlinksdk.ApiPaths;
import cn.jiguang.jmlinksdk.common.SdkContext;
import cn.jiguang.jmlinksdk.core.JMlinkInterfaceImpl;
import cn.jiguang.jmlinksdk.core.network.ResponseListener;
import cn.jiguang.jmlinksdk.models.response.ReplyResponse;
import cn.jiguang.jmlinksdk.utils.DeviceInfo;
import cn.jiguang.jmlinksdk.utils.JsonUtil;
import cn.jiguang.jmlinksdk.utils.Validator;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplyRequest extends JsonBodyRequest {
    /**
     * Sent as fsApp, with true encoded as 1 and false as 0.
     */
    private boolean appFlag;

    /**
     * Held here and handed back through defaultConnectTimeout and defaultReadTimeout when send
     * prepares the request. A negative value makes send throw IllegalArgumentException.
     */
    private int connectTimeout2;
    private int readTimeout2;

    public ReplyRequest(String host, int connectTimeout, int readTimeout, boolean fsApp, ResponseListener<ReplyResponse> listener) {
        super(HttpMethod.POST, host + ApiPaths.reply, listener);
        this.connectTimeout2 = connectTimeout;
        this.readTimeout2 = readTimeout;
        this.appFlag = fsApp;
    }

    @Override
    JSONObject buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("ak", SdkContext.getInstance().getAppKey());
            json.put("av", DeviceInfo.getAppVersion(JMlinkInterfaceImpl.context));
            json.put("sv", "1.2.5");
            json.put("fp", DeviceInfo.getFingerprint(JMlinkInterfaceImpl.context));
            json.put("d", DeviceInfo.getDeviceId(JMlinkInterfaceImpl.context));
            json.put("os", DeviceInfo.getOs());
            json.put("osv", DeviceInfo.getOsVersion());
            json.put("mf", DeviceInfo.getManufacturer());
            json.put("sr", DeviceInfo.getScreenResolution(JMlinkInterfaceImpl.context));

            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("dpr", DeviceInfo.getDpr(JMlinkInterfaceImpl.context));
            // Records the time the body was built, in epoch milliseconds, not the time it was
            // sent.
            deviceInfo.put("t", System.currentTimeMillis());

            List<String> ips = DeviceInfo.getLocalIpList();
            // localIP is left out entirely when Validator.isNotEmpty rejects the list, so the
            // server sees no key instead of an empty array.
            if (Validator.isNotEmpty(ips)) {
                JSONArray jsonArray = new JSONArray();
                for (String ip : ips) {
                    jsonArray.put(ip);
                }
                deviceInfo.put("localIP", jsonArray);
            }
            deviceInfo.put("brand", DeviceInfo.getBrand());
            deviceInfo.put("model", DeviceInfo.getModel());
            deviceInfo.put("buildId", DeviceInfo.getBuildId());
            deviceInfo.put("memory", DeviceInfo.getMemory(JMlinkInterfaceImpl.context));

            json.put("deviceInfo", deviceInfo);
            json.put("fsApp", appFlag ? 1 : 0);
        } catch (JSONException e) {
            json = null;
            e.printStackTrace();
        }
        return json;
    }

    @Override
    int defaultConnectTimeout() {
        return connectTimeout2;
    }

    @Override
    int defaultReadTimeout() {
        return readTimeout2;
    }

    @Override
    protected Object parseResult(ResponseEntity response) {
        return parseReply(response);
    }

    protected ReplyResponse parseReply(ResponseEntity entity) {

        if (entity == null) {
            return null;
        }
        ReplyResponse result = null;
        // The envelope code is not copied onto the result; blank or unparsable content gives null
        // and therefore an error delivery.
        if (Validator.isNotBlank(entity.content)) {
            try {
                JSONObject config = new JSONObject(entity.content);
                result = JsonUtil.fromJson(config, ReplyResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
