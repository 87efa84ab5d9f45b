/*
 * Feed action button whose type picks reblog, like, download or delete, and whose post is the
 * target. Set type before post, because the like tint is only applied when post is assigned while
 * type is 1.
 */
package com.zenveria.teehub.tumblr.litho.detail

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.common.fragment.BaseDialogFragment
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.tumblr.TumblrMediaDownloadUtil
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.network.TumblrRequest

class TumblrPostDetailButton(context: Context) : LithoFeedButton(context), View.OnClickListener {

  var type = 0
    set(value) {
      field = value
      // Type indexes this icon list, so only 0 to 3 are valid; any other value throws
      // IndexOutOfBoundsException.
      setImageResource(listOf(R.drawable.ic_reblog, R.drawable.ic_like_empty,
          R.drawable.ic_download, R.drawable.ic_delete)[value])
    }

  var post: Post? = null
    set(value) {
      field = value
      if (type == 1 && value != null) {
        imageTintList = ColorStateList.valueOf(
            if (value.liked) ResourceUtil.getColor(R.color.colorPink)
            else AppUIManager.uiProperty.textColor2
        )
      }
    }

  override fun onClick(v: View?) {
    super.onClick(v)
    when (type) {
      0 -> TumblrRequest.reblog(post)
      1 -> {
        TumblrRequest.likeOrUnlikePost(post, v)
        // Reassigning the same post reruns the setter so the tint follows the post's liked flag
        // after the request call.
        post?.let { post = it }
      }
      2 -> post?.let { TumblrMediaDownloadUtil.download(it) }
      3 -> {
        // Delete needs a post and a BaseActivity context to show the confirmation dialog; without
        // either, the click does nothing beyond the animation.
        post ?: return
        val activity = v?.context as? BaseActivity ?: return
        BaseDialogFragment().also {
          it.title = "Delete this post?"
          it.onConfirm = { TumblrRequest.deletePost(post!!) }
          it.show(activity.supportFragmentManager, null)
        }
      }
    }
  }
}
