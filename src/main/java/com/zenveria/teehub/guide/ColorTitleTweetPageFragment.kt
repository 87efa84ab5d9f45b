/*
 * Page fragment whose top view is a colored title bar. Tapping the bar scrolls to the top, and the
 * selected page decides which of the two buttons gets the theme color.
 */
package com.zenveria.teehub.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.common.BaseTweetPageFragment
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.ui.setThemeColor
import com.zenveria.teehub.common.ui.setTextColor3
import com.zenveria.teehub.common.util.setVisibleText
import com.zenveria.teehub.databinding.LayoutTopicTitleBinding

abstract class ColorTitleTweetPageFragment<VM : TweetViewModel>
    : BaseTweetPageFragment<VM>() {

    var topViewBinding: LayoutTopicTitleBinding? = null

    abstract fun getTitle(): String?

    override fun onCreateTopView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The starting colors match the page-0 state set in onViewPageSelected.
        val binding = LayoutTopicTitleBinding.inflate(inflater, container, false).apply {
            tvTitle.setTextColor2()
            tvTitle.setVisibleText(getTitle())
            btnList.setThemeColor()
            btnDetail.setTextColor3()
            root.setOnClickListener {
                scrollToTop()
            }
        }
        // The binding is kept so page changes can recolor the buttons; until then, the safe calls
        // skip recoloring.
        topViewBinding = binding
        return binding.root
    }

    override fun onViewPageSelected(position: Int) {
        super.onViewPageSelected(position)

        // Position 0 highlights btnList, and any other position highlights btnDetail.
        if (position == 0) {
            topViewBinding?.btnList?.setThemeColor()
            topViewBinding?.btnDetail?.setTextColor3()
        } else {
            topViewBinding?.btnList?.setTextColor3()
            topViewBinding?.btnDetail?.setThemeColor()
        }
    }
}
