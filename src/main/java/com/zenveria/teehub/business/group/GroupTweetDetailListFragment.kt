/*
 * Shows GroupTweetViewModel's tweets through TweetLithoListFragment, with no behavior of its own.
 */
package com.zenveria.teehub.business.group

import com.zenveria.teehub.litho.TweetLithoListFragment

class GroupTweetDetailListFragment : TweetLithoListFragment<GroupTweetViewModel>()
