/*
 * Saves each received group to the local database, stamping it with the current time and an
 * unviewed state. A null list does nothing.
 */
package com.zenveria.teehub.business.model

import com.zenveria.teehub.business.model.db.TeehubDatabase
import io.reactivex.functions.Consumer

internal object CollectUserGroupListAction : Consumer<List<GroupEntity>> {
    override fun accept(t: List<GroupEntity>?) {
        t?.forEach { groupEntity ->
            val groupId = groupEntity.id_str
            groupEntity.add_at = System.currentTimeMillis()
            groupEntity.has_viewed = false
            val oldRecord = TeehubDatabase.getDatabase().groupDao.getGroupWithId(groupId)
            // A group stored earlier keeps its original add time and viewed flag, so loading it
            // again never resets them.
            if (oldRecord != null) {
                groupEntity.add_at = oldRecord.add_at
                groupEntity.has_viewed = oldRecord.has_viewed
            }
            TeehubDatabase.getDatabase().groupDao.insertGroup(groupEntity)
        }
    }
}
