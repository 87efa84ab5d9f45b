/*
 * A plain mutable model whose only logic is in the two avatar URL properties. Each @get:JvmName
 * gives Java an isXxx getter named after the JSON field. Gson matches JSON keys to field names,
 * and Room uses those names as columns, so renaming a field breaks both parsing and the stored
 * schema unless @SerializedName and @ColumnInfo are added.
 */
package com.zenveria.teehub.business.model

import androidx.room.ColumnInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A Twitter user as the REST 1.1 API and the web API's "legacy" user object send it. Gson fills
 * the fields by their JSON names; the same fields are the columns of my_accounts (TwitterAccount)
 * and of twitter_group's embedded owner (Group.user).
 */
open class User : Serializable {
    var id: Long = 0
    var name: String? = null
    var screen_name: String? = null
    var url: String? = null
    var id_str: String? = null
    var description: String? = null
    var created_at: String? = null
    var location: String? = null
    /**
     * Without the annotation, Kotlin would name this getter getFollow_request_sent; the annotation
     * gives it the isFollow_request_sent form.
     */
    @get:JvmName("isFollow_request_sent")
    var follow_request_sent: Boolean = false
    @JvmField
    var is_translator: Boolean = false
    var profile_link_color: String? = null
    @get:JvmName("isContributors_enabled")
    var contributors_enabled: Boolean = false
    var lang: String? = null
    @SerializedName("protected")
    @get:JvmName("isProtectedX")
    var protectedX: Boolean = false
    @get:JvmName("isGeo_enabled")
    var geo_enabled: Boolean = false
    @get:JvmName("isNotifications")
    var notifications: Boolean = false
    @get:JvmName("isDefault_profile")
    var default_profile: Boolean = false
    var profile_image_url: String? = null
    var profile_text_color: String? = null
    var profile_sidebar_border_color: String? = null
    @get:JvmName("isProfile_background_tile")
    var profile_background_tile: Boolean = false
    @get:JvmName("isDefault_profile_image")
    var default_profile_image: Boolean = false
    var profile_image_url_https: String? = null
    @get:JvmName("isProfile_use_background_image")
    var profile_use_background_image: Boolean = false
    var profile_background_image_url: String? = null
    var profile_background_image_url_https: String? = null
    var profile_banner_url: String? = null
    var profile_sidebar_fill_color: String? = null
    var statuses_count: Long = 0
    var friends_count: Long = 0
    var favourites_count: Long = 0
    var followers_count: Long = 0
    var listed_count: Long = 0

    /**
     * The property names differ from the JSON keys and the column names, so both are given
     * explicitly.
     */
    @SerializedName("following")
    @ColumnInfo(name = "following")
    var isFollowing: Boolean = false

    @SerializedName("verified")
    @ColumnInfo(name = "verified")
    var isVerified: Boolean = false

    @get:JvmName("isShow_all_inline_media")
    var show_all_inline_media: Boolean = false

    /**
     * The API gives the 48px "_normal" picture; without the suffix it is the uploaded original.
     */
    val avatarOriginalUrl: String?
        get() = (profile_image_url_https ?: profile_image_url)?.replace("_normal.", ".")

    /**
     * The https URL is preferred. For example, …/abc_normal.jpg becomes …/abc_400x400.jpg, while a
     * URL without "_normal." comes back unchanged.
     */
    val avatarLargeUrl: String?
        get() = (profile_image_url_https ?: profile_image_url)?.replace("_normal.", "_400x400.")
}
