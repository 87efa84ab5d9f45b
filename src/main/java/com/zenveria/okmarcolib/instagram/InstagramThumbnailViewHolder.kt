/*
 * Renders one feed node as a thumbnail tile. The constructor styles the card once with the app
 * background, optional rounded corners and grid margins. Each assignment to feed rebuilds the
 * photo list and the play icon. The node's __typename decides whether an image source is read and
 * whether the video marker shows.
 */
package com.zenveria.okmarcolib.instagram

import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.zenveria.okmarcolib.component.BaseViewBindingViewHolder
import com.zenveria.okmarcolib.component.PhotoDisplaySize
import com.zenveria.okmarcolib.component.RoundCornerViewOutlineProvider
import com.zenveria.okmarcolib.databinding.ItemInstagramThumbnailBinding
import com.zenveria.okmarcolib.ui.AppUIManager

class InstagramThumbnailViewHolder(viewBinding: ItemInstagramThumbnailBinding) : BaseViewBindingViewHolder<ItemInstagramThumbnailBinding>(viewBinding) {
    init {
        this.viewBinding = viewBinding
        viewBinding.apply {
            root?.setBackgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
            if (AppUIManager.useRoundCorner) {
                root?.clipToOutline = true
                root?.outlineProvider = RoundCornerViewOutlineProvider(10f)
            }
        }
        (viewBinding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
            it.leftMargin = AppUIManager.thumbnailHalfGapInPx
            it.rightMargin = AppUIManager.thumbnailHalfGapInPx
            it.bottomMargin = AppUIManager.thumbnailHalfGapInPx * 2
        }
    }

    var feed: JsonObject? = null
        set(value) {
            field = value
            // Hidden first because holders are recycled; otherwise a previous video's icon would
            // stay on an image tile.
            viewBinding.ivVideoPlay.visibility = View.GONE
            val typeName = value?.getAsJsonPrimitive("__typename")?.asString
            try {

                ArrayList<PhotoDisplaySize>().apply {
                    // Only image and video nodes supply display_resources; any other type gives an
                    // empty list, which clears the layout.
                    val resources = if (typeName == "GraphImage"
                            || typeName == "GraphVideo")
                        value?.getAsJsonArray("display_resources")
                    else null

                    // Uses just the first entry; a missing width or height becomes 0.
                    resources?.firstOrNull()?.let {
                        it as? JsonObject
                    }?.also {
                        this.add(PhotoDisplaySize(
                                it.getAsJsonPrimitive("src")?.asString,
                                it.getAsJsonPrimitive("config_width")?.asInt ?: 0,
                                it.getAsJsonPrimitive("config_height")?.asInt ?: 0
                        ))
                    }

                    viewBinding.photoListLayout.setPhotoSizeList(this)
                }
            } catch (exp: Exception) {
                // A field of the wrong JSON kind, such as src as an object, throws; it is only
                // logged, and the layout keeps its previous content.
                exp.printStackTrace()
            }

            if (typeName == "GraphVideo") {
                viewBinding.ivVideoPlay.visibility = View.VISIBLE
            }
        }

}
