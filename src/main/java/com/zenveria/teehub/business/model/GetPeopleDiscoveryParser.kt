/*
 * Parses the raw response into an H5TweetResultModel, emits it and completes, returning whether
 * any users were found. Unparsable input emits nothing and returns false.
 */
package com.zenveria.teehub.business.model

import com.zenveria.teehub.h5.H5TweetResultModel

import io.reactivex.ObservableEmitter

internal object GetPeopleDiscoveryParser : (ObservableEmitter<H5TweetResultModel>?, String) -> Boolean {
    override fun invoke(it: ObservableEmitter<H5TweetResultModel>?, t: String): Boolean {
        return H5TweetResultModel.parseH5ResultJson(t)?.let { model ->
            it?.onNext(model)
            it?.onComplete()
            !model.userMap.isNullOrEmpty()
        } ?: false
    }
}
