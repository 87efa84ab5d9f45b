/*
 * Base holder for thumbnail cells. On creation it paints the item root in the second background
 * color and adds a RoundCornerViewOutlineProvider(10f) outline when round corners are on. It also
 * gives the root half-gap side margins and a full-gap bottom margin, all from AppUIManager.
 */
package com.zenveria.teehub.common.component

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zenveria.teehub.common.ui.AppUIManager

open class BaseThumbnailViewHolder<VB : ViewDataBinding>(viewBinding: VB) :
    BaseViewBindingViewHolder<VB>(viewBinding) {

    final override var viewBinding: VB

    init {
        this.viewBinding = viewBinding

        viewBinding.root.setBackgroundColor(AppUIManager.uiProperty.secondBackgroundColor)

        if (AppUIManager.useRoundCorner) {
            this.viewBinding.root.apply {
                this.clipToOutline = true
                this.outlineProvider = (RoundCornerViewOutlineProvider(10f))
            }
        }
        (this.viewBinding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            leftMargin = AppUIManager.thumbnailHalfGapInPx
            rightMargin = AppUIManager.thumbnailHalfGapInPx
            bottomMargin = AppUIManager.thumbnailHalfGapInPx.times(2)
        }
    }
}
