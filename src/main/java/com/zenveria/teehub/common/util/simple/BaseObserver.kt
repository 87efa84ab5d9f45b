/*
 * Gives an RxJava Observer whose values and completion are ignored and whose errors are printed,
 * so an anonymous subclass overrides only the callbacks it uses.
 */
package com.zenveria.teehub.common.util.simple

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Every callback is empty except onError, which prints the error, so subclasses override only
 * what they need and an unhandled error is never raised.
 */
open class BaseObserver<T> : Observer<T> {
    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    override fun onSubscribe(d: Disposable) {
        // no op
    }

    override fun onNext(t: T & Any) {
        // no op
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {
        // no op
    }
}
