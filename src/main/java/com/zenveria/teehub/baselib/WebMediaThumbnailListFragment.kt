/*
 * Shows a bottom sheet with a three-column grid of media thumbnails above a save-all button. The
 * companion turns raw strings into items, sets them on a new fragment and then shows the sheet.
 * The list must be set before the view is created, because the lazily made RecyclerView copies it
 * into its adapter on first access. Tapping a thumbnail opens a fullscreen viewer and keeps the
 * returned transition id. onMapSharedElements hands the thumbnail at a given position to the
 * shared-element map.
 */
package com.zenveria.teehub.baselib

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BottomSheetFrameLayout
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.SimpleMedia
import com.zenveria.teehub.common.SimpleMediaFullscreenScanActivity
import com.zenveria.teehub.common.component.WrapGridLayoutManager
import com.zenveria.teehub.common.download.FileDownloadUtil
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.BottomSheetUtils
import com.zenveria.teehub.common.util.dip2px
import com.zenveria.teehub.pro.UpgradeToProActivity
import com.zenveria.teehub.tumblr.SimpleSelectablePhotoViewHolder

class WebMediaThumbnailListFragment : BaseFragment() {
    /**
     * showMediaList sets this once; a null list shows a count of 0 on the button.
     */
    var mediaUrlList: MutableList<SimpleMedia>? = null

    /**
     * First access happens in onCreateView. The adapter takes the list mediaUrlList holds at that
     * moment, so assigning a new list afterwards does not reach it.
     */
    val recyclerView: RecyclerView
            by lazy {
                RecyclerView(requireContext()).apply {
                    layoutManager = WrapGridLayoutManager(context, 3)
                    adapter = @Suppress("ktlint") object : WebMediaThumbnailListAdapter() {
                        override fun onCreateViewHolder(
                            parent: ViewGroup, viewType: Int
                        ): SimpleSelectablePhotoViewHolder {
                            // Each new holder gets a click handler that opens the fullscreen
                            // viewer at the holder's adapter position, with its image view as the
                            // shared element.
                            return super.onCreateViewHolder(parent, viewType).also { holder ->
                                holder.viewBinding.root.setOnClickListener {
                                    dataList?.let {
                                        shareTransitionId = SimpleMediaFullscreenScanActivity.showFullscreen(it, holder.adapterPosition, holder.viewBinding.imageView)
                                    }
                                }
                            }
                        }
                    }.apply {
                        dataList = mediaUrlList
                    }
                }
            }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return BottomSheetFrameLayout(requireContext()).apply {
            // Zero height with weight 1 lets the grid take the height left over after the button,
            // in a parent that applies LinearLayout weights.
            addView(recyclerView, LinearLayout.LayoutParams(MATCH_PARENT, 0).apply {
                weight = 1F
            })

            addView(TextView(context).apply {
                // The label shows the item count; for example, five items give the save-all string
                // followed by (5).
                text = "${getString(R.string.command_save_all)}(${(mediaUrlList?.size ?: 0)})"
                setTextColor2()
                textSize = 15F
                gravity = Gravity.CENTER
                setPadding(0, context.dip2px(10F), 0, context.dip2px(10F))
                background = AppUIManager.uiProperty.circleCornerWithStrokeDrawable

                setOnClickListener {
                    // Only pro users download; others get the upgrade screen, and the button stays
                    // visible.
                    if (ProVersionManager.isProVersion) {
                        mediaUrlList?.forEach {
                            @Suppress("ktlint")
                            if (!it.videoUrl.isNullOrEmpty()) {
                                FileDownloadUtil.downloadVideoWithUrl(null, it.videoUrl)
                            } else if (!it.imageUrl.isNullOrEmpty()) {
                                FileDownloadUtil.downloadPictureWithUrl(null, it.imageUrl)
                            }
                        }

                        // Hiding the button after queuing the downloads stops a second tap from
                        // starting the same downloads again.
                        visibility = View.GONE
                    } else {
                        UpgradeToProActivity.show()
                    }
                }
            }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                marginStart = context.dip2px(15F)
                marginEnd = context.dip2px(15F)
                topMargin = context.dip2px(10F)
                bottomMargin = context.dip2px(10F)
            })
        }
    }

    override fun onMapSharedElements(
        position: Int,
        imageIndex: Int,
        sharedElements: MutableMap<String, View>?
    ) {
        super.onMapSharedElements(position, imageIndex, sharedElements)
        // Looks up the holder by layout position; if that cell is not laid out or is not a photo
        // holder, nothing is added to the map.
        val holder = recyclerView.findViewHolderForLayoutPosition(position)
        (holder as? SimpleSelectablePhotoViewHolder)?.viewBinding?.imageView?.let {
            // The view's transition name and the map key are the same string, so the transition
            // can match them.
            it.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
            sharedElements?.put("FULL_SCREEN_POST_TRANSITION_NAME", it)
        }
    }

    companion object {
        fun showMediaList(mediaList: ArrayList<String>) {
            WebMediaThumbnailListFragment().also { fragment ->
                fragment.mediaUrlList = mediaList.map {
                    @Suppress("ktlint")
                    if (it.contains("[&^^BOUNDARY^^&]")) {
                        it.split("[&^^BOUNDARY^^&]").let { urlList ->
                            SimpleMedia(null, urlList.firstOrNull(), null, urlList.lastOrNull())
                        }
                    } else {
                        SimpleMedia(null, null, it, null)
                    }
                }.toMutableList()

                // The list is assigned before the sheet is shown, which the lazy RecyclerView
                // depends on.
                BottomSheetUtils.showBottomSheet(fragment)
            }
        }
    }
}
