/*
 * Base bottom sheet that hosts a Litho component tree. It places a LithoView in the container from
 * the base binding and fills it with the component the subclass returns. It also forwards
 * dismissal to an optional callback.
 */
package com.zenveria.teehub.common.litho

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.litho.Component
import com.facebook.litho.LithoView
import com.facebook.litho.sections.SectionContext
import com.zenveria.teehub.common.fragment.BaseBottomSheetFragment
import com.zenveria.teehub.common.util.ScreenTools

abstract class BaseLithoBottomSheetFragment : BaseBottomSheetFragment() {

	/**
	 * Created on first access, using the fragment's context at that moment, so it must not be read
	 * before the fragment is attached.
	 */
	val sectionContext: SectionContext by lazy { SectionContext(context) }
	lateinit var lithoView: LithoView

	var onDismiss: (() -> Unit)? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		super.onCreateView(inflater, container, savedInstanceState)
		lithoView = LithoView(sectionContext)
		// A null component leaves the LithoView empty.
		createRecyclerComponent()?.let(lithoView::setComponent)
		viewBinding.apply {
			flRecyclerViewContainer.apply {
				minimumHeight = ScreenTools.screenHeight
				// Clears the container first, so a view that is created again does not stack a
				// second LithoView.
				removeAllViews()
				addView(lithoView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
			}
		}

		return viewBinding.root
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// Runs after the base dismissal handling.
		onDismiss?.invoke()
	}

	abstract fun createRecyclerComponent(): Component?
}
