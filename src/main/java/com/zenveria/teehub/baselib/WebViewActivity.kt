/*
 * Hosts a WebViewFragment in a single-fragment activity with the app bar removed, and passes it
 * the URL from the intent extra.
 */
package com.zenveria.teehub.baselib

import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import com.zenveria.teehub.baselib.activity.BaseSingleFragmentActivity
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.databinding.ActivityBaseSingleFragmentBinding

class WebViewActivity : BaseSingleFragmentActivity() {
    override fun onViewBind() {
        super.onViewBind()
        // The app bar is detached from its parent so no toolbar is shown above the page.
        val binding = viewBinding as ActivityBaseSingleFragmentBinding
        (binding.appBarLayout.parent as? ViewGroup)?.removeView(binding.appBarLayout)
    }

    override fun getContentFragment(containerId: Int): Fragment {
        return WebViewFragment().apply {
            // If the extra is missing, url is left null.
            url = intent.getStringExtra("EXTRA_URL")
        }
    }

    companion object {
        fun loadUrl(url: String) {
            // Starts from the top activity, so no new-task flag is needed; when no activity is
            // tracked, the call does nothing.
            ActivityLifecycleManager.getTopActivity()?.let {
                val intent = Intent(it, WebViewActivity::class.java)
                intent.putExtra("EXTRA_URL", url)
                it.startActivity(intent)
            }
        }
    }
}
