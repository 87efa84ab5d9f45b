/*
 * Extracts a tweet ID from a timeline entry ID by stripping its known prefix, else null.
 */
package com.zenveria.teehub.baselib.utils

fun String.tweetIdInEntryId(): String? {
    return when {
        startsWith("tweet-") -> replace("tweet-", "")
        startsWith("tweet:") -> replace("tweet:", "")
        startsWith("homeConversation") -> replace("homeConversation-", "")
        else -> null
    }
}
