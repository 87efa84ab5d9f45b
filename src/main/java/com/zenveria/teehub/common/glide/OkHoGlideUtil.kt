/*
 * Guards image loads so that a request only starts when its host context is still usable. The
 * `with` overloads check the view, fragment or context through `isContextValid`, and they return
 * null when the check fails. Every later builder step is null-safe, so a dead screen makes the
 * whole chain do nothing. `loadImageIntoView` builds on this check to set a placeholder, crop,
 * cache and target in one call.
 */
package com.zenveria.teehub.common.glide

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.engine.DiskCacheStrategy

class OkHoGlideUtil {

	companion object {

		fun loadImageIntoView(
			imageView: ImageView?,
			url: String?,
			placeholder: Any? = null,
			skipDiskCache: Boolean = false,
			circleCrop: Boolean = false) {
			// A null view, null URL or empty URL returns without starting any request.
			if (imageView == null || url.isNullOrEmpty()) return
			with(imageView)
				?.load(url)
				?.let { if (placeholder is Int) it.placeholder(placeholder) else it }
				?.let { if (placeholder is Drawable) it.placeholder(placeholder) else it }
				?.let { if (circleCrop) it.circleCrop() else it.fitCenter() }
				?.let { if (skipDiskCache) it.diskCacheStrategy(DiskCacheStrategy.NONE) else it }
				?.into(imageView)?.clearOnDetach()
		}

		fun with(view: View?): GlideRequests? {
			return if (view.isContextValid()) OkHoGlide.with(view!!) else null
		}

		fun with(fragment: Fragment?): GlideRequests? {
			return if (fragment.isContextValid()) OkHoGlide.with(fragment!!) else null
		}

		fun with(context: Context?): GlideRequests? {
			return if (context.isContextValid()) OkHoGlide.with(context!!) else null
		}

		fun View?.isContextValid(): Boolean {
			if (this == null) return false
			return this.context.isContextValid()
		}

		fun Fragment?.isContextValid(): Boolean {
			if (this == null) return false
			// A detached fragment has a null activity, so it reports false.
			return this.activity.isContextValid()
		}

		fun Context?.isContextValid(): Boolean {
			if (this == null) return false
			// The Activity branch must come first, because an Activity is itself a
			// ContextThemeWrapper.
			when (this) {
				is Activity -> {
					if (isDestroyed) return false
				}
				is ContextThemeWrapper -> {
					// A themed wrapper counts as valid only when its direct base context is a live
					// Activity.
					val activity = this.baseContext as? Activity
					if (activity == null || activity.isDestroyed) return false
				}
				is Application -> {}
				else -> return false
			}
			return true
		}
	}
}
