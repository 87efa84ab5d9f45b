/*
 * Retrofit interface whose three GET calls each take header and query maps built by the caller and
 * return an Observable of their own Result model.
 */
package com.zenveria.teehub.tumblr.network

import com.zenveria.teehub.tumblr.network.web.model.explore.blogs.Result as ExploreBlogsResult
import com.zenveria.teehub.tumblr.network.web.model.explore.foryou.Result as ForYouResult
import com.zenveria.teehub.tumblr.network.web.model.related.Result as RelatedResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

/**
 * The www.tumblr.com web API (base "https://www.tumblr.com"). These calls need the web session:
 * pass the headers captured by TumblrRequestWebview (TumblrCookieNetworkAgent.headerMap).
 */
interface TumblrWebApi {

    @GET("api/v2/explore/recommended")
    fun getForYou(
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<ForYouResult>

    @GET("api/v2/explore/recommended/blogs")
    fun getExploreBlogs(
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<ExploreBlogsResult>

    @GET("api/v2/related/posts")
    fun getRelatedPosts(
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<RelatedResult>
}
