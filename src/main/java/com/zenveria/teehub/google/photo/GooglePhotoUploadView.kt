/*
 * Adds an image button that copies the media behind `url` into the user's Google Photos library,
 * using an upload followed by a media-item creation call. On a click, it starts right away if the
 * pro version, an access token and a signed-in account are all present. Otherwise it first shows
 * an authorization fragment and runs the auth flow. Remote urls are downloaded to a private
 * temporary file, then uploaded. The returned token becomes a media item, and a banner links to
 * it. One popup shows progress: the download fills 0 to 0.5 and the upload fills the rest.
 * Dismissing the popup disposes every tracked request.
 */
package com.zenveria.teehub.google.photo

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.baselib.utils.WebUtils
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.util.BaseFileDownloadUtil
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.common.util.filePathConcatPath
import com.zenveria.teehub.databinding.LayoutGoToGooglePhotoBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import retrofit2.HttpException
import java.io.File
import java.net.URI

class GooglePhotoUploadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatImageView(context, attrs) {

    /**
     * Setting null hides the view and any other value makes it visible.
     */
    var url: String? = null
        set(value) {
            field = value
            visibility = if (value == null) View.GONE else View.VISIBLE
        }

    /**
     * Entries are only added here, never removed, and the popup's dismiss listener walks the whole
     * list, skipping ones already disposed.
     */
    val disposables = mutableListOf<Disposable>()
    /**
     * Dismissing this window disposes every tracked request and stops the media download, so
     * fail, success or a manual dismiss cancels any download or upload still running.
     */
    val progressPopupWindow: GooglePhotoUploadProgressWindow by lazy {
        GooglePhotoUploadProgressWindow().apply {
            setOnDismissListener {
                disposables.forEach { disposable ->
                    if (!disposable.isDisposed) disposable.dispose()
                }
            }
        }
    }

