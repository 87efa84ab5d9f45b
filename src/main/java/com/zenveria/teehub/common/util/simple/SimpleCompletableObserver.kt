/*
 * Open, empty CompletableObserver for subclasses to override selectively; an error reaching
 * onError is ignored unless a subclass overrides it.
 */
package com.zenveria.teehub.common.util.simple

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

open class SimpleCompletableObserver : CompletableObserver {
    override fun onSubscribe(d: Disposable) {
        // no op
    }

    override fun onComplete() {
        // no op
    }

    override fun onError(e: Throwable) {
        // no op
    }


}
