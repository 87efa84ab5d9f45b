/*
 * Shows a list of tweets built from a Litho TweetListSection backed by the view model. Bus events
 * first go through the base handler and then to handleTweetEvent. Auto-play is skipped while a
 * picture-in-picture window is showing, and items have no decoration.
 */
package com.zenveria.teehub.litho

import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.business.post.handleTweetEvent
import com.zenveria.teehub.common.fragment.BaseLithoListFragment
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.video.PIPWindowManager

open class TweetLithoListFragment<VM : TweetViewModel> : BaseLithoListFragment<Tweet, VM>() {

    override var recyclerViewTopPadding = 0

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        this.handleTweetEvent(event)
    }

    override fun onCreateSection(c: SectionContext): Section {
        // Thumbnail mode is off, so items render full-size media.
        return TweetListSection.create(sectionContext).thumbnailMode(false).viewModel(viewModel).build()
    }

    override fun playFirstCompleteVisibleVideo() {
        // Prevents a second video from starting under a visible picture-in-picture player.
        if (PIPWindowManager.isShowing()) {
            return
        }
        super.playFirstCompleteVisibleVideo()
    }


    override fun onCreateDecoration(): RecyclerView.ItemDecoration? {
        // Null means no divider or spacing decoration between items.
        return null
    }


}
