/*
 * A fullscreen page for a single PostSimpleMedia that draws its post's like icon and note count.
 * It keeps these in step with like-change events and passes link and like taps to the post detail
 * page and the like request.
 */
package com.zenveria.teehub.tumblr

import android.widget.ImageView
import com.zenveria.teehub.R
import com.zenveria.teehub.common.BaseOnlyMediaFullscreenFragment
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.tumblr.litho.TumblrPostDetailFragment
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.network.TumblrRequest

class TumblrSimpleMediaFullscreenFragment :
    BaseOnlyMediaFullscreenFragment<PostSimpleMedia>() {

    override fun setUpLikeState() {
        controlViewBinding.apply {
            btnLike.setImageResource(
                if (getMedia()?.post?.liked == true) R.drawable.ic_like_full
                else R.drawable.ic_like_empty
            )
            // A missing post or note count shows as "0 Notes".
            tvLikesCount.text = "${getMedia()?.post?.note_count ?: 0L} Notes"
        }
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        // Events about other posts are ignored. A match copies liked and note_count into the shown
        // post object, then redraws.
        if (event?.eventName == "EVENT_POST_LIKE_STATE_DID_CHANGE" &&
            ((event.getObject() as? Post)?.id == getMedia()?.post?.id)
        ) {
            getMedia()?.post?.also { post ->
                post.liked = (event.getObject() as Post).liked
                post.note_count = (event.getObject() as Post).note_count
            }
            setUpLikeState()
        }
    }

    override fun linkBtnClicked() {
        // Nothing opens when the media has no post.
        getMedia()?.post?.also { TumblrPostDetailFragment.showPostDetail(it) }
    }

    override fun likeBtnClicked(likeBtn: ImageView) {
        TumblrRequest.likeOrUnlikePost(getMedia()?.post, likeBtn)
    }
}
