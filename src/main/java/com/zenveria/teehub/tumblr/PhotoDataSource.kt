/*
 * A Paging PositionalDataSource whose loads all go through queryPhotoPaths. Each call runs a new
 * MediaStore query over every image, moves the cursor to the requested start and collects paths
 * until the page is full. Nothing is cached between pages.
 */
package com.zenveria.teehub.tumblr

import android.provider.MediaStore
import androidx.paging.PositionalDataSource
import com.zenveria.teehub.common.application.BaseApplication

/**
 * The device's photos (MediaStore images), newest first, as file paths. PhotoSelectFragment pages
 * through them; the chosen paths are uploaded as files by TumblrRequest.createPost.
 */
class PhotoDataSource : PositionalDataSource<String>() {

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<String>) {
        // No total count is passed, and Paging then requires placeholders to be disabled in the
        // list's config.
        callback.onResult(queryPhotoPaths(params.requestedStartPosition, params.requestedLoadSize),
                params.requestedStartPosition)
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<String>) {
        callback.onResult(queryPhotoPaths(params.startPosition, params.loadSize))
    }

    /**
     * Up to [count] paths starting at [start]; fewer (or none) at the end of the list or when the
     * MediaStore cannot be read.
     */
    @Suppress("DEPRECATION")
    private fun queryPhotoPaths(start: Int, count: Int): List<String> {
        val paths = mutableListOf<String>()
        // No selection, so every external image is returned, newest first. A null cursor gives an
        // empty list.
        BaseApplication.shareApplicationContext.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media.DATA),
                null,
                null,
                "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // moveToPosition fails when start is past the end, which returns an empty page. With
            // 25 photos, start 20 and count 10 give 5 paths.
            if (cursor.moveToPosition(start)) {
                do {
                    // Rows with a null path are skipped and do not count toward count.
                    cursor.getString(dataIndex)?.let(paths::add)
                } while (paths.size < count && cursor.moveToNext())
            }
        }
        return paths
    }
}
