/*
 * Fills a bottom sheet with one text row per given string and reports the tapped row's index. A
 * tap first asks the parent host to close, then invokes the callback with the row's index after
 * 500 ms. After the first layout, the parent host's coordinator is sized to the measured rows plus
 * the sheet container's padding. The sheet is then pushed down by that height and animated up
 * while the mask fades in. Closing and sizing happen only when the parent fragment is a
 * BaseBottomSheetHostFragment.
 */
package com.zenveria.teehub.common

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.zenveria.teehub.R
import com.zenveria.teehub.common.fragment.BaseBottomSheetHostFragment
import com.zenveria.teehub.common.fragment.BaseViewBindingFragment
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.databinding.FragmentTweetMoreSelectorBinding

/**
 * A row's position in itemList is the index passed to onItemSelected. An empty list adds no rows,
 * so the sheet is only as tall as its padding.
 */
class BottomSelectorFragment(
    private val itemList: List<String>,
    private val onItemSelected: (position: Int) -> Unit
) : BaseViewBindingFragment<FragmentTweetMoreSelectorBinding>() {

    /**
     * The fragment manager recreates a fragment through this constructor, after a rotation for
     * example. The rows and the callback are not kept, so the recreated selector has no rows.
     */
    constructor() : this(emptyList(), {})

    override val layoutResourceId = R.layout.fragment_tweet_more_selector

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemList.forEachIndexed { index, str ->
            viewBinding?.llItemsContainer?.addView(
                TextView(context).apply {
                    // Each row gets 15 dp of padding on every side, converted to pixels.
                    setPadding(ScreenTools.dip2px(15f), ScreenTools.dip2px(15f),
                        ScreenTools.dip2px(15f), ScreenTools.dip2px(15f))
                    textSize = 15f
                    setTextColor(AppUIManager.uiProperty.textColor2)
                    setBackgroundColor(AppUIManager.uiProperty.feedItemBgNormalColor)
                    text = str
                    setOnClickListener {
                        (parentFragment as? BaseBottomSheetHostFragment)?.onActivityBackPressed()
                        // The delay is posted on the tapped row, so the callback fires 500 ms
                        // after the close request.
                        it.postDelayed({
                            onItemSelected.invoke(index)
                        }, 500)
                    }
                }
            )
        }
        viewBinding?.llItemsContainer?.viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed at once, so sizing and the entry animation run for
                    // the first layout pass only.
                    viewBinding?.llItemsContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    (parentFragment as? BaseBottomSheetHostFragment)?.viewBinding?.apply {
                        // size the sheet to the measured items plus the container's vertical padding
                        coordinatorLayout.layoutParams = coordinatorLayout.layoutParams.apply {
                            // For example, three rows of 50 px measure 150 px, and with 16 px
                            // padding at top and bottom the height is 182 px.
                            height = (viewBinding?.llItemsContainer?.measuredHeight ?: 0) +
                                bottomSheetContainer.paddingBottom + bottomSheetContainer.paddingTop
                        }
                        // An offset equal to the full height starts the sheet just below the
                        // visible area.
                        bottomSheetContainer.translationY =
                            coordinatorLayout.layoutParams.height.toFloat()
                        // Posting applies the offset before the root becomes visible. Then the
                        // mask fades to alpha 1 and the sheet slides back to 0.
                        bottomSheetContainer.post {
                            root.visibility = View.VISIBLE
                            maskView.animate().alpha(1f)
                            bottomSheetContainer.animate().translationY(0f)
                        }
                    }
                }
            })
    }
}
