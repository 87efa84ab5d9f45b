/*
 * Base adapter for tweet lists that treats a null or empty list as a request to clear the shown
 * rows, and counts two tweets as the same item when their id_str match.
 */
package com.zenveria.teehub.business.post

import androidx.recyclerview.widget.RecyclerView

import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.common.adapter.BaseDiffAdapter

abstract class TweetListAdapter<VH : RecyclerView.ViewHolder> : BaseDiffAdapter<VH, Tweet>() {

    override var dataList: MutableList<Tweet>?
        get() = super.dataList
        set(dataList) {
        // The held list is cleared in place and redrawn instead of the empty one being stored; if
        // no list was held yet, nothing happens.
        if (dataList.isNullOrEmpty()) {
            if (super.dataList != null) {
                super.dataList?.clear()
                notifyDataSetChanged()
            }
        } else {
            super.dataList = dataList
        }
    }

    override fun isItemTheSame(oldItem: Tweet, newItem: Tweet): Boolean {
        return oldItem?.id_str == newItem?.id_str
    }
}
