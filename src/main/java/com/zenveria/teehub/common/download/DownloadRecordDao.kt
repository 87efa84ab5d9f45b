/*
 * Room generates the implementation. Writes go by primary key: insert replaces a row with the same
 * id, and update and delete match on id. Reads come either as plain results on the calling thread
 * or as paging DataSource factories filtered by group_name. Passing
 * DownloadRecord.GROUP_LIST_DEFAULT as groupNames selects single downloads and group tiles.
 */
package com.zenveria.teehub.common.download

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DownloadRecordDao {
    /**
     * A record whose id already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewDownloadRecord(downloadRecord: DownloadRecord)

    /**
     * Writes every column of the record to the row with its id.
     */
    @Update
    fun updateDownloadRecord(downloadRecord: DownloadRecord)

    /**
     * Rows are matched by id alone.
     */
    @Delete
    fun deleteDownloadRecords(records: List<DownloadRecord>)

    /**
     * Loads the whole table at once on the calling thread; Room refuses such calls on the main
     * thread unless the database allows it.
     */
    @Query("SELECT * FROM download_records")
    fun getAllDownloadRecords(): List<DownloadRecord>

    /**
     * Newest first.
     */
    @Query("SELECT * FROM download_records WHERE group_name IN (:groupNames) ORDER BY created_at DESC")
    fun getDownloadRecordsInGroups(groupNames: List<String>): DataSource.Factory<Int, DownloadRecord>

    /**
     * Oldest first, at most limit rows.
     */
    @Query("SELECT * FROM download_records WHERE group_name IN (:groupNames) ORDER BY created_at ASC LIMIT :limit")
    fun getDownloadRecordsInGroupsASC(groupNames: List<String>, limit: Int): DataSource.Factory<Int, DownloadRecord>

    /**
     * Same rows and order as getDownloadRecordsInGroups, returned at once as a list.
     */
    @Query("SELECT * FROM download_records WHERE group_name IN (:groupNames) ORDER BY created_at DESC")
    fun getDownloadRecordsInGroupsSync(groupNames: List<String>): List<DownloadRecord>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM download_records WHERE id = :id")
    fun getDownloadRecordById(id: Int): DownloadRecord?

    @Query("SELECT * FROM download_records WHERE path = :path LIMIT 1")
    fun getDownloadRecordByPath(path: String): DownloadRecord?
}
