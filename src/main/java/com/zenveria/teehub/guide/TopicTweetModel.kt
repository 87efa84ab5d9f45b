/*
 * Holds one tweet tile's data with its topic id, name and group.
 */
package com.zenveria.teehub.guide

import com.zenveria.teehub.business.model.Tweet

data class TopicTweetModel(
    val id: String?,
    val name: String?,
    val tweet: Tweet?,
    val tweetList: List<Tweet>?,
)
