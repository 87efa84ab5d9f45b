/*
 * Glide reads this AppGlideModule when it initialises; registerComponents swaps the loader for
 * GlideUrl to one backed by an OkHttp client carrying the progress interceptor.
 */
package com.zenveria.teehub.common.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import java.io.InputStream

/**
 * The app's Glide set-up. Glide's compiler generates from it the OkHoGlide entry point (with
 * GlideRequest and GlideOptions; GlideRequests is the committed one). Images are fetched with
 * OkHttp, whose responses report their download progress through [DispatchingProgressListener].
 */
@GlideModule(glideName = "OkHoGlide")
class OkHoGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // One client serves all Glide URL loads, so every image response body is counted.
        val client = OkHttpClient.Builder()
            .addNetworkInterceptor(DispatchingProgressListener.interceptor)
            .build()
        // replace, not append, drops Glide's default GlideUrl loader, leaving this client as the
        // only way such URLs are fetched.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }

    /**
     * Glide reads no modules from the manifest; every module it needs is known at compile time.
     */
    override fun isManifestParsingEnabled(): Boolean = false
}
