/*
 * Media entry that pairs a tweet with thumbnail, image and optional video URLs, passing null as
 * the first SimpleMedia argument.
 */
package com.zenveria.teehub.twitter

import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.common.SimpleMedia

class TweetSimpleMedia(
        val tweet: Tweet,
        thumbnailUrl: String?,
        imageUrl: String?,
        videoUrl: String? = null
) : SimpleMedia(null, thumbnailUrl, imageUrl, videoUrl)
