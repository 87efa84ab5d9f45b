/*
 * Before the shared-element enter transition, the shared image view is given the video player's
 * current frame, so the animation starts from that frame. The superclass transition then runs.
 */
package com.zenveria.teehub.common

import com.zenveria.teehub.common.SimpleMedia
import com.zenveria.teehub.common.SimpleMediaFullscreenScanActivity
import com.zenveria.teehub.databinding.ActivityBaseFullScreenFragmentActivityBinding
import com.zenveria.teehub.common.video.player.VideoPlayer

abstract class BaseOnlyMediaFullscreenScanActivity : SimpleMediaFullscreenScanActivity() {

  override fun startShareElementEnterTransition() {
    // Only the first item is checked; an empty list or non-SimpleMedia item skips this.
    if (!(dataList?.firstOrNull() as? SimpleMedia)?.videoUrl.isNullOrEmpty()) {
      // if video url is not empty, then set the current frame bitmap
      (viewBinding as ActivityBaseFullScreenFragmentActivityBinding).shareElementImageView
        .setImageBitmap(
          VideoPlayer.getInstance().videoPlayLayout?.videoTextureView?.bitmap
        )
    }
    super.startShareElementEnterTransition()
  }
}
