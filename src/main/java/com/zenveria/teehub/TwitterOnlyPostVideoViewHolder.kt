/*
 * Binds one video tweet to a video item. Assigning `post` passes the first media entry's large
 * video URL and HTTPS thumbnail URL to the video layout, and applies its aspect ratio to both the
 * texture view and the holder.
 */
package com.zenveria.teehub

import com.zenveria.okmarcolib.databinding.OkmarcolibItemOnlyVideoBinding
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.component.BaseOnlyVideoViewHolder

class TwitterOnlyPostVideoViewHolder(viewBinding: OkmarcolibItemOnlyVideoBinding) : BaseOnlyVideoViewHolder(viewBinding) {

    var post: Tweet? = null
        set(value) {
            field = value
            if (value != null) {
                // The `!!` operator throws if the entities are missing or the media list is empty.
                viewBinding.videoLayout.setData(value.extended_entities?.mediaList?.firstOrNull()!!.video_info?.largeVideoUrl, value.extended_entities?.mediaList?.firstOrNull()!!.media_url_https)
                viewBinding.videoLayout.videoTextureView.setVideoRatio(value.extended_entities?.mediaList?.firstOrNull()!!.mediaRatio.toFloat())
                // Unlike the previous lines, this call falls back to a ratio of 1f when data is
                // missing.
                setVideoRatio(value.extended_entities?.mediaList?.firstOrNull()?.mediaRatio?.toFloat() ?: 1f)
            }
        }
}
