/*
 * Sets up process-wide services at startup: a static application context, SoLoader, FileDownloader
 * connection settings and a global RxJava error handler; low-memory and trim callbacks are passed
 * on to OkHoGlide.
 */
package com.zenveria.okmarcolib.application

import android.content.Context
import android.content.SharedPreferences

import androidx.multidex.MultiDexApplication

import com.facebook.soloader.SoLoader
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import com.liulishuo.filedownloader.util.FileDownloadLog
import com.zenveria.okmarcolib.glide.OkHoGlide

import io.reactivex.plugins.RxJavaPlugins

import java.net.Proxy

open class BaseApplication : MultiDexApplication() {
    companion object {
        /**
         * Set in onCreate; reading it or configSharedPreferences before then throws.
         */
        lateinit var shareApplicationContext: Context
        val configSharedPreferences: SharedPreferences
            get() = shareApplicationContext.getSharedPreferences("config", Context.MODE_PRIVATE)
    }

    override fun onCreate() {
        super.onCreate()
        shareApplicationContext = applicationContext
        SoLoader.init(this, false)
        FileDownloadLog.NEED_LOG = false
        // Timeouts are in milliseconds, so 150 * 1000 is 150 seconds; any system proxy is bypassed
        // and five network threads are allowed.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(FileDownloadUrlConnection.Creator(FileDownloadUrlConnection.Configuration()
                        .connectTimeout(150 * 1000)
                        .readTimeout(150 * 1000)
                        .proxy(Proxy.NO_PROXY)
                ))
                .maxNetworkThreadCount(5)
                .commit()
        // Errors Rx cannot deliver are printed instead of going to the default handling, which
        // would crash the process.
        RxJavaPlugins.setErrorHandler {
            it.printStackTrace()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        OkHoGlide.get(this).onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        OkHoGlide.get(this).onTrimMemory(level)
    }
}
