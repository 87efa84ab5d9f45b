/*
 * Shows a recycler list of Tumblr posts, provides the playable video URL for a row, and removes a
 * post from the screen when a delete event arrives. Rows come from the adapter's dataList.
 * Incoming events first go through the base class handler and then through the shared companion
 * routine. Other Tumblr screens can call that routine with their own fragment or activity.
 */
package com.zenveria.teehub.tumblr

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.common.fragment.BaseListFragment
import com.zenveria.teehub.common.fragment.BaseXMLListViewFragment
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.tumblr.fullscreen.TumblrFullscreenAdapter
import com.zenveria.teehub.tumblr.fullscreen.TumblrFullscreenListFragment
import com.zenveria.teehub.tumblr.litho.TumblrPostDetailFragment
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost

abstract class TumblrPostListFragment<VM : TumblrViewModel, AP : TumblrPostAdapter<*>, LM : RecyclerView.LayoutManager> :
    BaseXMLListViewFragment<Post, VM, AP, LM>() {

    /**
     * Only a VideoPost whose video_type is "tumblr" yields a URL. A photo post, a video of another
     * type, an out-of-range position or a missing adapter all give null.
     */
    override fun getVideoUrlAtPosition(position: Int): String? {
        val adapter = adapter
        return if (adapter != null) {
            val post = adapter.dataList?.getOrNull(position)?.let { post ->
                if (post is VideoPost && post.video_type == "tumblr") post else null
            }
            post?.video_url
        } else null
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        // No activity is passed here, so only the fragment branches of the routine can act.
        handlePostDeleteEventIfNecessary(event, this)
    }

    companion object {

        // Removes the deleted post from the first matching holder: view model, fullscreen list,
        // detail page or fullscreen media activity.
        fun handlePostDeleteEventIfNecessary(
            event: Event?, fragment: BaseListFragment<*, *>?, activity: Activity? = null
        ) {
            // The branches are joined by elvis operators. Once a cast succeeds, that branch's also
            // returns non-null and the later branches are skipped, even if they would match too.
            // For example, a TumblrFullscreenListFragment whose adapter is not a
            // TumblrFullscreenAdapter still stops the chain.
            if (event?.eventName == "EVENT_TUMBLR_POST_DELETE") {
                (event.getObject() as? Post)?.also { postToDelete ->
                    (fragment?.viewModel as? TumblrViewModel)?.also { vm ->
                        vm.allDataList =
                            vm.allDataList?.filter { it.id != postToDelete.id }?.toMutableList()!!
                        // Setting the LiveData value again notifies its observers, so views bound
                        // to this state redraw after the list has shrunk.
                        vm.loadingStateLiveData.value =
                            BaseViewModel.ViewModelLoadingState.SUCCEEDED
                    } ?: (fragment as? TumblrFullscreenListFragment)?.also { f ->
                        (f.adapter as? TumblrFullscreenAdapter)?.also { adaper ->
                            adaper.dataList = adaper.dataList?.filter { it.id != postToDelete.id }
                                ?.toMutableList()
                        }
                    } ?: ((fragment as? TumblrPostDetailFragment)?.also { f ->
                        if (postToDelete.id == f.post?.id) {
                            // The detail page closes only when it is showing the deleted post.
                            f.activity?.onBackPressed()
                        }
                    })
                        ?: ((activity as? TumblrOnlyMediaFullscreenScanActivity)?.also { a ->
                            if (a.dataList?.any {
                                    (it as? PostSimpleMedia)?.post?.id == postToDelete.id
                                } == true) {
                                // Entries that are not PostSimpleMedia are ignored. One match
                                // anywhere in the list closes the whole activity.
                                a.onBackPressed()
                            }
                        })
                }
            }
        }
    }
}
