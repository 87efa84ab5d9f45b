/*
 * Runs a list page that first shows cached items, then loads remote items and merges them with
 * what is on screen. setUpViewPager clears the list, shows the loading indicator and calls
 * loadCachedData. Subclasses report results back through loadDataFromLocalComplete, which starts
 * loadRemoteData, and then through loadPostFromRemoteComplete or onLoadError. When remote results
 * begin with unseen items, a floating button shows for three seconds and either scrolls to the top
 * or swaps in the new list. The viewModel and the binding's views hold the shared state.
 */
package com.zenveria.teehub.baselib

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.databinding.FragmentBaseTitlePageBinding
import com.zenveria.teehub.common.fragment.BaseTitlePageFragment
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.R
import com.zenveria.teehub.special.SpecialFollowingUpdateListView
import java.util.Locale

abstract class TeehubDashboardFragment<T, VM : BaseViewModel<T>> : BaseTitlePageFragment() {
	var viewModel: VM? = null

	@StringRes
	open val newPostResourceId: Int = R.string.app_new_post

	@StringRes
	open val newPostCountResourceId: Int = R.string.app_new_post_count

	/**
	 * Returns true while item1 differs from item2; item2 is null if the shown list is empty.
	 */
	abstract fun isItemIsDifferent(item1: T, item2: T?): Boolean

	/**
	 * A single Runnable instance, so the click listeners can remove the exact callback that
	 * showNewPostBtn posted.
	 */
	private val hideNewPostBtnRunnable = Runnable {
		hideNewPostBtn()
	}

	/**
	 * Slides the button down 60dp while fading it out, and sets it to GONE only after the
	 * animation ends; does nothing once the fragment is detached.
	 */
	private fun hideNewPostBtn() {
		val activity = activity ?: return
		val viewBinding = viewBinding as? FragmentBaseTitlePageBinding
		viewBinding?.let {
			it.btnNewPost?.animate()
				?.translationY(ScreenTools.dip2px(60f).toFloat())
				?.alpha(0f)
				?.withEndAction {
					val viewBinding1 = this.viewBinding as? FragmentBaseTitlePageBinding
					viewBinding1?.btnNewPost?.visibility = View.GONE
				}
		}
	}

	private fun showNewPostBtn() {
		val viewBinding = viewBinding as? FragmentBaseTitlePageBinding
		viewBinding?.let {
			it.btnNewPost?.apply {
				// Resets the start state first, so each show slides up from the 60dp offset even
				// if a previous hide left other values.
				alpha = 0f
				visibility = View.VISIBLE
				translationY = ScreenTools.dip2px(60f).toFloat()
				animate()
					?.translationY(0f)
					?.alpha(1f)
			}
		}
		handler.postDelayed(hideNewPostBtnRunnable, 3000)
	}

	abstract fun onCreateViewModel(): VM

	@CallSuper
	open fun loadCachedData() {
		// Overrides must call super, so the loading state reads REFRESHING before their own load
		// starts.
		viewModel?.loadingStateLiveData?.value = BaseViewModel.ViewModelLoadingState.REFRESHING
	}

	@CallSuper
	open fun loadRemoteData() {
		viewModel?.loadingStateLiveData?.value = BaseViewModel.ViewModelLoadingState.REFRESHING
	}

	fun loadDataFromLocalComplete(resultList: List<T>?) {
		val viewBinding = viewBinding as? com.zenveria.teehub.databinding.FragmentBaseTitlePageBinding
		viewBinding?.loadingIndicator?.visibility = View.GONE

		// The cached list becomes the current list, so the remote comparison that follows runs
		// against it.
		viewModel?.displayDataListLiveData?.value = resultList as MutableList<T>?

		loadRemoteData()
	}

