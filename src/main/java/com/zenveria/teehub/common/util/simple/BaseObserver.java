package com.zenveria.teehub.common.util.simple;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Every callback is empty except onError, which prints the error, so subclasses override only
 * what they need and an unhandled error is never raised. Written in Java so Kotlin subclasses may
 * override onNext with a type parameter T as well as with a concrete type.
 */
public class BaseObserver<T> implements Observer<T> {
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
