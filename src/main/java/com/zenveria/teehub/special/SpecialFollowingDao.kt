/*
 * Declares the Room queries on the special_following table. List results are sorted by addedAt or
 * latestUpdateAt, and the Observable variants re-emit when the table changes. Single rows are
 * addressed by the userId and type pair that backs the unique index.
 */
package com.zenveria.teehub.special

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Observable

@Dao
interface SpecialFollowingDao {
    /**
     * Newest additions first, returned as a blocking list.
     */
    @Query("SELECT * FROM special_following ORDER BY addedAt DESC")
    fun getGetAllSpecialFollowings(): List<SpecialFollowing>

    @Query("SELECT * FROM special_following ORDER BY addedAt DESC")
    fun getGetAllSpecialFollowingsAsync(): Observable<List<SpecialFollowing>>

    /**
     * The first five followed, the ones a non-pro user keeps.
     */
    @Query("SELECT * FROM special_following ORDER BY addedAt ASC LIMIT 5")
    fun getLimitSpecialFollowings(): List<SpecialFollowing>

    /**
     * Only rows whose newUpdateCount is above zero, most recently updated first.
     */
    @Query("SELECT * FROM special_following WHERE newUpdateCount > 0 ORDER BY latestUpdateAt DESC")
    fun getGetHasNewUpdateSpecialFollowings(): Observable<List<SpecialFollowing>>

    @Query("SELECT * FROM special_following ORDER BY latestUpdateAt DESC")
    fun getGetLatestSpecialFollowings(): Observable<List<SpecialFollowing>>

    @Query("DELETE FROM special_following")
    fun deleteAllSpecialFollow()

    @Query("DELETE FROM special_following WHERE userId = :userId AND type = :type")
    fun deleteSpecialFollow(userId: String?, type: String)

    /**
     * Returns a list even though the unique index allows at most one match; an empty list means
     * not followed.
     */
    @Query("SELECT * FROM special_following WHERE userId = :userId AND type = :type")
    fun getSpecialFollow(userId: String, type: String): List<SpecialFollowing>

    @Query("SELECT COUNT(*) FROM special_following")
    fun getAllSpecialFollowingCount(): Int

    /**
     * Used both for new rows and to save changes to existing ones: a row with the same userId and
     * type is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSpecialFollowing(specialFollowing: SpecialFollowing)

    /**
     * Bulk form of insertSpecialFollowing with the same replace rule.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSpecialFollowings(specialFollowings: List<SpecialFollowing>)
}
