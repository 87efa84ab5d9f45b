/*
 * Pairs a possibly null list of items with an optional cursor string.
 */
package com.zenveria.teehub.tumblr.network

data class RequestResult<out T>(val itemList: List<T>?, val cursor: String?)
