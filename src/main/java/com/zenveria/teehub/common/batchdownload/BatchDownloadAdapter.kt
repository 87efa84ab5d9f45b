/*
 * Shows queued batch downloads as list items with a user name and avatar. The view holder draws
 * itself in its batchDownload setter, so binding only assigns the item at the given position.
 * isItemTheSame matches items on userId, type and state for the diffing base adapter.
 */
package com.zenveria.teehub.common.batchdownload

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenveria.teehub.common.adapter.BaseDiffAdapter
import com.zenveria.teehub.common.component.BaseViewBindingViewHolder
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.databinding.ItemBatchDownloadBinding

class BatchDownloadAdapter : BaseDiffAdapter<BatchDownloadAdapter.BatchDownloadViewHolder, BatchDownload>() {

    class BatchDownloadViewHolder(viewBinding: ItemBatchDownloadBinding) : BaseViewBindingViewHolder<ItemBatchDownloadBinding>(viewBinding) {

        /**
         * Assigning draws the name and avatar at once; assigning null leaves the previous views in
         * place.
         */
        var batchDownload: BatchDownload? = null
            set(value) {
                field = value
                value?.let {
                    viewBinding.textView.text = it.userName
                    viewBinding.imageView.let { imageView ->
                        OkHoGlideUtil.loadImageIntoView(imageView = imageView,
                            url = it.userImage)
                    }
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchDownloadViewHolder {
        val itemView = ItemBatchDownloadBinding.inflate(LayoutInflater.from(parent.context), parent,
            false)
        return BatchDownloadViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BatchDownloadViewHolder, position: Int) {
        // getOrNull yields null for a missing list or an out-of-range position, so the holder
        // keeps its old content in that case.
        holder.batchDownload = dataList?.getOrNull(position)
    }

    override fun isItemTheSame(oldItem: BatchDownload, newItem: BatchDownload): Boolean {
        // Items with the same user and type but a different state count as different, so a state
        // change is shown as a replacement rather than an update.
        return oldItem?.userId == newItem?.userId && oldItem?.type == newItem?.type && oldItem?.state == newItem?.state
    }
}
