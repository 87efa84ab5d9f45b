/*
 * Binds the generic tweet Litho list fragment to DashboardTweeViewModel, left open for
 * subclassing.
 */
package com.zenveria.teehub.litho

import com.zenveria.teehub.twitter.DashboardTweeViewModel

open class DashboardTweetLithoListFragment : TweetLithoListFragment<DashboardTweeViewModel>()
