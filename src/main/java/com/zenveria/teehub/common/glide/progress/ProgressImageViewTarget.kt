/*
 * Loads a full-size image into an ImageView and drives a circular progress view while the download
 * runs. `load` starts the spinner and registers this target with `DispatchingProgressListener`
 * under the URL. `load` then sends a request that uses this object both as listener and as target.
 * Progress callbacks turn the byte counts into a fraction for the spinner. Success, failure and
 * destruction each call `forget` on the same URL, so the registration never outlives the request.
 */
package com.zenveria.teehub.common.glide.progress

import android.graphics.drawable.Drawable
import android.util.Size
import android.widget.ImageView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import com.zenveria.teehub.common.glide.DispatchingProgressListener
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.util.ScreenTools

class ProgressImageViewTarget(val imageView: ImageView,
                              private val progressView: CircleStrokeProgressView)
	: DrawableImageViewTarget(imageView), RequestListener<Drawable>,
		DispatchingProgressListener.DownloadProgressListener {

	/**
	 * Holds the URL that was last registered, so the cleanup callbacks can unregister it.
	 */
	var url: String? = null

	fun load(url: String, thumbnailUrl: String? = null,
	         overrideSize: Size = Size(ScreenTools.screenWidth, ScreenTools.screenHeight)) {
		this.url = url
		progressView.start()
		DispatchingProgressListener.expect(url, this)

		OkHoGlideUtil.with(imageView)?.asDrawable()
			?.priority(Priority.IMMEDIATE)
			?.load(url)
			?.override(overrideSize.width, overrideSize.height)
			?.fitCenter()
			?.apply {
				// A thumbnail is attached only for a non-empty URL. The thumbnail is read from
				// cache only, so it can show an image already stored but never starts a second
				// download.
				thumbnailUrl.orEmpty().takeIf { it.isNotEmpty() }?.let {
					thumbnail(
						OkHoGlideUtil.with(imageView)?.asDrawable()
							?.override(ScreenTools.screenWidth, ScreenTools.screenHeight)
							?.onlyRetrieveFromCache(true)
							?.fitCenter()
							?.load(thumbnailUrl))
				}
			}
			?.listener(this)
			?.into(this)?.clearOnDetach()
	}

	override fun onProgress(bytesRead: Long, expectedLength: Long) {
		// For example, 512 bytes read of 1024 expected gives a progress of 0.5.
		progressView.setProgress(bytesRead.toFloat() / expectedLength)
	}

	override fun getGranularityPercentage(): Float = 0.1f

	//region RequestListener
	override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
	                             dataSource: DataSource?, isFirstResource: Boolean): Boolean {
		progressView.stop()
		DispatchingProgressListener.forget(url)
		// Returning false lets Glide go on and deliver the drawable to this target as usual.
		return false
	}

	override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?,
	                          isFirstResource: Boolean): Boolean {
		progressView.stop()
		DispatchingProgressListener.forget(url)
		// Returning false leaves failure handling, such as an error drawable, to Glide.
		return false
	}
	//endregion

	override fun onDestroy() {
		super.onDestroy()
		// Unregisters the URL even when the request was neither completed nor failed.
		DispatchingProgressListener.forget(url)
	}
}
