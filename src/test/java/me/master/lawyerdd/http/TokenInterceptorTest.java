/*
 * Checks that TokenInterceptor adds the stored token as the tok query parameter only when the
 * login flag is set and the URL has no tok yet.
 */
package me.master.lawyerdd.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import me.master.lawyerdd.http.interceptor.TokenInterceptor;
import me.master.lawyerdd.utils.Prefs;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenInterceptorTest {

    /**
     * Set by the second interceptor, so it holds the request as TokenInterceptor left it.
     */
    private Request sent;

    private Request send(String url) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
                }).build();
        // Closing the response releases its body.
        client.newCall(new Request.Builder().url(url).build()).execute().close();
        return sent;
    }

    @Test
    public void addsTheTokenOnlyWhenLoggedInAndNotAlreadySent() throws Exception {
        Prefs.setToken("t1");
        // A stored token alone adds nothing while the login flag is unset.
        assertNull(send("http://h/x.php?a=1").url().queryParameter("tok"));

        Prefs.putUserLoginFlag(true);
        assertEquals("t1", send("http://h/x.php?a=1").url().queryParameter("tok"));
        // A tok already in the URL is kept as it is.
        assertEquals("own", send("http://h/x.php?tok=own").url().queryParameter("tok"));
    }
}
