/*
 * Turns feed node JSON objects into thumbnail tiles. It inflates one item layout per holder and
 * passes the node at each position to the holder's feed setter, which does the drawing.
 */
package com.zenveria.okmarcolib.instagram

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.zenveria.okmarcolib.adapter.BaseDiffAdapter
import com.zenveria.okmarcolib.databinding.ItemInstagramThumbnailBinding

class InstagramThumbnailListAdapter : BaseDiffAdapter<InstagramThumbnailViewHolder, JsonObject>() {

    override fun isItemTheSame(oldItem: JsonObject?, newItem: JsonObject?): Boolean {
        // Items match when their id strings are equal; two nodes that both lack an id also count
        // as the same, since null equals null.
        return oldItem?.getAsJsonPrimitive("id")?.asString == newItem?.getAsJsonPrimitive("id")?.asString
    }

    override fun onBindViewHolder(holder: InstagramThumbnailViewHolder, position: Int) {
        holder.feed = dataList?.get(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstagramThumbnailViewHolder {
        return InstagramThumbnailViewHolder(ItemInstagramThumbnailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

}
