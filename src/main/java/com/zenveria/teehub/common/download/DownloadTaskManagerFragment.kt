/*
 * Shows download records in a six-column paged grid, filtered by the group names passed in the
 * arguments or by a default group list when none are passed. onCreate binds the FileDownloader
 * service and resolves the group names, onViewCreated wires the grid and the delete controls, and
 * onActivityCreated builds the paged LiveData that feeds the adapter. A tap on a group record
 * opens another manager activity for that group; a tap on any other record opens a fullscreen
 * viewer, whose index changes come back over RxBus and scroll the grid. Deletion runs on the io
 * scheduler, then hides the loading mask and broadcasts that editing has ended.
 */
package com.zenveria.teehub.common.download

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.filedownloader.FileDownloadConnectListener
import com.liulishuo.filedownloader.FileDownloader
import com.zenveria.teehub.R
import com.zenveria.teehub.common.SimpleMedia
import com.zenveria.teehub.common.SimpleMediaFullscreenScanActivity
import com.zenveria.teehub.common.component.BaseViewBindingViewHolder
import com.zenveria.teehub.common.fragment.BaseViewBindingFragment
import com.zenveria.teehub.common.fragment.childFragmentManagerOrNull
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.databinding.FragmentDownloadManagerBinding
import com.zenveria.teehub.databinding.ItemDownloadRecordBinding
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference

open class DownloadTaskManagerFragment : BaseViewBindingFragment<FragmentDownloadManagerBinding>(), View.OnClickListener {

    /**
     * Set in onCreate and never left null or empty there, because a missing or empty argument
     * falls back to DownloadRecord.GROUP_LIST_DEFAULT.
     */
    var groupNames: List<String>? = null
    /**
     * The PagedList in this LiveData is the one submitted to the adapter, so its order matches
     * adapter positions when building the fullscreen media list.
     */
    var downloadRecordList: LiveData<PagedList<DownloadRecord>>? = null

    val adapter by lazy {
        val recordAdapter = DownloadRecordAdapter()
        recordAdapter.onItemClick = { viewHolder ->
            val record = viewHolder.downloadRecord
            if (record?.groupName == "group") {
                val intent = Intent(activity, DownloadTasksManagerActivity::class.java)
                intent.putStringArrayListExtra(EXTRA_DOWNLOAD_GROUP_NAMES, arrayListOf(viewHolder.downloadRecord?.type))
                activity?.startActivity(intent)
            } else {
                downloadRecordList?.value?.let {
                    // Every loaded record becomes one SimpleMedia, so adapterPosition indexes the
                    // tapped record in this list; placeholder nulls still yield an entry through
                    // the safe calls.
                    val mediaList = ArrayList<SimpleMedia>(it.size)
                    mediaList.addAll(it.map {
                        // Videos pass the path as the fourth argument with null third, other types
                        // pass it as the third with null fourth.
                        if (it?.type == "video") SimpleMedia(it.link, it.path, null, it.path) else SimpleMedia(it?.link, it?.path, it?.path, null)
                    })
                    // The cast and the non-null assertion below throw if this holder has no
                    // ItemDownloadRecordBinding; the returned id is kept so that later index
                    // events from this viewer can be recognised.
                    val binding = viewHolder.viewBinding as ItemDownloadRecordBinding?

                    shareTransitionId = SimpleMediaFullscreenScanActivity.showFullscreen(
                            mediaList.toMutableList(),
                            viewHolder.adapterPosition,
                            binding!!.ivThumbnail!!,
                            DownloadedFileFullscreenScanActivity::class.java
                    )
                }
            }
        }
        recordAdapter
    }

    override val layoutResourceId: Int
        get() = R.layout.fragment_download_manager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init downloader service
        if (!FileDownloader.getImpl().isServiceConnected) {
            // Weak references keep the listener, which stays registered with the downloader
            // singleton, from holding the fragment alive; the Handler is created on the calling
            // thread so connected() posts the refresh back onto it.
            val weakReferenceFragment = WeakReference<DownloadTaskManagerFragment>(this)
            val weakReferenceHandler = WeakReference(Handler())
            FileDownloader.getImpl().addServiceConnectListener(object : FileDownloadConnectListener() {
                override fun connected() {
                    weakReferenceHandler.get()?.post {
                        weakReferenceFragment.get()?.adapter?.notifyDataSetChanged()
                    }
                }

                override fun disconnected() {
                }
            })
            // The listener is added before binding so a quick connection is not missed.
            FileDownloader.getImpl().bindService()
        }

        groupNames = arguments?.getStringArrayList(EXTRA_DOWNLOAD_GROUP_NAMES)

