/*
 * Shows a photo tweet full screen as a horizontal pager of images, nested inside a
 * LeftDragToExitFrameLayout in the shared media container. setUpMediaLayout hands the tweet's
 * media list to the inner adapter, resets the page indicator and scrolls back to the first image.
 * A scroll listener re-reads the current page whenever the pager settles and refreshes both the
 * "n/total" indicator and the download URL. Each page loads a large image with its thumbnail and a
 * progress bar; a single tap toggles the full-screen state, and a double tap plays a like
 * animation and favorites an unfavorited tweet.
 */
package com.zenveria.teehub.business.fullscreen

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.download.mediaDownloadUrl
import com.zenveria.teehub.business.model.Media
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.LeftDragToExitFrameLayout
import com.zenveria.teehub.common.component.WrapLinearLayoutManager
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.glide.progress.ProgressImageViewTarget
import com.zenveria.teehub.common.util.BaseViewUtils
import com.zenveria.teehub.databinding.ItemTwitterPostFullScreenBinding
import com.zenveria.teehub.databinding.LayoutProgressPhotoBinding

class PhotoTweetFullScreenViewHolder(viewBinding: ItemTwitterPostFullScreenBinding) :
    TweetFullScreenViewHolder(viewBinding) {
    val layoutManager: WrapLinearLayoutManager
    var recyclerView: RecyclerView
    val adapter: PhotoTweetFullscreenImageAdapter

    init {
        // setup recyclerview
        recyclerView = RecyclerView(viewBinding.root.context)
        val context = viewBinding.root.context
        // The pager is wrapped in a LeftDragToExitFrameLayout rather than added directly, so that
        // layout sits between the media container and the pager; -1 is MATCH_PARENT in both
        // directions.
        val frameContainer = LeftDragToExitFrameLayout(context)
        viewBinding.flMediaContainer
            .addView(frameContainer, FrameLayout.LayoutParams(-1, -1))
        frameContainer.addView(recyclerView, FrameLayout.LayoutParams(-1, -1))
        layoutManager = WrapLinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        // With snapping, each fling settles on exactly one page, so the first fully visible
        // position at rest is the image being viewed.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        adapter = PhotoTweetFullscreenImageAdapter()
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This is read only when idle, because several pages are partly visible while
                    // scrolling.
                    val currentIndex = BaseViewUtils.findFirstCompleteVisiblePositionInRecyclerView(recyclerView)
                    updateIndicator(currentIndex, adapter.itemCount)
                }
            }
        })
    }

    override fun setUpMediaLayout(mediaPost: Tweet?) {
        // Only tweets that have media and no video fill the pager; for any other tweet the inner
        // adapter is not touched here.
        if (mediaPost != null && mediaPost.hasMedia && !mediaPost.hasVideo) {
            adapter.mediaList = mediaPost.extended_entities?.mediaList
            // itemCount reads mediaList directly, so it already reflects the new list before the
            // notify call; three photos start as "1/3".
            updateIndicator(0, adapter.itemCount)
            adapter.notifyDataSetChanged()
            // This resets a reused holder so it does not open on the page the previous tweet was
            // left at.
            layoutManager.scrollToPosition(0)
        }
    }

    /**
     * findViewByPosition returns views only for pages that are currently laid out, so only those
     * pages have their Glide requests cleared.
     */
    override fun onViewRecycled() {
        val count = adapter.itemCount
        for (i in 0 until count) {
            val v = layoutManager.findViewByPosition(i)
            if (v != null && v.findViewById<View>(R.id.image_view) != null) {
                val imageView = v.findViewById<ImageView>(R.id.image_view)
                OkHoGlideUtil.with(imageView)?.clear(imageView!!)
            }
        }
    }

    /**
     * position is zero-based and shown as position + 1, so position 1 with total 4 reads "2/4"; a
     * single image hides the indicator. The download button always gets the URL for the given
     * position.
     */
    fun updateIndicator(position: Int, total: Int) {
        viewBinding.btnGooglePhoto
            .url = tweet?.mainTweet?.mediaDownloadUrl(position)
        if (total > 1) {
            viewBinding.tvIndicator.text =
                String.format("%s/%s", position + 1, total)
            viewBinding.tvIndicator.visibility = View.VISIBLE
        } else {
            viewBinding.tvIndicator.visibility = View.GONE
        }
    }

    inner class PhotoTweetFullscreenImageAdapter : RecyclerView.Adapter<PhotoTweetFullscreenImageViewHolder>() {
        /**
         * A null list counts as zero items.
         */
        var mediaList: List<Media>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoTweetFullscreenImageViewHolder {
            val binding = LayoutProgressPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PhotoTweetFullscreenImageViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PhotoTweetFullscreenImageViewHolder, position: Int) {
            // getOrNull turns an out-of-range position into null, which setMedia ignores.
            holder.setMedia(mediaList?.getOrNull(position))
        }

        override fun getItemCount(): Int {
            return if (mediaList == null) 0 else mediaList!!.size
        }
    }


    inner class PhotoTweetFullscreenImageViewHolder(val viewBinding: LayoutProgressPhotoBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        init {
            // Both the photo-tap callback and the confirmed single tap lead to the same
            // full-screen toggle.
            viewBinding.imageView.setOnPhotoTapListener { _, _, _ -> toggleFullScreenState() }
            viewBinding.imageView.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    toggleFullScreenState()
                    return true
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    handleDoubleTapped()
                    return true
                }

                // Returning true consumes every event of the double-tap sequence.
                override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                    return true
                }
            })
        }

        /**
         * Nothing is loaded when the media or its largeUrl is null; otherwise the thumbnail is
         * passed along with the large URL.
         */
        internal fun setMedia(media: Media?) {
            val url = media?.largeUrl
            if (media != null && url != null) {
                ProgressImageViewTarget(
                    viewBinding.imageView,
                    viewBinding.progressBar
                ).load(url, media.thumbnailUrl)
            }
        }

        fun handleDoubleTapped() {
            val ctx = viewBinding.root.context
            BaseViewUtils.fullscreenLikeAnimation(ctx)
            // A null favorited flag or a missing tweet counts as not favorited, so the request is
            // sent; the animation plays either way.
            val favorited = tweet?.mainTweet?.favorited == true
            if (!favorited) {
                TwitterRequest.createOrDestroyFavorite(tweet?.mainTweet)
            }
        }
    }

}
