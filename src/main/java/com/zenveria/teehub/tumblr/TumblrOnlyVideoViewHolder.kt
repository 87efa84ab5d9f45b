/*
 * Binds one video post to a row. Only a VideoPost pushes its video URL, thumbnail and aspect ratio
 * into the layout; any other post is stored but leaves the previous content showing.
 */
package com.zenveria.teehub.tumblr

import com.zenveria.teehub.component.BaseOnlyVideoViewHolder
import com.zenveria.teehub.databinding.OkmarcolibItemOnlyVideoBinding
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost

class TumblrOnlyVideoViewHolder(viewBinding: OkmarcolibItemOnlyVideoBinding) :
    BaseOnlyVideoViewHolder(viewBinding) {
    var post: Post? = null
        set(value) {
            field = value
            (value as? VideoPost)?.let {
                viewBinding.videoLayout.setData(it.video_url, it.thumbnail_url)
                // The ratio is set on both the texture view and the holder.
                viewBinding.videoLayout.videoTextureView.videoRatio = it.videoRatio
                this.videoRatio = it.videoRatio
            }
        }
}
