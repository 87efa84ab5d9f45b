/*
 * String extensions for file paths: a check for the app's package name, the parent folder name as
 * a group, and joining segments with exactly one slash.
 */
package com.zenveria.teehub.common.util

import android.os.Environment
import com.zenveria.teehub.common.application.BaseApplication
import java.io.File

/**
 * check path contain application package name so that this path is private
 */
fun String.isPrivateFilePath(): Boolean {
    return this.contains(BaseApplication.shareApplicationContext.packageName)
}

/**
 * For "/a/Pictures/trip/x.jpg" this returns "trip". For "/a/Pictures/x.jpg", or a path with no
 * parent, it returns null.
 */
fun String.filePathGroupName(): String? {
    val groupName = File(this).parentFile?.name

    return if (groupName == null || groupName == Environment.DIRECTORY_PICTURES) {
        null
    } else {
        groupName
    }
}

fun String.filePathConcatPath(path: String?): String {
    if (path.isNullOrEmpty()) return this
    // "/data" with "img" and "/data/" with "img" both give "/data/img".
    return if (this.endsWith("/")) {
        this + path
    } else {
        "$this/$path"
    }
}
