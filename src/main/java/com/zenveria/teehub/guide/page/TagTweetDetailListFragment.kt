/*
 * Bottom-sheet detail tweet list bound to TagTweetViewModel, with no additions.
 */
package com.zenveria.teehub.guide.page

import com.zenveria.teehub.guide.BottomSheetTweetLithoListFragment

class TagTweetDetailListFragment: BottomSheetTweetLithoListFragment<TagTweetViewModel>() {
}
