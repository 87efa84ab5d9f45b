package com.zenveria.teehub

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenveria.okmarcolib.databinding.OkmarcolibItemOnlyVideoBinding
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.post.TweetListAdapter
import com.zenveria.teehub.pro.ProVersionManager

open class TwitterPostVideoAdapter : TweetListAdapter<TwitterOnlyPostVideoViewHolder>() {
    override var dataList: List<Tweet>?
        get() {
            return super.dataList
        }
        set(value) {
            // A null value assigns nothing, so the previous list stays.
            value ?: return
            // Keeps only tweets whose main tweet has video.
            val videoPostList = value?.filter { it.mainTweet?.hasVideo == true } as MutableList<Tweet>
            // Non-pro users only see the first 20 video posts
            if (ProVersionManager.isProVersion().not()) {
                // min keeps subList in range. 7 videos give all 7, and 35 give the first 20.
                // subList is a view of videoPostList, not a copy.
                super.dataList = videoPostList.subList(0, Math.min(videoPostList.size, 20))
            } else {
                super.dataList = videoPostList
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwitterOnlyPostVideoViewHolder {
        return TwitterOnlyPostVideoViewHolder(
            OkmarcolibItemOnlyVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: TwitterOnlyPostVideoViewHolder, position: Int) {
        holder.setPost(super.dataList?.get(position)?.mainTweet)
    }
}
