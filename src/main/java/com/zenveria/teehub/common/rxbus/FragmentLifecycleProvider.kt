/*
 * Forwards each LifecycleProvider call unchanged to the wrapped provider. Code that needs a
 * LifecycleProvider<FragmentEvent> can therefore be handed a fragment's events through this
 * object, and the transformers it returns are the wrapped provider's own.
 */
package com.zenveria.teehub.common.rxbus

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.Observable

/**
 * simple redirect proxy for [LifecycleProvider] of a fragment, the fragment counterpart of
 * [ActivityLifecycleProvider].
 */
class FragmentLifecycleProvider(private val lifecycleProvider: LifecycleProvider<FragmentEvent>) : LifecycleProvider<FragmentEvent> {

    override fun lifecycle(): Observable<FragmentEvent> {
        return lifecycleProvider.lifecycle()
    }

    override fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> {
        return lifecycleProvider.bindUntilEvent(event)
    }

    override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        return lifecycleProvider.bindToLifecycle()
    }
}
