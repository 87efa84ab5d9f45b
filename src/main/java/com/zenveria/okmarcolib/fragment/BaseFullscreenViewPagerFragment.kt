/*
 * Hosts a two-page fullscreen pager whose page 0 is a list fragment and page 1 another fragment,
 * both created by subclasses. The pager is built in code in onCreateView, and onViewCreated then
 * adds a listener and the adapter. The adapter stores the page objects it attaches in leftFragment
 * and rightFragment, so those fields stay null until each page is instantiated. Back presses on
 * page 1 move the pager back to page 0.
 */
package com.zenveria.okmarcolib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.component.PortraitViewPager
import com.zenveria.okmarcolib.component.WrapFragmentPageAdapter

abstract class BaseFullscreenViewPagerFragment<LF : BaseListFragment<*, *>, RF : BaseFragment> : BaseFragment() {

    /**
     * Assigned only in onCreateView, so touching it earlier throws.
     */
    lateinit var viewPager: ViewPager

    private var leftFragment: LF? = null
    fun getLeftFragment(): LF? = leftFragment
    fun setLeftFragment(leftFragment: LF?) {
        this.leftFragment = leftFragment
    }

    private var rightFragment: RF? = null
    fun getRightFragment(): RF? = rightFragment
    fun setRightFragment(rightFragment: RF?) {
        this.rightFragment = rightFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewPager = PortraitViewPager(requireContext())
        viewPager.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // FragmentPagerAdapter builds its fragment tags from the container id, so the pager needs
        // a fixed id.
        viewPager.id = R.id.view_pager

        return viewPager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only scroll-state changes are forwarded; selection and offsets are ignored.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {
                this@BaseFullscreenViewPagerFragment.pageScrollStateChanged(state)
            }
        })
        // Null when childFragmentManagerOrNull gives null, leaving the pager with no pages.
        viewPager.adapter = onCreateViewPagerAdapter()
    }

    open fun pageScrollStateChanged(state: Int) {}

    private fun onCreateViewPagerAdapter(): WrapFragmentPageAdapter? {
        return childFragmentManagerOrNull(this)?.let {
            // Only the visible page is resumed; the other page stays at most started.
            object : WrapFragmentPageAdapter(it, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {

                    // Position 0 gives the left page, and any other position gives the right page;
                    // with a count of 2 that is only 1.
                    return when (position) {
                        0 -> {
                            createLeftFragment()
                        }
                        else -> {
                            createRightFragment()
                        }
                    }
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    // Records the object the adapter actually attaches, which may not be the one
                    // getItem just built; as? leaves null on a type mismatch.
                    return super.instantiateItem(container, position).apply {
                        when (position) {
                            0 -> {
                                leftFragment = this as? LF
                            }
                            1 -> {
                                rightFragment = this as? RF
                            }
                        }
                    }
                }

                override fun getCount(): Int = 2
            }
        }
    }

    abstract fun createLeftFragment(): LF
    abstract fun createRightFragment(): RF

    // Back on the right page returns to the left page; otherwise the left fragment handles it.
    override fun onActivityBackPressed(): Boolean {
        // The base result is ignored.
        super.onActivityBackPressed()
        // True when it moved from the right page back to the left, or the left fragment consumed it.
        var result = false
        // On page 1 it scrolls to page 0 and returns true; on page 0 the result is the left
        // fragment's, or false when it is null.
        viewPager.currentItem.let {
            if (it == 1) {
                viewPager.setCurrentItem(0, true)
                result = true
            } else {
                result = leftFragment?.onActivityBackPressed() ?: false
            }
        }
        return result
    }
}
