/*
 * Grid adapter that shows one cell per photo instead of one per tweet. Assigning dataList rebuilds
 * postPhotoList from tweets whose main tweet has media but no video. Each media entry becomes a
 * TweetSimpleMedia holding its tweet, thumbnail URL and large URL. Item count and binding read
 * only postPhotoList.
 */
package com.zenveria.teehub.twitter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.post.TweetListAdapter
import com.zenveria.teehub.common.component.BaseOnlyPhotoViewHolder
import com.zenveria.teehub.databinding.OkmarcolibItemOnlyPhotoBinding

open class TwitterPostPhotoAdapter : TweetListAdapter<BaseOnlyPhotoViewHolder>() {

    var postPhotoList: MutableList<TweetSimpleMedia>? = null

    override var dataList: MutableList<Tweet>?
        get() = super.dataList
        set(value) {

            // Rebuilt from scratch on every assignment, so a null value leaves an empty list and a
            // count of 0.
            postPhotoList = mutableListOf()

            value?.let { dataList ->

                for (tweet in dataList.filter {
                    // Example: a tweet with 3 photos and a tweet with a video give 3 cells, all
                    // from the first tweet.
                    it.mainTweet.hasMedia && !it.mainTweet.hasVideo
                }) {

                    // A tweet with no extended_entities or no mediaList adds nothing.
                    tweet.mainTweet.extended_entities?.mediaList?.let { mediaList ->

                        for (media in mediaList) {

                            postPhotoList?.add(
                                TweetSimpleMedia(
                                    tweet.mainTweet,
                                    media.thumbnailUrl,
                                    media.largeUrl
                                )
                            )
                        }
                    }
                }
            }

            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = postPhotoList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOnlyPhotoViewHolder {
        val binding = OkmarcolibItemOnlyPhotoBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        return BaseOnlyPhotoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseOnlyPhotoViewHolder, position: Int) {
        // getOrNull binds null rather than throwing when the position is outside the list.
        holder.postPhoto = postPhotoList?.getOrNull(position)
    }
}
