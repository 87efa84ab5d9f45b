/*
 * Hosts two child pages, a list page and a thread page, in one fragment and switches between them
 * with top-bar buttons. Subclasses supply both pages through getListFragment and
 * getThreadFragment. onViewCreated styles the bar and registers this fragment as click listener.
 * onViewModelCreated restores the last page from the shared preference key
 * SHARE_KEY_TWEET_PAGE_INDEX. Each switch highlights its button, shows the page by tag and writes
 * the new index back.
 */
package com.zenveria.teehub.twitter

import android.os.Bundle
import android.view.View
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.showFragmentOfTag
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.fragment.BaseViewModelFragment
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.ui.setTextColor3
import com.zenveria.teehub.common.ui.setThemeColor
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.databinding.FragmentTwitterGroupBinding

/**
 * 動態相關頁面
 */
abstract class ListThreadFragment<VM : BaseViewModel<*>> : BaseViewModelFragment<VM, FragmentTwitterGroupBinding>() {

    override val layoutResourceId: Int get() = R.layout.fragment_twitter_group

    /**
     * Called by showFragment's creator for the thumbnail tag, and again on every scrollToTop call.
     */
    abstract fun getListFragment(): BaseFragment
    abstract fun getThreadFragment(): BaseFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Does nothing when the binding is null. Only btnList and btnPost are matched in onClick,
        // so taps on llTopBar and btnSpecialFollowing reach only super.onClick.
        viewBinding?.run {
            llTopBar.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
            btnList.setTextColor3()
            btnPost.setTextColor3()
            btnMore.setTextColor3()
            btnSpecialFollowing.setTextColor2()
            btnList.setOnClickListener(this@ListThreadFragment)
            btnPost.setOnClickListener(this@ListThreadFragment)
            llTopBar.setOnClickListener(this@ListThreadFragment)
            btnSpecialFollowing.setOnClickListener(this@ListThreadFragment)
        }
    }

    override fun onViewModelCreated(viewModel: VM) {
        super.onViewModelCreated(viewModel)
        // 讀取上次查看 列表or貼文 頁面
        val tweetPageIndex = BaseApplication.configSharedPreferences
            .getInt("SHARE_KEY_TWEET_PAGE_INDEX", 0)
        // A missing key reads as 0 and opens the list page. Any other stored value opens the
        // thread page.
        if (tweetPageIndex == 0) {
            showListFragment()
        } else {
            showDetailFragment()
        }
    }

    /**
     * Turns the list button to the theme colour and dims the post button before showing the page.
     * Index 0 is stored with apply, so the write is not waited on.
     */
    private fun showListFragment() {
        viewBinding?.btnList?.setThemeColor()
        viewBinding?.btnPost?.setTextColor3()
        showFragment("FRAGMENT_TAG_THUMBNAIL")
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

    /**
     * 顯示不同頁面
     */
    private fun showFragment(tag: String) {
        // Both tags are passed as the tag list. The creator maps the thumbnail tag to the list
        // page and every other tag to the thread page.
        showFragmentOfTag(
            fragmentTag = tag,
            fragmentTagList = listOf("FRAGMENT_TAG_THUMBNAIL", "FRAGMENT_TAG_DETAIL"),
            fragmentCreator = {
                if (it == "FRAGMENT_TAG_THUMBNAIL") {
                    getListFragment()
                } else {
                    getThreadFragment()
                }
            }
        )
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Buttons are matched by identity against the binding's views. When the binding is null,
        // neither branch matches.
        when (v) {
            viewBinding?.btnList -> {
                showListFragment()
            }

            viewBinding?.btnPost -> {
                showDetailFragment()
            }
        }
    }

    override fun scrollToTop(animated: Boolean) {
        super.scrollToTop(animated)
        // Both pages are told to scroll, not just the visible one.
        getListFragment().scrollToTop(animated)
        getThreadFragment().scrollToTop(animated)
    }
}
