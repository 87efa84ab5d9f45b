/*
 * Application base that, on startup, stores the application context for the shared config
 * preferences, initializes native library loading and the file downloader, and installs a global
 * RxJava error handler. It also forwards memory-pressure callbacks to OkHoGlide.
 */
package com.zenveria.teehub.common.application

import android.content.Context
import android.content.SharedPreferences
import androidx.multidex.MultiDexApplication
import com.facebook.soloader.SoLoader
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import com.liulishuo.filedownloader.util.FileDownloadLog
import com.zenveria.teehub.common.glide.OkHoGlide
import io.reactivex.plugins.RxJavaPlugins
import java.net.Proxy

open class BaseApplication : MultiDexApplication() {

  companion object {
    /**
     * Set in onCreate; reading configSharedPreferences before then throws, because the lateinit is
     * still uninitialized.
     */
    lateinit var shareApplicationContext: Context

    val configSharedPreferences: SharedPreferences
      get() = shareApplicationContext.getSharedPreferences("config", MODE_PRIVATE)
  }

  override fun onCreate() {
    super.onCreate()
    shareApplicationContext = applicationContext
    SoLoader.init(this, false)
    FileDownloadLog.NEED_LOG = false

    // Downloads use plain URL connections with 150000 ms (150 s) connect and read timeouts, no
    // proxy, and at most 5 network threads.
    FileDownloader.setupOnApplicationOnCreate(this)
        .connectionCreator(
            FileDownloadUrlConnection.Creator(
                FileDownloadUrlConnection.Configuration()
                    .connectTimeout(150000)
                    .readTimeout(150000)
                    .proxy(Proxy.NO_PROXY)
            )
        )
        .maxNetworkThreadCount(5)
        .commit()

    // Undeliverable RxJava errors are printed instead of reaching the thread's uncaught-exception
    // handler.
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
