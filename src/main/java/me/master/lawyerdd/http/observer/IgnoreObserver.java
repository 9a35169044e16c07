/*
 * RxJava observer base in which subclasses implement only onNext; errors are dropped without any
 * output, and the disposable is not kept.
 */
package me.master.lawyerdd.http.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 只关心 onNext 的观察者，其余事件忽略
 */
public abstract class IgnoreObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
