/*
 * Shows downloaded media full screen and adds a top-bar info panel with the current file's path
 * and source link. The panel can move the file between private and public storage, which requires
 * the pro version, and can re-download the file while showing progress on a button. Every action
 * reads the current file from the item at the pager's position. The `downloadObserver`
 * subscription is shared state: while it is live, `isDownloading` makes the panel refuse to toggle
 * and the info widgets stay dimmed. Closing the panel, or destroying the activity, disposes it.
 */
package com.zenveria.teehub.common.download

import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import com.liulishuo.filedownloader.BaseDownloadTask
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.utils.WebUtils
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.SimpleMedia
import com.zenveria.teehub.common.SimpleMediaFullscreenScanActivity
import com.zenveria.teehub.common.fragment.BaseDialogFragment
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.common.util.isPrivateFilePath
import com.zenveria.teehub.common.util.setVisibleImage
import com.zenveria.teehub.pro.UpgradeToProActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class DownloadedFileFullscreenScanActivity : SimpleMediaFullscreenScanActivity() {

    /**
     * Null when `dataList` is null, the index is out of range, or the item is not a `SimpleMedia`.
     */
    val currentMedia: SimpleMedia?
        get() = dataList?.getOrNull(viewPager.currentItem) as? SimpleMedia

    /**
     * The image URL is preferred and the video URL is the fallback. The result is used as a local
     * file path throughout.
     */
    private val currentFilePath: String?
        get() = currentMedia?.imageUrl ?: currentMedia?.videoUrl

    private var downloadObserver: Disposable? = null

    /**
     * True only while a re-download subscription exists and has not been disposed; with no
     * observer it is false.
     */
    private val isDownloading: Boolean
        get() = downloadObserver?.let { !it.isDisposed } ?: false

    override fun onViewBind() {
        super.onViewBind()
        topBarBinding.apply {
            icFileState.isVisible = true
            icFileInfo.isVisible = true
            btnGooglePhoto.isVisible = true
            tvLink.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            tvLink.setOnClickListener { WebUtils.openUrl(currentMedia?.link) }
        }

        // Both the info icon and the panel itself toggle the panel.
        listOf(topBarBinding.icFileInfo, topBarBinding.llInfo).forEach { view ->
            view.setOnClickListener {
                toggleFileInfoVisibility()
            }
        }
        topBarBinding.llInfo.setOnTouchListener { _, _ ->
            true
        }
        topBarBinding.btnRedownload.setOnClickListener { reDownload() }
        // Any open panel is closed before the move dialog appears.
        topBarBinding.icFileState.setOnClickListener {
            if (topBarBinding.llInfo.visibility == View.VISIBLE) {
                toggleFileInfoVisibility()
            }
            val filePath = currentFilePath ?: return@setOnClickListener
            BaseDialogFragment().apply {
                // The title depends on the current location: a private path offers a move out to
                // the album, and any other path offers a move into the private folder.
                title = if (filePath.isPrivateFilePath()) "移动至系统相册" else "移动至私有文件夹"
                onConfirm = setOnConfirm@{
                    // Non-pro users are sent to the upgrade screen and the file is not moved.
                    if (!ProVersionManager.isProVersion) {
                        UpgradeToProActivity.show()
                        return@setOnConfirm
                    }
                    FileDownloadUtil.moveFile(filePath, filePath.isPrivateFilePath())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The emitted new path is written to whichever URL field the media
                            // uses, so `currentFilePath` follows the move. The panel was closed
                            // before the dialog, so the toggle reopens it with the new path and
                            // icon.
                            currentMedia?.let { media ->
                                if (media.videoUrl != null) {
                                    media.videoUrl = it
                                } else {
                                    media.imageUrl = it
                                }
                            }
                            toggleFileInfoVisibility()
                        }, {
                            ToastUtils.showToast(it.message)
                        })
                }
            }.show(supportFragmentManager, null)
        }
    }

    override fun updateIndicator() {
        super.updateIndicator()
        // Keeps the photo button and the state icon in step with the current item's path.
        topBarBinding.btnGooglePhoto.url = currentFilePath
        topBarBinding.icFileState.setVisibleImage(
            if (currentFilePath?.isPrivateFilePath() == true) {
                R.drawable.ic_file_private
            } else {
                R.drawable.ic_file_public
            }
        )
    }

    private fun reDownload() {
        // Prevents a second download from starting while one is running.
        if (isDownloading) {
            return
        }

        toggleViewClickable(false)
        val filePath = currentFilePath ?: return
        // Because of `subscribeOn(io)`, the record lookup, the file deletion and the download
        // start all run off the main thread.
        Observable.create<Double> { emitter ->
            val downloadRecord = DownloadRecordDatabase.database.downloadRecordDao.getDownloadRecordByPath(filePath)!!
            File(filePath).deleteSelfAndParentFile()

            // The stored record's fields rebuild the download with the same type, link, url, group
            // and privacy setting.
            downloadRecord.run {
                FileDownloadUtil.downloadFileWithUrl(
                    type,
                    link,
                    url,
                    groupName,
                    isPrivatePath,
                    object : MultiDownloadListener() {
                        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                            super.pending(task, soFarBytes, totalBytes)
                            // Emitting 0 at once makes the button show 0.00% before any bytes
                            // arrive.
                            emitter.onNext(0.0)
                        }

                        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                            super.progress(task, soFarBytes, totalBytes)
                            print("重新下载：$soFarBytes/$totalBytes")
                            // Once onDestroy has disposed the stream, progress stops being forwarded.
                            if (!emitter.isDisposed) {
                                // Progress is emitted as a fraction, so 512 of 2048 bytes gives
                                // 0.25.
                                emitter.onNext(soFarBytes * 1.0 / totalBytes)
                            }
                        }

                        override fun completed(task: BaseDownloadTask?) {
                            super.completed(task)
                            emitter.onComplete()
                        }

                        override fun error(task: BaseDownloadTask?, e: Throwable?) {
                            super.error(task, e)
                            // A null error is replaced so that `onError` always receives a
                            // throwable.
                            emitter.onError(e ?: Throwable())
                        }
                    }
                )?.subscribe()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A fraction of 0.25 becomes the label followed by "(25.00%)".
                topBarBinding.btnRedownload.text = ResourceUtil.getString(R.string.downloaded_file_redownload) + "(${"%.2f".format(it * 100)}%)"
            }, {
                // On failure the widgets are re-enabled and the label loses its percentage.
                toggleViewClickable(true)
                ToastUtils.showToast(it.message)
                topBarBinding.btnRedownload.text = ResourceUtil.getString(R.string.downloaded_file_redownload)
            }, {
                // RxJava marks the lambda subscriber disposed before this runs, so the
                // `isDownloading` guard lets the toggle refresh and animate the panel.
                toggleViewClickable(true)
                toggleFileInfoVisibility()
            })
            .let {
                // Kept so that `isDownloading`, panel closing and `onDestroy` can see and end the
                // download.
                downloadObserver = it
            }
    }

    /**
     * During a download the info widgets stop taking clicks and fade to 0.4 alpha; passing true
     * restores full opacity.
     */
    private fun toggleViewClickable(clickable: Boolean) {
        topBarBinding.llInfo.isClickable = clickable
        listOf(
            topBarBinding.tvFilePath,
            topBarBinding.tvLink,
            topBarBinding.icFileInfo,
            topBarBinding.icFileState,
        ).forEach { view ->
            view.apply {
                isClickable = clickable
                animate().alpha(if (clickable) 1f else 0.4f)
            }
        }
    }

    /**
     * Refreshes the label, icon, path and link text before showing or hiding the panel, and does
     * nothing while a download runs.
     */
    fun toggleFileInfoVisibility() {
        if (isDownloading) {
            return
        }

        topBarBinding.btnRedownload.text = ResourceUtil.getString(R.string.downloaded_file_redownload)
        topBarBinding.icFileState.setVisibleImage(
            if (currentFilePath?.isPrivateFilePath() == true) {
                R.drawable.ic_file_private
            } else {
                R.drawable.ic_file_public
            }
        )
        topBarBinding.tvFilePath.text =
            ResourceUtil.getString(R.string.downloaded_file_path) + " ${currentFilePath}"
        topBarBinding.tvLink.text =
            ResourceUtil.getString(R.string.downloaded_file_source) + " ${currentMedia?.link}"

        // Hiding waits for the fade-out to end, so the panel stays visible until the animation
        // finishes.
        if (topBarBinding.llInfo.visibility == View.VISIBLE) {
            topBarBinding.llInfo.animate()
                .alpha(0f)
                .withEndAction {
                    topBarBinding.llInfo.isVisible = false
                }
            downloadObserver?.dispose()
        } else {
            // Alpha is reset to 0 before the panel is shown so the fade-in starts from
            // transparent.
            topBarBinding.llInfo.alpha = 0f
            topBarBinding.llInfo.isVisible = true
            topBarBinding.llInfo.animate()
                .alpha(1f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the re-download subscription from updating views after the activity is gone.
        downloadObserver?.dispose()
    }

    override fun onBackPressed() {
        // Back closes an open info panel instead of leaving the screen.
        if (topBarBinding.llInfo.visibility == View.VISIBLE) {
            toggleFileInfoVisibility()
            return
        }

        super.onBackPressed()
    }
}
