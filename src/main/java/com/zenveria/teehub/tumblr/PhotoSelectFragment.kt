/*
 * Lets the user pick up to maxSelectedCount photos from a paged grid of photo URL strings. The
 * lazy adapter builds a LiveData paged list and hands each new page list to a PagedListAdapter.
 * Tapping a cell toggles its URL in liveSelectedMediaList. Each change to that list rebinds every
 * cell, so each shows its place in the selection, and relabels the add button with the count. The
 * add button only invokes onSelectImageBtnClicked.
 */
package com.zenveria.teehub.tumblr

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.zenveria.teehub.R
import com.zenveria.teehub.common.component.WrapGridLayoutManager
import com.zenveria.teehub.common.fragment.BaseViewBindingFragment
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.databinding.FragmentPhotoSelectBinding

class PhotoSelectFragment : BaseViewBindingFragment<FragmentPhotoSelectBinding>() {

    /**
     * Upper bound on selections; a tap on an unselected photo once this many are chosen only shows
     * a toast.
     */
    var maxSelectedCount: Int = 10
    var onSelectImageBtnClicked: (() -> Unit)? = null
    private var pagedList: PagedList<String>? = null
    /**
     * Selected URLs in tap order; that order decides each cell's selectedIndex.
     */
    var liveSelectedMediaList = MutableLiveData<MutableList<String>>()
    /**
     * Built on first access in onViewCreated; the paged LiveData is observed with the fragment as
     * lifecycle owner.
     */
    val adapter by lazy {
        val adapter = SelectablePhotoAdapter()
        val dataSourceFactory = object : DataSource.Factory<Int, String>() {
            override fun create(): DataSource<Int, String> = PhotoDataSource()
        }
        val config = PagedList.Config.Builder()
                .setPageSize(200)
                .setEnablePlaceholders(false)
                .build()
        val data = LivePagedListBuilder(dataSourceFactory, config).build()
        data.observe(this) {
            pagedList = it
            adapter.submitList(it)
        }
        adapter
    }

    override val layoutResourceId = R.layout.fragment_photo_select

    init {
        // Starts empty rather than null so the size and contains checks in the click handler work
        // on a list.
        liveSelectedMediaList.value = ArrayList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.topIndicatorView?.apply {
            indicatorBgColor = AppUIManager.uiProperty.backgroundColor
            indicatorColor = AppUIManager.uiProperty.secondBackgroundColor
        }

        viewBinding?.recyclerView?.apply {
            val halfGap = AppUIManager.thumbnailHalfGapInPx
            setPadding(halfGap, halfGap, halfGap, halfGap)
            setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
            layoutManager = WrapGridLayoutManager(context, 4)
            adapter = this@PhotoSelectFragment.adapter
        }

        viewBinding?.btnAddPhoto?.setOnClickListener {
            onSelectImageBtnClicked?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        liveSelectedMediaList.observe(this) {
            // A full rebind is needed because removing one URL shifts later indices, e.g. removing
            // a from [a, b] moves b from 1 to 0; the label then reads e.g. (1/10).
            adapter.notifyDataSetChanged()
            viewBinding?.btnAddPhoto?.text = "${getString(R.string.command_add_photo)} (${it.size}/$maxSelectedCount)"
        }
    }

    inner class SelectablePhotoAdapter : PagedListAdapter<String, SimpleSelectablePhotoViewHolder>(object : DiffUtil.ItemCallback<String>() {
        /**
         * The URL string serves as both item identity and content.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleSelectablePhotoViewHolder {
            val holder = SimpleSelectablePhotoViewHolder(parent).apply {
                viewBinding.root.setOnClickListener {
                    // A holder that has not been bound yet has no URL, so the tap is ignored.
                    val mediaUrl = mediaUrl ?: return@setOnClickListener
                    if (liveSelectedMediaList.value?.contains(mediaUrl) == true) {
                        // Removal works on a copy, so the old list instance is left as it was.
                        liveSelectedMediaList.value = liveSelectedMediaList.value?.toMutableList()?.apply {
                            remove(mediaUrl)
                        }
                    } else {
                        // With 10 selected and a max of 10, 10 >= 10, so the toast shows and the
                        // selection stays unchanged.
                        if ((liveSelectedMediaList.value?.size ?: 0) >= maxSelectedCount) {
                            ToastUtils.showToast("$maxSelectedCount Images At Most")
                            return@setOnClickListener
                        }
                        // Adding mutates the current list and reassigns the same instance;
                        // setValue still notifies observers.
                        liveSelectedMediaList.value = liveSelectedMediaList.value?.apply {
                            add(mediaUrl)
                        }
                    }
                }
            }
            return holder
        }

        override fun onBindViewHolder(holder: SimpleSelectablePhotoViewHolder, position: Int) {
            holder.mediaUrl = getItem(position)
            // The URL's index in the selection, or -1 when it is not selected.
            holder.selectedIndex = liveSelectedMediaList.value?.indexOf(holder.mediaUrl) ?: -1
        }
    }
}
