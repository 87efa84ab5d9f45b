/*
 * Stacks a vertical column of thumbnail image views and fills the first ones with photos scaled to
 * the column width. imageViewList is built lazily on first access and adds its views as children
 * then, so a subclass's maxImageCount must be in place before setPhotoSizeList or onViewRecycled
 * first runs. setPhotoSizeList shows one view per listed photo, up to maxImageCount. Each view's
 * height comes from its photo's aspect ratio, the image loads through Glide, and the remaining
 * views are hidden. onViewRecycled clears the Glide load of every view.
 */
package com.zenveria.teehub.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.tumblr.network.isGif

open class BasePhotoListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    open var maxImageCount = 10

    /**
     * The number of views is fixed by maxImageCount at first access; changing it later does not
     * add or remove views.
     */
    val imageViewList by lazy {
        (0..maxImageCount).map {
            val newImageView = BaseThumbnailImageView(context)

            addView(
                newImageView,
                LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            )
            newImageView
        }
    }

    init {
        orientation = VERTICAL
    }

    fun onViewRecycled() {
        imageViewList.forEach {
            OkHoGlideUtil.with(it)?.clear(it)
        }
    }

    fun setPhotoSizeList(photoSizeList: List<PhotoDisplaySize>?) {
        for (imageViewIndex in 0 until maxImageCount) {
            if (imageViewIndex < (photoSizeList?.size ?: 0)) {
                val imageView = imageViewList[imageViewIndex]
                imageView.visibility = View.VISIBLE

                val size = photoSizeList?.get(imageViewIndex)

                // A null entry leaves its view visible with whatever it showed before.
                if (size != null) {
                    size.run {
                        // Height keeps the photo's aspect ratio at the thumbnail width: a 1200x800
                        // photo at a 540 px width gives 540 * 800 / 1200 = 360.
                        val realHeight =
                            (AppUIManager.thumbnailWidthInPx.toDouble() * height * 1.0 / width * 1.0).toInt()
                        (imageView.layoutParams as LayoutParams).apply {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            height = realHeight
                        }.also { imageView.layoutParams = it }

                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        imageView.isGif = imageUrl?.isGif() == true
                        // With autoplay on and a GIF URL, the image loads as a drawable so it
                        // animates. Every other case loads a bitmap with a cross-fade.
                        OkHoGlideUtil.with(imageView)?.run {
                            if (AppUIManager.autoPlayGif) {
                                if (size.imageUrl?.isGif() == true) {
                                    this.asDrawable()
                                } else {
                                    this.asBitmap().transition(BitmapTransitionOptions.withCrossFade())
                                }
                            } else {
                                this.asBitmap().transition(BitmapTransitionOptions.withCrossFade())
                            }
                        }?.load(size.imageUrl)?.run {
                            // GIFs load at low priority and still images at high, so still photos
                            // tend to appear first.
                            if (size.imageUrl?.isGif() == true) {
                                this.priority(
                                    Priority.LOW
                                )
                            } else {
                                this.priority(
                                    Priority.HIGH
                                )
                            }
                        }?.fitCenter()?.into(imageView)?.clearOnDetach()
                    }
                }
            } else {
                // Views past the end of the list, or all of them when the list is null, are
                // hidden.
                imageViewList[imageViewIndex].visibility = View.GONE
            }
        }
    }

}
