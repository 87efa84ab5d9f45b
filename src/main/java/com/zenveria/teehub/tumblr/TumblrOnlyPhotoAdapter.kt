/*
 * Flattens posts into one grid cell per photo. Assigning dataList rebuilds postPhotoList and
 * refreshes the grid. Item count and binding read only postPhotoList, so one post can fill several
 * cells and text-only posts fill none.
 */
package com.zenveria.teehub.tumblr

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenveria.teehub.common.component.BaseOnlyPhotoViewHolder
import com.zenveria.teehub.databinding.OkmarcolibItemOnlyPhotoBinding
import com.zenveria.teehub.tumblr.model.post.PhotoPost
import com.zenveria.teehub.tumblr.model.post.Post

open class TumblrOnlyPhotoAdapter : TumblrPostAdapter<BaseOnlyPhotoViewHolder>() {
    var postPhotoList: MutableList<PostSimpleMedia>? = null
    override var dataList: MutableList<Post>?
        get() = super.dataList
        set(value) {
            // The list is rebuilt from scratch on each assignment, so assigning null leaves it
            // empty and the count at zero.
            postPhotoList = mutableListOf()
            // Posts kept are PhotoPosts or posts with at least one photo element. A PhotoPost with
            // two photos and one element yields three entries, with its photos first.
            value?.filter { it is PhotoPost || (it.photoElementList?.size ?: 0) > 0 }?.forEach post@{ post ->
                (post as? PhotoPost)?.photos?.forEach {
                    postPhotoList?.addNotnull(
                        PostSimpleMedia(
                            post,
                            thumbnailUrl = it.getThumbnailPhotoSize()?.url,
                            imageUrl = it.original_size?.url
                        )
                    )
                }
                // For elements, the original size serves as both the thumbnail and the full image.
                post.photoElementList?.forEach {
                    postPhotoList?.addNotnull(
                        PostSimpleMedia(post, thumbnailUrl = it.original_size?.url, imageUrl = it.original_size?.url)
                    )
                }
            }
            // A full refresh is needed because the cell count can change completely on each
            // assignment.
            notifyDataSetChanged()

        }

    override fun getItemCount(): Int {
        return postPhotoList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOnlyPhotoViewHolder {
        return BaseOnlyPhotoViewHolder(
            OkmarcolibItemOnlyPhotoBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BaseOnlyPhotoViewHolder, position: Int) {
        holder.postPhoto = postPhotoList?.getOrNull(position)
    }
}
