/*
 * A vertical stack of thumbnail image views that shows a list of photos at the configured
 * thumbnail width. The views are built lazily on first access of imageViewList and then reused.
 * setPhotoSizeList shows one view per photo, sets its height from the photo's aspect ratio, starts
 * a Glide load and hides the remaining views. onViewRecycled clears every view's Glide request so
 * a reused layout stops loading old images.
 */
package com.zenveria.okmarcolib.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.LinearLayoutCompat

import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.zenveria.okmarcolib.glide.OkHoGlideUtil
import com.zenveria.okmarcolib.ui.AppUIManager

open class BasePhotoListLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    // Read only when imageViewList is first built, so later changes neither add nor remove views.
    open var maxImageCount: Int = 10
    val imageViewList: List<BaseThumbnailImageView> by lazy {
        mutableListOf<BaseThumbnailImageView>().apply {
            for (index in 0..maxImageCount) {
                val thumbnailImageView = BaseThumbnailImageView(context).also {
                    // Each view is added to this layout as it is created, so the child order
                    // matches the list index.
                    addView(it, LinearLayoutCompat.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT))
                }
                add(thumbnailImageView)
            }
        }
    }

    fun onViewRecycled() {
        imageViewList.forEach {
            OkHoGlideUtil.with(it)?.clear(it)
        }
    }

    /**
     *  Shows one image view per photo, sized to [AppUIManager.thumbnailWidthInPx] keeping the photo's aspect ratio,
     *  and hides the rest.
     */
    fun setPhotoSizeList(photoSizeList: List<PhotoDisplaySize>?) {
        // Photos beyond maxImageCount are not shown; with a null or empty list every view in this
        // range is hidden.
        for (position in 0 until maxImageCount) {
            if (position < (photoSizeList?.size ?: 0)) {
                imageViewList[position].let { alivableImageView ->
                    alivableImageView.visibility = View.VISIBLE
                    if (photoSizeList != null) {
                        val imageSize = photoSizeList[position]
                        if (imageSize != null) {
                            // Scales the photo to the thumbnail width: a 400x300 photo at a 200 px
                            // thumbnail width gives 200 * 300 / 400 = 150 px.
                            val targetViewHeight = (AppUIManager.thumbnailWidthInPx * 1.0 * imageSize.height * 1.0 / imageSize.width).toInt()
                            val params =
                                    (alivableImageView.layoutParams as LinearLayout.LayoutParams)
                            params.width = LayoutParams.MATCH_PARENT
                            params.height = targetViewHeight
                            alivableImageView.layoutParams = params
                            alivableImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            alivableImageView.isGif = imageSize.imageUrl?.endsWith(".gif") ?: false
                            OkHoGlideUtil.with(alivableImageView)
                                    ?.let { glideRequests ->
                                        (if (AppUIManager.autoPlayGif && imageSize.imageUrl?.endsWith("gif") == true) {
                                            glideRequests.asDrawable()
                                        } else {
                                            glideRequests.asBitmap()
                                                    .transition(BitmapTransitionOptions.withCrossFade())
                                        }).run {
                                            load(imageSize.imageUrl)

                                            // The priority call is the last expression in run, so
                                            // its returned request is the one fitCenter and into
                                            // act on; GIFs get low priority so still images load
                                            // first.
                                            if (imageSize.imageUrl?.endsWith("gif") == true)
                                                priority(Priority.LOW)
                                            else
                                                priority(Priority.HIGH)
                                        }.fitCenter()
                                                .into(alivableImageView)
                                                .clearOnDetach()
                                    }
                        }
                    }
                }
            } else {
                imageViewList[position].let {
                    it.visibility = View.GONE
                }
            }
        }
    }
}
