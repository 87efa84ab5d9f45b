package com.zenveria.teehub.special

import io.reactivex.Observable

/**
 * Rows are addressed by userId plus type, the same pair SpecialFollowing uses.
 */
interface SpecialFollowingDao {
    fun getGetAllSpecialFollowings(): List<SpecialFollowing>

    fun getGetAllSpecialFollowingsAsync(): Observable<List<SpecialFollowing>>

    fun getLimitSpecialFollowings(): List<SpecialFollowing>

    fun getGetHasNewUpdateSpecialFollowings(): Observable<List<SpecialFollowing>>

    fun getGetLatestSpecialFollowings(): Observable<List<SpecialFollowing>>

    fun deleteAllSpecialFollow()

    fun deleteSpecialFollow(userId: String, type: String)

    /**
     * Returns a list; callers test it with isEmpty or firstOrNull.
     */
    fun getSpecialFollow(userId: String, type: String): List<SpecialFollowing>

    fun getAllSpecialFollowingCount(): Int

    /**
     * Used both for new rows and to save changes to existing ones.
     */
    fun insertSpecialFollowing(specialFollowing: SpecialFollowing)

    fun insertSpecialFollowings(specialFollowings: List<SpecialFollowing>)
}
