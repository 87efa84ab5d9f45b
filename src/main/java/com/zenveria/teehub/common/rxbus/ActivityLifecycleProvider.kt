/*
 * Delegates every LifecycleProvider<ActivityEvent> call unchanged to the wrapped provider, giving
 * RxBus one concrete activity-side type that any activity lifecycle provider, such as an
 * RxAppCompatActivity, can be wrapped into.
 */
package com.zenveria.teehub.common.rxbus

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.Observable

/**
 * simple redirect proxy for [LifecycleProvider].
 */
class ActivityLifecycleProvider(private val lifecycleProvider: LifecycleProvider<ActivityEvent>) : LifecycleProvider<ActivityEvent> {

    override fun lifecycle(): Observable<ActivityEvent> {
        return lifecycleProvider.lifecycle()
    }

    override fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> {
        return lifecycleProvider.bindUntilEvent(event)
    }

    override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        return lifecycleProvider.bindToLifecycle()
    }
}
