/*
 * Room data-access interface for the tumblr_account table, offering reads both as Observable
 * streams and as plain blocking calls ordered by post_user. The current account is the row with
 * is_active = 1, and inserts replace on conflict, so saving an existing account rewrites its row.
 */
package com.zenveria.teehub.tumblr.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zenveria.teehub.tumblr.model.TumblrAccount

import io.reactivex.Observable

@Dao
interface OkTumblrDao {

    @Query("SELECT * FROM tumblr_account ORDER BY post_user ASC")
    fun getAllAccountsAsync(): Observable<List<TumblrAccount>>

    /**
     * With several active rows, LIMIT 1 without ORDER BY returns any one of them.
     */
    @Query("SELECT * FROM tumblr_account WHERE is_active = 1 LIMIT 1")
    fun getCurrentAccountAsync(): Observable<TumblrAccount>

    @Query("DELETE FROM tumblr_account")
    fun deleteAllAccounts()

    @Query("SELECT * FROM tumblr_account ORDER BY post_user ASC")
    fun getGetAllAccounts(): List<TumblrAccount>?

    @Query("SELECT * FROM tumblr_account WHERE is_active = 1 LIMIT 1")
    fun getCurrentAccount(): TumblrAccount?

    @Delete
    fun deleteAccount(account: TumblrAccount)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTumblrAccount(account: TumblrAccount)
}
