/*
 * Lists only posts that are VideoPost with video_type "tumblr". The dataList setter filters
 * incoming posts and passes the result to the base adapter. Rows then bind straight from the
 * inherited list by position.
 */
package com.zenveria.teehub.tumblr

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.databinding.OkmarcolibItemOnlyVideoBinding
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost
import kotlin.math.min

open class TumblrOnlyVideoAdapter : TumblrPostAdapter<TumblrOnlyVideoViewHolder>() {
    override var dataList: MutableList<Post>?
        get() = super.dataList
        set(value) {
            val preSize = itemCount
            // Assigning null leaves the current list untouched.
            if (value != null) {
                val videos = value.filter { it is VideoPost && it.video_type == "tumblr" }.toMutableList()
                // Without the pro version the list is capped at 20. For example, 35 matching posts
                // show the first 20, and 12 show all 12.
                if (!ProVersionManager.isProVersion) {
                    super.dataList = videos.subList(0, min(videos.size, 20))
                } else {
                    super.dataList = videos
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TumblrOnlyVideoViewHolder {
        return TumblrOnlyVideoViewHolder(
            OkmarcolibItemOnlyVideoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: TumblrOnlyVideoViewHolder, position: Int) {
        holder.post = dataList?.getOrNull(position)
    }
}
