/*
 * A thumbnail grid adapter that filters posts as they are assigned and gives each new view holder
 * the adapter's event listener. Binding only hands the holder its post; the holder does the
 * drawing.
 */
package com.zenveria.teehub.tumblr

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenveria.teehub.databinding.ItemTumblrPostThumbnailBinding
import com.zenveria.teehub.tumblr.model.post.PhotoPost
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost

open class TumblrThumbnailAdapter : TumblrPostAdapter<TumblrThumbnailViewHolder>() {

    var onPostThumbnailEventListener: TumblrThumbnailViewHolder.OnPostThumbnailEventListener? = null

    // Keeps only posts that have something to show as a thumbnail
    override var dataList: MutableList<Post>?
        get() = super.dataList
        set(value) {
            // A new list is always built, so a null input becomes an empty list and the caller's
            // list is never stored.
            super.dataList = mutableListOf<Post>().also { list ->
                value?.forEach {
                    when {
                        it is PhotoPost -> list.add(it)
                        // A non-tumblr VideoPost falls through to the else branch. It is kept only
                        // if its photoElementList is non-empty.
                        it is VideoPost && it.video_type == "tumblr" -> list.add(it)
                        else -> {
                            if (it.photoElementList?.isNotEmpty() == true) {
                                list.add(it)
                            }
                        }
                    }
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TumblrThumbnailViewHolder {
        val binding = ItemTumblrPostThumbnailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TumblrThumbnailViewHolder(binding).apply {
            // The listener is copied when the holder is created, so reassigning the property later
            // does not reach holders that already exist.
            this.onPostThumbnailEventListener = this@TumblrThumbnailAdapter.onPostThumbnailEventListener
        }
    }

    override fun onBindViewHolder(holder: TumblrThumbnailViewHolder, position: Int) {
        // An out-of-range position binds a null post.
        holder.post = dataList?.getOrNull(position)
    }
}
