/*
 * A RecyclerView that shows the special followings with new updates in a horizontal strip. It
 * starts hidden. On attach it runs the database query on the io scheduler and receives each result
 * on the main thread, where it replaces the adapter's list and sets visibility. On detach it
 * disposes the subscription, so each attach starts a fresh one.
 */
package com.zenveria.teehub.special

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.component.WrapLinearLayoutManager
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.math.min

class SpecialFollowingUpdateListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.recyclerview.widget.RecyclerView(context, attrs, defStyleAttr) {

    /**
     * apply installs the new adapter as this view's adapter, so nothing is attached until the
     * first query result touches updateAdapter.
     */
    private val updateAdapter: SpecialFollowingUpdateAdapter by lazy {
        SpecialFollowingUpdateAdapter().apply {
            adapter = this
        }
    }

    init {
        setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
        visibility = GONE
        layoutManager = WrapLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // With clipToPadding off, the 15dp left inset only offsets the first item, and items can
        // scroll into the padding.
        setPadding(ScreenTools.dip2px(15), 0, 0, 0)
        clipToPadding = false
    }

    /**
     * Holds the subscription from attach until detach.
     */
    private var disposable: Disposable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposable = TeehubDatabase.getDatabase().specialFollowingDao.getGetHasNewUpdateSpecialFollowings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (ProVersionManager.isProVersion) {
                        // Pro users get the whole result; otherwise 8 entries are trimmed to 5 and
                        // 3 stay as 3.
                        updateAdapter.dataList = it.toMutableList()
                    } else {
                        // non-pro users only see the first five entries
                        updateAdapter.dataList = it.subList(0, min(5, it.size)).toMutableList()
                    }

                    // Visibility follows the untrimmed result, so an empty query hides the whole
                    // strip.
                    visibility = if (it.isNotEmpty()) {
                        VISIBLE
                    } else {
                        GONE
                    }
                }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }
}
