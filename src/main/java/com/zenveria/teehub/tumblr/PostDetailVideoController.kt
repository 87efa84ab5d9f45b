/*
 * Video control view for the post detail screen that swaps in its own control layout at
 * construction and carries a nullable video post for callers to set.
 */
package com.zenveria.teehub.tumblr

import android.content.Context
import android.util.AttributeSet
import com.zenveria.teehub.R
import com.zenveria.teehub.common.video.videocontrol.VideoControl
import com.zenveria.teehub.tumblr.model.post.VideoPost

class PostDetailVideoController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoControl(context, attrs, defStyleAttr) {

    var videoPost: VideoPost? = null

    init {
        setVideoControlLayoutResource(R.layout.layout_tumblr_post_detail_video_controller)
    }
}
