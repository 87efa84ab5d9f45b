/*
 * Feeds SpecialFollowing entries into item views. onCreateViewHolder inflates one item binding per
 * holder, and onBindViewHolder hands the entry at the position to the holder, whose setter fills
 * the views.
 */
package com.zenveria.teehub.special

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenveria.teehub.common.adapter.BaseDiffAdapter
import com.zenveria.teehub.databinding.ItemSpecialFollowingUpdateBinding

class SpecialFollowingUpdateAdapter: BaseDiffAdapter<SpecialFollowingUpdateViewHolder, SpecialFollowing>() {
    override fun isItemTheSame(oldItem: SpecialFollowing, newItem: SpecialFollowing): Boolean {
        // Two entries match only when type, userId and newUpdateCount are all equal, so an entry
        // whose count changed is treated as a different item.
        return oldItem?.type == newItem?.type && oldItem?.userId == newItem?.userId && oldItem?.newUpdateCount == newItem?.newUpdateCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialFollowingUpdateViewHolder {
        val binding = ItemSpecialFollowingUpdateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpecialFollowingUpdateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SpecialFollowingUpdateViewHolder, position: Int) {
        // getOrNull yields null for a missing list or an out-of-range position, and the holder's
        // nullable setter accepts that.
        holder.specialFollowing = dataList?.getOrNull(position)
    }
}
