/*
 * Backs a RecyclerView adapter with a nullable item list; assigning a new list diffs it against
 * the old one with the subclass's identity test and sends the resulting change events to this
 * adapter.
 */
package com.zenveria.okmarcolib.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDiffAdapter<VH : RecyclerView.ViewHolder, T> : RecyclerView.Adapter<VH>() {
    var dataList: MutableList<T>? = null
        set(newPostList) {
            // Callbacks read the old list through dataList because the field is replaced only
            // after dispatch; a null list counts as empty.
            DiffUtil.calculateDiff(object: DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return dataList?.let { it.size }?: 0
                }

                override fun getNewListSize(): Int {
                    return newPostList?.let { it.size }?: 0
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldPost = dataList?.getOrNull(oldItemPosition)
                    val newPost = newPostList?.getOrNull(newItemPosition)
                    return oldPost != null && newPost != null && isItemTheSame(oldPost, newPost)
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return true
                }
            }).dispatchUpdatesTo(this)
            field = newPostList
        }

    abstract fun isItemTheSame(oldItem: T, newItem: T): Boolean

    override fun getItemCount(): Int = dataList?.size?: 0

    fun clear() {
        // Empties the held list object itself, so any caller holding that list sees it emptied; a
        // null list does nothing.
        dataList?.let {
            it.clear()
            notifyDataSetChanged()
        }
    }
}
