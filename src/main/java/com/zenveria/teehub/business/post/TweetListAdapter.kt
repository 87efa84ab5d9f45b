package com.zenveria.teehub.business.post

import androidx.recyclerview.widget.RecyclerView

import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.common.adapter.BaseDiffAdapter

abstract class TweetListAdapter<VH : RecyclerView.ViewHolder?> : BaseDiffAdapter<VH, Tweet>() {

    public override fun getDataList(): MutableList<Tweet>? {
        return super.getDataList()
    }

    /**
     * A null or empty list clears the current list in place and redraws all rows, instead of going
     * through the base class's diffing.
     */
    override fun setDataList(dataList: List<Tweet>?) {
        if (dataList.isNullOrEmpty()) {
            if (super.getDataList() != null) {
                super.getDataList()?.clear()
                notifyDataSetChanged()
            }
        } else {
            super.setDataList(dataList)
        }
    }

    /**
     * Two tweets count as the same row when their id_str values match.
     */
    override fun isItemTheSame(oldItem: Tweet?, newItem: Tweet?): Boolean {
        return oldItem?.id_str == newItem?.id_str
    }
}
