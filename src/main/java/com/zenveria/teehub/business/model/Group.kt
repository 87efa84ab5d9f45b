package com.zenveria.teehub.business.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Ignore
import java.io.Serializable

/**
 * A Twitter List (the 1.1/lists endpoints), called a group in the app. Gson fills it by the JSON names;
 * GroupEntity stores it in twitter_group, where the list's own columns carry a group_ prefix and
 * the owner's columns are those of User.
 */
open class Group : Serializable {
    @ColumnInfo(name = "group_id_str")
    var id_str: String = ""

    @ColumnInfo(name = "group_id")
    var id: Long? = null

    var slug: String? = null

    @ColumnInfo(name = "group_name")
    var name: String? = null

    @ColumnInfo(name = "group_create_at")
    var created_at: String? = null

    var uri: String? = null
    var subscriber_count: Long? = null
    var member_count: Long? = null
    var mode: String? = null
    var full_name: String? = null

    @ColumnInfo(name = "group_description")
    var description: String? = null

    /**
     * The list's owner.
     */
    @Embedded
    var user: User? = null

    /**
     * Whether the current account subscribes to the list; not stored.
     */
    @Ignore
    var following: Boolean = false
}
