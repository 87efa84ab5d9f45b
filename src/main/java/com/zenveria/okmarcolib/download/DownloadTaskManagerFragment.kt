/*
 * Shows download records from DownloadRecordDatabase in a six-column paged grid, opens an item
 * fullscreen or drills into a group, and deletes selected records or whole groups. onCreate binds
 * the FileDownloader service if needed and settles the group names. onViewCreated wires the
 * buttons and the RecyclerView, and onActivityCreated builds the LiveData paged list that feeds
 * the adapter. Each deletion runs on an io thread, then hides the busy overlay and sends the
 * editing-off event, which onReceiveNotification handles by hiding the edit bar and leaving edit
 * mode.
 */
package com.zenveria.okmarcolib.download

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.filedownloader.FileDownloadConnectListener
import com.liulishuo.filedownloader.FileDownloader
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.SimpleMedia
import com.zenveria.okmarcolib.SimpleMediaFullscreenScanActivity
import com.zenveria.okmarcolib.component.BaseViewBindingViewHolder
import com.zenveria.okmarcolib.databinding.FragmentDownloadManagerBinding
import com.zenveria.okmarcolib.databinding.ItemDownloadRecordBinding
import com.zenveria.okmarcolib.fragment.BaseViewBindingFragment
import com.zenveria.okmarcolib.fragment.childFragmentManagerOrNull
import com.zenveria.okmarcolib.glide.OkHoGlideUtil
import com.zenveria.okmarcolib.rxbus.Event
import com.zenveria.okmarcolib.rxbus.RxBus
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.ui.setTextColor2
import com.zenveria.okmarcolib.util.ResourceUtil
import com.zenveria.okmarcolib.util.ScreenTools
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference

open class DownloadTaskManagerFragment : BaseViewBindingFragment<FragmentDownloadManagerBinding>(), View.OnClickListener {

    override val layoutResourceId = R.layout.fragment_download_manager

    /**
     * Clicking a record whose groupName is "group" opens DownloadTasksManagerActivity, using that
     * record's type as the only group name. Any other click turns the whole loaded paged list into
     * SimpleMedia and opens it fullscreen at the clicked position. The returned id is kept in
     * shareTransitionId so later index events can be matched to this launch.
     */
    val adapter by lazy {
        DownloadRecordAdapter(SPAN_COUNT).apply {
            setOnItemClick { viewHolder ->
                if (viewHolder.downloadRecord?.groupName == "group") {
                    val intent = Intent(activity, DownloadTasksManagerActivity::class.java).apply {
                        putStringArrayListExtra(EXTRA_DOWNLOAD_GROUP_NAMES, arrayListOf(viewHolder.downloadRecord?.type))
                    }
                    activity?.startActivity(intent)
                } else {
                    downloadRecordList?.value?.let { value ->
                        val simpleMediaList = value.map {
                            // Null entries, which are PagedList placeholders, still map to a
                            // SimpleMedia with null paths, so list indexes stay aligned with
                            // adapter positions. Videos pass their path as the third argument;
                            // everything else passes it as the second.
                            if (it != null && it.type == "video") {
                                SimpleMedia(it.path, null, it.path)
                            } else {
                                SimpleMedia(it?.path, it?.path, null)
                            }
                        }.toMutableList()
                        // The cast assumes every holder from this adapter is bound with
                        // ItemDownloadRecordBinding.
                        val shareElement = (viewHolder.viewBinding as ItemDownloadRecordBinding).ivThumbnail
                        shareTransitionId = SimpleMediaFullscreenScanActivity.showFullscreen(simpleMediaList, viewHolder.adapterPosition, shareElement)
                    }
                }
            }
        }
    }

    var groupNames: List<String>? = null
    var downloadRecordList: LiveData<PagedList<DownloadRecord>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Weak references keep the listener, which is registered on the shared FileDownloader,
        // from holding this fragment. Once connected, it posts to a Handler made on the thread
        // running onCreate and redraws every item.
        if (!FileDownloader.getImpl().isServiceConnected) {
            val df = WeakReference(this)
            val handlerRef = WeakReference(Handler())
            FileDownloader.getImpl().addServiceConnectListener(object : FileDownloadConnectListener() {
                override fun connected() {
                    handlerRef.get()?.post {
                        df.get()?.adapter?.notifyDataSetChanged()
                    }
                }

                override fun disconnected() {}
            })
            FileDownloader.getImpl().bindService()
        }

