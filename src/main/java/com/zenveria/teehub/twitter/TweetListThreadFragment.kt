/*
 * Narrows ListThreadFragment to TweetViewModel subtypes, still abstract.
 */
package com.zenveria.teehub.twitter

import com.zenveria.teehub.business.post.TweetViewModel

abstract class TweetListThreadFragment<VM: TweetViewModel>: ListThreadFragment<VM>()
