/*
 * Runs GridLayoutManager's layout pass inside a catch for IndexOutOfBoundsException, printing the
 * stack trace and returning normally instead of rethrowing.
 */
package com.zenveria.teehub.common.component

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A GridLayoutManager that survives RecyclerView's "Inconsistency detected" crash, thrown when
 * the adapter's data changed without a matching notify before a layout pass. The pass is dropped
 * and the next notify lays the grid out again.
 */
open class WrapGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
