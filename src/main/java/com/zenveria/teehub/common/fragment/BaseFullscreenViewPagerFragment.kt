/*
 * Builds a pager in code as this fragment's root view and fills it with two pages: position 0
 * comes from createLeftFragment and any other position from createRightFragment. The adapter
 * stores each page it instantiates in leftFragment or rightFragment, so those fields stay null
 * until the pager has built that page. Scroll-state changes go to pageScrollStateChanged for
 * subclasses to override. A back press first returns from the right page to the left one; only on
 * the left page does the left fragment get the back press.
 */
package com.zenveria.teehub.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenveria.teehub.R
import com.zenveria.teehub.common.component.PortraitViewPager
import com.zenveria.teehub.common.component.WrapFragmentPageAdapter

@Suppress("PropertyName", "UNCHECKED_CAST")
abstract class BaseFullscreenViewPagerFragment<LF : BaseListFragment<*, *>, RF : BaseFragment> :
    BaseFragment() {
    lateinit var viewPager: ViewPager

    var leftFragment: LF? = null
    var rightFragment: RF? = null

    open fun pageScrollStateChanged(state: Int) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewPager = PortraitViewPager(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A view created in code has no id, so one is set here before the adapter is attached
            // in onViewCreated.
            id = R.id.view_pager
        }

        return viewPager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                pageScrollStateChanged(state)
            }

            override fun onPageScrolled(v: Int, f: Float, p: Int) {}

            override fun onPageSelected(v: Int) {}
        })

        // When no child fragment manager is available, the adapter is null and the pager shows no
        // pages.
        viewPager.adapter = onCreateViewPagerAdapter()
    }

    private fun onCreateViewPagerAdapter(): WrapFragmentPageAdapter? {
        val manager = childFragmentManagerOrNull() ?: return null

        // With this behavior only the page on screen is resumed; the other page stays at most
        // started.
        return object : WrapFragmentPageAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return if (position == 0) {
                    createLeftFragment()
                } else {
                    createRightFragment()
                }
            }

            /**
             * References are captured here rather than in getItem, because getItem runs only when
             * a new fragment is built. The safe casts leave a field null if the page is not of the
             * expected type.
             */
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val o = super.instantiateItem(container, position)
                if (position == 0) {
                    leftFragment = o as? LF
                } else if (position == 1) {
                    rightFragment = o as? RF
                }

                return o
            }

            override fun getCount(): Int {
                return 2
            }
        }
    }

    abstract fun createLeftFragment(): LF

    abstract fun createRightFragment(): RF

    /**
     * Returns true only when it moves the pager from page 1 to page 0. Otherwise it passes the
     * press to the left fragment, if one exists, and returns false.
     */
    override fun onActivityBackPressed(): Boolean {
        super.onActivityBackPressed()
        var handled = false

        if (viewPager.currentItem == 1) {
            viewPager.setCurrentItem(0, true)
            handled = true
        }
        else
            leftFragment?.onActivityBackPressed()

        return handled
    }
}
