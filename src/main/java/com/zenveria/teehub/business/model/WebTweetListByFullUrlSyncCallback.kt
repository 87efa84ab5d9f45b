/*
 * Stores the parsed result in a shared reference that the caller reads afterwards. A null body
 * clears it, and the error argument is ignored.
 */
package com.zenveria.teehub.business.model

import com.zenveria.teehub.h5.WebTweetResult
import kotlin.jvm.internal.Ref

class WebTweetListByFullUrlSyncCallback(
    private val result: Ref.ObjectRef<WebTweetResult?>,
    private val keyPath: String
) : (String?, Throwable?) -> Boolean {
    override fun invoke(s: String?, e: Throwable?): Boolean {
        result.element = s?.let { s.toWebResult(keyPath) }
        return result.element?.tweetList.isNullOrEmpty().not()
    }
}