        if (groupNames.isNullOrEmpty()) {
            groupNames = DownloadRecord.GROUP_LIST_DEFAULT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.apply {
            arrayOf(tvDeleteTitle, ivDeleteIcon, tvClearTitle, ivClearIcon).forEach {
                it.setTextColor2()
            }

            // While the mask is visible during a deletion it swallows every touch, so nothing
            // underneath can be tapped.
            blackMask.setOnTouchListener { _, _ -> true }

            btnClearAll.setOnClickListener {
                childFragmentManagerOrNull()?.let {
                    DeleteDownloadDialogFragment()
                            .also {
                                it.title = ResourceUtil.getString(R.string.command_delete_all)
                                // The dialog passes whether files should be deleted too; every
                                // record in the shown groups is removed, and nothing runs if the
                                // group list is empty.
                                it.onDeleteConfirm = {
                                    groupNames?.apply {
                                        if (isNotEmpty()) {
                                            deleteGroups(this, it)
                                        }
                                    }
                                }
                            }
                            .show(it, null)
                }
            }
            btnDelete.setOnClickListener {
                // With nothing selected no dialog is shown.
                if (adapter.selectedDownloadList.size <= 0) return@setOnClickListener

                childFragmentManagerOrNull()?.let {
                    DeleteDownloadDialogFragment()
                            .also {
                                it.onDeleteConfirm = {
                                    delete(adapter.selectedDownloadList, it)
                                }
                            }
                            .show(it, null)
                }
            }

            recyclerView.layoutManager = GridLayoutManager(context, SPAN_COUNT)
            // Example: a 1080 px screen with dip2px(1) = 3 gives (1080 - 7 * 3) / 6 = 176 px per
            // column, counting one 1 dp gap on each side of each column.
            val itemWidth = (ScreenTools.screenWidth - (SPAN_COUNT + 1) * ScreenTools.dip2px(1)) / SPAN_COUNT
            // Treats each row as itemWidth tall; a 1920 px display gives 1920 / 176 = 10 rows, so
            // the pool for view type 0 holds 10 * 6 * 2 = 120 holders.
            val maxNumberOnePage = resources.displayMetrics.heightPixels / itemWidth
            recyclerView.recycledViewPool.setMaxRecycledViews(0, maxNumberOnePage * SPAN_COUNT * 2)
            // No off-screen cache, so holders scrolled away go straight to the enlarged pool
            // above.
            recyclerView.setItemViewCacheSize(0)
            // Glide loads are paused while the grid moves and resumed once it is idle.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        OkHoGlideUtil.with(this@DownloadTaskManagerFragment)?.resumeRequests()
                    } else {
                        OkHoGlideUtil.with(this@DownloadTaskManagerFragment)?.pauseRequests()
                    }
                }
            })
            // Forwards recycling to holders built on BaseViewBindingViewHolder; other holders are
            // ignored.
            recyclerView.setRecyclerListener {
                if (it is BaseViewBindingViewHolder<*>) {
                    it.onViewRecycled()
                }
            }
            recyclerView.adapter = adapter
        }
    }

    /**
     * Supplies the thumbnail as the shared element for the fullscreen transition; if the holder at
     * this position is not laid out, nothing is mapped.
     */
    override fun onMapSharedElements(position: Int, imageIndex: Int, sharedElements: MutableMap<String, View>?) {
        super.onMapSharedElements(position, imageIndex, sharedElements)

        (viewBinding?.recyclerView?.findViewHolderForLayoutPosition(position) as? DownloadRecordAdapter.DownloadRecordViewHolder)?.let {
            it.viewBinding?.ivThumbnail?.let {
                it.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
                sharedElements?.put("FULL_SCREEN_POST_TRANSITION_NAME", it)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupDataList()
    }

    open fun setupDataList() {
        val someLiveData = DownloadRecordDatabase.getGroupDownloads(groupNames ?: DownloadRecord.GROUP_LIST_DEFAULT, true, 0)
        // The activity is the lifecycle owner, so these observers outlive the view: the previous
        // list's are removed before it is replaced, and the last list's in onDestroy.
        downloadRecordList?.removeObservers(requireActivity())
        // Pages of 200 records; the new list replaces the old one, whose observers were removed
        // just above.
        downloadRecordList = LivePagedListBuilder(someLiveData, 200)
                .build()

        downloadRecordList?.observe(requireActivity(), Observer<PagedList<DownloadRecord>> {
            adapter.submitList(it)
            // The empty-state text follows the size of each submitted list.
            viewBinding?.tvEmptyData?.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        })
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)

        when {
            event?.eventName == "EVENT_DOWNLOAD_EDITING_STATE_DID_CHANGE" -> {
                // The event object is a Boolean that both shows the edit bar and switches the
                // adapter's editing mode.
                viewBinding?.llEdit?.visibility = if (event.getObject() as Boolean) View.VISIBLE else View.GONE
                adapter.isEditing = event.getObject() as Boolean
            }
            event?.eventName == "EVENT_FULLSCREEN_INDEX_DID_CHANGE" -> {
                // first item is the transition id, last item is the position to scroll to
                (event.getObject() as? List<*>)?.let {
                    // Only events carrying the transition id this fragment received from its own
                    // fullscreen viewer scroll the grid; GridLayoutManager is a
                    // LinearLayoutManager, so the cast succeeds.
                    if (it.first() as Long == shareTransitionId) {
                        (viewBinding?.recyclerView?.layoutManager as? LinearLayoutManager)?.apply {
                            scrollToPositionWithOffset(it.last() as Int, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the loading indicator and mask, deletes on the io scheduler, then hides them on the
     * main thread and broadcasts editing false, which this fragment also receives to hide the edit
     * bar.
     */
    fun delete(downloadRecordList: List<DownloadRecord>, deleteFile: Boolean) {
        val completable = Completable.create {
            deleteSync(downloadRecordList, deleteFile)
            it.onComplete()
        }

        viewBinding?.loadingIndicator?.visibility = ProgressBar.VISIBLE
        viewBinding?.blackMask?.visibility = View.VISIBLE

        completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewBinding?.loadingIndicator?.visibility = ProgressBar.GONE
                    viewBinding?.blackMask?.visibility = View.GONE
                    RxBus.send("EVENT_DOWNLOAD_EDITING_STATE_DID_CHANGE", false)
                }
    }

    /**
     * For each record, its downloader task is cleared; group records also pull in every record of
     * the group named by their type; with deleteFile set, the file is removed and rescanned. The
     * database rows of the passed records go in one call after the loop.
     */
    private fun deleteSync(downloadRecordList: List<DownloadRecord>, deleteFile: Boolean) {
        downloadRecordList.forEach {
            FileDownloader.getImpl().clear(it.id, it.path)
            if (it.groupName == "group") {
                deleteGroupsSync(listOf(it.type), deleteFile)
            }
            if (deleteFile) {
                File(it.path).delete()
                SingleMediaScanner.scanFile(it.path)
            }
        }
        DownloadRecordDatabase.database.downloadRecordDao.deleteDownloadRecords(downloadRecordList)
    }

    private fun deleteGroupsSync(groupNames: List<String>, deleteFile: Boolean) {
        // A synchronous database read, so this must stay on a background thread, as the io
        // scheduler in delete and deleteGroups provides.
        val downloadRecordList = DownloadRecordDatabase.database.downloadRecordDao.getDownloadRecordsInGroupsSync(groupNames)
        deleteSync(downloadRecordList, deleteFile)
    }

    /**
     * Same flow as delete, but the work starts from group names, and the subscription is kept in
     * compositeDisposable.
     */
    fun deleteGroups(groupNames: List<String>, deleteFile: Boolean) {
        val completable = Completable.create {
            deleteGroupsSync(groupNames, deleteFile)
            it.onComplete()
        }

        viewBinding?.loadingIndicator?.visibility = ProgressBar.VISIBLE
        viewBinding?.blackMask?.visibility = View.VISIBLE

        compositeDisposable.add(completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewBinding?.loadingIndicator?.visibility = ProgressBar.GONE
                    viewBinding?.blackMask?.visibility = View.GONE
                    RxBus.send("EVENT_DOWNLOAD_EDITING_STATE_DID_CHANGE", false)
                })
    }

    override fun onDestroy() {
        // The observers were registered with the activity as owner, so they are removed here, or
        // they would outlive the fragment.
        activity?.let { downloadRecordList?.removeObservers(it) }
        downloadRecordList = null
        // The shared static list is cleared by every fragment instance that is destroyed.
        sDownloadRecordList = null
        super.onDestroy()
    }

    companion object {

        const val EXTRA_DOWNLOAD_GROUP_NAMES = "group_names"

        /**
         * Number of grid columns, also used in the item width and recycled view pool sizing.
         */
        const val SPAN_COUNT = 6

        var sDownloadRecordList: PagedList<DownloadRecord>? = null

        fun newInstance(groupName: String): DownloadTaskManagerFragment {
            return newInstance(arrayListOf(groupName))
        }

        fun newInstance(groupNames: ArrayList<String>?): DownloadTaskManagerFragment {
            val bundle = Bundle().apply {
                // A null list leaves out the extra, so onCreate uses the default group list.
                if (groupNames != null) {
                    putStringArrayList(EXTRA_DOWNLOAD_GROUP_NAMES, groupNames)
                }
            }
            val fragment = DownloadTaskManagerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
