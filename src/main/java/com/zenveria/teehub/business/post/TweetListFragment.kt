package com.zenveria.teehub.business.post

import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.rxbus.Event

fun BaseFragment.handleTweetEvent(event: Event?) {
    TweetListFragment.handleRetweetStateDidChangeEvent(event, this)
    TweetListFragment.handleFavoriteStateDidChangeEvent(event, this)
    TweetListFragment.handleTweetDeleteEvent(event, this)
}

/**
 * Activities get retweet and delete handling but no favorite handling, and pass null where the
 * handlers take a fragment.
 */
fun BaseActivity.handleTweetEvent(event: Event?) {
    TweetListFragment.handleRetweetStateDidChangeEvent(event, null, this)
    TweetListFragment.handleTweetDeleteEvent(event, null, this)
}
