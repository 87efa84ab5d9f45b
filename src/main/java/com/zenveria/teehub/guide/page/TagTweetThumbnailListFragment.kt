/*
 * Bottom-sheet thumbnail tweet list bound to TagTweetViewModel, with no additions.
 */
package com.zenveria.teehub.guide.page

import com.zenveria.teehub.guide.BottomSheetTweetThumbnailListFragment

class TagTweetThumbnailListFragment: BottomSheetTweetThumbnailListFragment<TagTweetViewModel>() {

}
