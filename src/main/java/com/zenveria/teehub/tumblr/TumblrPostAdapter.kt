/*
 * Common base for Tumblr post lists. BaseDiffAdapter treats two posts as the same item when their
 * ids match.
 */
package com.zenveria.teehub.tumblr

import com.zenveria.teehub.common.adapter.BaseDiffAdapter
import com.zenveria.teehub.common.component.BaseViewBindingViewHolder
import com.zenveria.teehub.tumblr.model.post.Post

abstract class TumblrPostAdapter<VH : BaseViewBindingViewHolder<*>> : BaseDiffAdapter<VH, Post>() {
    override fun isItemTheSame(oldItem: Post, newItem: Post): Boolean {
        return oldItem?.id == newItem?.id
    }
}
