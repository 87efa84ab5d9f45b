/*
 * Runs StaggeredGridLayoutManager's layout pass inside a catch for IndexOutOfBoundsException,
 * printing the trace rather than rethrowing.
 */
package com.zenveria.teehub.common.component

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A StaggeredGridLayoutManager that survives RecyclerView's "Inconsistency detected" crash,
 * thrown when the adapter's data changed without a matching notify before a layout pass. The pass
 * is dropped and the next notify lays the grid out again.
 */
open class WrapStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
