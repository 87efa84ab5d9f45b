/*
 * Hosts a ViewPager of two pages by default under a toolbar with six title buttons, where buttons
 * k and k+3 both map to page k. Tab clicks and page swipes both end in updateTabStatus, which dims
 * and shrinks the unselected buttons and shows only the current underline. Subclasses create pages
 * lazily through onCreateFragmentAtIndex, and the pages are cached in a map that scrollToTop and
 * back handling read later. onViewCreated wires the listeners, then installs the adapter, then
 * moves to defaultPageIndex.
 */
package com.zenveria.teehub.common.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenveria.teehub.R
import com.zenveria.teehub.common.component.WrapFragmentPageAdapter
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.databinding.FragmentBaseTitlePageBinding

/**
 * switch between multiple pages of a view pager with the title tabs of the toolbar
 */
abstract class BaseTitlePageFragment : BaseViewBindingFragment<FragmentBaseTitlePageBinding>() {
    // the default page index
    open val defaultPageIndex = 0

    /**
     * caching created fragment in a map
     * it will keep the instance with the fragment pager adapter [fragmentPageAtIndex]
     * if you need a new instance every time, you could override [fragmentPageAtIndex]
     */
    private val indexToFragmentMap = hashMapOf<Int, BaseFragment>()

    /**
     * Subclasses build the page for an index; with the default fragmentPageAtIndex this runs at
     * most once per index.
     */
    abstract fun onCreateFragmentAtIndex(index: Int): BaseFragment

    override val layoutResourceId: Int
        get() = R.layout.fragment_base_title_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.commonToolbar?.apply {
            llRoot.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
            llRoot.setOnClickListener {
                // when click the root layout, scroll to top the current fragment
                scrollToTop(true)
            }
            val toolbar = root
            toolbar.setTextColor2()
            val titleTabs = listOf(
                btnNavCenter0, btnNavCenter1, btnNavCenter2,
                btnNavRight0, btnNavRight1, btnNavRight2
            )
            titleTabs.forEachIndexed { index, view ->
                view.setOnClickListener {
                    // List positions 3 to 5 are the right-side twins of 0 to 2; for example
                    // btnNavRight1 at index 4 gives pageIndex 1.
                    val pageIndex = if (index < 3) index else index - 3
                    viewBinding?.viewPager?.apply {
                        // scrollToTop here reaches every cached page, not only the one shown.
                        if (currentItem == pageIndex) {
                            // when clicking the current tab, scroll to top
                            scrollToTop(true)
                        }
                        setCurrentItem(pageIndex, true)
                    }
                }
            }
            // Page 0 is highlighted first to match the pager's starting item; a non-zero
            // defaultPageIndex is shown later through onPageSelected when the pager moves.
            updateTabStatus(0)
        }

        viewBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updateTabStatus(position)
            }
        })

        setUpViewPager()

        viewBinding?.viewPager?.setCurrentItem(defaultPageIndex)

    }

    fun updateTabStatus(currentPosition: Int) {
        viewBinding?.commonToolbar?.apply {
            // update tab alpha and scale
            val titleTabs = listOf(
                btnNavCenter0, btnNavCenter1, btnNavCenter2,
                btnNavRight0, btnNavRight1, btnNavRight2
            )
            titleTabs.forEachIndexed { index, view ->
                val isSelected = index == currentPosition || currentPosition + 3 == index
                val alpha = if (isSelected) 1.0f else 0.4f
                val scale = if (isSelected) 1.0f else 0.9f
                // The animator starts on its own, so tab changes fade and scale rather than jump.
                view.animate().alpha(alpha).scaleX(scale).scaleY(scale)
            }

            // update tabs underline status
            val underlines = listOf(backLine0, backLine1, backLine2)
            // There are only three underlines, one per page, so a position above 2 hides all of
            // them.
            underlines.forEachIndexed { index, view ->
                view.visibility = if (index == currentPosition) View.VISIBLE else View.GONE
            }
        }
    }

    open fun setUpViewPager() {
        // If no child fragment manager is returned, no adapter is set and the pager stays empty.
        childFragmentManagerOrNull()?.apply {
            viewBinding?.viewPager?.adapter =
                object : WrapFragmentPageAdapter(this, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

                    override fun getItem(position: Int): Fragment {
                        // Pages come through the cache, so the adapter, scrollToTop and back
                        // handling all work on the same instances.
                        return fragmentPageAtIndex(position)
                    }

                    override fun getCount() = fragmentPageCount()
                }
        }
    }

    /**
     * Tabs and underlines cover only pages 0 to 2, so a count above three leaves the later pages
     * without a tab.
     */
    open fun fragmentPageCount() = 2

    open fun fragmentPageAtIndex(index: Int): BaseFragment {
        // A page is created and stored the first time its index is asked for, and reused after
        // that.
        var fragment = indexToFragmentMap[index]
        if (fragment == null) {
            fragment = onCreateFragmentAtIndex(index)
            indexToFragmentMap[index] = fragment
        }
        return fragment
    }

    override fun scrollToTop(animated: Boolean) {
        // Only pages that have already been created are scrolled.
        indexToFragmentMap.keys.forEach {
            indexToFragmentMap[it]?.scrollToTop(animated)
        }
    }

    override fun onActivityBackPressed(): Boolean {
        // On the default page, back is passed to that page, which is created if needed. On any
        // other page, the pager returns to the default page and the press counts as consumed.
        return if (viewBinding?.viewPager?.currentItem == defaultPageIndex) {
            // on the default page
            fragmentPageAtIndex(defaultPageIndex).onActivityBackPressed()
        } else {
            // not on the default page
            viewBinding?.viewPager?.setCurrentItem(defaultPageIndex, true)
            true
        }
    }
}
