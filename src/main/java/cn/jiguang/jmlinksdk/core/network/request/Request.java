/*
 * Base for every SDK request: it holds method, URL, headers, body, timeouts, priority and
 * listener, and carries a request through encryption, decryption and delivery. setBody encrypts
 * the JSON with an AES key wrapped by a shared RSA public key and keeps that key on the instance.
 * parseEntity later decrypts the response with the same key, so each instance must handle both its
 * own body and its own response. deliverResponse unwraps the raw bytes, lets the subclass
 * parseResult build the result, and sends the result or an error through a ResponseDispatcher.
 */
package cn.jiguang.jmlinksdk.core.network.request;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.jmlinksdk.api.exceptions.JMLinkException;
import cn.jiguang.jmlinksdk.common.SdkContext;
import cn.jiguang.jmlinksdk.core.network.ResponseDispatcher;
import cn.jiguang.jmlinksdk.core.network.ResponseListener;
import cn.jiguang.jmlinksdk.utils.Crypto;
import cn.jiguang.jmlinksdk.utils.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class Request<T> implements Comparable<Request> {

    public enum HttpMethod {
        GET("GET"),
        POST("POST");

        private String mHttpMethod = "";

        private HttpMethod(String method) {
            mHttpMethod = method;
        }

        public String toString() {
            return mHttpMethod;
        }
    }

    /**
     * 请求里面添加优先级
     */
    public enum Priority {
        LOW,
        NORMAL,
        HIGN,
        IMMEDIATE
    }

    /**
     * The natural order is set by compareTo. With equal priority, the lower sequence comes first.
     * Otherwise the higher ordinal comes first, so IMMEDIATE sorts before HIGN, NORMAL and LOW.
     */
    protected Priority priority = Priority.NORMAL;
    /**
     * Tie-breaker within one priority, set from outside through setSequence; the smaller value
     * sorts first.
     */
    protected int sequence = 0;

    private ResponseListener<T> listener;
    private String url = "";
    private HttpMethod method = HttpMethod.GET;
    private Map<String, String> headers = new HashMap<>();
    private String body;
    private boolean cached = false;
    protected boolean ready = false;
    private int retryCount = 2;
    private boolean skipCache = false;
    private boolean encrypted;

    /**
     * Each request owns its own dispatcher, and both results and errors go through it.
     */
    private ResponseDispatcher delivery = new ResponseDispatcher();

    private int connectTimeout = 10 * 1000;
    private int readTimeout = 10 * 1000;

    private String encodedUrl;
    private String aesKey;
    /**
     * Loaded once when the class is initialized and shared by all requests.
     */
    private static RSAPublicKey publicKey = Crypto.getPublicKey();

    /**
     * encrypted decides whether setBody and parseEntity apply Crypto; the listener is stored as
     * given and may be null.
     */
    public Request(HttpMethod method, String url, ResponseListener listener, boolean encrypted) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.encrypted = encrypted;
    }


    /**
     * Returns the percent-encoded URL, which is computed on the first call and cached.
     */
    public String getUrl() {
        return encodeUrl();
    }

    public HttpMethod getMethod() {
        return method;
    }

    public Priority getPriority() {
        return priority;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    /**
     * 加密时：随机 AES 密钥经 RSA 加密后放入 Authorization 头，请求体用 AES 加密
     */
    public void setBody(JSONObject json) {
        // A null json leaves any earlier body untouched.
        if (json != null) {
            String body = null;
            if (encrypted) {
                try {
                    aesKey = Crypto.generateRandomKey(16);
                    String rsaKey = Crypto.rsaEncrypt(aesKey, publicKey);
                    // The current time in base 32 is prepended to the JSON before encryption; for
                    // example, a value of 32 would be written as "10".
                    body = Crypto.aesEncrypt(Long.toString(System.currentTimeMillis(), 32) + json.toString(), aesKey);
                    SdkContext.getInstance().log("Request", "bodyParams = " + json.toString(), null);

                    // The header value is "Basic " followed by the URL-safe, unwrapped Base64 of
                    // appKey:rsaKey.
                    this.addHeader("Authorization", "Basic " + Base64.encodeToString((SdkContext.getInstance().getAppKey() + ":" + rsaKey).getBytes(), Base64.NO_WRAP | Base64.URL_SAFE));
                    this.addHeader("Content-Length", String.valueOf(body.getBytes().length));
                } catch (Exception e) {
                    // On any crypto failure, body stays null and is still assigned, so
                    // getBodyBytes later returns null.
                    e.printStackTrace();
                }
            } else {
                body = json.toString();
            }
            this.body = body;
        }
    }

    public byte[] getBodyBytes() {
        String body = this.body;
        // A null or empty body yields null, not an empty array.
        return body != null ? toUtf8Bytes(body) : null;
    }

    public String getContentType() {
        return "application/json";
    }

    private byte[] toUtf8Bytes(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            return body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: UTF-8", uee);
        }
    }


    public boolean isReady() {
        return ready;
    }


    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setSkipCache(boolean skipCache) {
        this.skipCache = skipCache;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int timeoutMillis) {
        // Zero is accepted; only negative values throw.
        if (timeoutMillis < 0) throw new IllegalArgumentException("connect timeoutMillis < 0");

        this.connectTimeout = timeoutMillis;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int timeoutMillis) {
        if (timeoutMillis < 0) throw new IllegalArgumentException("timeoutMillis < 0");
        this.readTimeout = timeoutMillis;
    }

    public void addHeader(String key, String value) {
        this.headers.put(key, value);
    }

    public void cancel() {
        // Canceling only drops the listener. A queued request is not removed, and later deliveries
        // pass a null listener to the dispatcher.
        release();
    }

    protected void release() {
        listener = null;
    }

    /**
     * 解析返回的字节数组，分发结果或错误
     */
    public void deliverResponse(byte[] response) {
        // A null entity is still passed to parseResult; the subclasses return null for it, which
        // lands in the error branch.
        T result = parseResult(parseEntity(response));
        if (result == null) {
            deliverError(new JMLinkException("parse response failed ."));
            return;
        }
        delivery.deliver(this, listener, result);
    }

    /**
     * 用于解析实体，加密请求时解密 content
     */
    private ResponseEntity parseEntity(byte[] response) {
        if (response == null) {
            return null;
        }

        ResponseEntity entity = null;
        try {
            String stringResponse = new String(response, "UTF-8");
            SdkContext.getInstance().log("Request", getClass().getSimpleName() + " parseByte . raw response = " + stringResponse, null);
            entity = JsonUtil.fromJson(new JSONObject(stringResponse), ResponseEntity.class);
            // Content is decrypted only when the code is 0 on an encrypted request, using the
            // aesKey set by setBody. Other codes keep their content as received.
            if (entity.code == 0 && encrypted && entity.content != null) {
                entity.content = Crypto.aesDecrypt(entity.content, aesKey);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        SdkContext.getInstance().log("Request",
                "string request = " + getUrl()
                        + " body = " + getBody()
                        + "\n response = " + entity
                , null);

        return entity;
    }

    /**
     * 用于子类解析网络响应
     */
    protected abstract T parseResult(ResponseEntity response);


    public void deliverError(Exception error) {
        delivery.deliver(this, listener, error);
    }

    @Override
    public int compareTo(Request another) {
        Priority left = this.getPriority();
        Priority right = another.getPriority();

        // Example: this IMMEDIATE (ordinal 3) against another LOW (0) gives 0 - 3 = -3, so this
        // sorts first. Equal priorities with sequences 5 and 7 give -2.
        return left.equals(right) ?
                this.getSequence() - another.getSequence() :
                right.ordinal() - left.ordinal();
    }

    private String encodeUrl() {
        if (TextUtils.isEmpty(encodedUrl)) {
            // Characters in the second argument, % included, are left as they are, so existing
            // escapes are not encoded twice, while spaces become %20.
            encodedUrl = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
        }
        return encodedUrl;
    }

    /**
     * Envelope parsed from each raw response. parseEntity decrypts content only for code 0, and
     * subclasses parse content into their own types.
     */
    public static class ResponseEntity {
        public int code;
        public String content;

        @Override
        public String toString() {
            return "ResponseEntity{" +
                    "code=" + code +
                    ", content='" + content + '\'' +
                    '}';
        }
    }

    @Override
    public int hashCode() {
        // Covers headers, method, body, priority, the cached flag and the raw url, the same fields
        // equals checks; sequence, listener, timeouts and encrypted are left out.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((headers == null) ? 0 : headers.hashCode());
        result = prime * result + ((method == null) ? 0 : method.hashCode());
        result = prime * result + ((body == null) ? 0 : body.hashCode());
        result = prime * result + ((priority == null) ? 0 : priority.hashCode());
        result = prime * result + (cached ? 1231 : 1237);
        result = prime * result + ((url == null) ? 0 : url.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so requests of two different subclasses are never equal
        // even with identical fields.
        if (getClass() != obj.getClass())
            return false;
        Request other = (Request) obj;
        if (headers == null) {
            if (other.headers != null)
                return false;
        } else if (!headers.equals(other.headers))
            return false;
        if (method != other.method)
            return false;
        if (body == null) {
            if (other.body != null)
                return false;
        } else if (!body.equals(other.body))
            return false;
        if (priority != other.priority)
            return false;
        if (cached != other.cached)
            return false;
        if (url == null) {
            if (other.url != null)
                return false;
        } else if (!url.equals(other.url))
            return false;
        return true;
    }
}
