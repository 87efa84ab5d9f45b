package com.zenveria.teehub.common.batchdownload

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Observable

@Dao
interface BatchDownloadDao {
    /**
     * A row with the same key, or the same user and type, is replaced, so each sync writes the
     * batch's current state (the committed BatchDownloadDao_Impl's SQL).
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBatchDownload(batchDownload: BatchDownload)

    @Query("SELECT * FROM batch_download WHERE userId = :userId AND type = :batchDownloadType")
    fun getBatchDownload(userId: String, batchDownloadType: Int): BatchDownload?

    @Query("DELETE FROM batch_download WHERE type == :type AND userId == :userId")
    fun delete(userId: String? = "", type: Int? = -1)

    /**
     * Returns the lowest-rowid row in that state, or null when none matches.
     */
    @Query("SELECT * FROM batch_download WHERE state = :state ORDER BY rowid ASC LIMIT 1")
    fun getBatchDownload(state: Int): BatchDownload?

    @Query("SELECT * FROM batch_download WHERE state = 1 LIMIT 100")
    fun getWaitingBatchDownloadList(): Observable<List<BatchDownload>>

    /**
     * An empty states list matches no rows.
     */
    @Query("SELECT * FROM batch_download WHERE state IN (:states) ORDER BY rowid ASC")
    fun getBatchDownloadListSync(states: List<Int>): List<BatchDownload>

    /**
     * The batch in state 2 (loading); at most one runs at a time.
     */
    @Query("SELECT * FROM batch_download WHERE state = 2")
    fun getDownloadingBatchDownload(): Observable<BatchDownload>
}
