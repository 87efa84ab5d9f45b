/*
 * Shows a list of strings as tappable rows in a bottom sheet. Tapping a row passes its zero-based
 * index to onItemSelected and then asks the parent BaseBottomSheetHostFragment to close. After the
 * first layout, the host's coordinatorLayout is sized to the rows' measured height plus the
 * sheet's vertical padding. The sheet then slides up while the mask fades in.
 */
package com.zenveria.teehub

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.zenveria.okmarcolib.fragment.BaseBottomSheetHostFragment
import com.zenveria.okmarcolib.fragment.BaseViewBindingFragment
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.ScreenTools
import com.zenveria.teehub.databinding.FragmentTweetMoreSelectorBinding

class BottomSelectorFragment(private val itemList: List<String>, private val onItemSelected: (Int)->Unit): BaseViewBindingFragment<FragmentTweetMoreSelectorBinding>() {
	/**
	 * The fragment manager recreates a fragment through this constructor, after a rotation for
	 * example. The rows and the callback are not kept, so the recreated selector has no rows.
	 */
	constructor() : this(emptyList(), {})

	override fun getLayoutResourceId(): Int {
		return R.layout.fragment_tweet_more_selector
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		this.itemList.forEachIndexed { index, s ->
			viewBinding?.llItemsContainer?.addView(
				TextView(context).apply {
					val padding = ScreenTools.dip2px(15f)
					setPadding(padding, padding, padding, padding)
					textSize = 15f
					setTextColor(AppUIManager.uiProperty.textColor2)
					setBackgroundColor(AppUIManager.uiProperty.feedItemBgNormalColor)
					text = s
					setOnClickListener {
						onItemSelected(index)
						(parentFragment as? BaseBottomSheetHostFragment)?.onActivityBackPressed()
					}
				}
			)
		}
		viewBinding?.llItemsContainer?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				// Removed first so the sizing and slide-in run once, since changing the host's
				// height causes further layout passes.
				viewBinding?.llItemsContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

				val parent = this@BottomSelectorFragment.parentFragment
				if (parent is BaseBottomSheetHostFragment) {
					parent.viewBinding?.apply {
						coordinatorLayout.layoutParams = coordinatorLayout.layoutParams.apply {
							// For example, rows measuring 300px with 12px of top and bottom
							// padding give a height of 324px; with no rows the height is just the
							// padding.
							height =  (viewBinding?.llItemsContainer?.measuredHeight ?: 0) + bottomSheetContainer.paddingBottom + bottomSheetContainer.paddingTop
						}
						// Starts the sheet shifted down by its full height, so the animation below
						// slides it up into place.
						bottomSheetContainer.translationY = coordinatorLayout.layoutParams.height.toFloat()
						bottomSheetContainer.post {
							root.visibility = View.VISIBLE
							maskView.animate().alpha(1f)
							bottomSheetContainer.animate().translationY(0f)
						}
					}
				}
			}
		})
	}
}
