/*
 * Opens the web page of the view model's top tweet on click, but only while the fragment itself
 * has a top tweet set.
 */
package com.zenveria.teehub

import android.view.View
import com.zenveria.teehub.baselib.utils.WebUtils
import com.zenveria.teehub.business.model.h5Url

internal class OpenTopTweetOnClickListener(private val fragment: TweetReplyListFragment): View.OnClickListener {
    override fun onClick(view: View) {
        fragment.topTweet?.let {
            WebUtils.openUrl(fragment.viewModel?.topTweet?.h5Url(), true)
        }
    }
}
