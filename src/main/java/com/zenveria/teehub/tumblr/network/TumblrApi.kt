/*
 * Declares the Tumblr endpoints that Retrofit turns into calls, each returning an RxJava
 * Observable of the parsed body. Paths are relative to the base URL of the Retrofit instance that
 * creates the interface. Form endpoints send ids and reblog keys as URL-encoded fields, photo
 * posts go as multipart parts, and text posts go as a body the caller builds.
 */
package com.zenveria.teehub.tumblr.network

import com.zenveria.teehub.tumblr.model.TumblrResponse
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.user.Blog
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface TumblrApi {

    @FormUrlEncoded
    @POST("user/like")
    fun likePost(@Field("id") postId: Long?, @Field("reblog_key") reblogKey: String?): Observable<Post>

    @FormUrlEncoded
    @POST("user/unlike")
    fun unlikePost(@Field("id") postId: Long?, @Field("reblog_key") reblogKey: String?): Observable<Post>

    /**
     * This path appends .tumblr.com itself, so blogName must be the bare name. The delete and
     * blocks paths below insert blog_name unchanged.
     */
    @FormUrlEncoded
    @POST("blog/{blog_name}.tumblr.com/post/reblog")
    fun reblog(@Path("blog_name") blogName: String, @Field("id") postId: Long?, @Field("reblog_key") reblog_key: String?): Observable<Post>

    @FormUrlEncoded
    @POST("blog/{blog_name}/post/delete")
    fun deletePost(@Path("blog_name") blogName: String, @Field("id") postId: Long): Observable<TumblrResponse>

    /**
     * The postId argument is sent in a form field named id.
     */
    @FormUrlEncoded
    @POST("blog/{blog_name}/blocks")
    fun blockBlog(@Path("blog_name") blogName: String, @Field("id") postId: Long): Observable<TumblrResponse>

    @FormUrlEncoded
    @POST("user/follow")
    fun followBlog(@Field("url") url: String): Observable<Blog>

    @FormUrlEncoded
    @POST("user/unfollow")
    fun unfollowBlog(@Field("url") url: String): Observable<Blog>

    /**
     * JvmSuppressWildcards keeps the Java signature as List<MultipartBody.Part> instead of a
     * wildcard type.
     */
    @Multipart
    @POST("blog/{blog_name}.tumblr.com/post")
    fun createPhotoPost(@Path("blog_name") blogName: String, @Part parts: List<@JvmSuppressWildcards MultipartBody.Part>): Observable<TumblrResponse>

    /**
     * There is no form encoding here: the caller supplies the whole body, including its content
     * type.
     */
    @POST("blog/{blog_name}.tumblr.com/post")
    fun createTextPost(@Path("blog_name") blogName: String, @Body body: RequestBody): Observable<TumblrResponse>

}
