/*
 * Hosts a two-page ViewPager below a top view, with the thumbnail list fragment on page 0 and the
 * Litho detail fragment on page 1; subclasses supply all three. onCreateView builds the binding
 * and inserts the top view. onViewCreated then attaches the adapter, restores the last page from
 * the config preferences and reports it through onViewPageSelected. That method saves every later
 * page change back under SHARE_KEY_TWEET_PAGE_INDEX.
 */
package com.zenveria.teehub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.okmarcolib.component.WrapFragmentPageAdapter
import com.zenveria.okmarcolib.fragment.BaseViewModelFragment
import com.zenveria.okmarcolib.fragment.childFragmentManagerOrNull
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.business.thumbnail.TweetThumbnailListFragment
import com.zenveria.teehub.databinding.FragmentBaseTweetPageBinding
import com.zenveria.teehub.litho.TweetLithoListFragment

abstract class BaseTweetPageFragment<VM : TweetViewModel> :
	BaseViewModelFragment<VM, FragmentBaseTweetPageBinding>() {

	override val layoutResourceId: Int
		get() = R.layout.fragment_base_tweet_page

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = super.onCreateView(inflater, container, savedInstanceState)
		// The top view spans the container's width and takes its own height; it is added only when
		// the binding exists.
		viewBinding?.flTopContainer?.apply {
			addView(
				onCreateTopView(inflater, viewBinding?.flTopContainer),
				ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
				)
			)
		}
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Without a child fragment manager no adapter is set, and the saved page is neither
		// restored nor reported.
		this.childFragmentManagerOrNull()?.let { fragmentManager ->
			viewBinding?.viewPager?.adapter =
				object : WrapFragmentPageAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

					override fun getItem(position: Int): Fragment {
						return when (position) {
							0 -> getListFragment()
							else -> getDetailFragment()
						}
					}

					override fun getCount(): Int {
						return 2
					}
				}

			viewBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

				override fun onPageScrollStateChanged(state: Int) {
					super.onPageScrollStateChanged(state)
					// Walks up the parents until it finds a CoordinatorLayout; if there is none,
					// nothing is laid out again.
					if (state == ViewPager.SCROLL_STATE_IDLE) {
						// Relayout the enclosing CoordinatorLayout once paging settles
						var temp = viewBinding?.viewPager as? ViewGroup
						while (temp != null && temp !is CoordinatorLayout) {
							temp = temp.parent as? ViewGroup
						}
						if (temp is CoordinatorLayout) {
							temp.requestLayout()
						}
					}
				}

				override fun onPageSelected(position: Int) {
					super.onPageSelected(position)
					onViewPageSelected(position)
				}
			})
			viewBinding?.viewPager?.currentItem = BaseApplication.configSharedPreferences.getInt(SHARE_KEY_TWEET_PAGE_INDEX, 0)
			// Called directly because onPageSelected fires only when the page actually changes, so
			// a stored index of 0 would otherwise never be reported.
			onViewPageSelected(viewBinding?.viewPager?.currentItem ?: 0)
		}
	}

	/**
	 * Overrides should call super so the chosen page stays saved.
	 */
	open fun onViewPageSelected(position: Int) {
		BaseApplication.configSharedPreferences
			.edit()
			.putInt(SHARE_KEY_TWEET_PAGE_INDEX, position)
			.apply()
	}

	override fun scrollToTop(animated: Boolean) {
		super.scrollToTop(animated)
		getListFragment().scrollToTop(true)
		getDetailFragment().scrollToTop(false)
	}

	abstract fun onCreateTopView(inflater: LayoutInflater, container: ViewGroup?): View

	abstract fun getDetailFragment(): TweetLithoListFragment<VM>

	abstract fun getListFragment(): TweetThumbnailListFragment<VM>
}
