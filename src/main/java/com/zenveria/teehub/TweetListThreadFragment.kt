/*
 * Shows one of two child pages, a thumbnail list or a thread view, under a shared top bar, and
 * remembers which page was last shown. When the view model is ready, a saved index chooses the
 * starting page. Tapping the list or post button switches pages. Each switch recolors both
 * buttons, shows the chosen child by tag and saves 0 or 1 to the config preferences. Subclasses
 * supply both child fragments.
 */
package com.zenveria.teehub

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.okmarcolib.fragment.BaseViewModelFragment
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.ui.setTextColor2
import com.zenveria.okmarcolib.ui.setTextColor3
import com.zenveria.okmarcolib.ui.setThemeColor
import com.zenveria.teehub.baselib.showFragmentOfTag
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.business.thumbnail.TweetThumbnailListFragment
import com.zenveria.teehub.databinding.FragmentTwitterGroupBinding
import com.zenveria.teehub.litho.TweetLithoListFragment

abstract class TweetListThreadFragment<VM : TweetViewModel> :
    BaseViewModelFragment<VM, FragmentTwitterGroupBinding>() {

    override val layoutResourceId: Int
        get() = R.layout.fragment_twitter_group

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            llTopBar.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
            btnList.setTextColor3()
            btnPost.setTextColor3()
            btnMore.setTextColor3()
            btnSpecialFollowing.setTextColor2()

            btnList.setOnClickListener(this@TweetListThreadFragment)
            btnPost.setOnClickListener(this@TweetListThreadFragment)
            llTopBar.setOnClickListener(this@TweetListThreadFragment)
            btnSpecialFollowing.setOnClickListener(this@TweetListThreadFragment)
        }
    }

    override fun onViewModelCreated(viewModel: VM) {
        super.onViewModelCreated(viewModel)
        // Restore the last selected page: 0 = list, otherwise detail
        val pageIndex =
            BaseApplication.configSharedPreferences.getInt("SHARE_KEY_TWEET_PAGE_INDEX", 0)
        // Any stored value other than 0 opens the thread page, so the default of 0 opens the list
        // on first use.
        if (pageIndex == 0) {
            showListFragment()
        } else {
            showDetailFragment()
        }
    }

    abstract val listFragment: TweetThumbnailListFragment<VM>

    abstract val threadFragment: TweetLithoListFragment<VM>

    private fun showListFragment() {
        viewBinding?.btnList?.setThemeColor()
        viewBinding?.btnPost?.setTextColor3()
        showFragment("FRAGMENT_TAG_THUMBNAIL")

        // apply writes asynchronously; onViewModelCreated reads this key the next time the view
        // model is created.
        BaseApplication.configSharedPreferences
            .edit()
            .putInt("SHARE_KEY_TWEET_PAGE_INDEX", 0)
            .apply()
    }

    private fun showDetailFragment() {
        viewBinding?.btnPost?.setThemeColor()
        viewBinding?.btnList?.setTextColor3()
        showFragment("FRAGMENT_TAG_DETAIL")

        BaseApplication.configSharedPreferences
            .edit()
            .putInt("SHARE_KEY_TWEET_PAGE_INDEX", 1)
            .apply()
    }

    private fun showFragment(fragmentTag: String) {
        // The helper gets both known tags along with the tag to show; the lambda maps the
        // thumbnail tag to listFragment and any other tag to threadFragment.
        showFragmentOfTag(
            fragmentTag, listOf(
                "FRAGMENT_TAG_THUMBNAIL",
                "FRAGMENT_TAG_DETAIL",
            )
        ) {
            if (it == "FRAGMENT_TAG_THUMBNAIL")
                listFragment
            else
                threadFragment
        }
    }

    /**
     * Clicks on llTopBar and btnSpecialFollowing also arrive here but only reach the base onClick.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == viewBinding?.btnList) {
            showListFragment()
        } else if (v == viewBinding?.btnPost) {
            showDetailFragment()
        }
    }

    override fun scrollToTop(animated: Boolean) {
        super.scrollToTop(animated)
        // Both children are asked to scroll, whether or not each is the page currently visible.
        listFragment.scrollToTop(animated)
        threadFragment.scrollToTop(animated)
    }
}
