/*
 * Room database holding only the TumblrAccount entity, built once as a companion singleton and
 * exposing its DAO. Two helpers wrap DAO writes in Completables that run on the IO scheduler and
 * report completion on the Android main thread, so nothing is written until someone subscribes.
 */
package com.zenveria.teehub.tumblr.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.tumblr.model.TumblrAccount

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Database(
    entities = [
        TumblrAccount::class
    ],
    version = 1
)
@TypeConverters(
    JsonConverter::class,
    ListConverter::class
)
abstract class OkTumblrDatabase : RoomDatabase() {

    abstract fun getOkTumblrDao(): OkTumblrDao

    companion object {
        private const val DB_NAME = "oktumblr.db"

        /**
         * Built when the companion is first used, so BaseApplication.shareApplicationContext must
         * be ready before any database call.
         */
        private val database: OkTumblrDatabase =
            Room.databaseBuilder(
                BaseApplication.shareApplicationContext,
                OkTumblrDatabase::class.java,
                DB_NAME
            ).build()

        fun getDatabase() : OkTumblrDatabase {
            return database
        }

        fun database(): OkTumblrDao {
            return getDatabase().getOkTumblrDao()
        }

        // Deactivates the current account, then stores the new one as the active account
        fun loginAccount(newAccount: TumblrAccount): Completable {
            return Completable.create { emitter ->
                val currentAccount = getDatabase().getOkTumblrDao().getCurrentAccount()
                // With no active row, as on a first login, only the new account is written.
                // Otherwise the old row is first rewritten as inactive, so that getCurrentAccount
                // afterwards finds the new account and not the previous one.
                if (currentAccount != null) {
                    currentAccount.is_active = false
                    getDatabase().getOkTumblrDao().insertTumblrAccount(currentAccount)
                }
                newAccount.is_active = true
                getDatabase().getOkTumblrDao().insertTumblrAccount(newAccount)
                emitter.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        fun deleteAllAccounts(): Completable {
            return Completable.create { emitter ->
                getDatabase().getOkTumblrDao().deleteAllAccounts()
                emitter.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
