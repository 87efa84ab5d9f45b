/*
 * Loads the special followings from the database for a list. refresh queries on the io scheduler,
 * delivers on the main thread, and passes the result to refreshComplete or the error to
 * loadDataFail.
 */
package com.zenveria.teehub.special

import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.common.viewmodel.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SpecialFollowingViewModel: BaseViewModel<SpecialFollowing>() {
    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)

        val disposable = TeehubDatabase.getDatabase().specialFollowingDao.getGetAllSpecialFollowingsAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Hands the full query result over with replace set to true.
                    refreshComplete(it, replace = true)
                }, { error ->
                    loadDataFail(error)
                })
        // Adding the subscription to compositeDisposable ties its lifetime to the base class's
        // shared set.
        compositeDisposable.add(disposable)
    }
}
