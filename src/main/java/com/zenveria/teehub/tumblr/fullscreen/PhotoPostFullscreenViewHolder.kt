/*
 * Shows a photo post in the fullscreen post list as a carousel of its photos that pages sideways,
 * with a page counter and the current photo's original URL handed to the operation bar. At
 * construction the holder builds a RecyclerView inside a LeftDragToExitFrameLayout and makes it
 * snap one page at a time. Each call to layoutPost refills the inner adapter from the post. Each
 * page is an inner image holder. It loads the original image along with a thumbnail, toggles
 * fullscreen on a single tap and likes the post on a double tap. Both layoutPost and a scroll
 * coming to rest go through updatePhotoIndicator, which reads the post's photo list again.
 */
package com.zenveria.teehub.tumblr.fullscreen

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.zenveria.teehub.R
import com.zenveria.teehub.common.LeftDragToExitFrameLayout
import com.zenveria.teehub.common.component.WrapLinearLayoutManager
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.glide.progress.ProgressImageViewTarget
import com.zenveria.teehub.common.util.BaseViewUtils
import com.zenveria.teehub.common.util.RecyclerViewUtils
import com.zenveria.teehub.databinding.ItemTumblrPostFullscreenBinding
import com.zenveria.teehub.databinding.LayoutProgressPhotoBinding
import com.zenveria.teehub.tumblr.getThumbnailPhotoSize
import com.zenveria.teehub.tumblr.model.post.Photo
import com.zenveria.teehub.tumblr.model.post.PhotoPost
import com.zenveria.teehub.tumblr.network.TumblrRequest

class PhotoPostFullscreenViewHolder(viewBinding: ItemTumblrPostFullscreenBinding) : PostFullscreenViewHolder(viewBinding) {

    var recyclerView: RecyclerView
    val layoutManager: WrapLinearLayoutManager
    val adapter: TumblrFullscreenPhotoPostImageAdapter

    init {
        // Photo posts have no video to control, so the shared layout's video controls are hidden.
        viewBinding.postFullscreenVideoControl.root.visibility = View.GONE

        val container = LeftDragToExitFrameLayout(viewBinding.root.context)
        viewBinding.flMediaContainer.addView(container, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        recyclerView = RecyclerView(viewBinding.root.context)
        container.addView(recyclerView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        layoutManager = WrapLinearLayoutManager(viewBinding.root.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager

        // The snap helper makes each fling settle on exactly one photo. This is why the first
        // fully visible position after scrolling stops is the current page.
        PagerSnapHelper().attachToRecyclerView(recyclerView)

        adapter = TumblrFullscreenPhotoPostImageAdapter()
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The indicator updates only once the snap has finished. For example, swiping from
                // page 0 to page 1 of 3 then shows "2/3".
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = RecyclerViewUtils.findFirstCompleteVisiblePosition(recyclerView)
                    updatePhotoIndicator(position, adapter.itemCount)
                }
            }
        })

    }

    override fun layoutPost() {
        super.layoutPost()

        // A PhotoPost keeps its images in photos. Any other post type falls back to
        // photoElementList, and a null list leaves the pager empty.
        val photoList = when (val currentPost = post) {
            is PhotoPost -> currentPost.photos
            else -> currentPost?.photoElementList
        }

        adapter.photoList = photoList
        // The indicator is reset to the first page because the pager is scrolled back to position
        // 0 below. A reused holder would otherwise show the previous post's page.
        updatePhotoIndicator(0, photoList?.size ?: 0)
        adapter.notifyDataSetChanged()
        layoutManager.scrollToPosition(0)
    }

    /**
     * position is zero-based and total is the photo count. getOrNull turns an out-of-range
     * position into a null URL instead of an exception.
     */
    fun updatePhotoIndicator(position: Int, total: Int) {
        val photoList = when (val currentPost = post) {
            is PhotoPost -> currentPost.photos
            else -> currentPost?.photoElementList
        }

        viewBinding.layoutPostOperation.viewBinding.btnGooglePhoto.url = photoList?.getOrNull(position)?.original_size?.url

        if (total > 1) {
            // The counter is one-based, so position 2 of 5 shows "3/5". It is hidden when there
            // are zero photos or only one.
            viewBinding.layoutPostOperation.viewBinding.tvIndicator.text = String.format("%s/%s", (position + 1).toString(), total.toString())
            viewBinding.layoutPostOperation.viewBinding.tvIndicator.visibility = View.VISIBLE
        } else {
            viewBinding.layoutPostOperation.viewBinding.tvIndicator.visibility = View.GONE
        }
    }


    /**
     * The adapter is inner so that its holders can reach the outer post, viewBinding and
     * toggleFullScreenState.
     */
    inner class TumblrFullscreenPhotoPostImageAdapter : RecyclerView.Adapter<PhotoPostFullscreenImageViewHolder>() {

        var photoList: List<Photo>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoPostFullscreenImageViewHolder {
            val binding = LayoutProgressPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PhotoPostFullscreenImageViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PhotoPostFullscreenImageViewHolder, position: Int) {
            // A position with no photo binds nothing.
            photoList?.getOrNull(position)?.let(holder::setPhoto)
        }

        override fun getItemCount(): Int {
            return photoList?.size ?: 0
        }
    }

    inner class PhotoPostFullscreenImageViewHolder(val viewBinding: LayoutProgressPhotoBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        init {
            // A photo tap and a confirmed single tap both toggle fullscreen. A double tap goes to
            // handleDoubleTapped instead.
            viewBinding.imageView.setOnPhotoTapListener { _: ImageView, _: Float, _: Float -> toggleFullScreenState() }
            viewBinding.imageView.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    toggleFullScreenState()
                    return true
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    handleDoubleTapped()
                    return true
                }

                override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                    return true
                }
            })
        }

        internal fun setPhoto(photo: Photo) {
            // A photo without an original-size URL is skipped, and no load is started for that
            // page.
            val url = photo.original_size?.url ?: return

            val imageView = viewBinding.imageView
            val progressBar = viewBinding.progressBar
            val target = ProgressImageViewTarget(imageView, progressBar)

            // The thumbnail URL may be null and is passed to the target as it is.
            val thumbnailSize = photo.getThumbnailPhotoSize()
            target.load(url, thumbnailSize?.url)
        }

        fun handleDoubleTapped() {
            BaseViewUtils.fullscreenLikeAnimation(viewBinding.root.context)

            // A double tap only likes the post, it never unlikes it
            val post = this@PhotoPostFullscreenViewHolder.post
            // A null like state counts as not liked. After the request is sent, the like button
            // state is refreshed right away.
            if (post?.liked != true) {
                TumblrRequest.likeOrUnlikePost(post)
                this@PhotoPostFullscreenViewHolder.viewBinding.layoutPostOperation.setUpLikeState()
            }
        }

    }


    /**
     * This only reaches pages that currently have a laid-out view. Positions whose view is off
     * screen return null and are skipped.
     */
    override fun onViewRecycled() {
        // Cancel pending image loads of every page
        for (i in 0 until adapter.itemCount) {
            val v = layoutManager.findViewByPosition(i)
            v?.findViewById<ImageView>(R.id.image_view)?.let {
                OkHoGlideUtil.with(it)?.clear(it)
            }
        }
    }

}
