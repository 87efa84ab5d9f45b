/*
 * Renders a tweet's main post as a thumbnail cell: one video or GIF cover, a photo list, or plain
 * text, plus a liked marker. Assigning `tweet` first hides every content view and then shows
 * exactly one branch, so a reused holder never keeps the previous tweet's content. The click and
 * long-press listeners are attached once in `init` and read the current `tweet` when they fire, so
 * the owner only has to set `onShowFullScreen` and `onShowPopupWindow`. `onViewRecycled` cancels
 * image loads when the cell leaves the screen.
 */
package com.zenveria.teehub.business.thumbnail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.common.component.BaseThumbnailViewHolder
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.databinding.ItemTwitterPostThumbnialBinding

class TweetThumbnailViewHolder(viewBinding: ItemTwitterPostThumbnialBinding) :
    BaseThumbnailViewHolder<ItemTwitterPostThumbnialBinding>(viewBinding) {

    var onShowFullScreen: ((holder: TweetThumbnailViewHolder, view: ImageView, position: Int) -> Unit)? =
        null

    var onShowPopupWindow: ((post: Tweet, view: View) -> Unit)? =
        null

    var tweet: Tweet? = null
        set(value) {
            field = value
            val post = value?.mainTweet

            // The holder is reused across tweets, so all five views are reset here; without this,
            // a text cell could still show an old video cover.
            viewBinding.ivPlay.visibility = View.GONE
            viewBinding.ivVideoCover.visibility = View.GONE
            viewBinding.llPhotoList.visibility = View.GONE
            viewBinding.tvTextContent.visibility = View.GONE
            viewBinding.tvGif.visibility = View.GONE

            if (post != null && post.hasMedia) {
                if (post.hasVideo) {
                    viewBinding.ivVideoCover.visibility = View.VISIBLE
                    // Only the first media item is checked. Type "video" shows the play icon, and
                    // any other type, including null, shows the GIF label.
                    val type =
                        post.extended_entities?.mediaList?.firstOrNull()?.type
                    if (type == "video") {
                        viewBinding.ivPlay.visibility = View.VISIBLE
                    } else {
                        viewBinding.tvGif.visibility = View.VISIBLE
                    }
                    // Every step is a safe call, so if `with` returns null, no image is requested.
                    OkHoGlideUtil.with(viewBinding.ivVideoCover)
                        ?.asBitmap()
                        ?.transition(BitmapTransitionOptions.withCrossFade())
                        ?.load(post.extended_entities?.mediaList?.firstOrNull()?.media_url_https)
                        ?.fitCenter()
                        ?.into(viewBinding.ivVideoCover)
                        ?.clearOnDetach()

                    val params = viewBinding.ivVideoCover.getLayoutParams()
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // The height keeps the media's aspect ratio at the thumbnail width. For
                    // example, width 540 px and ratio 1.5 give 360 px. A missing ratio falls back
                    // to 1.0, which gives a square 540 px, and `toInt` truncates any fraction.
                    params.height = (AppUIManager.thumbnailWidthInPx /
                            (post.extended_entities?.mediaList?.firstOrNull()?.mediaRatio
                                ?: 1.0)).toInt()
                    viewBinding.ivVideoCover.setLayoutParams(params)
                } else {
                    viewBinding.llPhotoList.visibility = View.VISIBLE
                    viewBinding.llPhotoList.post = post
                }
            } else if (!post?.text.isNullOrEmpty()) {
                viewBinding.tvTextContent.visibility = View.VISIBLE
                viewBinding.tvTextContent.text = post?.text
            }

            // The liked marker is refreshed on every assignment, and a null tweet hides it.
            setUpFavoriteState()
        }

    init {
        this.viewBinding = viewBinding
        viewBinding.tvTextContent.setTextColor(AppUIManager.uiProperty.textColor2)
        // The position is found with `indexOf` at click time, so each image view needs only the
        // one listener set here.
        viewBinding.llPhotoList.imageViewList.forEach { view ->
            view.setOnClickListener {
                onShowFullScreen?.invoke(
                    this,
                    view,
                    viewBinding.llPhotoList.imageViewList.indexOf(view)
                )
            }

            view.setOnLongClickListener {
                tweet?.mainTweet?.let { p ->
                    onShowPopupWindow?.invoke(p, it)
                }
                // Returning true consumes the long press, so a normal click does not also fire.
                true
            }
        }

        // A tap anywhere else always reports the video cover at position 0, even for photo or text
        // cells.
        viewBinding.root.setOnClickListener {
            onShowFullScreen?.invoke(
                this,
                viewBinding.ivVideoCover,
                0
            )
        }

        viewBinding.root.setOnLongClickListener {
            tweet?.mainTweet?.let { p ->
                onShowPopupWindow?.invoke(p, it)
            }
            true
        }
    }

    private fun setUpFavoriteState() {
        val liked = tweet?.mainTweet?.favorited ?: false
        if (liked) {
            viewBinding.ivLiked.visibility = View.VISIBLE
        } else {
            viewBinding.ivLiked.visibility = View.GONE
        }
    }

    override fun onViewRecycled() {
        // Clearing the cover's request and recycling the photo list stops late images from landing
        // in a cell that now shows another tweet.
        OkHoGlideUtil.with(viewBinding.ivVideoCover)?.clear(viewBinding.ivVideoCover)
        viewBinding.llPhotoList.onViewRecycled()
    }
}
