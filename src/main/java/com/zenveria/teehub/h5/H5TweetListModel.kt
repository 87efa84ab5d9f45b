/*
 * Pairs a nullable, reassignable list of tweets with a nullable cursor string.
 */
package com.zenveria.teehub.h5

import com.zenveria.teehub.business.model.Tweet

data class H5TweetListModel(
    var tweetList: List<Tweet>?,
    val nextCursor: String?
)