        groupNames = arguments?.getStringArrayList(EXTRA_DOWNLOAD_GROUP_NAMES)
        // A missing or empty argument falls back to GROUP_LIST_DEFAULT, so groupNames is non-null
        // and non-empty after onCreate.
        if (groupNames.isNullOrEmpty()) {
            groupNames = DownloadRecord.GROUP_LIST_DEFAULT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The mask swallows every touch, which blocks the grid while delete or deleteGroups shows
        // it.
        viewBinding?.blackMask?.setOnTouchListener { _, _ -> true }
        viewBinding?.btnDelete?.background = AppUIManager.uiProperty.feedItemBgDrawable
        viewBinding?.btnClearAll?.background = AppUIManager.uiProperty.feedItemBgDrawable
        viewBinding?.btnDelete?.setTextColor2()
        viewBinding?.btnClearAll?.setTextColor2()

        // Clear-all deletes every record in groupNames, not only the selected ones. The dialog
        // reports whether the files on disk go too.
        viewBinding?.btnClearAll?.setOnClickListener {
            childFragmentManagerOrNull(this)?.let {
                val dialog = DeleteDownloadDialogFragment()
                dialog.setTitle(ResourceUtil.getString(R.string.command_delete_all))
                dialog.setOnDeleteConfirm { deleteFile ->
                    if (!groupNames.isNullOrEmpty()) {
                        deleteGroups(groupNames!!, deleteFile)
                    }
                }
                dialog.show(it, null)
            }
        }

        viewBinding?.btnDelete?.setOnClickListener {
            // With nothing selected, no dialog is shown.
            if (adapter.selectedDownloadList.size <= 0) {
                return@setOnClickListener
            }
            childFragmentManagerOrNull(this)?.let {
                val dialog = DeleteDownloadDialogFragment()
                dialog.setOnDeleteConfirm {
                    delete(adapter.selectedDownloadList, it)
                }
                dialog.show(it, null)
            }
        }
        viewBinding?.recyclerView?.layoutManager = GridLayoutManager(context, SPAN_COUNT)

        // Size the recycled view pool to hold about two screens of items
        val itemWidth = (ScreenTools.getScreenWidth() - ScreenTools.dip2px(1) * (SPAN_COUNT + 1)) / SPAN_COUNT
        // For example, a 1080 px wide screen with dip2px(1) = 3 gives itemWidth = (1080 - 3 * 7) /
        // 6 = 176 by integer division. A height of 1920 then gives line = 10, so view type 0 may
        // pool 6 * 10 * 2 = 120 holders.
        val line = resources.displayMetrics.heightPixels / itemWidth
        viewBinding?.recyclerView?.recycledViewPool?.setMaxRecycledViews(0, SPAN_COUNT * line * 2)
        // A cache size of 0 sends off-screen holders straight to the pool, so each one passes
        // through the recycler listener below.
        viewBinding?.recyclerView?.setItemViewCacheSize(0)
        // Glide requests are paused while the list is dragged or flinging and resumed when it goes
        // idle.
        viewBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    OkHoGlideUtil.with(this@DownloadTaskManagerFragment)?.resumeRequests()
                } else {
                    OkHoGlideUtil.with(this@DownloadTaskManagerFragment)?.pauseRequests()
                }
            }
        })
        // Lets BaseViewBindingViewHolder run its onViewRecycled hook whenever a holder is
        // recycled.
        viewBinding?.recyclerView?.setRecyclerListener {
            if (it is BaseViewBindingViewHolder<*>) {
                it.onViewRecycled()
            }
        }
        viewBinding?.recyclerView?.adapter = adapter
    }

    override fun onMapSharedElements(position: Int, imageIndex: Int, sharedElements: MutableMap<String, View>?) {
        super.onMapSharedElements(position, imageIndex, sharedElements)
        // The holder is looked up by layout position. If that row is not laid out, no shared
        // element is added. The view's transition name must match the map key.
        val holder = (viewBinding?.recyclerView?.findViewHolderForLayoutPosition(position) as? DownloadRecordAdapter.DownloadRecordViewHolder)
        holder?.viewBinding?.ivThumbnail?.let {
            it.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
            sharedElements?.put("FULL_SCREEN_POST_TRANSITION_NAME", it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here rather than earlier because setupDataList uses activity!! as the lifecycle
        // owner.
        setupDataList()
    }

    open fun setupDataList() {
        val groups = groupNames ?: DownloadRecord.GROUP_LIST_DEFAULT
        val liveData = DownloadRecordDatabase.getGroupDownloads(groups, true, 0)
        // Observers of any previous list are removed before it is replaced, so repeated calls do
        // not stack observers.
        downloadRecordList?.removeObservers(activity!!)
        // Pages are loaded 200 records at a time.
        downloadRecordList = LivePagedListBuilder(liveData, 200).build()
        // The observer is tied to the activity lifecycle, not the view's, which is why onDestroy
        // removes it by hand. Each new list is diffed in by submitList, and the empty label is
        // shown only for an empty list.
        downloadRecordList?.observe(activity!!, Observer { list ->
            adapter.submitList(list)
            viewBinding?.tvEmptyData?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        })
    }

    override fun onReceiveNotification(notification: Event?) {
        super.onReceiveNotification(notification)

        if (notification?.getEventName() == "EVENT_DOWNLOAD_EDITING_STATE_DID_CHANGE") {
            // The payload must be a Boolean; it both shows or hides the edit bar and toggles the
            // adapter's edit mode.
            viewBinding?.llEdit?.visibility = if (notification.getObject() as Boolean) View.VISIBLE else View.GONE
            adapter.setEditing(notification.getObject() as Boolean)
        } else if (notification?.getEventName() == "EVENT_FULLSCREEN_INDEX_DID_CHANGE") {
            // The payload is expected as [transition id as Long, index as Int]. Scrolling happens
            // only when the id matches the one from this fragment's own fullscreen launch. The
            // cast works because GridLayoutManager extends LinearLayoutManager.
            val list = notification.getObject() as? List<*>
            if (list != null && list.first() as Long == shareTransitionId) {
                (viewBinding?.recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(list.last() as Int, 0)
            }
        }
    }

    override fun onDestroy() {
        // Observers were bound to the activity, so they must be removed here or they would outlive
        // the fragment.
        activity?.let { downloadRecordList?.removeObservers(it) }
        downloadRecordList = null
        sDownloadRecordList = null
        super.onDestroy()
    }

    /**
     * Shows the overlay, runs deleteSync on an io thread, and on completion hides the overlay on
     * the main thread. It then sends the editing-off event.
     */
    fun delete(downloadRecordList: List<DownloadRecord>, deleteFile: Boolean) {
        viewBinding?.loadingIndicator?.visibility = View.VISIBLE
        viewBinding?.blackMask?.visibility = View.VISIBLE
        Completable.create {
            deleteSync(downloadRecordList, deleteFile)
            it.onComplete()
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    viewBinding?.loadingIndicator?.visibility = View.GONE
                    viewBinding?.blackMask?.visibility = View.GONE
                    RxBus.send("EVENT_DOWNLOAD_EDITING_STATE_DID_CHANGE", false)
                })
    }

    /**
     * For each record, the downloader task is cleared by id and path. A group record first deletes
     * its members, found by using its type as a group name, and this recurses if members are
     * groups themselves. When deleteFile is set, the file is removed and rescanned. All the given
     * rows are removed in one DAO call only after the loop.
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
        DownloadRecordDatabase.getDatabase().downloadRecordDao.deleteDownloadRecords(downloadRecordList)
    }

    private fun deleteGroupsSync(groupNames: List<String>, deleteFile: Boolean) {
        // A synchronous query, called here only from within io-thread Completables.
        val downloadRecordList = DownloadRecordDatabase.getDatabase().downloadRecordDao.getDownloadRecordsInGroupsSync(groupNames)
        deleteSync(downloadRecordList, deleteFile)
    }

    private fun deleteGroups(groupNames: List<String>, deleteFile: Boolean) {
        viewBinding?.loadingIndicator?.visibility = View.VISIBLE
        viewBinding?.blackMask?.visibility = View.VISIBLE
        // Same flow as delete, but the subscription is added to compositeDisposable.
        compositeDisposable.add(Completable.create {
            deleteGroupsSync(groupNames, deleteFile)
            it.onComplete()
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    viewBinding?.loadingIndicator?.visibility = View.GONE
                    viewBinding?.blackMask?.visibility = View.GONE
                    RxBus.send("EVENT_DOWNLOAD_EDITING_STATE_DID_CHANGE", false)
                }))
    }

    companion object {
        /**
         * Used for the grid span, the adapter and the pool sizing above.
         */
        const val SPAN_COUNT = 6
        const val EXTRA_DOWNLOAD_GROUP_NAMES = "group_names"

        fun newInstance(groupName: String) = newInstance(arrayListOf(groupName))

        /**
         * A null list leaves the arguments empty, so onCreate falls back to the default groups.
         */
        fun newInstance(groupNames: ArrayList<String>?): DownloadTaskManagerFragment {
            val args = Bundle()
            groupNames?.let {
                args.putStringArrayList(EXTRA_DOWNLOAD_GROUP_NAMES, it)
            }
            val fragment = DownloadTaskManagerFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Reset to null in onDestroy.
         */
        var sDownloadRecordList: PagedList<DownloadRecord>? = null
    }
}
