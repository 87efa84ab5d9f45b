/*
 * Bottom-sheet thumbnail tweet list bound to HotTweetViewModel, with no additions.
 */
package com.zenveria.teehub.guide.page

import com.zenveria.teehub.guide.BottomSheetTweetThumbnailListFragment

class HotTweetThumbnailListFragment: BottomSheetTweetThumbnailListFragment<HotTweetViewModel>()
