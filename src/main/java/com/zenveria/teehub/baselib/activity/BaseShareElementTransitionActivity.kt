/*
 * Hosts a full-screen fragment that opens with a shared-element image transition, or with a plain
 * scale animation when no source image view is available. The static showFullscreen stores the
 * list under a timestamp key in the companion map and puts that key and the index into the Intent
 * extras, which the lazy properties read back. In onCreate the content fragment stays hidden and
 * capped at STARTED while a placeholder image loads through Glide. Once the enter transition ends,
 * the content fades in, the placeholder is hidden and the fragment is raised to RESUMED.
 */
package com.zenveria.teehub.baselib.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.transition.Transition
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenveria.teehub.R
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.setMaxLifecycle
import com.zenveria.teehub.common.util.simple.SimpleAnimationListener
import com.zenveria.teehub.databinding.ActivityBaseFullScreenFragmentActivityBinding
import java.io.File

abstract class BaseShareElementTransitionActivity : BaseFullScreenFragmentActivity() {

    override val isTransparentActivity: Boolean
        get() = true

    var enterTransitionDidEnd = false

    /**
     * The timestamp set by showFullscreen, or 0 when the extra is absent.
     */
    val shareTransitionId by lazy { intent.getLongExtra("EXTRA_SHARE_TRANSITION_ID", 0) }
    val defaultIndex by lazy { intent?.getIntExtra("EXTRA_DEFAULT_INDEX", 0) ?: 0 }
    /**
     * Null when the key is absent. toMutableList copies it, so edits here leave the stored list
     * alone.
     */
    val dataList by lazy {
        sShareDataListMap[intent?.extras?.getString("EXTRA_SHARE_DATA_KEY")]?.toMutableList()
    }

    override fun onViewBind() {
        super.onViewBind()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content stays invisible until the enter transition finishes, or until the
        // no-transition branch below sets it to 1.
        viewBinding.flFragmentContainer.alpha = 0f
        viewBinding.llToolbar.visibility = View.GONE
        viewBinding.maskView.visibility = View.VISIBLE
        // The extra defaults to true, so only the non-BaseActivity path of showFullscreen, which
        // writes false, takes the else branch.
        if (intent.getBooleanExtra("EXTRA_ENABLE_SHARE_ELEMENT_TRANSITION", true)) {
            // The fade's end action in startShareElementEnterTransition sets this back to false.
            viewBinding.flShareElementContainer.forceUntouchable = true
            // The transition stays postponed until startShareElementEnterTransition has an image
            // to animate.
            supportPostponeEnterTransition()
            startShareElementEnterTransition()
        } else {
            // The end action runs once this zero-length animation completes, and only then lifts
            // the fragment past the STARTED cap set in onAddContentFragment.
            viewBinding.root.animate()
                .alpha(1f)
                .setDuration(0)
                .withEndAction {
                    contentFragment?.also {
                        it.setMaxLifecycle(Lifecycle.State.RESUMED)
                    }
                }
                .start()
            viewBinding.flFragmentContainer.alpha = 1f
            viewBinding.shareElementImageView.visibility = View.GONE
        }
    }

