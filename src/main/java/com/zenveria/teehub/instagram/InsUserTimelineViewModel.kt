/*
 * Pages through a user's media timeline by replaying one captured GraphQL request URL with its
 * variables rewritten. Both refresh and loadMore call loadData, which rebuilds the query
 * parameters and fetches JSON through InsCookieNetworkAgent. It then passes the edges list to the
 * base class's refresh or load-more callback. Each response's end cursor is kept in cursor so the
 * next load-more resumes after it, and a false has_next_page switches the loading state to
 * NO_MORE.
 */
package com.zenveria.teehub.instagram

import com.google.gson.JsonElement
import com.zenveria.teehub.common.util.fromJsonToMap
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.h5.getAsJsonElementWithKeyPath
import java.net.URLDecoder
import java.net.URLEncoder

class InsUserTimelineViewModel : BaseViewModel<JsonElement>() {

    var requestUrl: String? = null
        set(value) {
            // Only the first non-null assignment sticks; later ones are ignored, so every load
            // replays the first captured URL.
            if (field != null) return
            field = value
        }

    var cursor: String? = null

    /**
     * isLoadMore decides whether the stored cursor is sent as "after" and which base-class
     * completion callback receives the items.
     */
    private fun loadData(isLoadMore: Boolean = false) {
        requestUrl ?: return
        val params = mutableMapOf<String, Any>()
        // With no "?" in the URL, first and last are both the whole URL, so the loop below treats
        // it as a single parameter.
        val urlParts = requestUrl!!.split("?")
        val baseUrl = urlParts.first()
        val queryString = urlParts.last()
        queryString.split("&").forEach { part ->
            val pair = part.split("=")
            val key = pair.first()
            val value = pair.last()
            if (key == "variables") {
                // Rewrite the GraphQL variables to page on from the stored cursor
                InsRequest.gson.fromJsonToMap(URLDecoder.decode(value))?.toMutableMap()?.apply {
                    if (isLoadMore) {
                        // On refresh no "after" is added, but an "after" already present in the
                        // captured variables is kept.
                        cursor?.let { put("after", it) }
                    }
                    // The page size is forced to 49 on every request, overriding whatever the
                    // captured URL asked for.
                    put("first", 49)
                }?.let {
                    // If the decoded variables cannot be parsed into a map, no "variables"
                    // parameter is sent at all.
                    params[key] = URLEncoder.encode(InsRequest.gson.toJson(it))
                }
            } else {
                params[key] = value
            }
        }

        InsCookieNetworkAgent.getWithCookie(baseUrl, params) { emitter, response ->
            emitter?.onNext(
                InsRequest.gson.fromJson(
                    response,
                    JsonElement::class.java
                )
            )

            false
        }.subscribe(
            BaseViewModel.BaseViewModelRxObserver(this) { result: JsonElement?, error: Throwable? ->
                if (error != null) {
                    loadDataFail(error)
                    return@BaseViewModelRxObserver
                }

                // The cursor is overwritten on every successful response, including a refresh. A
                // JSON null end_cursor clears it, and the quotes added by toString are stripped,
                // so "\"QVF\"" becomes QVF.
                cursor =
                    result?.getAsJsonElementWithKeyPath("data.user.edge_owner_to_timeline_media.page_info.end_cursor")
                        ?.takeUnless { it.isJsonNull }
                        ?.asJsonPrimitive
                        ?.toString()
                        ?.replace("\"", "")
                val items = result?.getAsJsonElementWithKeyPath("data.user.edge_owner_to_timeline_media.edges")
                    ?.asJsonArray
                    ?.toList()
                if (!isLoadMore) {
                    refreshComplete(items)
                } else {
                    loadMoreComplete(items)
                }

                // A missing has_next_page leaves the loading state untouched.
                val hasNextPage =
                    result?.getAsJsonElementWithKeyPath("data.user.edge_owner_to_timeline_media.page_info.has_next_page")
                        ?.asJsonPrimitive
                        ?.asBoolean
                        ?: return@BaseViewModelRxObserver
                if (!hasNextPage) {
                    loadingStateLiveData.value = BaseViewModel.ViewModelLoadingState.NO_MORE
                }
            }
        )
    }

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        loadData()
    }

    override fun loadMore() {
        super.loadMore()
        loadData(true)
    }
}
