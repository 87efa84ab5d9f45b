/*
 * Loads a user's timeline in two steps. The web view opens the user's feed page and reports the
 * headers of that page's own feed request. InsCookieNetworkAgent then repeats the request with
 * those headers, and the items of the parsed Result become the list.
 */
package com.zenveria.teehub.instagram.user.timeline

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.instagram.InsCookieNetworkAgent
import com.zenveria.teehub.instagram.user.timeline.model.InsPost
import com.zenveria.teehub.instagram.user.timeline.model.Result

import java.lang.ref.WeakReference

class InsUserTimelineViewModel : BaseViewModel<InsPost>() {
    /**
     * Weak, so the fragment's view is not kept alive here; once it is collected, refresh requests
     * nothing.
     */
    var requestWebView: WeakReference<InsUserTimelineWebView>? = null
    var name: String? = null

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        name?.let { name ->
            requestWebView?.get()?.loadUserTimeline(name) { headers, error ->
                InsCookieNetworkAgent.get(url = "https://www.instagram.com/api/v1/feed/user/$name/username/?count=12",
                    headers = headers ?: mutableMapOf()) { emitter, response ->
                    val data: Result = Gson().fromJson(
                        response, object : TypeToken<Result>() {}.type
                    )
                    // A Result without items yields an empty list.
                    emitter?.onNext(data.items ?: emptyList())
                    true
                }.subscribe({
                    refreshComplete(it)
                }) {
                    loadDataFail(it)
                }.apply {
                    compositeDisposable.add(this)
                }
            }
        }
    }
}
