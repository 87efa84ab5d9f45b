/*
 * Bottom-sheet detail list for TrendTweetViewModel that turns off scrolling to the default index.
 */
package com.zenveria.teehub.guide.page

import com.zenveria.teehub.guide.BottomSheetTweetLithoListFragment

class TrendTweetLithoListFragment: BottomSheetTweetLithoListFragment<TrendTweetViewModel>() {

	override var shouldScrollToDefaultIndex: Boolean = false

}
