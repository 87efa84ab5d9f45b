/*
 * Thumbnail adapter that can leave out liked posts, storing that choice as a boolean in the
 * "config" shared preferences so it carries over to later adapters.
 */
package com.zenveria.teehub.tumblr

import android.content.Context
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.tumblr.model.post.Post

class TumblrDashboardThumbnailAdapter : TumblrThumbnailAdapter() {

    var hideLikedPost = false
        set(value) {
            // Writing only on change avoids a preferences commit for repeated identical
            // assignments.
            if (field == value) return
            field = value
            BaseApplication.shareApplicationContext.getSharedPreferences(
                    "config", Context.MODE_PRIVATE).edit()
                    .putBoolean("SHARE_KEY_HIDE_LIKED_POST", value).apply()
        }

    init {
        hideLikedPost = BaseApplication.shareApplicationContext.getSharedPreferences(
                "config", Context.MODE_PRIVATE).getBoolean("SHARE_KEY_HIDE_LIKED_POST", false)
    }

    override var dataList: List<Post>?
        get() = super.dataList
        set(value) {
            if (hideLikedPost) {
                // Filtering happens only when a list is assigned, so changing hideLikedPost does
                // not refilter the current list until dataList is set again.
                super.dataList = value?.filter { !it.liked }?.toMutableList()
            } else {
                super.dataList = value
            }
        }

}
