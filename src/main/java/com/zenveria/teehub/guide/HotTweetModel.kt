/*
 * Pairs the tapped tweet with a tweet list, and is passed whole to the hot tweet page.
 */
package com.zenveria.teehub.guide

import com.zenveria.teehub.business.model.Tweet

data class HotTweetModel(
        val tweet: Tweet,
        val tweetList: List<Tweet>
)
