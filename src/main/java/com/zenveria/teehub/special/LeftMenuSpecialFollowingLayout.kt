/*
 * Shows the latest special followings from the local database as a horizontal avatar row with a
 * count. It subscribes when attached to a window and disposes when detached, so updates only
 * arrive while the view is on screen. Each emission goes through setSpecialFollowingList, which
 * replaces the adapter data, count and empty-state title. Tapping the row opens
 * SpecialFollowingListActivity.
 */
package com.zenveria.teehub.special

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.component.WrapLinearLayoutManager
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.databinding.LayoutLeftMenuSpecialFollowingBinding

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LeftMenuSpecialFollowingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var specialFollowingList: List<SpecialFollowing>? = null

    private var disposable: Disposable? = null

    /**
     * Inflated without a parent, so its layout params come from the explicit addView call in init.
     */
    val viewBinding: LayoutLeftMenuSpecialFollowingBinding by lazy {
        LayoutLeftMenuSpecialFollowingBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * On first access the adapter attaches itself to the RecyclerView, so the first data update
     * also wires up the list.
     */
    val adapter by lazy {
        val adapter = LeftMenuSpecialFollowingAdapter()
        viewBinding.recyclerView.adapter = adapter
        adapter
    }

    private fun setSpecialFollowingList(value: List<SpecialFollowing>?) {
        this.specialFollowingList = value
        // Any emission, even an empty one, makes the layout visible.
        visibility = VISIBLE
        adapter.dataList = value?.toMutableList()

        // A null list counts as zero, so null and empty both show "0".
        viewBinding.tvCount.text = (value?.size ?: 0).toString()

        // The title shows only in the empty case. For example, 0 items gives "0" with the title
        // visible, and 3 items gives "3" with the title gone.
        if ((value?.size ?: 0) == 0) {
            viewBinding.tvTitle.visibility = VISIBLE
        } else {
            viewBinding.tvTitle.visibility = GONE
        }
    }

    init {
        viewBinding.icNotification.imageTintList = ColorStateList.valueOf(AppUIManager.uiProperty.textColor2)
        viewBinding.tvCount.setTextColor(AppUIManager.uiProperty.textColor3)
        viewBinding.tvTitle.setTextColor2()

        // Sets 15dp of top padding, converted to pixels for the current screen.
        setPadding(0, ScreenTools.dip2px(15), 0, 0)
        addView(viewBinding.root, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        viewBinding.recyclerView.layoutManager = WrapLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        viewBinding.recyclerView.clipToOutline = true
        // The outline provider plus clipToOutline clip the scrolling avatars to 25-pixel rounded
        // corners.
        viewBinding.recyclerView.outlineProvider = RoundCornerViewOutlineProvider(25f)

        viewBinding.root.setOnClickListener {
            showSpecialFollowingList()
        }
    }

    private fun showSpecialFollowingList() {
        (context as? BaseActivity)?.let { activity ->
            activity.startActivity(Intent(activity, SpecialFollowingListActivity::class.java))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Subscribes again on every attach, so a view that is detached and reattached resumes live
        // updates. The query runs on the IO scheduler and results are applied on the main thread.
        disposable = TeehubDatabase.getDatabase().specialFollowingDao.getGetLatestSpecialFollowings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                setSpecialFollowingList(it)
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops database emissions while detached, so setSpecialFollowingList never touches the
        // view off-window.
        disposable?.dispose()
    }
}
