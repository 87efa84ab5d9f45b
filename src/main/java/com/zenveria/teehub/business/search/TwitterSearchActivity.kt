/*
 * Hosts a search screen: an edit field whose text, on button press or keyboard action, goes into
 * the keyword LiveData of two view models obtained for this activity, and a ViewPager with user
 * and tweet result tabs. Each result fragment gets the activity's intent extras as its arguments,
 * so a keyword passed at launch reaches both the field and the fragments. The pager resumes only
 * the visible page, which the user result fragment checks to decide whether a keyword change
 * reloads at once.
 */
package com.zenveria.teehub.business.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseViewBindingActivity
import com.zenveria.teehub.common.component.WrapFragmentPageAdapter
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.databinding.ActivitySearchBinding

class TwitterSearchActivity : BaseViewBindingActivity<ActivitySearchBinding>() {

    /**
     * Created lazily on first search and scoped to this activity, so later lookups from this
     * activity return the same instance.
     */
    private val userSearchViewModel by lazy {
        ViewModelProviders.of(this).get(UserSearchViewModel::class.java)
    }

    private val tweetSearchViewModel by lazy {
        ViewModelProviders.of(this).get(TweetSearchViewModel::class.java)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_search
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shortens the shared-element enter animation to 200 milliseconds.
        window.sharedElementEnterTransition.apply {
            duration = 200
        }
    }

    override fun onViewBind() {
        super.onViewBind()

        viewBinding.btnSearch.setTextColor2()
        viewBinding.btnClose.setTextColor2()
        viewBinding.editText.background = AppUIManager.uiProperty.circleCornerWithStrokeDrawable
        viewBinding.btnClose.setOnClickListener {
            onBackPressed()
            closeKeyboard()
        }

        viewBinding.btnSearch.setOnClickListener {
            commitSearch()
        }

        // A null event means the soft keyboard's action button fired; a hardware Enter arrives as
        // separate down and up events, so committing only on ACTION_DOWN searches once per press.
        viewBinding.editText.setOnEditorActionListener { _, _, event ->
            if (event == null) {
                commitSearch()
                true
            } else {
                if (KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN) {
                    commitSearch()
                    true
                } else {
                    false
                }
            }

        }

        viewBinding.editText.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            // Prefills the field with the launch keyword, or leaves it empty when the extra is
            // absent.
            setText(intent?.getStringExtra("search_key_word") ?: "", TextView.BufferType.EDITABLE)
        }


        viewBinding.tabLayout.setTabTextColors(AppUIManager.uiProperty.textColor3, AppUIManager.uiProperty.themeColor)
        // TabLayout's setup listens for adapter changes, so assigning the adapter on the next line
        // still fills the tabs.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT the off-screen page stays at STARTED, so its
        // isResumed check stays false until the user switches to it.
        viewBinding.viewPager.adapter = object : WrapFragmentPageAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return if (position == 0) {
                    UserSearchResultListFragment().apply {
                        arguments = this@TwitterSearchActivity.intent.extras
                    }
                } else if (position == 1) {
                    TweetSearchResultListFragment().apply {
                        arguments = this@TwitterSearchActivity.intent.extras
                    }
                } else {
                    TweetSearchResultLithoListFragment().apply {
                        arguments = this@TwitterSearchActivity.intent.extras
                    }
                }
            }

            override fun getCount(): Int {
                return 2
            }

            override fun getPageTitle(position: Int) = when (position) {
                0 ->
                    ResourceUtil.getString(R.string.app_user)
                1 ->
                    ResourceUtil.getString(R.string.app_tweet)
                else -> ResourceUtil.getString(R.string.command_show_tweet_thread)
            }

        }
    }

    private fun commitSearch() {
        // Both view models receive the same text so each tab searches for the same keyword.
        userSearchViewModel.keyWordLiveData.value = viewBinding.editText.text.toString()
        tweetSearchViewModel.keyWordLiveData.value = viewBinding.editText.text.toString()
        closeKeyboard()
        if (2 == viewBinding.viewPager.currentItem) {
            viewBinding.viewPager.setCurrentItem(1, false)
        }
    }

    private fun closeKeyboard() {
        window.peekDecorView()?.let {
            val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_fade_out)
    }
}
