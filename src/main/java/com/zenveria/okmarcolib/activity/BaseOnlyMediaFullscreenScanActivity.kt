package com.zenveria.okmarcolib.activity

import com.zenveria.okmarcolib.SimpleMedia
import com.zenveria.okmarcolib.SimpleMediaFullscreenScanActivity
import com.zenveria.okmarcolib.databinding.ActivityBaseFullScreenFragmentActivityBinding
import com.zenveria.okmarcolib.video.player.VideoPlayer

abstract class BaseOnlyMediaFullscreenScanActivity : SimpleMediaFullscreenScanActivity() {

  override fun startShareElementEnterTransition() {
    // Only the first item is checked. For video, the shared-element image shows the player's
    // current frame, set before super starts the transition.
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
