/*
 * Base RecyclerView adapter whose list is swapped through a setter that diffs the old list against
 * the new one and dispatches the resulting insert, remove and move updates; subclasses supply only
 * isItemTheSame.
 */
package com.zenveria.teehub.common.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDiffAdapter<VH : RecyclerView.ViewHolder, T> : RecyclerView.Adapter<VH>() {
  open var dataList: MutableList<T>? = null
    set(value) {
      // Until field is assigned below, dataList still returns the old list, so the callback
      // compares the old list against value.
      val diffUtilCallback = object : DiffUtil.Callback() {
        override fun getOldListSize() = dataList?.size ?: 0

        override fun getNewListSize() = value?.size ?: 0

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
          val oldItem = dataList?.getOrNull(oldItemPosition)
          val newItem = value?.getOrNull(newItemPosition)
          return oldItem != null && newItem != null
              && isItemTheSame(oldItem, newItem)
        }

        // Kept items are never reported as changed.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = true
      }
      val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
      diffResult.dispatchUpdatesTo(this)
      field = value
    }

  override fun getItemCount(): Int = dataList?.size ?: 0

  /**
   * Does nothing when dataList is null.
   */
  fun clear() {
    dataList?.apply {
      clear()
      notifyDataSetChanged()
    }

  }

  abstract fun isItemTheSame(oldItem: T, newItem: T): Boolean
}
