/*
 * Litho-rendered tweet search results that reuse the activity's TweetSearchViewModel, with
 * pull-to-refresh turned off.
 */
package com.zenveria.teehub.business.search

import com.zenveria.teehub.litho.TweetLithoListFragment

class TweetSearchResultLithoListFragment : TweetLithoListFragment<TweetSearchViewModel>() {

    override val viewModelBaseOnActivity = true

    override var disablePTR = true
}
