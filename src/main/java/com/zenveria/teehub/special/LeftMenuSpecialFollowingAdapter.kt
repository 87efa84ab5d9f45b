/*
 * Supplies the horizontal special-following avatar strip with one item view per entry, and relies
 * on BaseDiffAdapter to diff updates through isItemTheSame. Each bind passes the entry at that
 * position to the view holder's setter.
 */
package com.zenveria.teehub.special

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenveria.teehub.common.adapter.BaseDiffAdapter
import com.zenveria.teehub.databinding.ItemLeftMenuSpecialFollowingBinding

class LeftMenuSpecialFollowingAdapter : BaseDiffAdapter<LeftMenuSpecialFollowingViewHolder, SpecialFollowing>() {

    override fun isItemTheSame(oldItem: SpecialFollowing, newItem: SpecialFollowing): Boolean {
        // Two entries count as the same row only when both userId and type match. So one user
        // listed under two types gives two separate rows.
        return oldItem?.userId == newItem?.userId && oldItem?.type == newItem?.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftMenuSpecialFollowingViewHolder {
        return LeftMenuSpecialFollowingViewHolder(
            ItemLeftMenuSpecialFollowingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: LeftMenuSpecialFollowingViewHolder, position: Int) {
        val specialFollowingList = dataList
        // getOrNull yields null for a position past the end or for a null list, so the holder
        // receives null rather than throwing.
        holder.specialFollowing = specialFollowingList?.getOrNull(position)
    }
}
