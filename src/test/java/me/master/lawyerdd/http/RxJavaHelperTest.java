/*
 * Checks the RxJavaHelper transformers that unwrap the server's JSON envelopes. baseMapper emits
 * data on success, turns another code into an ErrorException carrying msg, and turns missing data
 * into an EmptyException. listMapper emits lst, or an EmptyException when lst is absent.
 * selfMapper fails on a refusing code.
 */
package me.master.lawyerdd.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.List;

import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.ListResp;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.exception.EmptyException;
import me.master.lawyerdd.http.exception.ErrorException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The envelope rules every screen rests on: code 1000 is success, data and lst may be empty. */
@RunWith(RobolectricTestRunner.class)
public class RxJavaHelperTest {

    /**
     * Passing the TypeToken's type keeps the generic envelope parameter that erasure would
     * otherwise lose.
     */
    private static <T> T json(String text, TypeToken<T> type) {
        return new Gson().fromJson(text, type.getType());
    }

    @Test
    public void baseMapperPassesDataOnSuccessAndTurnsErrorsIntoExceptions() {
        BaseResp<String> ok = json("{\"code\":\"1000\",\"data\":\"x\"}", new TypeToken<BaseResp<String>>() {});
        Observable.just(ok).compose(RxJavaHelper.<String>baseMapper()).test().assertValue("x");

        BaseResp<String> failed = json("{\"code\":\"1001\",\"msg\":\"账号或密码错误\"}", new TypeToken<BaseResp<String>>() {});
        TestObserver<String> error = Observable.just(failed).compose(RxJavaHelper.<String>baseMapper()).test();
        error.assertError(ErrorException.class);
        // The exception's message() is the envelope's msg, which HttpObserver later toasts.
        assertEquals("账号或密码错误", ((ErrorException) error.errors().get(0)).message());

        // Code 1000 without data is not a success; it fails as EmptyException, which HttpObserver
        // routes to onDataEmpty.
        BaseResp<String> empty = json("{\"code\":\"1000\"}", new TypeToken<BaseResp<String>>() {});
        Observable.just(empty).compose(RxJavaHelper.<String>baseMapper()).test().assertError(EmptyException.class);
    }

    @Test
    public void listMapperAndSelfMapper() {
        ListResp<List<String>> list = json("{\"lst\":[\"a\"]}", new TypeToken<ListResp<List<String>>>() {});
        // listMapper accepts this list although the envelope has no code field.
        Observable.just(list).compose(RxJavaHelper.<List<String>>listMapper()).test().assertValue(v -> v.size() == 1);
        ListResp<List<String>> none = json("{}", new TypeToken<ListResp<List<String>>>() {});
        // With no lst the result is EmptyException, not ErrorException.
        Observable.just(none).compose(RxJavaHelper.<List<String>>listMapper()).test().assertError(EmptyException.class);

        // selfMapper emits the whole SelfResp on success, and code 1002 becomes an ErrorException.
        SelfResp refused = json("{\"code\":\"1002\",\"msg\":\"验证码错误\"}", new TypeToken<SelfResp>() {});
        TestObserver<SelfResp> error = Observable.just(refused).compose(RxJavaHelper.selfMapper()).test();
        assertTrue(error.errors().get(0) instanceof ErrorException);
    }
}
