/*
 * Sends URLs from the app and the clipboard to a suitable viewer. A tweet or Tumblr post URL is
 * fetched on an IO thread and shown as a detail view on the main thread. Other URLs, and failed
 * lookups, open in WebViewActivity, while openUrlInSystem skips parsing and uses the system
 * handler.
 */
package com.zenveria.teehub.baselib.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenveria.teehub.baselib.WebViewActivity
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.model.tweetIdInTweetUrl
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.download.FileDownloadUtil
import com.zenveria.teehub.tumblr.model.post.blogNameInPostUrl
import com.zenveria.teehub.tumblr.model.post.postIdInPostUrl
import com.zenveria.teehub.tumblr.model.post.showDetail
import com.zenveria.teehub.tumblr.network.TumblrRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WebUtils {

    companion object {

        // Opens tweets and Tumblr posts in their detail views, anything else in the web view.
        fun openUrl(url: String?, skipParse: Boolean = false) {
            if (url.isNullOrEmpty()) return

            // skipParse opens the URL in the web view without trying any tweet or Tumblr lookup.
            if (skipParse) {
                WebViewActivity.loadUrl(url)
                return
            }

            try {
                val tweetId = url.tweetIdInTweetUrl()
                if (!tweetId.isNullOrEmpty()) {
                    // The request is asynchronous, so openUrl returns before the tweet arrives;
                    // the first tweet is shown, and a request error falls back to the web view.
                    TwitterRequest.getTweet(tweetId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            it.first().showDetail()
                        }, {
                            WebViewActivity.loadUrl(url)
                        })

                    // Returning here keeps a tweet URL out of the Tumblr check and the final web
                    // view load.
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
                WebViewActivity.loadUrl(url)
                return
            }

            try {
                val blogName = url.blogNameInPostUrl()
                val postId = url.postIdInPostUrl()
                // A post is fetched only when both values parsed, and a post ID of 0 counts as
                // none.
                if (!blogName.isNullOrEmpty() && postId != 0L) {
                    TumblrRequest.getPostWithPostId(blogName = blogName, postId = postId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            it.showDetail()
                        }, {
                            WebViewActivity.loadUrl(url)
                        })

                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            WebViewActivity.loadUrl(url)
        }

        fun openUrlInSystem(url: String?) {
            if (url.isNullOrEmpty()) return
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK is needed because the activity is started from the application context
                // rather than an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                BaseApplication.shareApplicationContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun parseClipBoard() {
            val clipboard = BaseApplication.shareApplicationContext
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = clipboard.primaryClip ?: return
            // Only the first clip item is read, and only if it holds text.
            val clipText = clipData.getItemAt(0)?.text?.toString() ?: return
            if (clipText.startsWith("http")) {
                // An http link ending in .mp4 starts a download and is still passed to openUrl.
                if (clipText.endsWith(".mp4")) {
                    FileDownloadUtil.downloadVideoWithUrl(videoUrl = clipText)
                }
                openUrl(url = clipText)
                // Replacing the clip with one that has no text makes a later call return early
                // instead of opening the same link again.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, null))
            }
        }

    }

}
