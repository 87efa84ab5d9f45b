/*
 * Composes a new post for the first blog in TumblrOAuthNetworkAgent.tumblrBlogList and submits it.
 * onViewBind fills in the blog name, avatar and input hint. commit swaps the post button for a
 * loading indicator, then sends the text and any selected photos through TumblrRequest.createPost.
 * Either outcome puts the button back, but the screen closes only on a 201 status. The
 * subscription is kept in compositeDisposable.
 */
package com.zenveria.teehub.tumblr

import android.view.View
import com.zenveria.teehub.R
import com.zenveria.teehub.common.TeehubEditActivity
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.databinding.ActivityAddTumblrPostBinding
import com.zenveria.teehub.tumblr.network.TumblrOAuthNetworkAgent
import com.zenveria.teehub.tumblr.network.TumblrRequest

class AddPostActivity : TeehubEditActivity() {
    /**
     * Resolved once, on first use. If the blog list is null or empty this is an empty string, and
     * createPost then receives that empty name.
     */
    val blogName: String by lazy {
        TumblrOAuthNetworkAgent.tumblrBlogList?.firstOrNull() ?: ""
    }

    override fun getLayoutResourceId(): Int = R.layout.activity_add_tumblr_post

    override fun onViewBind() {
        super.onViewBind()
        val vb = viewBinding as ActivityAddTumblrPostBinding
        vb.tvName.text = blogName
        OkHoGlideUtil.loadImageIntoView(vb.ivAvatar, blogName.getBlogAvatarUrl(), circleCrop = true)
        vb.editText.hint = "${getString(R.string.activity_title_add_new_post)}..."
    }

    override fun commit() {
        val vb = viewBinding as ActivityAddTumblrPostBinding

        vb.loadingIndicator.visibility = View.VISIBLE
        vb.btnPost.visibility = View.GONE
        // The photo list is null when the adapter is missing or is not a SelectedPhotoAdapter.
        TumblrRequest.createPost(blogName, vb.editText.text.toString(),
          (vb.selectedPhotoView.adapter as? SelectedPhotoListView.SelectedPhotoAdapter)?.dataList)
          .subscribe({
              vb.loadingIndicator.visibility = View.GONE
              vb.btnPost.visibility = View.VISIBLE
              // Any other status, including a null meta, shows the failure toast and keeps the
              // user's text on screen.
              if (it.meta?.status == 201) {
                  onBackPressed()
              } else {
                  ToastUtils.showToast(R.string.event_fail_to_post)
              }
          }, {
              vb.btnPost.visibility = View.VISIBLE
              vb.loadingIndicator.visibility = View.GONE
              ToastUtils.showToast(R.string.event_fail_to_post)
          }).also {
              compositeDisposable.add(it)
          }
    }
}
