/*
 * Builds local paths for downloaded media in the shared public Pictures directory, optionally
 * inside a named subfolder. The image and video path helpers create that folder, then append a
 * file name taken from the URL's last path segment, adding a default extension when the name lacks
 * one they accept. When the URL is null, empty or has no path segment, the name falls back to the
 * current time in milliseconds.
 */
package com.zenveria.okmarcolib.util

import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import java.io.File

open class BaseFileDownloadUtil {
    companion object {

         fun getVideoPathByVideoUrl(videoUrl : String?, groupName : String? = null) : String {
            val path = getStorageDirectoryForGroup(groupName)
            if (!File(path).exists()) {
                File(path).mkdir()
            }
            return path + "/" + getVideoNameByVideoUrl(videoUrl)
        }

        private fun getStorageDirectoryForGroup(groupName: String?): String {
            val rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val path = rootDir.absolutePath
            // Example: groupName "clips" gives ".../Pictures/clips", while null or "" gives the
            // Pictures directory itself.
            return if (groupName != null && !TextUtils.isEmpty(groupName)) {
                path + "/" + groupName
            } else {
                path
            }
        }

        fun getImagePathByImageUrl(imageUrl: String?, groupName: String? = null): String {
            val path = getStorageDirectoryForGroup(groupName)
            if (!File(path).exists()) {
                File(path).mkdir()
            }
            return path + "/" + getImageNameByImageUrl(imageUrl)
        }

        fun getVideoNameByVideoUrl(videoUrl: String?): String {
            // Example: ".../v/abc" becomes "abc.mp4" and ".../v/abc.mp4" stays unchanged; the
            // check is case-sensitive, so "ABC.MP4" becomes "ABC.MP4.mp4".
            return if (getFileNameWithUrl(videoUrl).endsWith(".mp4")) {
                getFileNameWithUrl(videoUrl)
            } else {
                getFileNameWithUrl(videoUrl) + ".mp4"
            }
        }

        fun getImageNameByImageUrl(imageUrl: String?): String {
            val imageName = getFileNameWithUrl(imageUrl)
            // Only lowercase .jpg, .png and .gif names are kept as they are; any other name,
            // ".jpeg" included, gets ".jpg" appended.
            return when {
                imageName.endsWith(".jpg") -> imageName
                imageName.endsWith(".png") -> imageName
                imageName.endsWith(".gif") -> imageName
                else -> getFileNameWithUrl(imageUrl) + ".jpg"
            }
        }

        fun getFileNameWithUrl(url: String?): String {
            if (url == null || url.isEmpty()) {
                return System.currentTimeMillis().toString()
            }
            // Query and fragment are not part of the last path segment, so ".../b.png?w=1" yields
            // "b.png".
            val uri = Uri.parse(url)
            return uri.lastPathSegment ?: System.currentTimeMillis().toString()
        }
    }
}