    init {
        // Below Android N the view stays hidden and gets no click listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setOnClickListener {
                // A click with no url does nothing.
                url ?: return@setOnClickListener
                (context as? BaseActivity)?.also { activity ->
                    // 已经授权 直接开始转储
                    if (ProVersionManager.isProVersion && GooglePhotoManager.accessToken != null && GoogleSignIn.getLastSignedInAccount(BaseApplication.shareApplicationContext) != null) {
                        downloadMedia()
                        return@setOnClickListener
                    }
                    // 未授权前跳出授权说明页面
                    GooglePhotoFragment().also { fragment ->
                        fragment.onConfirm = {
                            fragment.dismiss()
                            GooglePhotoManager.launchGoogleAuth(activity) {
                                // onGoogleAuthSuccess
                                downloadMedia()
                            }

                        }
                    }.show(activity.supportFragmentManager, null)
                }
            }
        } else {
            visibility = View.GONE
        }
    }

    private fun downloadMedia() {
        progressPopupWindow.showAsDropDown(this)
        // A url not starting with "http" is taken as a local file path and uploaded directly, with
        // progress starting from 0 since there is no download half.
        if (url?.startsWith("http") == false) {
            uploadMedia(url, url?.urlMediaType(), deleteAfterSuccess = false, startFromProgress = 0F)
            return
        }
        // The media type comes from the URI path rather than the full url, so a query string after
        // "clip.mp4" does not hide the extension.
        val mediaType = URI(url).path?.urlMediaType()
        val targetFileName = if (mediaType == "video/mp4") {
            BaseFileDownloadUtil.getVideoNameByVideoUrl(url)
        } else {
            BaseFileDownloadUtil.getImageNameByImageUrl(url)
        }
        // The file goes to a "tmp" folder under the private pictures directory, and uploadMedia
        // deletes it after a successful upload because deleteAfterSuccess is true.
        val targetFilePath = BaseFileDownloadUtil.privatePicturesDir().filePathConcatPath("tmp").filePathConcatPath(targetFileName)
        // This empty Disposable acts as a cancel flag for the download. When the popup's dismiss
        // listener disposes it, progress pauses the task and completed skips the upload.
        val downloadHandle = Disposables.empty()
        disposables += downloadHandle
        FileDownloader.getImpl()
                .create(url)
                .setPath(targetFilePath)
                .setCallbackProgressTimes(100)
                .setListener(object : FileDownloadListener() {
                    override fun warn(task: BaseDownloadTask?) {}
                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        progressPopupWindow.progress = 0.0
                    }

                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        if (downloadHandle.isDisposed) {
                            task?.pause()
                            return
                        }
                        // The download fills the first half of the bar. For example, 300 of 1200
                        // bytes gives 0.25 * 0.5 = 0.125.
                        progressPopupWindow.progress = soFarBytes * 1.0 / totalBytes * 0.5
                    }

                    override fun completed(task: BaseDownloadTask?) {
                        if (downloadHandle.isDisposed) return
                        progressPopupWindow.progress = 0.5
                        // The default startFromProgress of 50F continues from the 0.5 set on the
                        // line above.
                        uploadMedia(task?.targetFilePath, mediaType, deleteAfterSuccess = true)
                    }

                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        ToastUtils.showToast(e?.message)
                        fail()
                    }

                })
                .start()
    }

    /**
     * Uploads the file's bytes, then registers the returned upload token as a new media item.
     * startFromProgress is the percentage the bar already shows when the upload starts.
     */
    fun uploadMedia(pathToFile: String?, mediaType: String?, deleteAfterSuccess: Boolean = false, startFromProgress: Float = 50F) {
        // A missing path or type, or a file that does not exist, ends with the generic "Failed"
        // toast and closes the popup.
        if (pathToFile == null || mediaType == null) {
            fail()
            return
        }
        if (!File(pathToFile).exists()) {
            fail()
            return
        }
        val uploadVideo = GooglePhotoManager.googleApi
                .uploadVideo(ProgressRequestBody(File(pathToFile), mediaType.toMediaType(), object :
                        ProgressRequestBody.UploadListener {
                    override fun onProgressUpdate(percentage: Int) {
                        // Maps the upload percentage onto the rest of the bar. With
                        // startFromProgress 50, 40% gives (40 * 0.5 + 50) / 100 = 0.7. With 0, the
                        // same 40% gives 0.4.
                        progressPopupWindow.progress = (percentage * (1.0 - startFromProgress / 100.0) + startFromProgress) / 100.0
                    }

                    override fun onError() {
                        // Dismissing here also disposes all tracked requests through the popup's
                        // dismiss listener.
                        progressPopupWindow.dismiss()
                    }

                    override fun onFinish() {
                        progressPopupWindow.progress = 1.0
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        uploadVideo?.let {
            // The success value is the upload token. It is sent back in a newMediaItems body
            // holding one simpleMediaItem named after the local file.
            it.subscribe({
                val body = JsonObject().apply {
                    val array = JsonArray().apply {
                        add(JsonObject().apply {
                            val simpleMediaItem = JsonObject().apply {
                                add("fileName", JsonPrimitive(File(pathToFile).name))
                                add("uploadToken", JsonPrimitive(it))
                            }
                            add("simpleMediaItem", simpleMediaItem)
                        })
                    }
                    add("newMediaItems", array)
                }
                GooglePhotoManager.googleApi
                        .createMediaItem(RequestBody.create("application/json".toMediaType(), body.toString()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ json ->
                            val productUrl = Gson().fromJson(json
                                    ?: "", JsonObject::class.java)
                                    ?.getAsJsonArray("newMediaItemResults")
                                    ?.first()
                                    ?.asJsonObject
                                    ?.getAsJsonObject("mediaItem")
                                    ?.getAsJsonPrimitive("productUrl")
                                    ?.asString
                            // The product url is read from
                            // newMediaItemResults[0].mediaItem.productUrl. A null at any step of
                            // that chain ends in fail().
                            if (productUrl == null) {
                                fail()
                            } else {
                                success(productUrl)
                                // The temp file is deleted only after the media item exists, so a
                                // failed upload leaves it in the tmp folder.
                                if (deleteAfterSuccess) {
                                    File(pathToFile).delete()
                                }
                            }
                        }, { error -> fail(error.message) })
                        .also { disposable -> disposables += disposable }
            }, {
                it.printStackTrace()
                ToastUtils.showToast(it.message)
                progressPopupWindow.dismiss()
                // A 401 from the upload reruns the Google auth flow. On success it restarts from
                // downloadMedia, fetching the url again.
                if (it is HttpException && it.code() == 401) {
                    (context as? BaseActivity)?.also { activity ->
                        GooglePhotoManager.launchGoogleAuth(activity) {
                            downloadMedia()
                        }
                    }
                }
            })?.also { disposable -> disposables += disposable }
        }
    }

    /**
     * With no message, the toast reads "Failed".
     */
    fun fail(message: String? = null) {
        ToastUtils.showToast(message ?: "Failed")
        progressPopupWindow.dismiss()
    }

    /**
     * Closes the popup and slides a banner up from the bottom of the activity's decor view. The
     * banner opens productUrl when tapped, then slides away and is removed after 3000 ms. If the
     * context is not a BaseActivity or the decor view is not a FrameLayout, it returns early and
     * no banner appears.
     */
    private fun success(productUrl: String? = null) {
        progressPopupWindow.dismiss()
        val activity = context as? BaseActivity ?: return
        val rootView = activity.window?.decorView as? FrameLayout ?: return
        val viewStub = LayoutGoToGooglePhotoBinding.inflate(LayoutInflater.from(context))
        viewStub.root.apply {
            alpha = 0F
            // The banner starts transparent, offset twice dip2px(50) below its resting place,
            // before animating into view.
            translationY = ScreenTools.dip2px(50) * 2F
            rootView.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
            })
            viewStub.btnJump.setOnClickListener {
                WebUtils.openUrlInSystem(productUrl ?: "https://photo.google.com")
            }
        }
        viewStub.root.animate().alpha(1F).translationY(0F)
        viewStub.root.postDelayed(kotlinx.coroutines.Runnable {
            // Removal runs in withEndAction, so the view leaves only after its fade-out finishes.
            viewStub.root.animate().alpha(0F).translationY(ScreenTools.dip2px(50) * 2F).withEndAction(kotlinx.coroutines.Runnable {
                (viewStub.root.parent as? ViewGroup)?.removeView(viewStub.root)
            })
        }, 3000)
    }

}
