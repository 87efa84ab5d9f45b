/*
 * Binds one post to a thumbnail cell: photo posts or posts with photo elements show the photo
 * grid, video posts show a sized cover with a play icon, and a like icon follows post.liked. Click
 * and long-click listeners are installed once in init and forward to onPostThumbnailEventListener
 * with the adapter position and image index. Assigning post re-runs the layout, and onViewRecycled
 * clears the cover load and the photo layout.
 */
package com.zenveria.teehub.tumblr

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.zenveria.teehub.common.component.BaseThumbnailViewHolder
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.databinding.ItemTumblrPostThumbnailBinding
import com.zenveria.teehub.tumblr.model.post.PhotoPost
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost

class TumblrThumbnailViewHolder(viewBinding: ItemTumblrPostThumbnailBinding) :
    BaseThumbnailViewHolder<ItemTumblrPostThumbnailBinding>(viewBinding) {

    /**
     * Each assignment redoes the like icon and the photo or video layout.
     */
    var post: Post? = null
        set(value) {
            field = value

            setUpPostLayout()
        }

    init {
        viewBinding.apply {
            // The photo layout's image views are fixed, so the listeners attach once and survive
            // rebinding.
            for (imageView: ImageView in viewBinding.plPostPhotos.imageViewList) {
                imageView.setOnLongClickListener {
                    onImageViewLongClick(imageView)
                    return@setOnLongClickListener true
                }

                imageView.setOnClickListener {
                    // The index is found at click time; tapping the third image view gives 2.
                    val imageIndex = viewBinding.plPostPhotos.imageViewList.indexOf(imageView)
                    showImageFullScreen(imageIndex, it as ImageView)
                }
            }

            videoCover.setOnLongClickListener {
                onImageViewLongClick(it as ImageView)
                true
            }
            videoCover.setOnClickListener {
                showVideoFullScreen(it as ImageView)
            }
        }
    }

    private fun onImageViewLongClick(imageView: ImageView) {
        // Nothing happens when no listener is set or post is null.
        onPostThumbnailEventListener?.run {
            post?.let { onPostThumbnailLongClick(it, imageView) }
        }
    }

    private fun showImageFullScreen(imageIndex: Int, imageView: ImageView) {
        onPostThumbnailEventListener?.onPostThumbnailImageClick(
            adapterPosition,
            imageIndex,
            imageView
        )
    }

    private fun showVideoFullScreen(imageView: ImageView) {
        onPostThumbnailEventListener?.onPostThumbnailImageClick(
            adapterPosition,
            0,
            imageView
        )
    }

    private fun setUpPostLayout() {
        setUpLikedState()
        // The photo check comes first, so a video post with photo elements shows photos; a post
        // matching neither branch leaves the views as they were.
        if (post is PhotoPost || post?.photoElementList.isNullOrEmpty().not()) {
            layoutPhotoPost()
        } else if (post is VideoPost) {
            layoutVideoPost()
        }
    }

    fun setUpLikedState() {
        viewBinding.ivLike.visibility = if (post?.liked == true) View.VISIBLE else View.GONE
    }

    private fun layoutPhotoPost() {
        viewBinding.ivVideoPlay.visibility = View.GONE
        viewBinding.videoCover.visibility = View.GONE
        viewBinding.plPostPhotos.visibility = View.VISIBLE

        viewBinding.plPostPhotos.post = post
    }

    private fun layoutVideoPost() {
        viewBinding.ivVideoPlay.visibility = View.VISIBLE
        viewBinding.videoCover.visibility = View.VISIBLE
        viewBinding.plPostPhotos.visibility = View.GONE

        val videoPost = post as VideoPost
        // Square cover by default, otherwise follow the thumbnail's aspect ratio.
        var imageViewHeight = AppUIManager.thumbnailWidthInPx
        // With thumbnailWidthInPx 360 and a 500x250 thumbnail, the ratio is 2.0 and the height
        // 180; a zero dimension keeps the 360 square.
        if (videoPost.thumbnail_height > 0 && videoPost.thumbnail_width > 0) {
            imageViewHeight = AppUIManager.thumbnailWidthInPx.toDouble()
                .div(
                    (videoPost.thumbnail_width * 1.0).div(videoPost.thumbnail_height)
                ).toInt()
        }
        val coverImageViewParam =
            viewBinding.videoCover.layoutParams as FrameLayout.LayoutParams
        coverImageViewParam.width = FrameLayout.LayoutParams.MATCH_PARENT
        coverImageViewParam.height = imageViewHeight
        viewBinding.videoCover.layoutParams = coverImageViewParam
        // override with one value sizes the decode to that width in both dimensions, and
        // clearOnDetach cancels the request when the cover leaves the window.
        OkHoGlideUtil.with(viewBinding.videoCover)
            ?.load(videoPost.thumbnail_url)
            ?.skipMemoryCache(true)
            ?.override(AppUIManager.thumbnailWidthInPx)
            ?.into(viewBinding.videoCover)?.clearOnDetach()
    }

    override fun onViewRecycled() {
        // Clearing the cover stops a pending load and frees its bitmap before the cell shows
        // another post.
        OkHoGlideUtil.with(viewBinding.videoCover)?.clear(viewBinding.videoCover)
        viewBinding.plPostPhotos.onViewRecycled()
    }

    var onPostThumbnailEventListener: OnPostThumbnailEventListener? = null

    /**
     * Implemented by the list fragment to open full screen on tap and the popup on long press.
     */
    interface OnPostThumbnailEventListener {
        fun onPostThumbnailImageClick(position: Int, imageIndex: Int, imageView: ImageView?)
        fun onPostThumbnailLongClick(post: Post, anchorView: View)
    }
}
