/*
 * Full-screen list of dashboard posts on a black background, driven by
 * TumblrDashboardVideoListViewModel and a video adapter. Every loading-state change is forwarded
 * to a Litho thumbnail sheet as an event carrying only Tumblr-hosted video posts. The sheet opens
 * from a toolbar button or from a bus event. A play event scrolls the list to the chosen post,
 * closes the sheet and starts playback.
 */
package com.zenveria.teehub.tumblr.fullscreen

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.common.fragment.childFragmentManagerOrNull
import com.zenveria.teehub.common.litho.BaseDataLoadingEvent
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.setAsLeftDrawer
import com.zenveria.teehub.common.util.setVisibleText
import com.zenveria.teehub.tumblr.litho.thumbnail.PostThumbnailLithoSheetFragment
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost

class DashboardVideoPostFullscreenListFragment : TumblrFullscreenListFragment<TumblrDashboardVideoListViewModel>() {

    override val miniWindowEnable = false

    /**
     * Created on first access and handed this fragment's view model, so the sheet and the list
     * share the same data; viewModel must already be set when the sheet is first used.
     */
    private val videoThumbnailListFragment by lazy {
        PostThumbnailLithoSheetFragment().apply {
            viewModel = this@DashboardVideoPostFullscreenListFragment.viewModel
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.BLACK)

        toolbarBinding.btnNavMainLeft.setAsLeftDrawer()
        toolbarBinding.btnNavMainLeft.imageTintList =
            ColorStateList.valueOf(ResourceUtil.getColor(R.color.colorWhite))

        viewBinding?.smartRefreshLayout?.setEnableLoadMore(true)
        viewBinding?.smartRefreshLayout?.setEnableRefresh(true)

        toolbarBinding.btnNavMainRight.visibility = View.GONE
        toolbarBinding.btnNavRight0.setVisibleText(ResourceUtil.getString(R.string.command_show_more_video))
        // The isAdded check stops a second tap from showing the sheet again while it is open.
        toolbarBinding.btnNavRight0.setOnClickListener {
            childFragmentManagerOrNull()?.let {
                if (!videoThumbnailListFragment.isAdded) {
                    videoThumbnailListFragment.show(it, "VideoThumbnail")
                }
            }
        }
    }

    override fun onCreateAdapter(): TumblrFullscreenAdapter = TumblrFullscreenVideoListAdapter()

    override fun onCreateViewModel(): TumblrDashboardVideoListViewModel {
        return ViewModelProviders.of(this).get(TumblrDashboardVideoListViewModel::class.java)
    }

    override fun onViewModelCreated(viewModel: TumblrDashboardVideoListViewModel) {
        super.onViewModelCreated(viewModel)
        // Both !! operators throw if either LiveData value is null when the state changes. The
        // filter keeps only VideoPost items whose video_type is "tumblr", so a list of a photo
        // post, a tumblr video and another kind of video yields one item.
        viewModel.loadingStateLiveData.observe(this) {
            viewModel.lithoUpdateHandler?.dispatchEvent(BaseDataLoadingEvent<List<Post>>().apply {
                loadingState = viewModel.loadingStateLiveData.value!!
                dataList = viewModel.displayDataListLiveData.value
                    ?.filter { it is VideoPost && (it.video_type == "tumblr" ) }!!
            })
        }
        // Only an empty or missing list shows the indicator and triggers a refresh, so a view
        // model that already holds data is not reloaded.
        if (viewModel.displayDataListLiveData.value.isNullOrEmpty()) {
            viewBinding?.loadingIndicator?.visibility = View.VISIBLE
            viewModel.refresh()
        }
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        // Unlike the toolbar path, this path uses the activity's fragment manager and sets
        // defaultIndex to the first visible position before showing the sheet.
        if (event?.eventName == "EVENT_SHOW_VIDEO_THUMBNIAL_LIST") {
            if (videoThumbnailListFragment.isAdded) {
                return
            }
            (context as? BaseActivity)
                ?.getSupportFragmentManager()
                ?.let {
                    videoThumbnailListFragment.defaultIndex = findFirstVisiblePosition()
                    videoThumbnailListFragment.show(it, null)
                }
        }
        if (event?.eventName == "EVENT_PLAY_VIDEO_IN_POST") {
            val item = event?.getObject() as? Post ?: return
            // indexOf relies on Post equality with the adapter's items. A post that is not found
            // gives -1, so the handler returns without scrolling, dismissing or playing.
            val index = adapter?.dataList?.indexOf(item) ?: -1
            if (index < 0) {
                return
            }
            viewBinding?.recyclerView?.scrollToPosition(index)
            videoThumbnailListFragment.dismiss()
            playFirstCompleteVisibleVideoDelay()
        }
    }

    override fun onActivityBackPressed(): Boolean {
        return false
    }
}
