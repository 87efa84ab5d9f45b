/*
 * Shows an Instagram user's posts by first loading the user page in a hidden web view, which
 * reports a timeline request URL. That URL goes into the view model, and the view pager is then
 * built on the UI thread. Because of this order, the list appears only once the URL is known. The
 * pager holds a single thumbnail list fragment that shares this fragment's view model.
 */
package com.zenveria.teehub.instagram

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.zenveria.teehub.baselib.fragment.BaseUserFragment
import com.zenveria.teehub.common.component.WrapFragmentPageAdapter
import com.zenveria.teehub.common.fragment.BaseListFragment
import com.zenveria.teehub.common.fragment.childFragmentManagerOrNull
import com.zenveria.teehub.databinding.FragmentBaseUserBinding

class InsUserFragment : BaseUserFragment<InsUserTimelineViewModel>() {

    /**
     * Falls back to an empty string when there are no arguments or no user_name entry.
     */
    val userName: String get() = arguments?.getString("user_name") ?: ""

    override fun onViewBindingCreated(viewBinding: FragmentBaseUserBinding) {
        super.onViewBindingCreated(viewBinding)

        viewBinding.flRoot.also { flRoot ->
            flRoot.addView(
                InstagramRequestWebView(requireContext())
                    .apply {
                        // The view is fully transparent and added at index 0, so it sits under the
                        // root's other children while it loads.
                        alpha = 0f

                        loadUserPage(userName)
                        // The URL is stored before the pager work is posted to the UI thread, so
                        // the view model already holds it when the page fragment is created.
                        onGetUserTimelineRequestUrl = {
                            viewModel?.requestUrl = it
                            activity?.runOnUiThread { setUpViewPager() }
                        }
                    },
                0,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun checkSpecialFollowingState() {

    }

    override fun toggleSpecialFollowingState() {

    }

    internal fun setUpViewPager() {
        // An installed adapter means setup already ran, so a repeated callback adds no second tab
        // listener and does not replace the pager.
        if (viewBinding?.vpContentContainer?.adapter != null) {
            return
        }

        viewBinding?.vpContentContainer?.offscreenPageLimit = 2
        viewBinding?.tabLayout?.setupWithViewPager(viewBinding?.vpContentContainer)
        viewBinding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting the tab scrolls every child list fragment back to the top.
                this@InsUserFragment.childFragmentManagerOrNull()?.fragments?.forEach {
                    (it as? BaseListFragment<*, *>)?.scrollToTop(true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {

            }
        })
        childFragmentManagerOrNull()?.let { fragmentManager ->
            viewBinding?.vpContentContainer?.adapter =
                object : WrapFragmentPageAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    override fun getItem(position: Int): Fragment {
                        val fragment = InsUserThumbnailListFragment()
                        // The page shares the parent's view model, which holds the request URL set
                        // by the web view callback.
                        fragment.viewModel = viewModel
                        return fragment
                    }

                    override fun getPageTitle(position: Int): CharSequence {
                        return ""
                    }

                    override fun getCount(): Int {
                        return 1
                    }
                }
        }
    }

    companion object {
        fun newInstance(userName: String): InsUserFragment {
            val bundle = Bundle()
            bundle.putString("user_name", userName)
            return newInstance(bundle)
        }

        fun newInstance(bundle: Bundle?): InsUserFragment {
            val f = InsUserFragment()
            f.arguments = bundle
            return f
        }
    }
}
