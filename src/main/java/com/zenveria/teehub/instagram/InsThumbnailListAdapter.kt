/*
 * Binds Instagram post JSON elements to thumbnail view holders in a diff-based list adapter, and
 * each holder builds its own photo layout from the element it receives. Posts count as the same
 * item when their node.id values match. A null or empty replacement list empties the current list
 * rather than replacing it.
 */
package com.zenveria.teehub.instagram

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.gson.JsonElement
import com.zenveria.teehub.common.adapter.BaseDiffAdapter
import com.zenveria.teehub.databinding.ItemInstagramThumbnailBinding
import com.zenveria.teehub.h5.getAsJsonElementWithKeyPath

class InsThumbnailListAdapter :
    BaseDiffAdapter<InsUserThumbnailViewHolder, JsonElement>() {

    override fun onBindViewHolder(holder: InsUserThumbnailViewHolder, position: Int) {
        holder.jsonElement = dataList?.get(position)
    }

    override var dataList: MutableList<JsonElement>?
        get() = super.dataList
        set(newDataList) {
        // A null or empty list clears the existing list in place and redraws. If there was no list
        // yet, nothing changes.
        if (newDataList.isNullOrEmpty()) {
            if (dataList != null) {
                dataList!!.clear()
                notifyDataSetChanged()
            }
        } else {
            super.dataList = newDataList
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsUserThumbnailViewHolder {
        return InsUserThumbnailViewHolder(
            ItemInstagramThumbnailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun isItemTheSame(oldItem: JsonElement, newItem: JsonElement): Boolean {
        // A post without node.id never matches anything, and when only the new item lacks one,
        // comparing with null also gives false.
        val oldId = oldItem?.getAsJsonElementWithKeyPath("node.id")
            ?.asJsonPrimitive?.asString ?: return false
        val newId = newItem?.getAsJsonElementWithKeyPath("node.id")
            ?.asJsonPrimitive?.asString
        return oldId == newId
    }
}
