/*
 * Binds a tweet to a video-only list cell. Assigning post loads the first media item's large video
 * URL and HTTPS thumbnail into the video layout, and sets the view holder's video ratio from that
 * item's media ratio.
 */
package com.zenveria.teehub.twitter

import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.component.BaseOnlyVideoViewHolder
import com.zenveria.teehub.databinding.OkmarcolibItemOnlyVideoBinding

class TwitterOnlyPostVideoViewHolder(viewBinding: OkmarcolibItemOnlyVideoBinding) :
    BaseOnlyVideoViewHolder(viewBinding) {

    var post: Tweet? = null
        set(value) {
            field = value
            if (null != value) {
                viewBinding.videoLayout.apply {
                    // The setter expects at least one entry in extended_entities.mediaList; with
                    // none, the non-null assertion throws before anything is bound.
                    val media = value.extended_entities?.mediaList?.firstOrNull()!!

                    val videoUrl = media.video_info?.largeVideoUrl
                    setData(videoUrl, media.media_url_https)
                    videoTextureView.setVideoRatio(media.mediaRatio.toFloat())
                }

                // Falls back to a ratio of 1f when the media list or its ratio is missing.
                videoRatio = value.extended_entities?.mediaList?.firstOrNull()?.mediaRatio?.toFloat()
                    ?: 1f

            }
        }


}
