/*
 * Bottom-sheet detail tweet list bound to HotTweetViewModel, with no additions.
 */
package com.zenveria.teehub.guide.page

import com.zenveria.teehub.guide.BottomSheetTweetLithoListFragment

class HotTweetLithoListFragment: BottomSheetTweetLithoListFragment<HotTweetViewModel>()
