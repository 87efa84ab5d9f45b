/*
 * Fullscreen media page for a tweet that shows and toggles the tweet's like state. setUpLikeState
 * draws the icon and count from the main tweet. A like tap flips the icon at once and then sends
 * the favorite request. Favorite-change events from the bus are forwarded to the shared tweet-list
 * handler so this page can update.
 */
package com.zenveria.teehub

import android.widget.ImageView

import com.zenveria.okmarcolib.activity.BaseOnlyMediaFullscreenFragment
import com.zenveria.okmarcolib.rxbus.Event
import com.zenveria.okmarcolib.util.BaseViewUtils
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.post.TweetListFragment

class TwitterOnlyMediaFullscreenFragment : BaseOnlyMediaFullscreenFragment<TweetSimpleMedia>() {
    override fun setUpLikeState() {
        val likeBtn: ImageView = controlViewBinding.btnLike

        if (media?.tweet?.mainTweet?.favorited == true) {
            likeBtn.setImageResource(R.drawable.ic_like_full)
        } else {
            likeBtn.setImageResource(R.drawable.ic_like_empty)
        }
        // A missing media, tweet or count shows as "0 Likes".
        controlViewBinding.tvLikesCount.text =
            "${media?.tweet?.mainTweet?.favorite_count ?: 0} Likes"
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        TweetListFragment.handleFavoriteStateDidChangeEvent(event, this)
    }

    override fun linkBtnClicked() {
        // Does nothing when the page has no media or tweet.
        media?.tweet?.run {
            TweetReplyListFragment.showTweetReplyList(this)
        }
    }

    /**
     * The icon is flipped before the request is sent. Only the change to liked plays the like
     * animation.
     */
    override fun likeBtnClicked(likeBtn: ImageView) {
        if (media?.tweet?.favorited == true) {
            likeBtn.setImageResource(R.drawable.ic_like_empty)
        } else {
            likeBtn.setImageResource(R.drawable.ic_like_full)
            BaseViewUtils.likeAnimation(likeBtn)
        }
        TwitterRequest.createOrDestroyFavorite(media?.tweet)
    }
}
