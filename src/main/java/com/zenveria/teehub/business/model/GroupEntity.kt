/*
 * Room table row for a group, keyed by the group_id_str column, adding an add time and a viewed
 * flag.
 */
package com.zenveria.teehub.business.model

import androidx.room.Entity

@Entity(tableName = "twitter_group", primaryKeys = ["group_id_str"])
class GroupEntity : Group() {
    var add_at: Long? = 0L
    var has_viewed: Boolean? = false
}
