/*
 * Shows download records in a paged grid where each cell reflects whether its file is on disk, is
 * being fetched by FileDownloader, or has failed. onBindViewHolder hands a record to the holder.
 * The holder's downloadRecord setter resets the cell, then either loads the thumbnail or attaches
 * itself to the running task and reads its status. Editing state is shared: isEditing and
 * selectedDownloadList live on the adapter, every holder reads them when binding, and the click
 * and long-click handlers change them. A long press enters editing mode and announces it over
 * RxBus; taps then toggle selection instead of opening or downloading.
 */
package com.zenveria.teehub.common.download

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.liulishuo.filedownloader.FileDownloadList
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.zenveria.teehub.R
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.component.BaseViewBindingViewHolder
import com.zenveria.teehub.databinding.ItemDownloadRecordBinding
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.util.ScreenTools
import java.io.File
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min

/**
 * spanCount is the number of grid columns; it is passed to each holder when the holder is created.
 */
class DownloadRecordAdapter(
    var spanCount: Int = 3
) :
    PagedListAdapter<DownloadRecord, DownloadRecordAdapter.DownloadRecordViewHolder>(
        DIFF_CALLBACK
    ) {
    companion object {
        /**
         * Items are matched by path, so a record whose path changes counts as a different item,
         * while a changed url with the same path only rebinds the cell.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<DownloadRecord> =
            object : DiffUtil.ItemCallback<DownloadRecord>() {
                // A record is identified by its file path.
                override fun areItemsTheSame(
                    oldDownloadRecord: DownloadRecord,
                    newDownloadRecord: DownloadRecord
                ): Boolean = oldDownloadRecord.path == newDownloadRecord.path

                // TextUtils.equals treats two null strings as equal, so records with no url still
                // compare as the same content.
                override fun areContentsTheSame(
                    oldDownloadRecord: DownloadRecord,
                    newDownloadRecord: DownloadRecord
                ): Boolean = TextUtils.equals(
                    oldDownloadRecord.url,
                    newDownloadRecord.url
                )
                        && TextUtils.equals(
                    oldDownloadRecord.path,
                    newDownloadRecord.path
                )

            }
    }

    /**
     * Changing the flag queues a rebind for each selected item so its vSelected overlay is
     * redrawn, then empties the selection; assigning the current value returns early and keeps the
     * selection.
     */
    var isEditing: Boolean = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            selectedDownloadList.forEach {
                notifyItemChanged(
                    currentList?.indexOf(it) ?: 0
                )
            }
            selectedDownloadList.clear()
        }

    /**
     * Holds record objects, so contains and remove depend on DownloadRecord equality.
     */
    var selectedDownloadList: MutableList<DownloadRecord> = ArrayList()
    var onItemClick: ((DownloadRecordViewHolder) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadRecordViewHolder {
        return DownloadRecordViewHolder(
            spanCount,
            ItemDownloadRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).also {
            // The callback is copied when the holder is created, so assigning the adapter's
            // onItemClick later reaches only holders created afterwards.
            it.onItemClick = this.onItemClick
        }
    }

    override fun onBindViewHolder(holder: DownloadRecordViewHolder, position: Int) {
        // A null item, such as a paging placeholder, leaves the holder's previous record and views
        // in place.
        getItem(position)?.let { holder.downloadRecord = it }
    }

    inner class DownloadRecordViewHolder(
        spanCount: Int = 3,
        viewBinding: ItemDownloadRecordBinding
    ) :
        BaseViewBindingViewHolder<ItemDownloadRecordBinding>(viewBinding),
        View.OnClickListener {

        /**
         * This listener object is attached to whichever task this holder rebinds or starts,
         * together with a weak reference to the holder as the task's tag.
         */
        private val taskDownloadListener = DownloadListener()

        /**
         * Recycled views keep values from earlier records, so the setter resets the selection
         * overlay, the status background and the reload button before choosing a branch.
         */
        var downloadRecord: DownloadRecord? = null
            set(value) {
                field = value
                viewBinding.apply {
                    vSelected.visibility =
                        if (isEditing && selectedDownloadList.contains(value)) View.VISIBLE else View.GONE
                    tvTaskStatus.setBackgroundColor(Color.TRANSPARENT)
                    btnReload.visibility = View.GONE
                    value?.let {
                        ivPlayIcon.visibility =
                            if (it.type == "video") View.VISIBLE else View.INVISIBLE

                        tvGroupName.visibility =
                            if ("group" != it.groupName) View.INVISIBLE else View.VISIBLE
                        // The label is the part of type after the first underscore; for example,
                        // "image_group" gives "group", and a type with no underscore gives indexOf
                        // -1, which keeps the whole string.
                        tvGroupName.text = it.type.substring(it.type.indexOf("_") + 1)


                        // A file already on disk takes priority over any status the downloader
                        // reports.
                        val mFile = File(it.path)
                        if (mFile.exists()) {
                            updateDownloaded()
                        } else {
                            // The status is only read while the download service is connected;
                            // otherwise the cell keeps the reset values above.
                            if (FileDownloader.getImpl().isServiceConnected) {
                                // If the downloader still lists a task with this id, the task's
                                // tag and listener are pointed at this holder so its callbacks
                                // reach the cell now showing the record.
                                FileDownloadList.getImpl().get(it.id)
                                    ?.let {
                                        it.origin.setTag(WeakReference(this@DownloadRecordViewHolder))
                                            .setListener(taskDownloadListener)
                                    }
                                updateDownloadStatus(it)
                            }
                        }

                    }
                }
            }

        var onItemClick: ((DownloadRecordViewHolder) -> Unit)? = null

        /**
         * Cell width is the screen width minus a 1dp gap beside every column, divided by the
         * number of columns; for example, with 1080px, three columns and dip2px(1) = 3, this gives
         * (1080 - 12) / 3 = 356.
         */
        private val photoSize: Int =
            (ScreenTools.screenWidth - ScreenTools.dip2px(1) * (spanCount + 1)) / spanCount

        init {
            viewBinding.root.setOnClickListener(this)
            viewBinding.root.setOnLongClickListener {
                // -1 is RecyclerView.NO_POSITION, seen while the holder is detached or pending
                // layout; returning true still consumes the press.
                if (adapterPosition == -1) return@setOnLongClickListener true

                // While already editing, this assignment is a no-op, so repeated long presses add
                // to the selection instead of clearing it.
                isEditing = true
                currentList?.getOrNull(adapterPosition)?.let {
                    if (!selectedDownloadList.contains(it)) selectedDownloadList.add(it)
                }
                RxBus.send("EVENT_DOWNLOAD_EDITING_STATE_DID_CHANGE", isEditing)
                notifyItemChanged(adapterPosition)
                true
            }
        }

        /**
         * Maps the downloader status for an absent file onto the cell: running states show
         * progress, completed changes nothing, and anything else shows the not-downloaded look and
         * then reloads.
         */
        private fun updateDownloadStatus(
            downloadRecord: DownloadRecord
        ) {
            val status = FileDownloader.getImpl()
                .getStatus(downloadRecord.id, downloadRecord.path)
            when (status) {
                // Speed is passed as 0 here, so the label shows only the percentage.
                FileDownloadStatus.pending, FileDownloadStatus.started, FileDownloadStatus.connected,
                FileDownloadStatus.progress, FileDownloadStatus.toFileDownloadService -> {
                    // download is running
                    updateDownloading(
                        status,
                        FileDownloader.getImpl().getSoFar(downloadRecord.id),
                        FileDownloader.getImpl().getTotal(downloadRecord.id),
                        0
                    )
                }
                FileDownloadStatus.completed -> {
                }
                else -> {
                    updateNotDownloaded(status)
                    // A finished record outside "group" offers the reload button; any other record
                    // restarts its download as soon as it is bound.
                    if (downloadRecord.isFinish && (downloadRecord.groupName != "group")) {
                        viewBinding.btnReload.visibility = View.VISIBLE
                    } else {
                        startDownload()
                    }
                }
            }
        }

        /**
         * The error state gets a red badge and reload button; every other status uses the yellow
         * style.
         */
        fun updateNotDownloaded(status: Byte) {
            viewBinding.tvTaskStatus.visibility = View.VISIBLE
            viewBinding.ivPlayIcon.visibility = View.INVISIBLE
            when (status) {
                FileDownloadStatus.error -> {
                    viewBinding.btnReload.visibility = View.VISIBLE
                    viewBinding.tvTaskStatus.setBackgroundColor(
                        ContextCompat.getColor(
                            BaseApplication.shareApplicationContext,
                            R.color.colorRed
                        )
                    )
                    viewBinding.tvTaskStatus.setTextColor(
                        ContextCompat.getColor(
                            BaseApplication.shareApplicationContext,
                            R.color.colorBlackHolder
                        )
                    )
                }
                else -> {
                    viewBinding.tvTaskStatus.setBackgroundColor(
                        ContextCompat.getColor(
                            BaseApplication.shareApplicationContext,
                            R.color.colorYellow
                        )
                    )
                    viewBinding.tvTaskStatus.setTextColor(
                        ContextCompat.getColor(
                            BaseApplication.shareApplicationContext,
                            R.color.colorYellow
                        )
                    )
                }

            }
        }

        internal fun updateDownloading(
            status: Byte,
            sofar: Long, total: Long, speed: Int
        ) {
            // The percentage is clamped to 0..100; for example, 512 of 2048 gives 25. A total of 0
            // yields NaN, which becomes 0, or Infinity, which becomes 100 after clamping.
            val percent = min(max(((sofar.toFloat() / total) * 100).toInt(), 0), 100)


            viewBinding.apply {
                btnReload.visibility = View.GONE
                tvTaskStatus.visibility = View.VISIBLE
                tvTaskStatus.setBackgroundColor(
                    ContextCompat.getColor(
                        BaseApplication.shareApplicationContext,
                        R.color.colorYellow
                    )
                )
                tvTaskStatus.setTextColor(
                    ContextCompat.getColor(
                        BaseApplication.shareApplicationContext,
                        R.color.colorYellow
                    )
                )
                // Only the progress status writes text, so other running states keep whatever text
                // the view already had.
                when (status) {
                    FileDownloadStatus.progress -> {
                        tvTaskStatus.setTextColor(
                            ContextCompat.getColor(
                                BaseApplication.shareApplicationContext,
                                R.color.colorBlackHolder
                            )
                        )
                        tvTaskStatus.text = "${percent}%"
                        // Speeds above 1024 are shown as MB/s using integer division, so 2560
                        // gives "2MB/s"; 1 to 1024 is shown as KB/s, and 0 adds nothing.
                        if (speed > 1024) {
                            tvTaskStatus.append("\n${speed / 1024}MB/s")
                        } else if (speed > 0) {
                            tvTaskStatus.append("\n${speed}KB/s")
                        }
                    }
                }
                ivPlayIcon.visibility = View.INVISIBLE
            }
        }

        /**
         * Hides the status badge, shows the play icon only for videos, and loads the thumbnail
         * from the record's path.
         */
        fun updateDownloaded() {
            viewBinding.tvTaskStatus.visibility = View.INVISIBLE
            if (downloadRecord?.type == "video") {
                viewBinding.ivPlayIcon.visibility =
                    View.VISIBLE
            } else {
                viewBinding.ivPlayIcon.visibility =
                    View.INVISIBLE
            }
            OkHoGlideUtil.loadImageIntoView(viewBinding.ivThumbnail, downloadRecord?.path)
        }

        override fun onClick(v: View?) {
            if (adapterPosition == -1) return

            // In editing mode a tap toggles this position's record in the shared selection and
            // rebinds the cell to update its overlay.
            if (isEditing) {
                val currentDownloadRecord = currentList?.getOrNull(adapterPosition)
                if (selectedDownloadList.contains(currentDownloadRecord)) {
                    selectedDownloadList.remove(currentDownloadRecord)
                } else if (currentDownloadRecord != null) {
                    selectedDownloadList.add(currentDownloadRecord)
                }
                notifyItemChanged(adapterPosition)
            } else {
                val filePath = downloadRecord?.path
                // Outside editing mode, an empty path or a missing file starts the download,
                // unless groupName is "group", in which case the callback runs either way.
                if ((filePath.isNullOrEmpty() || !(File(filePath)).exists()) && downloadRecord?.groupName != "group") {
                    startDownload()

                } else {
                    onItemClick?.invoke(this)
                }
            }
        }

        /**
         * The task, which may be null, is tagged with a weak reference to this holder so the
         * shared listener can find the cell without keeping it alive.
         */
        private fun startDownload() {
            val task = FileDownloadUtil.downloadFileWithUrl(
                downloadRecord?.url,
                downloadRecord?.path,
                taskDownloadListener
            )
            task?.setTag(WeakReference(this@DownloadRecordViewHolder))
        }

        override fun onViewRecycled() {
            super.onViewRecycled()
            // Clearing the Glide request stops an earlier load from landing in a view that has
            // been reused for another record.
            OkHoGlideUtil.with(viewBinding.ivThumbnail)?.clear(viewBinding.ivThumbnail)
        }
    }
}
