/*
 * Diff-based list adapter that inflates one simple user row per item and hands the FollowerUser at
 * each position to the view holder, which does the binding.
 */
package com.zenveria.teehub.tumblr

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenveria.teehub.common.adapter.BaseDiffAdapter
import com.zenveria.teehub.databinding.ItemSimpleUserBinding

class TumblrUserListAdapter : BaseDiffAdapter<TumblrUserViewHolder, FollowerUser>() {

    override fun isItemTheSame(oldItem: FollowerUser, newItem: FollowerUser): Boolean {
        // Users match by name alone, so two users with null names count as the same item.
        return oldItem?.name == newItem?.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TumblrUserViewHolder {
        return TumblrUserViewHolder(ItemSimpleUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: TumblrUserViewHolder, position: Int) {
        holder.user = dataList?.getOrNull(position)
    }
}
