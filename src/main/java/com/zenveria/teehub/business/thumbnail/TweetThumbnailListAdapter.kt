/*
 * Shows tweets as thumbnail items: each holder wraps a newly inflated
 * ItemTwitterPostThumbnialBinding, and binding only sets the holder's tweet.
 */
package com.zenveria.teehub.business.thumbnail

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenveria.teehub.business.post.TweetListAdapter
import com.zenveria.teehub.databinding.ItemTwitterPostThumbnialBinding

open class TweetThumbnailListAdapter : TweetListAdapter<TweetThumbnailViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TweetThumbnailViewHolder {
        return TweetThumbnailViewHolder(
            ItemTwitterPostThumbnialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: TweetThumbnailViewHolder, position: Int) {
        // getOrNull gives null for a missing list or an out-of-range position instead of throwing.
        holder.tweet = dataList?.getOrNull(position)
    }
}
