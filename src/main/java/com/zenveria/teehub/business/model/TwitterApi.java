/*
 * Declares the Retrofit endpoints the app uses to reach Twitter: the guide feed, posting and
 * deleting tweets, following, blocking, likes, retweets, translation, list subscriptions and media
 * upload. Retrofit generates the implementation at runtime. Relative paths resolve against the
 * base URL of the Retrofit instance that creates it, while full URLs override that base. Most
 * methods take a header map from the caller, so headers are supplied per call rather than fixed
 * here. Methods returning Observable go through an RxJava call adapter, while methods returning
 * Call must be executed or enqueued by the caller.
 */
package com.zenveria.teehub.business.model;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TwitterApi {

    /**
     * The full URL replaces the base URL, and every query option is fixed, including count=20.
     * Only the headers vary between calls, and the response comes back as raw, unparsed JSON.
     */
    @GET("https://api.twitter.com/2/guide.json?include_profile_interstitial_type=1&include_blocking=1&include_blocked_by=1&include_followed_by=1&include_want_retweets=1&include_mute_edge=1&include_can_dm=1&include_can_media_tag=1&skip_status=1&cards_platform=Web-12&include_cards=1&include_composer_source=true&include_ext_alt_text=true&include_reply_count=1&tweet_mode=extended&include_entities=true&include_user_entities=true&include_ext_media_color=true&include_ext_media_availability=true&send_error_codes=true&simple_quoted_tweets=true&count=20&ext=mediaStats%2CcameraMoment")
    Observable<JsonObject> getTwitterGuide(@HeaderMap Map<String, String> headers);

    /**
     * 编辑推文用的
     */
    @POST("1.1/statuses/update.json")
    Call<Tweet> createTweet(@Query("status") String text, @Query("media_ids") String mediaIds,
                            @Query("in_reply_to_status_id") String in_reply_to_status_id,
                            @Query("attachment_url") String attachment_url,
                            @HeaderMap Map<String, String> headers);

    /**
     * 关注
     */
    @POST("1.1/friendships/create.json")
    Observable<User> follow(@Query("user_id") String userId, @HeaderMap Map<String, String> headers);

    /**
     * 取消关注
     */
    @POST("1.1/friendships/destroy.json")
    Observable<User> unfollow(@Query("user_id") String userId, @HeaderMap Map<String, String> headers);

    /**
     * 用搜素API查找用户
     */
    @GET("1.1/users/search.json?count=20")
    Observable<List<User>> searchUser(@Query("q") String query, @Query("page") int page, @HeaderMap Map<String, String> headers);

    /**
     * Starts a media upload on the separate upload host, sending the byte size and MIME type.
     * INIT, APPEND and FINALIZE all hit the same endpoint with different command values and run in
     * that order for one media_id. No header map is taken, so any headers must come from the
     * client itself.
     */
    @POST("https://upload.twitter.com/1.1/media/upload.json?command=INIT&media_category=tweet_image")
    Call<UploadedMedia> uploadMediaINIT(@Query("total_bytes") Long totalBytes, @Query("media_type") String mediaType);

    /**
     * segment_index is fixed at 0, so the whole file goes up as a single APPEND part. A file split
     * into several segments cannot be sent through this method.
     */
    @Multipart
    @POST("https://upload.twitter.com/1.1/media/upload.json?command=APPEND&segment_index=0")
    Call<ResponseBody> uploadMediaAPPEND(@Query("media_id") String mediaId, @Part MultipartBody.Part filePart);

    /**
     * Completes the upload for a media_id once its APPEND has been sent.
     */
    @POST("https://upload.twitter.com/1.1/media/upload.json?command=FINALIZE")
    Call<UploadedMedia> uploadMediaFINALIZE(@Query("media_id") String mediaId);

    /**
     * Single-request upload with no command parameter, an alternative to the three-step INIT,
     * APPEND and FINALIZE flow.
     */
    @Multipart
    @POST("https://upload.twitter.com/1.1/media/upload.json")
    Call<UploadedMedia> uploadMedia(@Part MultipartBody.Part filePart);

    /**
     * Likes a tweet by id. destroyFavorite below is its inverse and has the same shape.
     */
    @POST("1.1/favorites/create.json")
    Observable<Tweet> createFavorite(@Query("id") String id, @HeaderMap Map<String, String> headers);

    @POST("1.1/favorites/destroy.json")
    Observable<Tweet> destroyFavorite(@Query("id") String id, @HeaderMap Map<String, String> headers);

    /**
     * The query id is inserted into the GraphQL path. The params map is serialized by the Retrofit
     * converter as the JSON body, and the response is returned as raw JSON.
     */
    @POST("https://twitter.com/i/api/graphql/{queryId}/CreateRetweet")
    Observable<JsonObject> retweet(@Path("queryId") String queryId,
                                   @HeaderMap Map<String, String> headers,
                                   @Body Map<String, Object> params
    );

    /**
     * Inverse of retweet, with the same path, header and body layout.
     */
    @POST("https://twitter.com/i/api/graphql/{queryId}/DeleteRetweet")
    Observable<JsonObject> undoRetweet(@Path("queryId") String queryId,
                                       @HeaderMap Map<String, String> headers,
                                       @Body Map<String, Object> params
    );

    @POST
    Observable<JsonObject> load(@Url String url,
                                @Body Map<String, Object> params,
                                @HeaderMap Map<String, String> headers);

    /**
     * The status id fills a path segment, and the deleted tweet is returned.
     */
    @POST("1.1/statuses/destroy/{id}.json")
    Observable<Tweet> deletePost(@Path("id") String statusId, @HeaderMap Map<String, String> headers);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL, unlike the other relative paths here.
     */
    @POST("/1.1/blocks/create.json")
    Observable<User> block(@Query("user_id") String userId, @HeaderMap Map<String, String> headers);

    /**
     * The query always asks for GCP translation, and dest picks the target language.
     */
    @GET("1.1/translations/show.json?use_gcp_translation=true")
    Observable<TranslatedTweet> translateTweet(@Query("id") String id, @Query("dest") String dest, @HeaderMap Map<String, String> headers);

    /**
     * Subscribes to a list by id. destroySubscriber undoes this and listShow reads the list.
     */
    @POST("1.1/lists/subscribers/create.json")
    Observable<Group> createSubscriber(@Query("list_id") String listId, @HeaderMap Map<String, String> headers);

    @POST("1.1/lists/subscribers/destroy.json")
    Observable<Group> destroySubscriber(@Query("list_id") String listId, @HeaderMap Map<String, String> headers);

    @GET("1.1/lists/show.json")
    Observable<Group> listShow(@Query("list_id") String listId, @HeaderMap Map<String, String> headers);

}
