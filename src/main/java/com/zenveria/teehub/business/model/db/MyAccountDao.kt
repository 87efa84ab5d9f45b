/*
 * Room data access for the my_accounts table, where the row with is_active = 1 counts as the
 * current account and can be read once or watched as an RxJava Observable.
 */
package com.zenveria.teehub.business.model.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Observable

@Dao
interface MyAccountDao {
    /**
     * A row with a conflicting key is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMyAccount(account: TwitterAccount)

    /**
     * The current account is the row marked is_active.
     */
    @Query("SELECT * FROM my_accounts where is_active = 1")
    fun getCurrentAccount(): TwitterAccount

    @Query("SELECT * FROM my_accounts where is_active = 1")
    fun getCurrentAccountAsObservable(): Observable<TwitterAccount>

    /**
     * Sorted by is_active descending, so the active account comes first.
     */
    @Query("SELECT * FROM my_accounts order by is_active DESC")
    fun getAllAccounts(): MutableList<TwitterAccount>

    @Delete
    fun deleteAccount(account: TwitterAccount)
}
