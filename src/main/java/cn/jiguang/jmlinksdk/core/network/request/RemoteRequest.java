/*
 * Posts the app key, OS fields, SDK version, brand, model and the full link URI to the remote
 * path, and parses the decrypted content into a RemoteResponse. The wake id is taken from the
 * URI's mw_wid query parameter when it is present. Unlike JMLinkCodeRequest, the envelope code is
 * not copied onto the result.
 */
package cn.jiguang.jmlinksdk.core.network.request;

import android.net.Uri;
import android.os.Build;

import cn.jiguang.jmlinksdk.ApiPaths;
import cn.jiguang.jmlinksdk.common.SdkContext;
import cn.jiguang.jmlinksdk.core.network.ResponseListener;
import cn.jiguang.jmlinksdk.models.response.RemoteResponse;
import cn.jiguang.jmlinksdk.utils.DeviceInfo;
import cn.jiguang.jmlinksdk.utils.JsonUtil;
import cn.jiguang.jmlinksdk.utils.Validator;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteRequest extends JsonBodyRequest {
    private Uri uri;
    public RemoteRequest(String host, Uri uri, ResponseListener<RemoteResponse> listener) {
        super(HttpMethod.POST, host + ApiPaths.remote, listener);
        this.uri = uri;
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
            // uri must be non-null, and its whole string, query included, goes into lp.
            json.put("lp", uri.toString());
            // The key is added only when the parameter is non-empty, so a link ending in
            // ?mw_wid=abc sends wakeId "abc" while one ending in ?x=1 sends no wakeId.
            if (Validator.isNotEmpty(uri.getQueryParameter("mw_wid"))) {
                json.put("wakeId", uri.getQueryParameter("mw_wid"));
            }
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
        return parseRemote(response);
    }


    protected RemoteResponse parseRemote(ResponseEntity entity) {

        if (entity == null) {
            return null;
        }
        RemoteResponse result = null;
        // Blank content or a parse failure leaves result null, which deliverResponse reports as an
        // error.
        if (Validator.isNotBlank(entity.content)) {
            try {
                JSONObject config = new JSONObject(entity.content);
                result = JsonUtil.fromJson(config, RemoteResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
