/*
 * Tweet view model base that can hide tweets without media and keeps that choice in the private
 * "config" preferences, so it survives restarts.
 */
package com.zenveria.teehub.twitter

import android.content.Context
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.common.application.BaseApplication

abstract class DashboardTweeViewModel : TweetViewModel() {
    /**
     * Starts from the stored value, which is false when never set. The setter writes only real
     * changes, and apply does the write in the background.
     */
    var showOnlyMedia: Boolean = BaseApplication.shareApplicationContext.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean(
    "SHARE_KEY_SHOW_ONLY_MEDIA",  false)
        set(value) {
            if (field == value) {
                return
            }
            field = value
            BaseApplication.shareApplicationContext
                    .getSharedPreferences("config",
                            Context.MODE_PRIVATE).edit().putBoolean("SHARE_KEY_SHOW_ONLY_MEDIA",
                                   value).apply() // 只看图
        }

    override fun updateDisplayDataList(newItemList: List<Tweet>?) {
        if (showOnlyMedia) {
            // Keeps only tweets whose mainTweet has media, and a null list stays null.
            super.updateDisplayDataList(newItemList?.filter {
                it.mainTweet.hasMedia
            }?.toMutableList())
        } else {
            super.updateDisplayDataList(newItemList)
        }
    }
}
