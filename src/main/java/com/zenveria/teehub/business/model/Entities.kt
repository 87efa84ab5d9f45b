/*
 * Serializable holder for a tweet's link, mention, hashtag and media entity lists, each nullable
 * when absent.
 */
package com.zenveria.teehub.business.model

import java.io.Serializable

class Entities : Serializable {
    val urls: List<URL>? = null
    val user_mentions: List<UserMention>? = null
    val hashtags: List<HashTag>? = null
    var media: List<Media>? = null
}
