/*
 * Holds nullable function slots, assigned elsewhere, that start Twitter or Tumblr batch downloads
 * as observables and convert fetched post lists into download records.
 */
package com.zenveria.okmarcolib.batchdownload

import com.zenveria.okmarcolib.download.DownloadRecord

import io.reactivex.Observable

object BatchDownloader {

    var startDownloadTwitter: ((BatchDownload) -> Observable<List<*>>)? = null
    var twitterPostListToDownloadRecordList: ((Int, List<*>, String) -> List<DownloadRecord>)? = null
    var startDownloadTumblr: ((BatchDownload) -> Observable<List<*>>)? = null
    var tumblrPostListToDownloadRecordList: ((Int, List<*>, String) -> List<DownloadRecord>)? = null


}
