/*
 * Base RxJava observer that turns failures into toasts and two overridable hooks. onSubscribe
 * disposes the stream and reports an error when Networks.ok() is false. onError toasts each
 * failure except EmptyException and then calls onDataError, while EmptyException goes silently to
 * onDataEmpty.
 */
package me.master.lawyerdd.http.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import me.master.lawyerdd.http.exception.EmptyException;
import me.master.lawyerdd.http.exception.ErrorException;
import me.master.lawyerdd.util.Networks;
import me.master.lawyerdd.utils.LawyerToast;

import retrofit2.HttpException;

public abstract class HttpObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        if (!Networks.ok()) {
            if (!d.isDisposed()) {
                d.dispose();
            }
            // Goes through the same onError path, so the offline case also shows a toast and
            // reaches onDataError.
            onError(new Throwable("请检查网络"));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            LawyerToast.show(((HttpException) e).getMessage());
            onDataError();
        } else if (e instanceof ErrorException) {
            LawyerToast.show(((ErrorException) e).message());
            onDataError();
        } else if (e instanceof EmptyException) {
            onDataEmpty();
        } else {
            LawyerToast.show(e.getMessage());
            onDataError();
        }
    }

    @Override
    public void onComplete() {
    }

    public void onDataError() {
    }

    public void onDataEmpty() {
    }

}
