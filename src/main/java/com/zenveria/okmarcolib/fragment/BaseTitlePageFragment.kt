/*
 * Hosts a paged screen whose pages are child fragments and whose toolbar holds two rows of three
 * buttons, each row mapped to pages 0–2. onViewCreated sets up the toolbar, registers a page
 * listener, installs an adapter that asks the subclass for pages and caches each one by index,
 * then selects defaultPageIndex. Page changes dim and shrink every button except the pair for the
 * selected page. A toolbar tap scrolls every cached page to top, and back first returns to the
 * default page before asking that page to handle it.
 */
package com.zenveria.okmarcolib.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.component.WrapFragmentPageAdapter
import com.zenveria.okmarcolib.databinding.FragmentBaseTitlePageBinding
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.ui.setTextColor2

abstract class BaseTitlePageFragment : BaseViewBindingFragment<FragmentBaseTitlePageBinding>() {
    override val layoutResourceId: Int
        get() = R.layout.fragment_base_title_page

    /**
     * Entries are only added, so each index keeps the same fragment instance for the life of this
     * fragment.
     */
    private val indexToFragmentMap = HashMap<Int, BaseFragment>()

    /**
     * Page selected after setup and the target of back navigation; it must be below
     * fragmentPageCount().
     */
    open val defaultPageIndex: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.commonToolbar?.let { toolbarBinding ->
            toolbarBinding.llRoot.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)

            toolbarBinding.llRoot.setOnClickListener { _ -> scrollToTop(true) }

            setTextColor2(toolbarBinding.root)

            // List positions 0–2 and 3–5 both map to pages 0–2; e.g. btnNavRight1 at position 4
            // selects page 4 - 3 = 1.
            listOf(toolbarBinding.btnNavCenter0, toolbarBinding.btnNavCenter1, toolbarBinding.btnNavCenter2,
                    toolbarBinding.btnNavRight0, toolbarBinding.btnNavRight1, toolbarBinding.btnNavRight2).withIndex().forEach {
                it.value.setOnClickListener { _ ->
                    viewBinding?.viewPager?.setCurrentItem(if (it.index < 3) it.index else it.index - 3, true)
                }
            }

            // Sets the initial highlight to page 0, whatever defaultPageIndex is.
            updateTabStatus(0)
        }

        viewBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                updateTabStatus(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // The adapter must exist before currentItem is set, since ViewPager ignores the selection
        // while it has no adapter.
        setUpViewPager()

        viewBinding?.viewPager?.currentItem = defaultPageIndex
    }

    fun updateTabStatus(currentPosition: Int) {
        viewBinding?.commonToolbar?.let { toolbarBinding ->
            // Center and right buttons at the same offset stand for the same page
            listOf(toolbarBinding.btnNavCenter0, toolbarBinding.btnNavCenter1, toolbarBinding.btnNavCenter2,
                    toolbarBinding.btnNavRight0, toolbarBinding.btnNavRight1, toolbarBinding.btnNavRight2).withIndex().forEach {
                // E.g. currentPosition 1 marks positions 1 and 4, btnNavCenter1 and btnNavRight1.
                val selected = it.index == currentPosition || it.index == currentPosition + 3
                val alpha = if (selected) 1f else 0.5f
                val scale = if (selected) 1f else 0.95f

                it.value.animate().alpha(alpha).scaleX(scale).scaleY(scale)
            }
        }
    }

    /**
     * Only pages 0–2 have toolbar buttons.
     */
    open fun fragmentPageCount(): Int {
        return 2
    }

    abstract fun onCreateFragmentAtIndex(index: Int): BaseFragment

    /**
     * Asks the subclass only on the first request for an index and serves later requests from the
     * cache.
     */
    open fun fragmentPageAtIndex(index: Int): BaseFragment {
        var fragment = indexToFragmentMap[index]
        if (fragment == null) {
            fragment = onCreateFragmentAtIndex(index)
            indexToFragmentMap[index] = fragment
        }
        return fragment
    }

    open fun setUpViewPager() {
        // With no child fragment manager no adapter is set and the pager stays empty.
        childFragmentManagerOrNull()?.let { manager ->
            viewBinding?.viewPager?.adapter = object : WrapFragmentPageAdapter(manager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    return fragmentPageAtIndex(position)
                }

                override fun getCount(): Int {
                    return fragmentPageCount()
                }
            }
        }
    }

    override fun scrollToTop(animated: Boolean) {
        // Reaches only pages already created through fragmentPageAtIndex.
        indexToFragmentMap.keys.forEach { index ->
            indexToFragmentMap[index]?.scrollToTop(animated)
        }
    }

    override fun onActivityBackPressed(): Boolean {
        return if (viewBinding?.viewPager?.currentItem != defaultPageIndex) {
            viewBinding?.viewPager?.setCurrentItem(defaultPageIndex, true)
            true
        } else {
            // False lets the activity handle back itself.
            fragmentPageAtIndex(defaultPageIndex)?.onActivityBackPressed() ?: false
        }
    }
}
