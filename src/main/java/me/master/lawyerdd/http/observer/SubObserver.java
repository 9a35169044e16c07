/*
 * RxJava observer with empty default callbacks, meant to be overridden as needed; onError only
 * prints the stack trace, and the disposable is not kept.
 */
package me.master.lawyerdd.http.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 可按需重写各事件的观察者，错误只打印
 */
public class SubObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
