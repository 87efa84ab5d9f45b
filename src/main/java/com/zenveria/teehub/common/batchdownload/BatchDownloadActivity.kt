/*
 * Runs the batch-download screen. It inflates a header layout into the parent of the base
 * activity's fragment container, showing the user being downloaded, a horizontal list of queued
 * batches, and a fragment of group download tasks. Two Room observables drive the screen: the
 * loading batch feeds updateDownloadingLayout and the waiting list feeds the adapter, and both
 * stop at DESTROY. A batch passed through the intent is handed to BatchDownloadService on create,
 * and an RxBus event closes the screen once no batch is left.
 */
package com.zenveria.teehub.common.batchdownload

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseSingleFragmentActivity
import com.zenveria.teehub.common.download.DownloadRecordDatabase
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.rxbus.ActivityLifecycleProvider
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.simple.BaseObserver
import com.zenveria.teehub.databinding.ActivityBaseSingleFragmentBinding
import com.zenveria.teehub.databinding.LayoutBatchDownloadBinding
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BatchDownloadActivity : BaseSingleFragmentActivity() {

    companion object {
        /**
         * Stores the batch as a Serializable extra under "batch_download", the same key onCreate
         * reads back before starting the service.
         */
        fun batchDownload(batchDownload: BatchDownload, activity: AppCompatActivity) {
            val intent = Intent(activity, BatchDownloadActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("batch_download", batchDownload)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    override var titleResourceId: Int? = R.string.activity_title_batch_download
    /**
     * Assigned in onCreate after inflation and null before that, which is why
     * updateDownloadingLayout reaches every view through safe calls.
     */
    private var batchDownloadLayout: LayoutBatchDownloadBinding? = null

    private val batchDownloadAdapter: BatchDownloadAdapter by lazy { BatchDownloadAdapter() }

    /**
     * The last batch shown by updateDownloadingLayout, compared by userId so that later emissions
     * for the same user only refresh the progress.
     */
    private var downloadingBatchDownload: BatchDownload? = null

    /**
     * The pivot at 0.5 of its own size makes the indicator spin around its centre. A repeatCount
     * of -1 loops it until it is cleared, and the linear interpolator keeps the speed even through
     * each 3000 ms turn.
     */
    private var rotateAnimation = RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        this.repeatCount = -1
        // duration = 1.5 * 2 sec
        this.duration = 3000
        this.interpolator = LinearInterpolator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Listens until DESTROY and leaves the screen through onBackPressed when
        // "EVENT_NO_MORE_BATCH_DOWNLOAD" arrives.
        RxBus.with(ActivityLifecycleProvider(this))
            .setEndEvent(ActivityEvent.DESTROY)
            .onNext {
                if (it?.eventName == "EVENT_NO_MORE_BATCH_DOWNLOAD") {
                    onBackPressed()
                }
            }
            .create()

        // Passing true attaches the header to the container's parent rather than to the container
        // itself, so it does not take part in fragment replacement.
        val batchDownloadBinding = LayoutBatchDownloadBinding.inflate(layoutInflater,
            (viewBinding as ActivityBaseSingleFragmentBinding).flFragmentContainer.parent as ViewGroup, true)

        batchDownloadBinding.btnExit.setOnClickListener {
            onBackPressed()
        }

        batchDownloadBinding.btnCancel.setOnClickListener {
            // Only asks the service to cancel; the screen changes when the Room observers below
            // emit the new table state.
            BatchDownloadService.cancelDownload(this)
        }

        val bubbleLayout = batchDownloadBinding.bubbleLayout
        bubbleLayout.setColorArray(intArrayOf(R.color.colorYellow))

        batchDownloadBinding.loadingIndicator.startAnimation(rotateAnimation)
        // Starts empty until the first loading emission sets max and progress.
        batchDownloadBinding.loadingIndicator.progress = 0
        batchDownloadBinding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        batchDownloadBinding.recyclerView.adapter = batchDownloadAdapter
        batchDownloadBinding.bgMask.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
        batchDownloadBinding.tvName.setTextColor(AppUIManager.uiProperty.textColor1)
        batchDownloadBinding.tvProgress.setTextColor(AppUIManager.uiProperty.textColor1)


        // below are observing downloading and queued batch download(s)
        batchDownloadLayout = batchDownloadBinding
        // Room re-runs this query on each batch_download change. Every emission is the batch in
        // state 2 (loading).
        DownloadRecordDatabase.database.batchDownloadDao.getDownloadingBatchDownload()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent<BatchDownload>(ActivityEvent.DESTROY))
            .subscribe(object : BaseObserver<BatchDownload>() {
                override fun onNext(batchDownload: BatchDownload) {
                    updateDownloadingLayout(batchDownload)
                }
            })

        DownloadRecordDatabase.database.batchDownloadDao.getWaitingBatchDownloadList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent<List<BatchDownload>>(ActivityEvent.DESTROY))
            .subscribe(object : BaseObserver<List<BatchDownload>>() {
                override fun onNext(batchDownloadList: List<BatchDownload>) {
                    // Each emission replaces the whole queue. The list is hidden when no batch is
                    // waiting, for example an empty list sets it to GONE.
                    batchDownloadAdapter.dataList = batchDownloadList as MutableList<BatchDownload>?
                    batchDownloadLayout?.recyclerView?.let {
                        it.visibility = if (batchDownloadList.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                }
            })

        // start the batch download passed in the intent, if any
        val intentBatchDownload = intent?.getSerializableExtra("batch_download")
        // The safe cast gives null when the extra is missing or of another type, so the screen can
        // also be opened just to watch progress.
        val batchDownload = intentBatchDownload as? BatchDownload
        if (batchDownload != null) {
            BatchDownloadService.startDownload(this, batchDownload)
        }
    }

    // shows the batch download that is currently being downloaded
    private fun updateDownloadingLayout(batchDownload: BatchDownload) {

        // change content: pinned user
        val currentPinnedBatchDownload = downloadingBatchDownload
        // The header and fragment are redrawn only when the user changes. If count goes from 3 to
        // 4 for the same user, this block is skipped and only the progress below is updated.
        if (batchDownload.userId != currentPinnedBatchDownload?.userId) {
            batchDownloadLayout?.imageView?.let {
                OkHoGlideUtil.with(it)
                    ?.load(batchDownload.userImage)
                    ?.circleCrop()
                    ?.into(it)
                    ?.clearOnDetach()
            }
            batchDownloadLayout?.tvName?.text = batchDownload.userName
            // Restarts the spin if the indicator's animation has been cleared.
            if (batchDownloadLayout?.loadingIndicator?.animation == null) {
                batchDownloadLayout?.loadingIndicator?.startAnimation(rotateAnimation)
            }

            // Fragments are tagged by group name. An existing one is kept; otherwise the container
            // gets a new GroupDownloadTaskFragment for this one group. commitAllowingStateLoss
            // lets an emission that arrives after the state is saved still commit without
            // throwing.
            val fragment = supportFragmentManager.findFragmentByTag(batchDownload.groupName)
            if (fragment == null) {
                supportFragmentManager.beginTransaction().replace(
                    R.id.fl_fragment_container,
                    GroupDownloadTaskFragment().apply {
                        arguments = Bundle().apply {
                            putStringArrayList("group_names", arrayListOf(batchDownload.groupName))
                        }
                    },
                    batchDownload.groupName).commitAllowingStateLoss()
            }
            (viewBinding as ActivityBaseSingleFragmentBinding).flFragmentContainer.bringChildToFront(batchDownloadLayout?.root)
        }
        // change content: progress & total
        batchDownloadLayout?.tvProgress?.text = "${batchDownload.count} / ${batchDownload.total}"
        // change content: loading indicator
        batchDownloadLayout?.loadingIndicator?.max = batchDownload.total ?: 0
        // Null total or count falls back to 0. For example, count 4 and total 10 give "4 / 10" and
        // a bar at 40%.
        batchDownloadLayout?.loadingIndicator?.progress = batchDownload.count ?: 0

        // Saved last, so the next emission compares its userId against this batch.
        downloadingBatchDownload = batchDownload
    }

    // keep the batch download layout above the fragment container's content
    override fun onStart() {
        // Runs each time the screen returns to the foreground, after any fragment changes made
        // while it was stopped.
        super.onStart()
        (viewBinding as ActivityBaseSingleFragmentBinding).flFragmentContainer.bringChildToFront(batchDownloadLayout?.root)
    }

    /**
     * No fragment is supplied here; the container is filled only by updateDownloadingLayout.
     */
    override fun getContentFragment(containerId: Int): Fragment? {
        return null
    }
}
