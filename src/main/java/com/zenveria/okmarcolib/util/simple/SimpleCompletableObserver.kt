package com.zenveria.okmarcolib.util.simple

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

/**
 * Ignores subscription, completion and errors, so any error reaches no one unless a subclass
 * overrides onError.
 */
open class SimpleCompletableObserver : CompletableObserver {
    override fun onComplete() {}
    override fun onSubscribe(d: Disposable) {}
    override fun onError(e: Throwable) {}
}
