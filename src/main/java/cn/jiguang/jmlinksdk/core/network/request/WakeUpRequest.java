/*
 * Posts the mw_wid query parameter as wakeId when present, along with OS fields, SDK version,
 * brand, model and app key, to the wakeUp path. It has no listener, and parseResult always returns
 * null. Because of that, every response goes down deliverResponse's error path with a null
 * listener.
 */
package cn.jiguang.jmlinksdk.core.network.request;

import android.net.Uri;
import android.os.Build;
import android.util.Log;

import cn.jiguang.jmlinksdk.ApiPaths;
import cn.jiguang.jmlinksdk.common.SdkContext;
import cn.jiguang.jmlinksdk.utils.DeviceInfo;
import cn.jiguang.jmlinksdk.utils.Validator;

import org.json.JSONException;
import org.json.JSONObject;

public class WakeUpRequest extends JsonBodyRequest<Object> {
    private Uri uri;

    public WakeUpRequest(String host, Uri uri) {
        super(HttpMethod.POST, host + ApiPaths.wakeUp, null);
        this.uri = uri;
    }

    @Override
    JSONObject buildBody() {
        JSONObject json = new JSONObject();
        try {
            if (Validator.isNotEmpty(uri.getQueryParameter("mw_wid"))) {
                json.put("wakeId", uri.getQueryParameter("mw_wid"));
            }
            json.put("os", DeviceInfo.getOs());
            json.put("osv", DeviceInfo.getOsVersion());
            json.put("sv", "1.2.5");
            json.put("mb", Build.BRAND);
            json.put("mt", Build.MODEL);
            json.put("ak", SdkContext.getInstance().getAppKey());
        } catch (JSONException e) {
            json = null;
            e.printStackTrace();
        }
        // Logs the whole body at error level under tag 69523 before returning it.
        Log.e("69523", "jsonObject:" + json.toString());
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
        // Logs the envelope and returns null whatever it contains.
        Log.e("69523","content:"+response);
        return null;
    }

}
