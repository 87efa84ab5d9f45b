package com.zenveria.teehub.common.batchdownload

import io.reactivex.Observable

/**
 * Hooks that BatchDownloadManager invokes to fetch the next batch of tweets or posts.
 */
object BatchDownloader {

    /**
     * If unset, startDownload subscribes to nothing and no page arrives.
     */
    var startDownloadTwitter: ((BatchDownload) -> Observable<List<*>>)? =  null

    var startDownloadTumblr: ((BatchDownload) -> Observable<List<*>>)? =  null

}
