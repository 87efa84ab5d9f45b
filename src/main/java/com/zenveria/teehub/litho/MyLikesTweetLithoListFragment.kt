/*
 * Specializes the tweet Litho list fragment with UserLikesTweetViewModel, adding no members.
 */
package com.zenveria.teehub.litho

import com.zenveria.teehub.business.likes.UserLikesTweetViewModel

class MyLikesTweetLithoListFragment : TweetLithoListFragment<UserLikesTweetViewModel>()
