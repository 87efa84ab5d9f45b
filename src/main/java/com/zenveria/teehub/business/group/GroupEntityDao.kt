/*
 * Gives Room access to the twitter_group table: reactive counts of all groups and of unviewed
 * groups, a sorted full read, lookup by group_id_str, and inserts that overwrite existing rows.
 */
package com.zenveria.teehub.business.group

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenveria.teehub.business.model.GroupEntity

import io.reactivex.Observable

@Dao
interface GroupEntityDao {
    /**
     * Counts only unviewed groups. Room re-emits whenever the twitter_group table changes.
     */
    @Query("SELECT COUNT(*) FROM `twitter_group` WHERE has_viewed=0")
    fun newGroupCount(): Observable<Int>

    /**
     * This returns rows directly rather than as a stream, so callers must run it off the main
     * thread, as GroupListFragment does on the IO scheduler.
     */
    @Query("SELECT * FROM `twitter_group` ORDER BY group_id_str ASC")
    fun allGroupList(): List<GroupEntity>

    @Query("SELECT COUNT(*) FROM `twitter_group`")
    fun allGroupCount(): Observable<Int>

    /**
     * REPLACE overwrites the stored row that shares the primary key, which is how GroupItemSpec
     * saves a group after setting has_viewed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGroup(group: GroupEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGroupList(groupList: List<GroupEntity>)

    @Query("SELECT * FROM `twitter_group` WHERE group_id_str=:idStr")
    fun getGroupWithId(idStr: String?): GroupEntity?
}
