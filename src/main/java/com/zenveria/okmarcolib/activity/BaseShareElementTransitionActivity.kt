/*
 * Full-screen viewer base that opens from a thumbnail with a shared-element animation, then fades
 * the real content in over it. A caller runs showFullscreen, which stores the data list in a
 * static map under a time-based key and passes only the key and indexes through the intent. The
 * new screen reads the list back lazily by that key. It keeps the content fragment capped at
 * STARTED until its entry animation ends, then raises it to RESUMED. If no source ImageView is
 * given, a plain scale animation is used instead of the shared-element path.
 */
package com.zenveria.okmarcolib.activity

import android.app.Activity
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
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.fragment.BaseFragment
import com.zenveria.okmarcolib.glide.OkHoGlideUtil
import com.zenveria.okmarcolib.util.ActivityLifecycleManager
import com.zenveria.okmarcolib.util.ScreenTools
import com.zenveria.okmarcolib.util.setMaxLifecycle
import com.zenveria.okmarcolib.util.simple.SimpleAnimationListener
import java.io.File
import java.util.WeakHashMap

/**
 * The transition activity that first shares the element and then transitions into full screen.
 *
 */
abstract class BaseShareElementTransitionActivity : BaseFullScreenFragmentActivity() {

    companion object {
        /**
         * Keyed by the transition id as a string; entries can be dropped once no strong reference
         * to the key remains, which is why the keys are also held in sShareDataKeys.
         */
        val sShareDataListMap = WeakHashMap<String, List<*>>()

        /**
         * Holds each key strongly until its screen finishes, so its entry stays in the map.
         */
        private val sShareDataKeys = HashSet<String>()

        /**
         * Returns the transition id, or 0 when nothing was started.
         */
        fun showFullscreen(
            toActivity: Class<*>, dataList: List<*>?, defaultIndex: Int,
            defaultImageIndex: Int, imageView: ImageView?, shareElementUrl: String?
        ): Long {
            // Rejects a null or empty list and any index outside 0..size-1; with 3 items, a
            // defaultIndex of 3 fails the check because 3 > 2.
            if (dataList.isNullOrEmpty() ||
                defaultIndex < 0 ||
                defaultIndex > dataList.size - 1
            ) {
                return 0L
            }

            val intent = Bundle()
            intent.putInt("EXTRA_DEFAULT_INDEX", defaultIndex)
            intent.putInt(EXTRA_DEFAULT_IMAGE_INDEX, defaultImageIndex)
            intent.putString("EXTRA_SHARE_ELEMENT_IMAGE_URL", shareElementUrl)
            // The launch time in milliseconds doubles as the transition id and, as a string, as
            // the data key.
            val id = System.currentTimeMillis()
            intent.putLong("EXTRA_SHARE_TRANSITION_ID", id)
            val key = id.toString()
            // The key is added to the strong set before it goes into the map, so the entry cannot
            // be collected before the new screen reads it.
            sShareDataKeys.add(key)
            sShareDataListMap[key] = dataList
            intent.putString("EXTRA_SHARE_DATA_KEY", key)
            // The shared-element path needs an Activity context for makeSceneTransitionAnimation;
            // any other context falls back to launching from the top activity.
            if (imageView != null && imageView.context is BaseActivity) {
                val newIntent = Intent(imageView.context, toActivity)
                newIntent.putExtras(intent)
                (imageView.context as Activity).exitSharedElementCallback = null
                imageView.context.startActivity(
                    newIntent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        imageView.context as BaseActivity,
                        imageView,
                        "FULL_SCREEN_POST_TRANSITION_NAME"
                    ).toBundle()
                )
            } else {
                val newIntent = Intent(ActivityLifecycleManager.topActivity, toActivity)
                newIntent.putExtras(intent)
                // Tells the new screen to skip the postponed shared-element entry and fade itself
                // in instead.
                newIntent.putExtra("EXTRA_ENABLE_SHARE_ELEMENT_TRANSITION", false)
                // Set because the context here is not the view's own; if no top activity exists,
                // startActivity is skipped and the id is still returned.
                newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ActivityLifecycleManager.topActivity?.startActivity(newIntent)
                ActivityLifecycleManager.topActivity?.overridePendingTransition(
                    R.anim.activity_enter_scale, R.anim.activity_stay
                )
            }
            return id
        }
    }

    override val isTransparentActivity = true

    /**
     * Null when the key is missing or its entry has already been collected.
     */
    val dataList: List<*>? by lazy {
        sShareDataListMap[intent?.extras?.getString("EXTRA_SHARE_DATA_KEY")]
    }

    val defaultIndex by lazy { intent?.getIntExtra("EXTRA_DEFAULT_INDEX", 0) ?: 0 }

    var enterTransitionDidEnd = false

    /**
     * Reads 0 when the screen was started without the extra.
     */
    val shareTransitionId: Long by lazy {
        intent.getLongExtra("EXTRA_SHARE_TRANSITION_ID", 0)
    }

    override fun onViewBind() {
        super.onViewBind()
        // Content starts invisible and is faded in only after the entry animation; the toolbar is
        // hidden and the mask is shown for the full-screen look.
        viewBinding.flFragmentContainer.alpha = 0f
        viewBinding.llToolbar.visibility = View.GONE
        viewBinding.maskView.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag defaults to true, so only launches from the fallback branch of showFullscreen
        // take the fade-in path.
        if (intent.getBooleanExtra("EXTRA_ENABLE_SHARE_ELEMENT_TRANSITION", true)) {
            // Touches on the shared-element layer are blocked until the fade-in finishes and
            // unblocks it.
            viewBinding.flShareElementContainer.setForceUntouchable(true)
            supportPostponeEnterTransition()
            startShareElementEnterTransition()
        } else {
            viewBinding.root.alpha = 0F
            // Without the shared-element callback, the end of this 250 ms fade is what moves the
            // content fragment from STARTED to RESUMED.
            viewBinding.root.animate().alpha(1F).setDuration(250).withEndAction {
                getContentFragment()?.let {
                    setMaxLifecycle(it, Lifecycle.State.RESUMED)
                }
            }.start()
            viewBinding.flFragmentContainer.alpha = 1F
            viewBinding.shareElementImageView.visibility = View.GONE
        }
    }

    override fun onAddContentFragment(contentFragment: BaseFragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_fragment_container, contentFragment as Fragment)
            .setMaxLifecycle(contentFragment, Lifecycle.State.STARTED)
            .commit()
    }

    /**
     * Must run only after supportPostponeEnterTransition, because each branch below ends by
     * starting the postponed transition.
     */
    open fun startShareElementEnterTransition() {
        viewBinding.shareElementImageView.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
        val duration = 280L
        window.sharedElementEnterTransition.duration = duration
        window.sharedElementEnterTransition.addListener(object : SimpleAnimationListener.SimpleTransitionListener() {
            override fun onTransitionEnd(transition: Transition) {
                // The listener removes itself so it fires only once, even if the window transition
                // is reused.
                window.sharedElementEnterTransition.removeListener(this)
                // The 500 ms fade runs after the 280 ms shared-element move, so content appears
                // only once the image has landed.
                viewBinding.flFragmentContainer.animate().alpha(1f)
                    .setDuration(500)
                    .withEndAction {
                        viewBinding.shareElementImageView.visibility = View.GONE
                        // Clearing the transition name stops the hidden image from being matched
                        // again as a shared element.
                        viewBinding.shareElementImageView.transitionName = null
                        viewBinding.flShareElementContainer.setForceUntouchable(false)
                    }

                getContentFragment()?.let {
                    setMaxLifecycle(it, Lifecycle.State.RESUMED)
                }
            }
        })

        val drawable = viewBinding.shareElementImageView.drawable

        // A drawable already in place means the shared element can animate right away.
        if (drawable != null) {
            supportStartPostponedEnterTransition()
        } else {
            val shareTransitionImageUrl = intent.getStringExtra("EXTRA_SHARE_ELEMENT_IMAGE_URL") ?: ""
            OkHoGlideUtil.with(this)
                ?.asBitmap()
                ?.priority(Priority.IMMEDIATE)
                ?.load(shareTransitionImageUrl)
                ?.onlyRetrieveFromCache(!File(shareTransitionImageUrl).exists())
                ?.listener(object : RequestListener<Bitmap?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The transition is resumed on failure too, so the screen never stays
                        // postponed; returning false leaves Glide's normal target handling in
                        // place.
                        supportStartPostponedEnterTransition()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        supportStartPostponedEnterTransition()
                        return false
                    }
                })?.into(viewBinding.shareElementImageView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            // Only a real finish releases the strong key, which lets the map entry be collected; a
            // configuration change keeps it.
            sShareDataKeys.remove(intent?.extras?.getString("EXTRA_SHARE_DATA_KEY"))
        }
    }

    override fun finishAfterTransition() {
        // When the screen is wider than it is tall, the reverse shared-element animation is
        // skipped and a plain finish is used.
        if (ScreenTools.getScreenRealHeight() < ScreenTools.getScreenWidth()) {
            finish()
        } else {
            super.finishAfterTransition()
        }
    }

    override fun finish() {
        super.finish()
        val isEnableShareElementTransition = intent.getBooleanExtra(
            "EXTRA_ENABLE_SHARE_ELEMENT_TRANSITION", true
        )
        // Matches the scale-in used when launched without a shared element, with a fade-out on
        // close.
        if (!isEnableShareElementTransition) {
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_fade_out)
        }
    }
}
