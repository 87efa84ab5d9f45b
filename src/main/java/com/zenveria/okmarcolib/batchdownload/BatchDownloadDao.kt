/*
 * Room access to the batch_download table: single-row reads, a list read by states, two Observable
 * queries that feed the download screen, an insert and a delete.
 */
package com.zenveria.okmarcolib.batchdownload

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Observable

@Dao
interface BatchDownloadDao {
    /**
     * A conflicting row is replaced, so inserting an existing key overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBatchDownload(batchDownload: BatchDownload)

    @Query("SELECT * FROM batch_download WHERE user_id = :userId AND type = :batchDownloadType")
    fun getBatchDownload(userId: String, batchDownloadType: Int): BatchDownload?

    @Query("SELECT * FROM batch_download WHERE state in (:states) AND user_id != \"\" ORDER BY time")
    fun getBatchDownloadListSync(states: List<Int>): List<BatchDownload>

    /**
     * Returns one row with the given state, or null when none matches.
     */
    @Query("SELECT * FROM batch_download WHERE state = :state")
    fun getBatchDownload(state: Int): BatchDownload?

    @Query("SELECT * FROM batch_download WHERE state = 3 AND user_id != \"\" ORDER BY time")
    fun getDownloadingBatchDownload(): Observable<BatchDownload>

    /**
     * Rows in states 1 and 2 that have a user id, oldest time first.
     */
    @Query("SELECT * FROM batch_download WHERE state in (1, 2) AND user_id != \"\" ORDER BY time")
    fun getWaitingBatchDownloadList(): Observable<List<BatchDownload>>

    /**
     * Removes every row matching both userId and type.
     */
    @Query("DELETE FROM batch_download WHERE user_id = :userId AND type = :type")
    fun delete(userId: String = "", type: Int? = -1)
}
