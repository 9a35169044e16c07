/*
 * Base for JSON POST requests. send asks the subclass for a body, and only when it is non-null
 * does it encrypt it through setBody, apply the subclass timeouts and add the request to the
 * shared RequestQueue.
 */
package cn.jiguang.jmlinksdk.core.network.request;

import cn.jiguang.jmlinksdk.api.exceptions.JMLinkException;
import cn.jiguang.jmlinksdk.core.network.RequestQueue;
import cn.jiguang.jmlinksdk.core.network.ResponseListener;

import org.json.JSONObject;

public abstract class JsonBodyRequest<T> extends Request<T> {
    public JsonBodyRequest(HttpMethod method, String url, ResponseListener<T> responseListener) {
        // Always passes true, so every subclass body and response goes through Request's
        // encryption path.
        super(method, url, responseListener,true);
    }

    abstract JSONObject buildBody();

    abstract int defaultConnectTimeout();

    abstract int defaultReadTimeout();

    private boolean prepare() {
        JSONObject json = buildBody();
        if (json != null) {
            this.setBody(json);
            // A negative timeout from a subclass throws IllegalArgumentException here, which
            // propagates out of send.
            this.setConnectTimeout(this.defaultConnectTimeout());
            this.setReadTimeout(this.defaultReadTimeout());
            return true;
        } else {
            deliverError(new JMLinkException("build body failed exception"));
            return false;
        }
    }


    public void send() {
        if (prepare()) {
            RequestQueue.getInstance().add(this);
        }
    }


}
