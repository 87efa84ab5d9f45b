/*
 * Sets up process-wide hooks at startup: it configures and initializes Fresco's image pipeline
 * with a bitmap memory cache sized from the heap limit, and registers a trim listener that empties
 * the memory caches under memory pressure. It also assigns callbacks held by other singletons.
 * PIPWindowManager.returnFullscreen reopens a list in the fullscreen activity that matches its
 * element type. BatchDownloader's Twitter and Tumblr starters each fetch one page, then advance
 * the batch's cursor in maxId and add the page size to its count. initCommonConfig has to run
 * before Fresco is used.
 */
package com.zenveria.teehub.business.app

import android.graphics.Bitmap

import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry
import com.facebook.common.util.ByteConstants
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig
import com.zenveria.teehub.business.common.TweetFullScreenPagerActivity
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.SimpleMedia
import com.zenveria.teehub.common.SimpleMediaFullscreenScanActivity
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.batchdownload.BatchDownloader
import com.zenveria.teehub.common.video.PIPWindowManager
import com.zenveria.teehub.tumblr.PostSimpleMedia
import com.zenveria.teehub.tumblr.TumblrOnlyMediaFullscreenScanActivity
import com.zenveria.teehub.tumblr.fullscreen.TumblrFullScreenViewPagerActivity
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.network.TumblrRequest
import com.zenveria.teehub.twitter.TweetSimpleMedia
import com.zenveria.teehub.twitter.TwitterOnlyMediaFullscreenScanActivity

import io.reactivex.schedulers.Schedulers

object AppCommonConfig {

    fun initCommonConfig() {
        val maxMemory = Runtime.getRuntime().maxMemory()
        val config = ImagePipelineConfig.newBuilder(BaseApplication.shareApplicationContext)
                .setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565) // 将默认的 ARGB_8888 配置呢修改为 RGB_565 配置可以在一定程度上减少 Bitmap 的内存使用
                .setResizeAndRotateEnabledForNetwork(true)
                .setProgressiveJpegConfig(SimpleProgressiveJpegConfig())
                .setBitmapMemoryCacheParamsSupplier {
                    // A quarter of the maximum heap is used for both the total cache size and the
                    // eviction queue size; for example, a 256 MB heap limit gives 64 MB for each.
                    val maxCacheSize = maxMemory.toInt() / 4
                    MemoryCacheParams(
                        maxCacheSize,
                        50,  // Max entries in the cache
                        maxCacheSize,
                        10, // Max entries in eviction queue
                        (10 * ByteConstants.MB).toInt() // Max cache entry size
                    )
                }
                .build()
        Fresco.initialize(BaseApplication.shareApplicationContext, config)
        // Matching is by suggestedTrimRatio, so only trim types whose ratio equals one of these
        // three clear the caches, and every other trim event is ignored.
        NoOpMemoryTrimmableRegistry.getInstance().registerMemoryTrimmable { trimType ->
            if (MemoryTrimType.OnCloseToDalvikHeapLimit.suggestedTrimRatio == trimType.suggestedTrimRatio
                    || MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.suggestedTrimRatio == trimType.suggestedTrimRatio
                    || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.suggestedTrimRatio == trimType.suggestedTrimRatio) {
                ImagePipelineFactory.getInstance().imagePipeline.clearMemoryCaches()
            }
        }


        // Only the first element is inspected, and the checks run in this order, so the first
        // matching type wins. A null, empty or unmatched list opens nothing. The casts are
        // unchecked, so the whole list is assumed to share the first element's type.
        PIPWindowManager.returnFullscreen = { list, position ->
            if (list?.firstOrNull() is Tweet) {
                TweetFullScreenPagerActivity.showFullscreen(list as MutableList<Tweet>, position, null, 0, true)
            } else if (list?.firstOrNull() is Post) {
                TumblrFullScreenViewPagerActivity.showFullscreen(list as MutableList<Post>, position, null, 0, true)
            } else if (list?.firstOrNull() is TweetSimpleMedia) {
                TwitterOnlyMediaFullscreenScanActivity.showFullscreen(list as MutableList<TweetSimpleMedia>, position, null)
            } else if (list?.firstOrNull() is PostSimpleMedia) {
                TumblrOnlyMediaFullscreenScanActivity.showFullscreen(list as MutableList<PostSimpleMedia>, position, null)
            } else if (list?.firstOrNull() is SimpleMedia) {
                SimpleMediaFullscreenScanActivity.showFullscreen(list as MutableList<SimpleMedia>, position, null)
            }
        }


        // Each call fetches one timeline page starting from maxId. Storing the response's
        // nextCursor back into maxId makes the next call continue from there.
        BatchDownloader.startDownloadTwitter = { batchDownload ->
            TwitterRequest.getWebUserTimelineV2(batchDownload.userId, batchDownload.maxId, true)
                    .subscribeOn(Schedulers.io())
                    .map {
                        batchDownload.maxId = it.nextCursor
                        it.tweetList
                    }
                    .map {
                        if (it.isNotEmpty()) {
                            // If count is null it stays null, because plus is only applied through
                            // the safe call.
                            batchDownload.count = batchDownload.count?.plus(it.size)
                        }
                        it
                    }
        }

        // Here maxId holds a post timestamp as a string, and null is read as 0. userId must be
        // non-null or the call throws.
        BatchDownloader.startDownloadTumblr = { batchDownload ->
            TumblrRequest.getBlogPostList(batchDownload.userId!!, batchDownload.maxId?.toLong()
                    ?: 0, true)
                    .observeOn(Schedulers.io())
                    .map { resultList ->
                        if (resultList.isEmpty()) {
                            return@map listOf()
                        }
                        // Keep only the posts after the one matching the last downloaded timestamp
                        val mListIterator = resultList.listIterator(resultList.size)
                        while (mListIterator.hasPrevious()) {
                            val previous = mListIterator.previous()
                            if (previous.timestamp == (batchDownload.maxId?.toLong() ?: 0)) {
                                // The backward scan stops on the matched post, and next() steps
                                // back over it so the iterator sits just after it. For example,
                                // with 5 posts and the match at index 2, nextIndex is 3 and
                                // reversedIndex is 5 - 3 = 2, so posts 3 and 4 are returned. If
                                // the match is the last post, the result is empty.
                                mListIterator.next()
                                val reversedIndex = resultList.size - mListIterator.nextIndex()
                                if (reversedIndex == 0) return@map listOf()
                                val result = ArrayList<Post>(reversedIndex)
                                while (mListIterator.hasNext()) {
                                    result.add(mListIterator.next())
                                }
                                return@map result
                            }
                        }
                        // No post carries the stored timestamp, so the whole page counts as new.
                        return@map resultList.toList()
                    }
                    .map {
                        if (it.isNotEmpty()) {
                            // The last kept post's timestamp becomes the cursor that the next page
                            // is trimmed against.
                            batchDownload.maxId = it.last().timestamp.toString()
                            batchDownload.count = batchDownload.count?.plus(it.size)
                        }
                        it
                    }

        }
    }
}
