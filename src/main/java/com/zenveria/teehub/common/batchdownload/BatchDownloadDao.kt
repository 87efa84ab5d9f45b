package com.zenveria.teehub.common.batchdownload

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Observable

@Dao
interface BatchDownloadDao {
    /**
     * If a row with the same primary key exists, the insert is silently skipped and the old row is
     * kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertBatchDownload(batchDownload: BatchDownload)

    @Query("SELECT * FROM batch_download WHERE userId = :userId AND type = :batchDownloadType")
    fun getBatchDownload(userId: String, batchDownloadType: Int): BatchDownload?

    @Query("DELETE FROM batch_download WHERE userId = :userId OR type = :type")
    fun delete(userId: String? = "", type: Int? = -1)

    /**
     * Returns the lowest-rowid row in that state, or null when none matches.
     */
    @Query("SELECT * FROM batch_download WHERE state = :state ORDER BY rowid ASC LIMIT 1")
    fun getBatchDownload(state: Int): BatchDownload?

    @Query("SELECT * FROM batch_download WHERE state = -1 ORDER BY rowid ASC")
    fun getWaitingBatchDownloadList(): Observable<List<BatchDownload>>

    /**
     * An empty states list matches no rows.
     */
    @Query("SELECT * FROM batch_download WHERE state IN (:states) ORDER BY rowid ASC")
    fun getBatchDownloadListSync(states: List<Int>): List<BatchDownload>

    /**
     * Returns at most one row: the lowest-rowid record in state 0.
     */
    @Query("SELECT * FROM batch_download WHERE state = 0 ORDER BY rowid ASC LIMIT 1")
    fun getDownloadingBatchDownload(): Observable<BatchDownload>
}
