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
     * Saving an account whose key already exists replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMyAccount(account: TwitterAccount)

    /**
     * The current account is the row whose user ID matches the value stored under
     * 'current_account' in properties.
     */
    @Query("SELECT * FROM accounts WHERE userID = (SELECT value FROM properties WHERE name = 'current_account')")
    fun getCurrentAccount(): TwitterAccount

    @Query("SELECT * FROM accounts WHERE userId = (SELECT value FROM properties WHERE name = 'current_account')")
    fun getCurrentAccountAsObservable(): Observable<TwitterAccount>

    @Query("SELECT * FROM accounts")
    fun getAllAccounts(): MutableList<TwitterAccount>

    @Delete
    fun deleteAccount(account: TwitterAccount)
}
