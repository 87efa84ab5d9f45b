/*
 * Dashboard thumbnail adapter that can drop liked posts, keeping the hide choice in the "config"
 * preferences; filtering happens only when dataList is assigned, so toggling the flag leaves the
 * current list as it is until the next assignment.
 */
package com.zenveria.teehub.tumblr.dashboard.timeline

import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.tumblr.TumblrThumbnailAdapter
import com.zenveria.teehub.tumblr.model.post.Post

class TumblrDashboardThumbnailAdapter : TumblrThumbnailAdapter() {

    var hideLikedPost: Boolean = false
        set(value) {
            // An unchanged value skips the preference write, so init loading a stored false writes
            // nothing back.
            if (field == value) return
            field = value

            BaseApplication.shareApplicationContext.getSharedPreferences("config", 0)
                    .edit().putBoolean("SHARE_KEY_HIDE_LIKED_POST", value).apply()
        }

    init {
        hideLikedPost = BaseApplication.shareApplicationContext.getSharedPreferences("config", 0)
                .getBoolean("SHARE_KEY_HIDE_LIKED_POST", false)
    }

    override var dataList: MutableList<Post>?
        get() = super.dataList
        set(dataList) {
        if (hideLikedPost) {
            super.dataList = dataList?.filter { item -> !item.liked }?.toMutableList()
        } else {
            super.dataList = dataList
        }
    }
}
