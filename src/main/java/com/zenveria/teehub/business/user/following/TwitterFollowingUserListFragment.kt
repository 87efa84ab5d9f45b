/*
 * Binds the generic user-list fragment to the following-list view model.
 */
package com.zenveria.teehub.business.user.following

import com.zenveria.teehub.business.user.TwitterUserListFragment

class TwitterFollowingUserListFragment : TwitterUserListFragment<TwitterFollowingUserViewModel>()
