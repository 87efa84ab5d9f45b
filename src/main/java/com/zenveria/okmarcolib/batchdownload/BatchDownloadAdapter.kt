/*
 * Shows the waiting batch downloads as a list on top of a diffing base adapter. Each view holder
 * binds the user name and a circle-cropped image from its batchDownload property setter.
 */
package com.zenveria.okmarcolib.batchdownload

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenveria.okmarcolib.adapter.BaseDiffAdapter
import com.zenveria.okmarcolib.component.BaseViewBindingViewHolder
import com.zenveria.okmarcolib.databinding.ItemBatchDownloadBinding
import com.zenveria.okmarcolib.glide.OkHoGlideUtil

class BatchDownloadAdapter : BaseDiffAdapter<BatchDownloadAdapter.BatchDownloadViewHolder, BatchDownload>() {
    /**
     * A change in state counts as a different item, not just a content change, because userId,
     * type and state must all match.
     */
    override fun isItemTheSame(oldItem: BatchDownload?, newItem: BatchDownload?): Boolean {
        return oldItem?.userId == newItem?.userId && oldItem?.type == newItem?.type
                && oldItem?.state == newItem?.state
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchDownloadViewHolder {
        return BatchDownloadViewHolder(ItemBatchDownloadBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        ))
    }

    override fun onBindViewHolder(holder: BatchDownloadViewHolder, position: Int) {
        // getOrNull makes an out-of-range position give null, and the setter then leaves the
        // previous views as they were.
        holder.batchDownload = dataList?.getOrNull(position)
    }

    class BatchDownloadViewHolder(viewBinding: ItemBatchDownloadBinding) : BaseViewBindingViewHolder<ItemBatchDownloadBinding>(viewBinding) {
        var batchDownload: BatchDownload? = null
            set(value) {
                field = value
                // Only non-null values are drawn; null clears nothing.
                if (value != null) {
                    viewBinding.textView.text = value.userName
                    OkHoGlideUtil.loadImageIntoView(viewBinding.imageView, value.userImage, isCircleCrop = true)
                }
            }
    }
}
