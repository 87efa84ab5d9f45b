/*
 * List adapter that keeps only tweets whose main tweet has a video and binds each row to that main
 * tweet. When the pro version is not active, the list is cut to the first 20 matches. The filtered
 * list is stored through the base class's dataList.
 */
package com.zenveria.teehub.twitter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.post.TweetListAdapter
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.databinding.OkmarcolibItemOnlyVideoBinding
import kotlin.math.min

open class TwitterPostVideoAdapter : TweetListAdapter<TwitterOnlyPostVideoViewHolder>() {

    override var dataList: MutableList<Tweet>?
        get() = super.dataList
        set(value) {
            // If value is null, the let block is skipped and the previous list stays in place.
            value
                ?.filter { it.mainTweet.hasVideo }
                ?.toMutableList()
                ?.let {
                    // free version shows at most 20 videos
                    if (!ProVersionManager.isProVersion) {
                        // Example: 35 video tweets give 20 rows, and 12 give all 12; subList is a
                        // view over the filtered copy.
                        super.dataList = it.subList(0, min(it.size, 20))
                    } else {
                        super.dataList = it
                    }
                }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwitterOnlyPostVideoViewHolder =
        TwitterOnlyPostVideoViewHolder(
            OkmarcolibItemOnlyVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: TwitterOnlyPostVideoViewHolder, position: Int) {
        // Binds the main tweet, not the wrapper, and binds null when the position is out of range.
        holder.post = dataList?.getOrNull(position)?.mainTweet
    }
}
