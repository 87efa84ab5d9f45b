/*
 * A bottom-sheet thumbnail list for trend tweets, with loadDataOnResume turned on.
 */
package com.zenveria.teehub.guide.page

import com.zenveria.teehub.guide.BottomSheetTweetThumbnailListFragment

class TrendTweetThumbnailListFragment : BottomSheetTweetThumbnailListFragment<TrendTweetViewModel>() {

    override var loadDataOnResume = true
}
