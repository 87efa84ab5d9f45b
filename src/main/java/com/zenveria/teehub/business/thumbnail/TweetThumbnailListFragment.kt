/*
 * Base for tweet list screens that show thumbnails in a vertical staggered grid whose column count
 * comes from AppUIManager. Each holder the adapter creates is wired by
 * onSetupTwitterThumbnailViewHolder with two callbacks: one shows a popup window anchored on the
 * tapped view, the other opens the full-screen pager and stores the transition id it returns. An
 * event named EVENT_DISMISS_POP_UP_WINDOW closes the popup. onMapSharedElements supplies the video
 * cover or the tapped photo as the shared element for the full-screen transition.
 */
package com.zenveria.teehub.business.thumbnail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.zenveria.teehub.business.common.TweetFullScreenPagerActivity
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.post.TweetListFragment
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.common.component.BaseThumbnailImageView
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.twitter.TwitterPopupWindow
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

abstract class TweetThumbnailListFragment<VM: TweetViewModel>: TweetListFragment<VM, TweetThumbnailListAdapter, StaggeredGridLayoutManager>(), OnRefreshLoadMoreListener {
    /**
     * At most one popup is kept, because showing another one dismisses the previous one first.
     */
    private var twitterPopupWindow: TwitterPopupWindow? = null

    /**
     * Passed to showFullscreen as its last argument, and subclasses may override it.
     */
    open val showBlogPageInFullScreen = true

    override fun onCreateLayoutManager(): StaggeredGridLayoutManager {
        return StaggeredGridLayoutManager(AppUIManager.thumbnailSpanCount, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun onCreateAdapter(): TweetThumbnailListAdapter {
        // An anonymous subclass is used so the holder setup runs once for each created holder, not
        // on every bind.
        return object : TweetThumbnailListAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TweetThumbnailViewHolder {
                val viewHolder = super.onCreateViewHolder(parent, viewType)
                onSetupTwitterThumbnailViewHolder(viewHolder)

                return viewHolder
            }
        }
    }

    /**
     * call super function first
     * @param viewHolder TweetThumbnailViewHolder
     */
    open fun onSetupTwitterThumbnailViewHolder(viewHolder: TweetThumbnailViewHolder) {
        viewHolder.onShowPopupWindow = { twitterPost: Tweet, anchorView: View ->
            twitterPopupWindow?.dismiss()
            twitterPopupWindow = viewBinding?.recyclerView?.let { rvList ->
                TwitterPopupWindow(rvList).apply {
                    show(twitterPost, anchorView)
                }
            }
        }

        viewHolder.onShowFullScreen = { twitterPostThumbnailViewHolder: TweetThumbnailViewHolder, anchorView: ImageView, clickPhotoPosition: Int ->
            if (activity != null) {
                // The list position comes from the holder's adapterPosition and the photo index
                // from the tap; nothing opens while the fragment has no activity.
                shareTransitionId = TweetFullScreenPagerActivity.showFullscreen(adapter?.dataList, twitterPostThumbnailViewHolder.adapterPosition, anchorView, clickPhotoPosition, showBlogPageInFullScreen)
            }
        }
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        when (event?.eventName) {
            "EVENT_DISMISS_POP_UP_WINDOW" -> {
                twitterPopupWindow?.dismiss()
            }
        }
    }

    override fun onMapSharedElements(position: Int, imageIndex: Int, sharedElements: MutableMap<String, View>?) {
        super.onMapSharedElements(position, imageIndex, sharedElements)
        // The holder is looked up by layout position; when that row is not laid out the result is
        // null and nothing is mapped.
        val viewHolder = recyclerView?.findViewHolderForLayoutPosition(position) as? TweetThumbnailViewHolder

        viewHolder?.run {
            // A video takes precedence over photos, and both branches use the same transition
            // name, so only one view is mapped under that key.
            if (tweet?.mainTweet?.hasVideo == true) {
                viewBinding.ivVideoCover.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
                sharedElements?.put("FULL_SCREEN_POST_TRANSITION_NAME", this.viewBinding.ivVideoCover)
            } else if (tweet?.mainTweet?.hasMedia == true) {
                // imageIndex must lie within imageViewList, otherwise this lookup throws.
                val photoView: BaseThumbnailImageView = viewBinding.llPhotoList.imageViewList[imageIndex]
                photoView.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
                sharedElements?.put("FULL_SCREEN_POST_TRANSITION_NAME", photoView)
            }
        }
    }
}