    /**
     * The fragment is capped at STARTED so it cannot resume before the transition, or the
     * zero-length animation, raises it to RESUMED.
     */
    override fun onAddContentFragment(contentFragment: BaseFragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_fragment_container, contentFragment as Fragment)
            .setMaxLifecycle(contentFragment, Lifecycle.State.STARTED)
            .commit()
    }

    open fun startShareElementEnterTransition() {
        // This name must match the one showFullscreen passes to makeSceneTransitionAnimation, or
        // the framework finds no view to pair with.
        viewBinding.shareElementImageView.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
        window.sharedElementEnterTransition.duration = 280
        window.sharedElementEnterTransition.addListener(object : SimpleAnimationListener.SimpleTransitionListener() {
            override fun onTransitionEnd(transition: Transition) {
                // The listener removes itself so its work runs once per enter transition.
                window.sharedElementEnterTransition.removeListener(this)
                viewBinding.flFragmentContainer.animate()
                    .apply {
                        alpha(1f)
                        duration = 500
                        withEndAction {
                            viewBinding.shareElementImageView.visibility = View.GONE
                            viewBinding.shareElementImageView.transitionName = null
                            viewBinding.flShareElementContainer.forceUntouchable = false
                        }
                    }
                contentFragment?.also {
                    it.setMaxLifecycle(Lifecycle.State.RESUMED)
                }
            }
        })
        // When the view already has a drawable there is nothing to wait for, so the transition
        // resumes at once.
        if (viewBinding.shareElementImageView.drawable != null) {
            supportStartPostponedEnterTransition()
            return
        }
        val coverUrl = intent.getStringExtra("EXTRA_SHARE_ELEMENT_IMAGE_URL") ?: ""
        OkHoGlideUtil.with(this)
            ?.asBitmap()
            ?.priority(Priority.IMMEDIATE)
            ?.load(coverUrl)
            ?.onlyRetrieveFromCache(!File(coverUrl).exists())
            ?.listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                ): Boolean {
                    // Failure also resumes the transition, so the screen is not left postponed;
                    // returning false lets Glide handle the error as usual.
                    supportStartPostponedEnterTransition()
                    return false
                }

                override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide still put the bitmap into the view.
                    supportStartPostponedEnterTransition()
                    return false
                }

            })
            ?.into(viewBinding.shareElementImageView)
    }

    override fun finishAfterTransition() {
        // When the real height is below the width, as in landscape, the activity finishes without
        // a return transition. A 1080×2400 screen takes the super path.
        if (ScreenTools.screenRealHeight < ScreenTools.screenWidth) {
            finish()
        } else {
            super.finishAfterTransition()
        }
    }

    override fun finish() {
        super.finish()
        // Only the scale-in path gets a fade-out exit, which pairs with the enter animation set in
        // showFullscreen.
        if (!intent.getBooleanExtra("EXTRA_ENABLE_SHARE_ELEMENT_TRANSITION", true)) {
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_fade_out)
        }
    }

    companion object {
        /**
         * Lists are handed over through this map, keyed by the transition timestamp string, rather
         * than through the Intent. The map holds its keys strongly: a weak key was a fresh string
         * that nothing else held, so a garbage collection before the screen read it lost the list.
         */
        val sShareDataListMap = HashMap<String, List<*>>()

        /**
         * Returns 0 without launching when shareData is null or empty or i is outside it: for a
         * list of 3, i = 3 or −1 gives 0. Otherwise it returns the timestamp used as the map key.
         */
        fun showFullscreen(
                toActivity: Class<*>,
                shareData: List<*>?,
                i: Int,
                defaultImageIndex: Int,
                fromImageView: ImageView?,
                shareImageUrl: String?
        ): Long {
            return if (shareData.isNullOrEmpty() || i < 0 || i > shareData.size - 1) {
                0
            } else {
                val bundle = Bundle()
                bundle.putInt("EXTRA_DEFAULT_INDEX", i)
                bundle.putInt(EXTRA_DEFAULT_IMAGE_INDEX, defaultImageIndex)
                bundle.putString("EXTRA_SHARE_ELEMENT_IMAGE_URL", shareImageUrl)
                val timeInMillis = System.currentTimeMillis()
                bundle.putLong("EXTRA_SHARE_TRANSITION_ID", timeInMillis)
                sShareDataListMap[timeInMillis.toString()] = shareData
                bundle.putString("EXTRA_SHARE_DATA_KEY", timeInMillis.toString())
                // A BaseActivity context gets a scene transition from the image view. Any other
                // context launches from the top activity with transitions disabled and NEW_TASK
                // set.
                if (fromImageView?.context is BaseActivity) {
                    val intent = Intent(fromImageView.context, toActivity)
                    intent.putExtras(bundle)
                    (fromImageView.context as Activity).setExitSharedElementCallback(null)
                    fromImageView.context.startActivity(
                            intent,
                            ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    fromImageView.context as BaseActivity,
                                    fromImageView,
                                    "FULL_SCREEN_POST_TRANSITION_NAME"
                            ).toBundle()
                    )
                } else {
                    val intent =
                            Intent(ActivityLifecycleManager.getTopActivity() as Context?, toActivity)
                    intent.putExtras(bundle)
                    intent.putExtra("EXTRA_ENABLE_SHARE_ELEMENT_TRANSITION", false)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ActivityLifecycleManager.getTopActivity()?.startActivity(intent)
                    ActivityLifecycleManager.getTopActivity()?.overridePendingTransition(
                            R.anim.activity_enter_scale,
                            R.anim.activity_stay
                    )
                }
                timeInMillis
            }
        }
    }

}
