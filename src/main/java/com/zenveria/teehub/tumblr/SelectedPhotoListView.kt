/*
 * Shows the selected media entries as a horizontal strip and keeps it in step with a shared
 * LiveData list. Assigning liveSelectedMediaList registers an observer, and each emission replaces
 * the adapter's data. The remove button writes back into that same LiveData, so a removal returns
 * to the strip as a new emission. Tapping a tile turns the whole list into SimpleMedia items and
 * opens the fullscreen viewer at that tile's position.
 */
package com.zenveria.teehub.tumblr

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.common.SimpleMedia
import com.zenveria.teehub.common.SimpleMediaFullscreenScanActivity
import com.zenveria.teehub.common.adapter.BaseDiffAdapter
import com.zenveria.teehub.common.component.SpaceDividerItemDecoration
import com.zenveria.teehub.common.component.WrapLinearLayoutManager
import com.zenveria.teehub.common.util.ScreenTools

class SelectedPhotoListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {

    var liveSelectedMediaList: MutableLiveData<MutableList<String>>? = null
        set(value) {
            field = value
            // The view's context must be a BaseActivity or this cast throws, and the observer is
            // tied to that activity's lifecycle. Copying with toMutableList gives the adapter its
            // own list, separate from the one the remove button edits in place.
            value?.observe(context as BaseActivity) {
                (adapter as SelectedPhotoAdapter).dataList = it.toMutableList()
            }
        }

    init {
        layoutManager = WrapLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = SelectedPhotoAdapter()
        setPadding(ScreenTools.dip2px(15), 0, ScreenTools.dip2px(15), 0)
        addItemDecoration(SpaceDividerItemDecoration(ScreenTools.dip2px(5)))
    }

    inner class SelectedPhotoAdapter : BaseDiffAdapter<SelectedPhotoViewHolder, String>() {
        /**
         * Entries are plain strings, so identity is string equality, and two identical entries
         * count as the same item.
         */
        override fun isItemTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedPhotoViewHolder {
            return SelectedPhotoViewHolder(parent).apply {
                viewBinding.btnRemove.setOnClickListener {
                    photoUrl?.run {
                        if (liveSelectedMediaList == null) return@setOnClickListener
                        // The current value is edited in place and then assigned back, because the
                        // assignment is what notifies the observer and refreshes the strip.
                        val list = liveSelectedMediaList!!.value as MutableList<String>?
                        list?.remove(this)
                        liveSelectedMediaList!!.value = list
                    }
                }

                viewBinding.root.setOnClickListener {
                    dataList?.run {
                        val list = map {
                            var photoUrl: String? = it
                            var thumbnailPhotoUrl: String? = null
                            var videoUrl: String? = null
                            // Video entries hold the thumbnail URL and the video URL joined by a boundary marker
                            if (it.contains("[&^^BOUNDARY^^&]")) {
                                val split = it.split("[&^^BOUNDARY^^&]")
                                thumbnailPhotoUrl = split.firstOrNull()
                                videoUrl = split.lastOrNull()
                                photoUrl = null
                            }
                            SimpleMedia(null, thumbnailPhotoUrl, photoUrl, videoUrl)
                        }
                        SimpleMediaFullscreenScanActivity.showFullscreen(list.toMutableList(), adapterPosition, viewBinding.imageView)
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: SelectedPhotoViewHolder, position: Int) {
            holder.photoUrl = dataList?.getOrNull(position)
        }
    }
}
