/*
 * Passes both constructors straight to LinearLayoutManager and runs its layout pass inside a catch
 * for IndexOutOfBoundsException, printing the trace rather than rethrowing.
 */
package com.zenveria.teehub.common.component

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager that survives RecyclerView's "Inconsistency detected" crash, thrown when
 * the adapter's data changed without a matching notify before a layout pass. The pass is dropped
 * and the next notify lays the list out again.
 */
open class WrapLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context)
    /**
     * orientation takes RecyclerView.HORIZONTAL or VERTICAL; reverseLayout true lays items out
     * from the end.
     */
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
