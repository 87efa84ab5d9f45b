/*
 * Uses the generic post list fragment, typed to the liked-posts view model.
 */
package com.zenveria.teehub.tumblr.litho.detail

import com.zenveria.teehub.tumblr.MyLikesPostViewModel

class MyLikesPostLithoListFragment : PostLithoListFragment<MyLikesPostViewModel>()
