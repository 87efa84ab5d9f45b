/*
 * Base screen for writing a post with text and optional photos. Subclasses implement commit() and
 * may override maxInputLength and maxPhotoCount. Text edits and changes to the picker's selected
 * photo list both re-run checkIfCommitEnable, which enables the post button when there is text or
 * at least one selected photo. The photo picker sits in a bottom sheet that its own button
 * toggles, and sliding the sheet fades the content behind it.
 */
package com.zenveria.teehub.common

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseViewBindingActivity
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.databinding.ActivityAddTumblrPostBinding
import com.zenveria.teehub.tumblr.PhotoSelectFragment
import com.zenveria.teehub.tumblr.SelectedPhotoListView

abstract class TeehubEditActivity : BaseViewBindingActivity<ActivityAddTumblrPostBinding>(),
    TextWatcher {

    /**
     * Left at Int.MAX_VALUE, the input progress view stays hidden. Any smaller override shows it.
     */
    open val maxInputLength: Int = Int.MAX_VALUE
    /**
     * A value of zero or less skips the photo picker and its bottom sheet setup entirely.
     */
    open val maxPhotoCount: Int = 10

    override fun getLayoutResourceId(): Int = R.layout.activity_add_tumblr_post

    /**
     * Created on first use. The sheet starts collapsed, cannot be swiped away, and shows a 60dp
     * strip when collapsed.
     */
    open val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> by lazy {
        BottomSheetBehavior.from(viewBinding.llPhotoFragmentContainer).apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
            isHideable = false
            peekHeight = ScreenTools.dip2px(60f).toInt()
        }
    }

    override fun onViewBind() {
        super.onViewBind()

        if (maxInputLength < Int.MAX_VALUE) {
            viewBinding.inputTextProgress.visibility = View.VISIBLE
        }

        viewBinding.btnBack.setTextColor2()
        viewBinding.tvTitle.setTextColor2()
        viewBinding.tvName.setTextColor2()
        viewBinding.editText.setTextColor2()
        viewBinding.editText.setHintTextColor(AppUIManager.uiProperty.textColor3)

        viewBinding.btnBack.setOnClickListener {
            onBackPressed()
        }
        viewBinding.editText.addTextChangedListener(this@TeehubEditActivity)

        viewBinding.btnPost.setOnClickListener {
            commit()
        }

        if (maxPhotoCount > 0) {
            val photoSelectFragment = PhotoSelectFragment().apply {
                this.maxSelectedCount = this@TeehubEditActivity.maxPhotoCount
                onSelectImageBtnClicked = {
                    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    } else {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
            // The selected-photo strip reads the picker's own LiveData, so both show the same
            // selection. The observer is tied to this activity's lifecycle.
            viewBinding.selectedPhotoView.liveSelectedMediaList = photoSelectFragment.liveSelectedMediaList
            photoSelectFragment.liveSelectedMediaList.observe(this) {
                checkIfCommitEnable()
            }

            // commitAllowingStateLoss does not throw if the activity state was already saved,
            // though the transaction may then be lost on restore.
            supportFragmentManager.beginTransaction()
                .replace(R.id.ll_photo_fragment_container, photoSelectFragment)
                .commitAllowingStateLoss()

            bottomSheetBehavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {

                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Content fades as the sheet rises. If the sheet is as tall as its parent with
                    // height 1000px and a 150px peek, collapsed top is 850, giving 850 / 850 = 1,
                    // and expanded top 0 gives alpha 0.
                    viewBinding.llContent.alpha = bottomSheet.top /
                            (bottomSheet.height.toFloat() - bottomSheetBehavior.peekHeight.toFloat())
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus is re-enabled and requested on every resume, so the text field takes input
        // whenever the screen returns.
        viewBinding.editText.isFocusable = true
        viewBinding.editText.isFocusableInTouchMode = true
        viewBinding.editText.requestFocus()
    }

    private fun checkIfCommitEnable() {
        viewBinding.btnPost.isEnabled = ifCommitEnable()
        viewBinding.btnPost.alpha = if (viewBinding.btnPost.isEnabled) 1f else 0.5f
    }

    open fun ifCommitEnable(): Boolean {
        // Photos are checked only when the text is empty. A non-SelectedPhotoAdapter adapter or a
        // null list counts as 0 photos.
        var enable = viewBinding.editText.text.isNotEmpty()
        if (!enable) {
            val adapter =
                viewBinding.selectedPhotoView.adapter as? SelectedPhotoListView.SelectedPhotoAdapter
            enable = (adapter?.dataList?.size ?: 0) > 0
        }
        return enable
    }

    abstract fun commit()

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // This runs on every keystroke, so the post button tracks the text immediately.
        checkIfCommitEnable()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
