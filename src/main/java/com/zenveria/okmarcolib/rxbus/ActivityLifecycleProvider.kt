/*
 * Wraps an existing activity LifecycleProvider and forwards lifecycle(), bindUntilEvent and
 * bindToLifecycle straight to it. It keeps no state beyond the wrapped provider.
 */
package com.zenveria.okmarcolib.rxbus

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.Observable

class ActivityLifecycleProvider(private val lifecycleProvider: LifecycleProvider<ActivityEvent>) : LifecycleProvider<ActivityEvent> {
    override fun lifecycle(): Observable<ActivityEvent> {
        return lifecycleProvider.lifecycle()
    }

    /**
     * The returned transformer ends a stream when the wrapped lifecycle emits the given event.
     */
    override fun <T : Any?> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> {
        return lifecycleProvider.bindUntilEvent(event)
    }

    override fun <T : Any?> bindToLifecycle(): LifecycleTransformer<T> {
        return lifecycleProvider.bindToLifecycle()
    }

}
