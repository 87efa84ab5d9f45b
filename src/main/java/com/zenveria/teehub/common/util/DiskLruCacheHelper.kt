/*
 * Stores and reads strings on disk by key through one DiskLruCache opened per helper. put and
 * getAsString hash the key the same way, so a read finds a value only if it was put with exactly
 * the same text.
 */
package com.zenveria.teehub.common.util

import android.content.Context
import com.jakewharton.disklrucache.DiskLruCache
import java.io.File
import java.io.IOException
import java.security.MessageDigest

/**
 * String cache on disk, in the app's cache folder under dirName. Keys may be any text (request
 * URLs): each is stored under its MD5, since DiskLruCache only takes [a-z0-9_-] keys. Errors are
 * printed and read as a miss, so the cache never breaks a request.
 */
class DiskLruCacheHelper(context: Context, dirName: String) {

    /**
     * Null when the folder cannot be opened; every put then returns early and every read is a
     * miss. Each entry holds one value, at index 0.
     */
    private val diskLruCache: DiskLruCache? = try {
        DiskLruCache.open(File(context.cacheDir, dirName), appVersion(context), 1, MAX_SIZE)
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }

    fun put(key: String?, value: String?) {
        if (key == null || value == null) return
        val cache = diskLruCache ?: return
        try {
            // edit returns null while another edit of the same entry is open, and the value is
            // then dropped without error.
            val editor = cache.edit(hashKey(key)) ?: return
            try {
                editor.set(0, value)
                editor.commit()
            } catch (e: IOException) {
                // abort throws away the partial write so the entry keeps its old value; the error
                // then goes to the outer catch and is printed.
                editor.abort()
                throw e
            }
            cache.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun getAsString(key: String?): String? {
        if (key == null) return null
        return try {
            // use closes the snapshot even when getString throws.
            diskLruCache?.get(hashKey(key))?.use { it.getString(0) }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        private const val MAX_SIZE = 20L * 1024 * 1024

        /**
         * MD5 yields 16 bytes, each printed as two lowercase hex digits, so the key becomes 32
         * characters that DiskLruCache accepts.
         */
        private fun hashKey(key: String): String =
            MessageDigest.getInstance("MD5").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }

        /** A new app version starts an empty cache, so old cached shapes are not read back. */
        @Suppress("DEPRECATION")
        private fun appVersion(context: Context): Int = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
            1
        }
    }
}
