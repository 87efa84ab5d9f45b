/*
 * Tracks which Twitter or Tumblr account is active across two separate local databases. Each
 * method wraps its database work in an Rx source that runs on the io scheduler and delivers on the
 * main thread. Restoring prefers a logged-in Twitter account over a Tumblr one. Logging in moves
 * the active flags and broadcasts an account-change event over RxBus when the active account of
 * that kind changes. Deleting removes an account and, for Twitter, the WebView cookies.
 */
package com.zenveria.teehub.business.login

import android.webkit.CookieManager

import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.business.model.db.TwitterAccount
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.tumblr.db.OkTumblrDatabase
import com.zenveria.teehub.tumblr.model.TumblrAccount

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccountManager {

    companion object {
        /**
         * Set by getCurrentAccount; callers such as the likes view model read its id_str as the
         * default user id.
         */
        var currentTwitterAccount: TwitterAccount? = null

        /**
         * Emits one account, checking Twitter first. If neither store's current account passes
         * hasLogin, it errors with a bare Throwable.
         */
        fun getCurrentAccount(): Observable<Any> {
            return Observable.create<Any> { emitter ->
                TeehubDatabase.getDatabase().getMyAccountDao().getCurrentAccount()?.let { twitterAccount ->
                    if (twitterAccount.hasLogin()) {
                        twitterAccount.resume()
                        currentTwitterAccount = twitterAccount
                        // The first stored Tumblr account, if any, is resumed too, so both network
                        // agents are configured.
                        OkTumblrDatabase.database().getGetAllAccounts()?.firstOrNull()?.resume() ?: Unit
                        emitter.onNext(twitterAccount)
                        return@create
                    }
                }

                OkTumblrDatabase.database().getCurrentAccount()?.let { tumblrAccount ->
                    if (tumblrAccount.hasLogin()) {
                        tumblrAccount.resume()
                        // Here the first stored Twitter account becomes currentTwitterAccount
                        // without a hasLogin check.
                        TeehubDatabase.getDatabase().getMyAccountDao().getAllAccounts()?.firstOrNull()?.let {
                            it.resume()
                            currentTwitterAccount = it
                        } ?: Unit
                        emitter.onNext(tumblrAccount)
                        return@create
                    }
                }

                emitter.onError(Throwable())

            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Both stores' current accounts are read and deactivated before the new one is saved, so
         * the comparisons below see the previous accounts. A null or unrecognised argument only
         * deactivates them and then completes.
         */
        fun loginAccount(account: Any?): Completable {
            return Completable.create { emitter ->
                val tumblrAccount = OkTumblrDatabase.database().getCurrentAccount()?.also {
                    it.is_active = false
                    OkTumblrDatabase.database().insertTumblrAccount(it)
                }
                val teehubAccount = TeehubDatabase.getDatabase().getMyAccountDao().getCurrentAccount()?.also {
                    it.is_active = false
                    TeehubDatabase.getDatabase().getMyAccountDao().insertMyAccount(it)
                }
                when (account) {
                    is TumblrAccount -> {
                        account.is_active = true
                        OkTumblrDatabase.getDatabase().getOkTumblrDao().insertTumblrAccount(account)
                        account.resume()

                        // Fires only when the active Tumblr name changes, for example from none to
                        // "a" or from "a" to "b", but not when "a" logs in again.
                        if (tumblrAccount == null || tumblrAccount.name != account.name) {
                            RxBus.send("EVENT_CURRENT_ACCOUNT_DID_CHANGE")
                        }
                    }
                    is TwitterAccount -> {
                        account.is_active = true
                        TeehubDatabase.getDatabase().getMyAccountDao().insertMyAccount(account)
                        account.resume()

                        // Same rule for Twitter, compared by id_str.
                        if (teehubAccount == null || teehubAccount.id_str != account.id_str) {
                            RxBus.send("EVENT_CURRENT_ACCOUNT_DID_CHANGE")
                        }
                    }
                }
                emitter.onComplete()
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

        fun deleteAccount(account: Any?): Completable {
            return Completable.create { emitter ->
                when (account) {
                    is TumblrAccount -> {
                        OkTumblrDatabase.getDatabase().getOkTumblrDao().deleteAccount(account)
                    }
                    is TwitterAccount -> {
                        // removeAllCookies(null) clears every WebView cookie without a callback,
                        // and flush then writes the cookie store to disk.
                        CookieManager.getInstance().removeAllCookies(null)
                        CookieManager.getInstance().flush()
                        TeehubDatabase.getDatabase().getMyAccountDao().deleteAccount(account)
                    }
                }
                emitter.onComplete()
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
