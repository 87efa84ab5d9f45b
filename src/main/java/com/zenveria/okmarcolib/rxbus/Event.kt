/*
 * Pairs a mutable event name with an optional untyped payload, null by default.
 */
package com.zenveria.okmarcolib.rxbus

class Event(var eventName: String, var `object`: Any? = null)
