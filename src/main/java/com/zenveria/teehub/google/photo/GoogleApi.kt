/*
 * Declares the Retrofit calls for the Google Photos flow: trading a sign-in server auth code for
 * an OAuth token, uploading raw video bytes, and creating media items in the library. Each call
 * emits the response body as a String, which the String-only converter in GooglePhotoManager
 * produces.
 */
package com.zenveria.teehub.google.photo

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface GoogleApi {
    /**
     * Absolute URLs in these annotations replace the Retrofit base URL, so each call goes straight
     * to its own host.
     */
    @Headers("Content-Type:application/json")
    @POST("https://photoslibrary.googleapis.com/v1/mediaItems:batchCreate")
    fun createMediaItem(@Body body: RequestBody): Observable<String>

    @FormUrlEncoded
    @POST("https://www.googleapis.com/oauth2/v4/token")
    fun getAccessToken(@Field("client_id") clientId: String = "YOUR_GOOGLE_CLIENT_ID",
                              @Field("client_secret") clientSecret: String = "YOUR_GOOGLE_CLIENT_SECRET",
                              @Field("grant_type") grantType: String = "authorization_code",
                              @Field("redirect_uri") redirectUri: String = "", // this field can be empty
                              @Field("code") code: String): Observable<String>

    /**
     * The body is sent unchanged as octet-stream bytes, labelled as MP4 video by the upload
     * headers.
     */
    @POST("https://photoslibrary.googleapis.com/v1/uploads")
    @Headers("Content-Type:application/octet-stream",
            "X-Goog-Upload-Protocol:raw",
            "X-Goog-Upload-Content-Type:video/mp4")
    fun uploadVideo(@Body body: RequestBody): Observable<String>

}
