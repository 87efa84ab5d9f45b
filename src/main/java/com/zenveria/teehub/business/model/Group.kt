/*
 * Model of a Twitter List, filled by Gson from field names and stored by Room through GroupEntity.
 * Fields without @ColumnInfo use their own names as column names, so renaming a field here changes
 * the table schema.
 */
package com.zenveria.teehub.business.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Ignore
import java.io.Serializable

/**
 * A Twitter List as the REST API returns it. GroupEntity stores it in twitter_group: the list's own
 * columns carry a "group_" name where the owner's embedded User columns would clash.
 */
open class Group : Serializable {
    @ColumnInfo(name = "group_id_str")
    var id_str: String = ""

    @ColumnInfo(name = "group_id")
    var id: Long? = null

    var slug: String? = null

    @ColumnInfo(name = "group_name")
    var name: String? = null

    /**
     * The column is named group_create_at, without the d, and queries must use it as written.
     */
    @ColumnInfo(name = "group_create_at")
    var created_at: String? = null

    var uri: String? = null
    var subscriber_count: Int? = null
    var member_count: Int? = null
    var mode: String? = null
    var full_name: String? = null

    @ColumnInfo(name = "group_description")
    var description: String? = null

    /**
     * Whether the signed-in account subscribes to the list; not stored.
     */
    @Ignore
    var following: Boolean = false

    /**
     * The list's owner.
     */
    @Embedded
    var user: User? = null
}
