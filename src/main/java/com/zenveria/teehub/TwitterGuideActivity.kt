/*
 * Shows a search screen that a dashboard button opens through a shared-element transition. The
 * guide fragment is attached only after the 250 ms enter transition ends, which keeps the
 * animation unobstructed. The close button, the search button and the keyboard's enter or action
 * key are wired up in onViewBind. commitSearch passes the typed text to TwitterSearchActivity. On
 * exit, the fragment area fades out while the shared element returns.
 */
package com.zenveria.teehub

import android.content.Intent
import android.os.Bundle
import android.transition.Transition
import android.view.KeyEvent
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zenveria.teehub.baselib.activity.BaseViewBindingActivity
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.simple.SimpleAnimationListener
import com.zenveria.teehub.business.search.TwitterSearchActivity
import com.zenveria.teehub.databinding.ActivityTwitterGuideBinding
import com.zenveria.teehub.guide.TwitterGuideFragment

class TwitterGuideActivity : BaseViewBindingActivity<ActivityTwitterGuideBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.sharedElementEnterTransition.duration = 250

        // Show the guide fragment once the shared element transition has finished
        window.sharedElementEnterTransition.addListener(object :
            SimpleAnimationListener.SimpleTransitionListener() {
            override fun onTransitionEnd(transition: Transition) {
                // Removes the listener first, so the fragment swap runs only once even if the
                // transition ends again.
                window.sharedElementEnterTransition.removeListener(this)

                // Reuses a fragment already in the container, such as one restored after
                // recreation, and creates a new TwitterGuideFragment only when none exists.
                val fragment: Fragment =
                    supportFragmentManager.findFragmentById(R.id.fl_fragment_container)
                        ?: TwitterGuideFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_fragment_container, fragment)
                    .commit()
            }
        })
    }

    override fun onViewBind() {
        super.onViewBind()
        viewBinding.btnSearch.apply {
            this.setTextColor2()
        }

        viewBinding.btnClose.apply {
            this.setTextColor2()
        }

        viewBinding.editText.apply {
            background = AppUIManager.uiProperty.circleCornerWithStrokeDrawable
        }

        viewBinding.btnClose.setOnClickListener { onBackPressed() }
        viewBinding.btnSearch.setOnClickListener {
            commitSearch()
        }

        viewBinding.editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // A null event is what soft-keyboard action buttons deliver, so those submit too.
                // A hardware Enter submits only on key-down, so a single press does not search
                // twice.
                if (event == null || KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN) {
                    commitSearch()
                    return true
                }
                return false
            }
        })
    }

    /**
     * Sends the current text, possibly empty, under "search_key_word", then fades the search
     * screen in while this one stays still.
     */
    private fun commitSearch() {
        val intent = Intent(this, TwitterSearchActivity::class.java).apply {
            putExtra("search_key_word", viewBinding.editText.text.toString())
        }
        startActivity(intent)
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_stay)
    }

    override fun finishAfterTransition() {
        // Starts the fade to transparent before the return transition so the guide content
        // disappears as the shared element animates back.
        viewBinding.flFragmentContainer.animate().alpha(0f)
        super.finishAfterTransition()
    }

    override fun getLayoutResourceId() = R.layout.activity_twitter_guide
}
