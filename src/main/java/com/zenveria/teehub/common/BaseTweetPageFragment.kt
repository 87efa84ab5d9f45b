/*
 * Shows a two-page pager under a top view. Page 0 is a thumbnail list and page 1 is a detail list,
 * and subclasses supply both pages and the top view. The base class inflates the layout, then
 * onCreateView adds the top view to the top container. onViewCreated builds the pager, restores
 * the last selected page from the config preferences and stores each later selection back under
 * the same key. When paging settles, the nearest enclosing CoordinatorLayout is relaid out, and
 * scrollToTop passes through to both pages.
 */
package com.zenveria.teehub.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenveria.teehub.R
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.business.thumbnail.TweetThumbnailListFragment
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.component.WrapFragmentPageAdapter
import com.zenveria.teehub.common.fragment.BaseViewModelFragment
import com.zenveria.teehub.common.fragment.childFragmentManagerOrNull
import com.zenveria.teehub.databinding.FragmentBaseTweetPageBinding
import com.zenveria.teehub.litho.TweetLithoListFragment

abstract class BaseTweetPageFragment<VM : TweetViewModel> :
    BaseViewModelFragment<VM, FragmentBaseTweetPageBinding>() {

    /**
     * The adapter's getItem calls this for position 0, and scrollToTop also calls it, so a new
     * call happens each time either runs.
     */
    abstract fun getListFragment(): TweetThumbnailListFragment<VM>

    /**
     * The adapter's getItem calls this for every position other than 0, which with a count of 2
     * means position 1.
     */
    abstract fun getDetailFragment(): TweetLithoListFragment<VM>

    abstract fun onCreateTopView(inflater: LayoutInflater, container: ViewGroup?): View

    override val layoutResourceId = R.layout.fragment_base_tweet_page

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The top view is added only when viewBinding is non-null; -1 and -2 are MATCH_PARENT
        // width and WRAP_CONTENT height.
        viewBinding?.flTopContainer?.addView(onCreateTopView(inflater, viewBinding?.flTopContainer),
            ViewGroup.LayoutParams(-1, -2)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createPageView()
    }

    open fun createPageView() {
        // If no child fragment manager is available, the pager gets no adapter or listener, and no
        // page index is restored or saved.
        childFragmentManagerOrNull()?.let { fragmentManager ->
            viewBinding?.viewPager?.adapter =
                object : WrapFragmentPageAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    override fun getItem(position: Int): Fragment {
                        return if (position == 0) {
                            getListFragment()
                        } else {
                            getDetailFragment()
                        }
                    }

                    override fun getCount(): Int {
                        return 2
                    }
                }
            viewBinding?.viewPager?.addOnPageChangeListener(object :
                ViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // relayout the nearest enclosing CoordinatorLayout once paging settles
                        var view: ViewGroup? = viewBinding?.viewPager
                        // This climbs through parents until it finds a CoordinatorLayout or
                        // reaches a parent that is not a ViewGroup. In the second case nothing is
                        // relaid out.
                        while (view != null && view !is CoordinatorLayout) {
                            view = view.parent as? ViewGroup
                        }
                        if (view is CoordinatorLayout) {
                            view.requestLayout()
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    onViewPageSelected(position)
                }
            })
            viewBinding?.viewPager?.apply {
                // The default is 0 on first use. ViewPager clamps a stored index outside 0..1 to
                // the valid range.
                currentItem = BaseApplication.configSharedPreferences.getInt(SHARE_KEY_TWEET_PAGE_INDEX, 0)
            }
            // This direct call makes subclasses see the initial page even when setting currentItem
            // raises no selection event, for example when the stored index is already 0.
            onViewPageSelected(viewBinding?.viewPager?.currentItem ?: 0)
        }
    }

    /**
     * Overrides must call super, or the selected page is no longer remembered.
     */
    open fun onViewPageSelected(position: Int) {
        BaseApplication.configSharedPreferences.edit()
            .putInt(SHARE_KEY_TWEET_PAGE_INDEX, position).apply()
    }

    /**
     * The list page scrolls with animation and the detail page jumps.
     */
    override fun scrollToTop(animated: Boolean) {
        super.scrollToTop(animated)
        getListFragment().scrollToTop(true)
        getDetailFragment().scrollToTop(false)
    }
}
