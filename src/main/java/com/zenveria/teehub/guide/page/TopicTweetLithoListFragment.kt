/*
 * Bottom-sheet detail tweet list bound to TopicTweeViewModel, with no additions.
 */
package com.zenveria.teehub.guide.page

import com.zenveria.teehub.guide.BottomSheetTweetLithoListFragment

class TopicTweetLithoListFragment: BottomSheetTweetLithoListFragment<TopicTweeViewModel>()
