/*
 * Gson-filled mention entity. indices holds the start and end character offsets of the
 * @screen_name in the tweet text.
 */
package com.zenveria.teehub.business.model

import java.io.Serializable

/**
 * An @mention in a tweet's entities.user_mentions.
 */
class UserMention : Serializable {
    val screen_name: String? = null
    val name: String? = null
    val id_str: String? = null
    val indices: IntArray? = null
}
