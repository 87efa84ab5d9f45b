/*
 * A SimpleMedia built from the given URLs that also keeps its source tweet.
 */
package com.zenveria.teehub

import com.zenveria.okmarcolib.SimpleMedia
import com.zenveria.teehub.business.model.Tweet

class TweetSimpleMedia(
    val tweet: Tweet,
    thumbnailUrl: String?,
    imageUrl: String?,
    videoUrl: String? = null
): SimpleMedia(thumbnailUrl, imageUrl, videoUrl)
