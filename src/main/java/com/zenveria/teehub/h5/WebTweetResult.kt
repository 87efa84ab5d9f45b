/*
 * Pairs a parsed tweet list with a cursor string; only tweetList is mutable.
 */
package com.zenveria.teehub.h5

import com.zenveria.teehub.business.model.Tweet

data class WebTweetResult(
    var tweetList: List<Tweet>?,
    val nextCursor: String?
)
