/*
 * Binds the generic user-list fragment to the follower view model.
 */
package com.zenveria.teehub.business.user.follower

import com.zenveria.teehub.business.user.TwitterUserListFragment

class TwitterFollowerUserListFragment : TwitterUserListFragment<FollowerUserViewModel>()
