/*
 * Gson-filled link entity. indices holds the start and end character offsets of url in the tweet
 * text, which is the span where display_url is shown instead.
 */
package com.zenveria.teehub.business.model

import java.io.Serializable

/**
 * A link in a tweet's entities.urls: url is the t.co link in the text, display_url the short form
 * shown instead, expanded_url the target.
 */
class URL : Serializable {
    val url: String? = null
    val expanded_url: String? = null
    val display_url: String? = null
    val indices: IntArray? = null
}
