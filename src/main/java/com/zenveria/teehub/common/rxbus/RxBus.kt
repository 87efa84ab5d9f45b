/*
 * Implements an app-wide publish/subscribe bus: the send overloads push Event objects into one
 * shared PublishSubject, and SubscriberBuilder attaches a listener whose life is tied to an
 * activity or fragment lifecycle. A caller starts with with(...), may set an event name filter, an
 * end event and an error handler, must set onNext, then calls create(). Handlers run on the
 * Android main thread.
 */
package com.zenveria.teehub.common.rxbus

import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class RxBus {

    /**
     * Returns the companion's shared subject, so every RxBus instance exposes the same stream.
     */
    fun toObservable(): Observable<Event> {
        return bus
    }

    companion object {

        /**
         * PublishSubject keeps no history, so an event sent before create() never reaches that
         * subscriber; toSerialized() serializes onNext calls made from different threads.
         */
        private val bus: Subject<Event> = PublishSubject.create<Event>().toSerialized()

        /**
         * Single instance that SubscriberBuilder.create() uses to reach the bus.
         */
        private val rxBus = RxBus()

        fun send(event: Event) {
            bus.onNext(event)
        }

        fun send(eventName: String) {
            bus.onNext(Event(eventName))
        }

        /**
         * Here o is non-null, although the two-argument Event constructor also accepts null.
         */
        fun send(eventName: String, o: Any) {
            bus.onNext(Event(eventName, o))
        }

        /**
         * return subscribe building helper.
         * @param activity lifecycle provider, create subscriber.
         * @return subscriber builder.
         */
        fun with(activity: RxAppCompatActivity): SubscriberBuilder {
            // RxAppCompatActivity is itself a LifecycleProvider<ActivityEvent>, so it is wrapped
            // and handed to the provider overload.
            val lifecycleProvider = ActivityLifecycleProvider(activity)
            return with(lifecycleProvider)
        }

        /**
         * return subscribe building helper.
         * @param provider lifecycle provider, create subscriber.
         * @return subscriber builder.
         */
        fun with(provider: ActivityLifecycleProvider): SubscriberBuilder {
            return SubscriberBuilder(provider)
        }

        fun with(provider: FragmentLifecycleProvider): SubscriberBuilder {
            return SubscriberBuilder(provider)
        }
    }

    /**
     * Each builder holds exactly one of the two providers, chosen by the constructor used, so
     * create() runs only one of its two branches. Setters return this for chaining, and calling
     * create() twice adds two independent subscriptions.
     */
    class SubscriberBuilder {
        private var activityLifecycleProvider: ActivityLifecycleProvider? = null
        private var fragmentLifecycleProvider: FragmentLifecycleProvider? = null
        private var onNext: Consumer<Event>? = null
        private var onError: Consumer<Throwable>? = null
        private var eventName: String? = null
        /**
         * End events apply only to the matching provider kind: a FragmentEvent set on an
         * activity-based builder is stored but never read, and the same holds the other way round.
         */
        private var fragmentEndEvent: FragmentEvent? = null
        private var activityEndEvent: ActivityEvent? = null
        /**
         * With no name set, every event passes. After setEventName("A"), an Event named "B" is
         * dropped and one named "A" reaches onNext.
         */
        private val filter = Predicate<Any> { o -> eventName == null || o !is Event || o.eventName == eventName }
        /**
         * Fallback used when onError was never set; it only prints the stack trace.
         */
        private val mErrorConsumer = Consumer<Throwable> { it.printStackTrace() }

        internal constructor(provider: ActivityLifecycleProvider) {
            this.activityLifecycleProvider = provider
        }

        internal constructor(provider: FragmentLifecycleProvider) {
            this.fragmentLifecycleProvider = provider
        }

        fun setEventName(eventName: String): SubscriberBuilder {
            this.eventName = eventName
            return this
        }

        fun setEndEvent(event: FragmentEvent): SubscriberBuilder {
            fragmentEndEvent = event
            return this
        }

        fun setEndEvent(event: ActivityEvent): SubscriberBuilder {
            activityEndEvent = event
            return this
        }

        fun onNext(action: Consumer<Event>): SubscriberBuilder {
            this.onNext = action
            return this
        }

        fun onError(action: Consumer<Throwable>): SubscriberBuilder {
            this.onError = action
            return this
        }

        /**
         * create subscriber. first action is [Event] action, and second is error action.
         */
        fun create() {
            // onNext must have been set, because the !! on it throws NullPointerException
            // otherwise. Without an end event, bindToLifecycle ends the subscription at the event
            // RxLifecycle pairs with the current lifecycle state; with one, it ends when that
            // event occurs.
            if (fragmentLifecycleProvider != null) {
                val observable = rxBus.toObservable()
                        .filter(filter)
                        .let {
                            val transformer =
                                    if (fragmentEndEvent == null) {
                                        fragmentLifecycleProvider!!.bindToLifecycle<Event>()
                                    } else
                                        fragmentLifecycleProvider!!.bindUntilEvent<Event>(fragmentEndEvent!!)
                            it.compose<Event>(transformer)
                        }.observeOn(AndroidSchedulers.mainThread())

                // The returned Disposable is not kept, so the lifecycle transformer is what ends
                // this subscription.
                observable.subscribe(this.onNext!!, onError ?: mErrorConsumer)
            }
            if (activityLifecycleProvider != null) {
                val observable = rxBus.toObservable()
                        .filter(filter)
                        .let {
                            val transformer =
                                    if (activityEndEvent == null) {
                                        activityLifecycleProvider!!.bindToLifecycle<Event>()
                                    } else
                                        activityLifecycleProvider!!.bindUntilEvent<Event>(activityEndEvent!!)
                            it.compose<Event>(transformer)
                        }.observeOn(AndroidSchedulers.mainThread())

                observable.subscribe(this.onNext!!, onError ?: mErrorConsumer)
            }

        }

    }
}
