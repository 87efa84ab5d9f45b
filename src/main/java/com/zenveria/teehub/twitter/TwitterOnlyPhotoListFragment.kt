/*
 * Shows a grid of photo thumbnails from a user timeline, with a switch at the top that narrows the
 * list through filterOnlyOriginalList using the view model's userId. The switch sets
 * showOnlyOriginal and assigns a copy of the view model's current display list again. The
 * adapter's dataList setter applies the filter on every assignment, so filtering happens when data
 * is set, not when it is drawn. Tapping a thumbnail opens the fullscreen viewer, and
 * onMapSharedElements tags the grid image at a given position for the shared transition.
 */
package com.zenveria.teehub.twitter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.utils.filterOnlyOriginalList
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.post.TweetListFragment
import com.zenveria.teehub.business.user.TwitterUserTimelineViewModel
import com.zenveria.teehub.common.component.BaseOnlyPhotoViewHolder
import com.zenveria.teehub.common.component.WrapGridLayoutManager
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.databinding.LayoutTopFilterBinding
import com.zenveria.teehub.databinding.OkmarcolibItemOnlyPhotoBinding

class TwitterOnlyPhotoListFragment : TweetListFragment<TwitterUserTimelineViewModel, TwitterPostPhotoAdapter, WrapGridLayoutManager>() {

    override var loadDataOnResume: Boolean = false
    /**
     * Read only by the adapter's dataList setter, so changing this flag alone does not refilter
     * until dataList is assigned again.
     */
    var showOnlyOriginal = false
    override var needUpgradePro = true

    private var showOnlyOriginalBinding: LayoutTopFilterBinding? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pushes the refresh layout down by 40dp so that the filter bar added afterwards does not
        // cover the top of the list.
        viewBinding?.smartRefreshLayout?.layoutParams?.let {
            (it as? FrameLayout.LayoutParams)?.apply { topMargin = ScreenTools.dip2px(40) }
        }.apply {
            viewBinding?.smartRefreshLayout?.layoutParams = this
        }

        // With attachToRoot set to true, the bar is added after the existing children of the root,
        // so it draws over them.
        showOnlyOriginalBinding = LayoutTopFilterBinding.inflate(LayoutInflater.from(context), view as ViewGroup, true).apply {
            root.setBackgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
        }
        showOnlyOriginalBinding?.tvShowOnlyMedia?.apply {
            text = getString(R.string.command_show_original_only)
            setTextColor2()
        }
        showOnlyOriginalBinding?.switchFilter?.setOnCheckedChangeListener { _, isChecked ->
            showOnlyOriginal = isChecked
            // Assigning the current list again runs the filtering setter; if no data has loaded
            // yet, null is assigned.
            adapter?.dataList = viewModel?.displayDataListLiveData?.value?.toMutableList()
        }

        recyclerView?.setPadding(2 * AppUIManager.thumbnailHalfGapInPx, 2 * AppUIManager.thumbnailHalfGapInPx, 0, 0)
    }

    override fun onCreateLayoutManager(): WrapGridLayoutManager {
        val layoutManager = WrapGridLayoutManager(context, AppUIManager.thumbnailSpanCount)
        return layoutManager
    }

    override fun onCreateAdapter(): TwitterPostPhotoAdapter {
        return object : TwitterPostPhotoAdapter() {
            override var dataList: MutableList<Tweet>?
            get() = super.dataList
                set(value) {
                    if (showOnlyOriginal) {
                        // The stored list keeps only the filtered tweets, so turning the switch
                        // off needs the full list assigned again, which the switch listener does.
                        super.dataList = value?.filterOnlyOriginalList(viewModel?.userId)?.toMutableList()
                    }else {
                        super.dataList = value
                    }
                }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOnlyPhotoViewHolder {
                val holder = super.onCreateViewHolder(parent, viewType)
                (holder.viewBinding as OkmarcolibItemOnlyPhotoBinding).imageView.setOnClickListener {
                    // Opens the viewer only when the host is an Activity. The holder's adapter
                    // position becomes the starting page, and the returned id is kept in
                    // shareTransitionId.
                    if (this@TwitterOnlyPhotoListFragment.context is Activity) {
                        shareTransitionId = TwitterOnlyMediaFullscreenScanActivity.showFullscreen(adapter?.postPhotoList, holder.adapterPosition, it as ImageView)
                    }
                }
                return holder
            }
        }
    }

    override fun onMapSharedElements(position: Int, imageIndex: Int, sharedElements: MutableMap<String, View>?) {
        super.onMapSharedElements(position, imageIndex, sharedElements)
        // The lookup is by layout position, so only a holder that is currently laid out is found;
        // otherwise nothing is added to the map.
        val holder = recyclerView?.findViewHolderForLayoutPosition(position)
        (holder as? BaseOnlyPhotoViewHolder)?.viewBinding?.imageView?.let {
            // The same fixed name is set on the view and used as the map key, so the view is
            // registered under the name it carries.
            it.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
            sharedElements?.put("FULL_SCREEN_POST_TRANSITION_NAME", it)
        }
    }
}
