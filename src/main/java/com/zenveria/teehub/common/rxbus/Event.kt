/*
 * Pairs an event name with an optional payload, which stays null when only the name is given.
 */
package com.zenveria.teehub.common.rxbus

/**
 * [Event] is transaction entity for [RxBus].
 */
class Event constructor(var eventName: String) {

    private var `object`: Any? = null

    constructor(eventName: String, `object`: Any?) : this(eventName) {
        this.`object` = `object`
    }

    fun getObject(): Any? {
        return `object`
    }

    fun setObject(`object`: Any?) {
        this.`object` = `object`
    }
}
