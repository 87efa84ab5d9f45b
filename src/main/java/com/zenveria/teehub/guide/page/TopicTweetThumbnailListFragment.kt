/*
 * Bottom-sheet thumbnail tweet list bound to TopicTweeViewModel, with no additions.
 */
package com.zenveria.teehub.guide.page

import com.zenveria.teehub.guide.BottomSheetTweetThumbnailListFragment

class TopicTweetThumbnailListFragment: BottomSheetTweetThumbnailListFragment<TopicTweeViewModel>() {
}