	fun loadPostFromRemoteComplete(resultPostList: List<T>?) {
		val viewBinding = viewBinding as? com.zenveria.teehub.databinding.FragmentBaseTitlePageBinding
		viewBinding?.loadingIndicator?.visibility = View.GONE

		val currentListData = viewModel?.displayDataListLiveData?.value
		// With nothing shown yet, the whole remote result goes straight to refreshComplete and no
		// button appears.
		if (currentListData.isNullOrEmpty()) {
			viewModel?.refreshComplete(resultPostList)
			return
		}

		// posts that come before the current first item
		val newPostList = ArrayList<T>()
		// Example: the shown list starts with C and remote returns [A, B, C, D]; takeWhile yields
		// [A, B].
		resultPostList?.takeWhile {
			isItemIsDifferent(it, viewModel?.displayDataListLiveData?.value?.firstOrNull())
		}?.let {
			newPostList += it
		}
		if (newPostList.isNotEmpty()) {
			// Taking [A, B] of four items means an overlap was found, so the count text reads 2.
			// If no remote item matched, all of them are taken and the else branch runs.
			if (newPostList.size < (resultPostList?.size ?: 0)) {
				// the new posts join the current list; the button only scrolls up
				viewBinding?.btnNewPost?.text = String.format(Locale.US, activity!!.getString(newPostCountResourceId), newPostList.size)
				viewModel?.refreshComplete(newPostList, false)

				viewBinding?.btnNewPost?.setOnClickListener {
					hideNewPostBtn()
					handler.removeCallbacks(hideNewPostBtnRunnable)
					scrollToTop(true)
				}
			} else {
				// no overlap with the current list; the button replaces it
				viewBinding?.btnNewPost?.text = activity?.getString(newPostResourceId)
				viewBinding?.btnNewPost?.setOnClickListener {
					// The replacement is applied only on tap, after cancelling any request still
					// running.
					viewModel?.cancelCurrentRequest()
					viewModel?.displayDataListLiveData?.value = newPostList
					hideNewPostBtn()
					handler.removeCallbacks(hideNewPostBtnRunnable)
					scrollToTop(true)
				}
			}
			showNewPostBtn()
		}
		// Reached on both non-empty paths; the early-return path leaves the state to
		// refreshComplete.
		viewModel?.loadingStateLiveData?.value = BaseViewModel.ViewModelLoadingState.SUCCEEDED
	}

	fun onLoadError(e: Throwable) {
		val viewBinding = viewBinding as? FragmentBaseTitlePageBinding
		viewBinding?.loadingIndicator?.visibility = View.GONE

		viewModel?.loadDataFail(e)

		// The retry button appears only when a list exists and is empty; a null list shows no
		// retry button.
		if (viewModel?.displayDataListLiveData?.value?.isEmpty() == true) {
			val viewBinding = this.viewBinding as? com.zenveria.teehub.databinding.FragmentBaseTitlePageBinding
			viewBinding?.btnRetry?.visibility = View.VISIBLE
		}
	}

	abstract fun searchBtnClicked(button: View)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The view model is created before super.onViewCreated, so it already exists for anything
		// the base setup triggers.
		viewModel = onCreateViewModel()
		super.onViewCreated(view, savedInstanceState)
		(viewBinding as? FragmentBaseTitlePageBinding)?.commonToolbar?.tvTitle?.setText(R.string.iap_item_pro_6_months)

		val viewBinding = viewBinding as? com.zenveria.teehub.databinding.FragmentBaseTitlePageBinding
		viewBinding?.loadingIndicator?.indeterminateDrawable?.setColorFilter(
			ContextCompat.getColor(BaseApplication.shareApplicationContext, R.color.colorYellow),
			android.graphics.PorterDuff.Mode.SRC_IN
		)
		// Retry hides itself, shows the indicator and reloads only remote data, skipping the
		// cache.
		viewBinding?.btnRetry?.setOnClickListener {
			val viewBinding = this@TeehubDashboardFragment.viewBinding as? com.zenveria.teehub.databinding.FragmentBaseTitlePageBinding
			viewBinding?.btnRetry?.visibility = View.GONE
			viewBinding?.loadingIndicator?.visibility = View.VISIBLE

			loadRemoteData()
		}
		viewBinding?.commonToolbar?.btnImageView?.setOnClickListener {
			searchBtnClicked(it)
		}

		viewBinding?.commonToolbar?.llRoot?.let {
			// Inserted as the second child of the toolbar root, at a fixed height of 100dp.
			it.addView(SpecialFollowingUpdateListView(requireContext()).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.dip2px(100f)) }, 1)
		}
	}

	override fun setUpViewPager() {
		val viewBinding = viewBinding as? com.zenveria.teehub.databinding.FragmentBaseTitlePageBinding
		viewBinding?.loadingIndicator?.visibility = View.VISIBLE

		// Clears the list before the cache load, so the later remote comparison never sees items
		// from an earlier run.
		viewModel?.displayDataListLiveData?.value = ArrayList()
		loadCachedData()

		super.setUpViewPager()
	}
}
