/*
 * Holds one helper that copies a file's bytes through Kotlin's File.copyTo, replacing the
 * destination whole rather than appending to it.
 */
package com.zenveria.teehub.common.util

import java.io.File

object FileUtils {

    /**
     * Copies the file at srcPath to destPath, making the destination folder and replacing a file
     * already there. Throws if the source cannot be read.
     */
    fun copyFile(srcPath: String, destPath: String) {
        File(srcPath).copyTo(File(destPath), overwrite = true)
    }
}
