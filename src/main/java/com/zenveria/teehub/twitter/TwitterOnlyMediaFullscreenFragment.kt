/*
 * Shows one tweet's media fullscreen with a like button, a like count and a link to the reply
 * list. Like state is read from the tweet attached to the current media and toggled through
 * TwitterRequest. The screen is refreshed when favourite-change events arrive over the bus.
 */
package com.zenveria.teehub.twitter

import android.widget.ImageView
import com.zenveria.teehub.R
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.post.TweetListFragment
import com.zenveria.teehub.common.BaseOnlyMediaFullscreenFragment
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.util.BaseViewUtils

class TwitterOnlyMediaFullscreenFragment : BaseOnlyMediaFullscreenFragment<TweetSimpleMedia>() {
    override fun setUpLikeState() {
        // Reads favorited from mainTweet, while likeBtnClicked checks the tweet itself; a missing
        // tweet shows the empty icon and "0 Likes".
        controlViewBinding.btnLike.setImageResource((if (getMedia()?.tweet?.mainTweet?.favorited == true) R.drawable.ic_like_full else R.drawable.ic_like_empty))
        controlViewBinding.tvLikesCount.text = "${getMedia()?.tweet?.mainTweet?.favorite_count ?: 0} Likes"
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        // Passes the event to the shared tweet-list handler so this screen updates when a
        // favourite changes elsewhere.
        TweetListFragment.handleFavoriteStateDidChangeEvent(event, this)
    }

    override fun linkBtnClicked() {
        getMedia()?.tweet?.let {
            TweetReplyListFragment.showTweetReplyList(it)
        }
    }

    override fun likeBtnClicked(likeBtn: ImageView) {
        // The icon flips right away based on the current state, before the request runs, and the
        // animation plays only when liking.
        if (getMedia()?.tweet?.favorited == true) {
            likeBtn.setImageResource(R.drawable.ic_like_empty)
        }else {
            likeBtn.setImageResource(R.drawable.ic_like_full)
            BaseViewUtils.likeAnimation(likeBtn)
        }
        TwitterRequest.createOrDestroyFavorite(getMedia()?.tweet)
    }
}
