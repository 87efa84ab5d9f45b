package com.zenveria.teehub.common.util

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zenveria.teehub.common.application.BaseApplication

open class BaseFileDownloadUtil {

    companion object {

        /**
         * 获取url名字截取
         */
        private fun getFileNameWithUrl(url: String?): String {
            // A null or empty URL gets the current millis as its name, with no extension.
            if (url.isNullOrEmpty()) {
                return System.currentTimeMillis().toString()
            }
            val uri = Uri.parse(url)
            return uri.lastPathSegment ?: System.currentTimeMillis().toString()
        }

        /**
         * 获取视频的名字
         */
        fun getVideoNameByVideoUrl(videoUrl: String?): String {
            val videoName = getFileNameWithUrl(videoUrl)

            // The check is case-sensitive: "clip" gives "clip.mp4" and "clip.MP4" gives
            // "clip.MP4.mp4".
            if (videoName.endsWith(".mp4"))
                return videoName
            else
                return getFileNameWithUrl(videoUrl) + ".mp4"
        }

        /**
         * 获取图片的名字
         */
        fun getImageNameByImageUrl(imageUrl: String?): String {
            val imageName = getFileNameWithUrl(imageUrl)

            // Any other ending gets ".jpg" appended, e.g. "a.jpeg" gives "a.jpeg.jpg".
            if (!imageName.endsWith(".jpg") && !imageName.endsWith(".png") && !imageName.endsWith(".gif"))
                return getFileNameWithUrl(imageUrl) + ".jpg"
            else
                return imageName
        }

        /**
         * Returns the path of the app's external "data" files directory,
         * or the internal files directory if external storage is unavailable.
         * @return file path
         */
        fun privateDataDir(): String {
            // getExternalFilesDir returns null when shared storage is unavailable, so the internal
            // filesDir is used.
            val extra = BaseApplication.shareApplicationContext.getExternalFilesDir("data")?.absolutePath
            return extra ?: BaseApplication.shareApplicationContext.filesDir.absolutePath
        }

        /**
         * Returns the path of the app's external pictures directory,
         * or a "Pictures" folder inside the internal files directory if external storage is unavailable.
         * @return file path
         */
        fun privatePicturesDir(): String {
            val extra = BaseApplication.shareApplicationContext
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
            // The fallback is filesDir plus "/Pictures"; this directory is not created here.
            return extra
                ?: BaseApplication.shareApplicationContext.filesDir.absolutePath
                    .filePathConcatPath(Environment.DIRECTORY_PICTURES)
        }

        /**
         * DIRECTORY_PICTURES = "Pictures";
         */
        fun publicPicturesDir(): String {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
        }

        /**
         * if android OS >= R, then return true.
         * Otherwise requests the write permission from the top activity when it is not granted yet.
         */
        fun checkStoragePermission(): Boolean {
            // From R (API 30) on, no permission check is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return true

            if (ContextCompat.checkSelfPermission(
                    BaseApplication.shareApplicationContext,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The grant arrives later, with request code 1, in that activity's
                // onRequestPermissionsResult. With no tracked activity nothing is asked, and false
                // is still returned.
                ActivityLifecycleManager.getTopActivity()?.let {
                    ActivityCompat.requestPermissions(
                        it, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1
                    )
                }
                return false
            }
            return true
        }
    }
}
