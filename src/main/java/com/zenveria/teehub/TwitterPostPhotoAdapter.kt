package com.zenveria.teehub

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenveria.okmarcolib.component.BaseOnlyPhotoViewHolder
import com.zenveria.okmarcolib.databinding.OkmarcolibItemOnlyPhotoBinding
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.post.TweetListAdapter

/**
 * Shows one grid cell per media item, not per tweet. Only tweets whose main tweet has media and no
 * video count.
 */
open class TwitterPostPhotoAdapter : TweetListAdapter<BaseOnlyPhotoViewHolder>() {

    var postPhotoList: MutableList<TweetSimpleMedia>? = null

    override var dataList: List<Tweet>?
        get() {
            return super.dataList
        }
        set(value) {
            // Rebuilt on every assignment. Null input leaves it empty, so the count is 0. Two
            // photo tweets with 3 and 1 images give 4 cells.
            postPhotoList = mutableListOf()
            value?.filter {
                it.mainTweet?.hasMedia == true && it.mainTweet?.hasVideo == false
            }?.forEach {
                it.mainTweet.extended_entities?.mediaList?.forEach { media ->
                    postPhotoList?.add(TweetSimpleMedia(it.mainTweet, media.thumbnailUrl, media.largeUrl))
                }
            }
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return postPhotoList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOnlyPhotoViewHolder {
        return BaseOnlyPhotoViewHolder(
            OkmarcolibItemOnlyPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseOnlyPhotoViewHolder, position: Int) {
        // getOrNull avoids an index error if the position is past the list end.
        holder.setPostPhoto(postPhotoList?.getOrNull(position))
    }
}
