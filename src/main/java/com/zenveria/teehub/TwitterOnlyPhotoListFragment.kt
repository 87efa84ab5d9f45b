/*
 * Shows a user's tweets as a three-column grid of photo thumbnails, with a filter bar inflated on
 * top that holds a switch for showing only original tweets. The fragment sets `showOnlyOriginal`
 * from the switch. It then hands the view model's current display list back to the adapter, whose
 * overridden `dataList` setter filters on every assignment. Tapping a thumbnail opens a fullscreen
 * viewer and keeps the returned transition id. `onMapSharedElements` later maps the grid image
 * back as the shared element.
 */
package com.zenveria.teehub

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.zenveria.okmarcolib.component.BaseOnlyPhotoViewHolder
import com.zenveria.okmarcolib.component.WrapGridLayoutManager
import com.zenveria.okmarcolib.databinding.OkmarcolibItemOnlyPhotoBinding
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.ui.setTextColor2
import com.zenveria.okmarcolib.util.ScreenTools
import com.zenveria.teehub.baselib.utils.filterOnlyOriginalList
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.post.TweetListFragment
import com.zenveria.teehub.business.user.UserTweetViewModel
import com.zenveria.teehub.databinding.LayoutTopFilterBinding
import com.zenveria.teehub.pro.ProVersionManager

class TwitterOnlyPhotoListFragment :
    TweetListFragment<UserTweetViewModel, TwitterPostPhotoAdapter, WrapGridLayoutManager>() {

    override var loadDataOnResume: Boolean = false

    /**
     * The adapter's setter reads this flag whenever a list is assigned, so a change takes effect
     * only on the next assignment.
     */
    var showOnlyOriginal = false
    private var showOnlyOriginalBinding: LayoutTopFilterBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Leave room at the top for the filter bar
        val params = viewBinding?.smartRefreshLayout?.layoutParams as? FrameLayout.LayoutParams
        // The 40 dp top margin pushes the list below the filter bar, which is added to the same
        // root view.
        params?.topMargin = ScreenTools.dip2px(40)
        viewBinding?.smartRefreshLayout?.layoutParams = params

        showOnlyOriginalBinding =
            LayoutTopFilterBinding.inflate(LayoutInflater.from(context), view as ViewGroup, true)
        showOnlyOriginalBinding?.root?.setBackgroundColor(AppUIManager.uiProperty.secondBackgroundColor)

        showOnlyOriginalBinding?.tvShowOnlyMedia?.text =
            getString(R.string.command_show_original_only)
        showOnlyOriginalBinding?.tvShowOnlyMedia?.setTextColor2()

        showOnlyOriginalBinding?.switchFilter?.setOnCheckedChangeListener { _, isChecked ->
            showOnlyOriginal = isChecked
            // The list comes from the view model, not from the adapter, so the setter always
            // filters the unfiltered list. Turning the switch off therefore restores every tweet.
            adapter?.dataList = viewModel?.displayDataListLiveData?.value
        }

        // Only the left and top get padding, and each equals one full thumbnail gap, which is two
        // half gaps.
        recyclerView?.setPadding(
            AppUIManager.thumbnailHalfGapInPx * 2,
            AppUIManager.thumbnailHalfGapInPx * 2,
            0,
            0
        )
    }

    /**
     * This is evaluated once, when the fragment is constructed.
     */
    override var needUpgradePro: Boolean = !ProVersionManager.isProVersion()

    override fun onCreateLayoutManager(): WrapGridLayoutManager {
        return WrapGridLayoutManager(context, 3)
    }

    override fun onCreateAdapter(): TwitterPostPhotoAdapter {
        return object : TwitterPostPhotoAdapter() {
            /**
             * Every assignment, including the one made by the switch listener, passes through this
             * setter.
             */
            override var dataList: List<Tweet>?
                get() = super.dataList
                set(value) {
                    // Drop retweets when only the user's own tweets are wanted
                    if (showOnlyOriginal) {
                        // The user id may be null here when the view model is absent.
                        super.dataList = value?.filterOnlyOriginalList(viewModel?.userId)
                    } else {
                        super.dataList = value
                    }
                }

            override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int
            ): BaseOnlyPhotoViewHolder {
                val holder = super.onCreateViewHolder(parent, viewType)
                (holder.viewBinding as OkmarcolibItemOnlyPhotoBinding).imageView.setOnClickListener { view ->
                    context?.let { container ->
                        if (container is Activity) {
                            // The position is read at click time rather than when the holder is
                            // created, because holders are reused for other rows. The returned id
                            // is kept for the shared-element return transition.
                            shareTransitionId = TwitterOnlyMediaFullscreenScanActivity.showFullscreen(
                                adapter?.postPhotoList,
                                holder.adapterPosition,
                                view as ImageView
                            )
                        }
                    }
                }
                return holder
            }
        }
    }

    override fun onMapSharedElements(
        position: Int, imageIndex: Int, sharedElements: MutableMap<String, View>?
    ) {
        // After the parent's mapping, the image at this layout position is registered under a
        // fixed name. No entry is added if that row's holder is not currently laid out.
        super.onMapSharedElements(position, imageIndex, sharedElements)
        (recyclerView?.findViewHolderForLayoutPosition(position) as? BaseOnlyPhotoViewHolder)?.viewBinding?.imageView?.let {
            // The transition name must equal the map key below so the fullscreen image can be
            // matched to this view.
            it.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
            sharedElements?.put(
                "FULL_SCREEN_POST_TRANSITION_NAME", it
            )
        }
    }
}
