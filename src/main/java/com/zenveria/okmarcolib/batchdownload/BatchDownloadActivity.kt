/*
 * Runs a batch-download screen: it inflates a second layout into the parent of the fragment
 * container, then follows two database streams, one for rows with state 3 and one for rows in
 * states 1 and 2. Each row from the first stream updates the avatar, name and progress, and when
 * the user changes it also swaps in a GroupDownloadTaskFragment for that group. The list from the
 * second stream fills a horizontal RecyclerView. A BatchDownload passed in the intent is handed to
 * BatchDownloadService to start, and a bus event named EVENT_NO_MORE_BATCH_DOWNLOAD closes the
 * screen. Both database subscriptions are gathered in one CompositeDisposable and cleared in
 * onDestroy.
 */
package com.zenveria.okmarcolib.batchdownload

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
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.activity.BaseSingleFragmentActivity
import com.zenveria.okmarcolib.databinding.ActivityBaseSingleFragmentBinding
import com.zenveria.okmarcolib.databinding.LayoutBatchDownloadBinding
import com.zenveria.okmarcolib.download.DownloadRecordDatabase
import com.zenveria.okmarcolib.glide.OkHoGlideUtil
import com.zenveria.okmarcolib.rxbus.ActivityLifecycleProvider
import com.zenveria.okmarcolib.rxbus.Event
import com.zenveria.okmarcolib.rxbus.RxBus
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.simple.BaseObserver
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class BatchDownloadActivity : BaseSingleFragmentActivity() {
    override var titleResourceId: Int? = R.string.activity_title_batch_download
    private var batchDownloadLayout: LayoutBatchDownloadBinding? = null
    /**
     * Last row shown by updateDownloadingLayout; its userId decides whether the next row needs the
     * image, name and fragment redone or only the progress refreshed.
     */
    private var downloadingBatchDownload: BatchDownload? = null
    private val batchDownloadAdapter by lazy { BatchDownloadAdapter() }
    private val databaseDisposables = CompositeDisposable()
    /**
     * One shared animation: an endless, linear 3-second full turn about the view's centre, started
     * on the loading indicator in onCreate.
     */
    private var rotateAnimation = RotateAnimation(
        0f,
        360f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    ).also {
        it.repeatCount = Animation.INFINITE
        it.duration = 3000
        it.interpolator = LinearInterpolator()
    }

    /**
     * The costly work (image load, fragment swap) runs only when the userId differs from the last
     * row shown, so repeated emissions for the same user only touch the progress views.
     */
    private fun updateDownloadingLayout(batchDownload: BatchDownload) {
        if (batchDownload.userId != downloadingBatchDownload?.userId) {
            OkHoGlideUtil.with(batchDownloadLayout?.imageView)
                ?.load(batchDownload.userImage)
                ?.circleCrop()
                ?.into(batchDownloadLayout?.imageView!!)
                ?.clearOnDetach()
            batchDownloadLayout?.tvName?.text = batchDownload.userName
            // Restarts the spin only if the indicator has lost its animation, so a running
            // rotation is not reset on every user change.
            if (batchDownloadLayout?.loadingIndicator?.animation == null) {
                batchDownloadLayout?.loadingIndicator?.startAnimation(rotateAnimation)
            }

            // Fragments are tagged with the group name, so a group whose fragment is already
            // attached is not replaced again; a new fragment gets a one-element "group_names"
            // list.
            if (supportFragmentManager.findFragmentByTag(batchDownload.groupName) == null) {
                supportFragmentManager.beginTransaction().replace(R.id.fl_fragment_container,
                    GroupDownloadTaskFragment().also {
                        it.arguments = Bundle().also {
                            it.putStringArrayList(
                                "group_names",
                                arrayListOf(batchDownload.groupName)
                            )
                        }
                    }, batchDownload.groupName
                ).commitAllowingStateLoss()
            }

            // Be sure to bring the layout to the front
            (viewBinding as ActivityBaseSingleFragmentBinding).apply {
                flFragmentContainer.bringChildToFront(batchDownloadLayout?.root)
            }
        }

        // Example: count 3 and total 10 give "3 / 10", max 10, progress 3; a null total or count
        // falls back to 0.
        batchDownloadLayout?.tvProgress?.text = "${batchDownload.count} / ${batchDownload.total}"
        batchDownloadLayout?.loadingIndicator?.max = batchDownload.total ?: 0
        batchDownloadLayout?.loadingIndicator?.progress = batchDownload.count ?: 0
        // Stored last, so the userId check above always compares against the previous emission.
        downloadingBatchDownload = batchDownload
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bus subscription is tied to the activity lifecycle and ends at DESTROY.
        RxBus.with(ActivityLifecycleProvider(this))
            .setEndEvent(ActivityEvent.DESTROY)
            .onNext(Consumer<Event> {
                if (it?.eventName == "EVENT_NO_MORE_BATCH_DOWNLOAD") {
                    onBackPressed()
                }
            }).create()

        // attachToRoot is true, so the layout becomes a sibling of the fragment container rather
        // than part of any fragment.
        batchDownloadLayout = LayoutBatchDownloadBinding.inflate(
            layoutInflater,
            (viewBinding as ActivityBaseSingleFragmentBinding).flFragmentContainer.parent as ViewGroup,
            true
        ).apply {
            btnExit.setOnClickListener {
                this@BatchDownloadActivity.onBackPressed()
            }
            btnCancel.setOnClickListener {
                // Cancelling only asks the service; the screen stays open until the bus event
                // arrives or the user exits.
                BatchDownloadService.cancelDownload(this@BatchDownloadActivity)
            }
            bubbleLayout.setColorArray(intArrayOf(R.color.colorYellow))
            // Started here so the indicator spins before the first database row arrives.
            loadingIndicator.startAnimation(rotateAnimation)
            loadingIndicator.progress = 0
            recyclerView.layoutManager =
                LinearLayoutManager(this@BatchDownloadActivity, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = batchDownloadAdapter
            bgMask.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
            tvName.setTextColor(AppUIManager.uiProperty.textColor1)
            tvProgress.setTextColor(AppUIManager.uiProperty.textColor1)
        }

        // Query runs on the io scheduler and results arrive on the main thread; doOnSubscribe puts
        // each disposable in databaseDisposables, so onDestroy can stop both streams.
        DownloadRecordDatabase.getDatabase()
            .batchDownloadDao
            .getDownloadingBatchDownload()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { databaseDisposables.add(it) }
            .subscribe(object : BaseObserver<BatchDownload>() {
                override fun onNext(batchDownload: BatchDownload) {
                    updateDownloadingLayout(batchDownload)
                }
            })

        DownloadRecordDatabase.getDatabase()
            .batchDownloadDao
            .getWaitingBatchDownloadList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { databaseDisposables.add(it) }
            .subscribe(object : BaseObserver<List<BatchDownload>>() {
                override fun onNext(batchDownloadList: List<BatchDownload>) {
                    // An empty list hides the RecyclerView rather than showing an empty strip.
                    batchDownloadAdapter.setDataList(batchDownloadList as MutableList<BatchDownload>)
                    batchDownloadLayout?.recyclerView?.visibility =
                        if (batchDownloadList.isNotEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            })

        (intent?.getSerializableExtra(KEY_BATCH_DOWNLOAD) as? BatchDownload)?.let {
            // Starts a download only when the intent carries a BatchDownload extra; otherwise the
            // screen just observes the database.
            BatchDownloadService.startDownload(this,
                it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Be sure to bring the layout to the front
        (viewBinding as ActivityBaseSingleFragmentBinding).apply {
            flFragmentContainer.bringChildToFront(batchDownloadLayout?.root)
        }
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so no database emission reaches the layout during
        // teardown.
        databaseDisposables.clear()
        super.onDestroy()
    }

    /**
     * Returning null gives the base activity no initial fragment; fragments come only from
     * updateDownloadingLayout.
     */
    override fun getContentFragment(containerId: Int): Fragment? {
        return null
    }

    companion object {
        private const val KEY_BATCH_DOWNLOAD = "batch_download"

        /**
         * Passes the row as a Serializable extra under KEY_BATCH_DOWNLOAD, which onCreate reads
         * back.
         */
        fun batchDownload(batchDownload: BatchDownload, activity: AppCompatActivity) {
            val intent = Intent(activity, BatchDownloadActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(KEY_BATCH_DOWNLOAD, batchDownload)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
