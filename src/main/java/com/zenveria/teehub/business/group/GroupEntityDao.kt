package com.zenveria.teehub.business.group

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenveria.teehub.business.model.GroupEntity
import com.zenveria.teehub.common.ProVersionManager

import io.reactivex.Observable

@Dao
interface GroupEntityDao {
    /**
     * Counts only unviewed groups. Premium rows count only when the ProVersionManager.PRO_VERSION
     * SQL fragment is true. Room re-emits whenever the Group table changes.
     */
    @Query("SELECT COUNT(*) FROM `Group` WHERE has_viewed=0 AND (premium = 0 OR (" + ProVersionManager.PRO_VERSION + "))")
    fun newGroupCount(): Observable<Int>

    @Query("SELECT * FROM `Group` WHERE (premium = 0 OR (" + ProVersionManager.PRO_VERSION + ")) ORDER BY id_str ASC")
    fun allGroupList(): List<GroupEntity>

    @Query("SELECT COUNT(*) FROM `Group`")
    fun allGroupCount(): Observable<Int>

    /**
     * REPLACE overwrites an existing row that has the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGroup(group: GroupEntity?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGroupList(groupList: List<GroupEntity?>?)

    @Query("SELECT * FROM `Group` WHERE id_str=:idStr")
    fun getGroupWithId(idStr: String?): GroupEntity?
}
