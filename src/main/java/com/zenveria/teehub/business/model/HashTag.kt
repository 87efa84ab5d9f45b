/*
 * Gson-filled hashtag entity. indices holds the start and end character offsets of the tag in the
 * tweet text.
 */
package com.zenveria.teehub.business.model

import java.io.Serializable

/**
 * A #hashtag in a tweet's entities.hashtags; text is without the "#".
 */
class HashTag : Serializable {
    val text: String? = null
    val indices: IntArray? = null
}
