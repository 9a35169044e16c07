/*
 * Shows how HttpObserver routes a call's outcome to a screen's hooks. An ErrorException's message
 * becomes a toast and onDataError runs, while an EmptyException goes to onDataEmpty. With no
 * active network, the subscription ends with a 请检查网络 toast, and onDataError is the first hook
 * called.
 */
package me.master.lawyerdd.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import io.reactivex.Observable;

import me.master.lawyerdd.http.exception.EmptyException;
import me.master.lawyerdd.http.exception.ErrorException;
import me.master.lawyerdd.http.observer.HttpObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** How a failed call reaches a screen: the server's message as a toast, or the empty hook. */
@RunWith(RobolectricTestRunner.class)
public class HttpObserverTest {

    /**
     * Records each hook call followed by a space, so one string shows the order across both
     * subscriptions.
     */
    private final StringBuilder calls = new StringBuilder();

    private HttpObserver<String> observer() {
        return new HttpObserver<String>() {
            @Override
            public void onNext(String s) {
                calls.append("next ");
            }

            @Override
            public void onDataError() {
                calls.append("error ");
            }

            @Override
            public void onDataEmpty() {
                calls.append("empty ");
            }
        };
    }

    @Test
    public void serverErrorIsToastedAndEmptyDataGoesToItsHook() {
        // The toast shows the server's message text.
        Observable.<String>error(new ErrorException("1001", "余额不足")).subscribe(observer());
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        Observable.<String>error(new EmptyException()).subscribe(observer());
        // The exact string proves the error reached only onDataError and the empty case reached
        // only onDataEmpty.
        assertEquals("error empty ", calls.toString());
    }

    @Test
    public void offlineCallIsDroppedWithANetworkHint() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the device count as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        Observable.just("x").subscribe(observer());
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        // Only the first recorded call is checked, and it is the error hook.
        assertTrue(calls.toString().startsWith("error"));
    }
}
