/*
 * Base screen for composing a post: a text editor plus, when maxPhotoCount is positive, a photo
 * picker fragment hosted in a bottom sheet. Text changes and photo-selection changes both go
 * through checkIfCommitEnable, which enables or dims the post button based on ifCommitEnable.
 * Pressing that button calls the subclass's commit. Subclasses tune the screen by overriding
 * maxInputLength, maxPhotoCount and ifCommitEnable. The bottom sheet is created lazily on first
 * use inside onViewBind, after the binding exists.
 */
package com.zenveria.teehub

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenveria.okmarcolib.activity.BaseViewBindingActivity
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.ui.setTextColor2
import com.zenveria.okmarcolib.util.ScreenTools
import com.zenveria.teehub.databinding.ActivityAddTumblrPostBinding
import com.zenveria.teehub.tumblr.PhotoSelectFragment
import com.zenveria.teehub.tumblr.SelectedPhotoListView

abstract class TeehubEditActivity : BaseViewBindingActivity<ActivityAddTumblrPostBinding>(),
    TextWatcher {
    /**
     * Int.MAX_VALUE means unlimited; only a lower override makes the input progress view visible.
     */
    open val maxInputLength = Int.MAX_VALUE
    /**
     * Zero or less skips the whole photo picker and bottom sheet setup in onViewBind.
     */
    open val maxPhotoCount = 10

    /**
     * Starts collapsed and cannot be hidden, so a 60dp strip of the sheet stays visible at the
     * bottom.
     */
    open val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> by lazy {
        val behavior = BottomSheetBehavior.from(viewBinding.llPhotoFragmentContainer)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        behavior.isHideable = false
        behavior.peekHeight = ScreenTools.dip2px(60f)
        behavior
    }

    override fun getLayoutResourceId(): Int = R.layout.activity_add_tumblr_post

    override fun onViewBind() {
        super.onViewBind()
        if (maxInputLength < Int.MAX_VALUE) {
            viewBinding.inputTextProgress.visibility = View.VISIBLE
        }
        viewBinding.apply {
            setTextColor2(btnBack)
            setTextColor2(tvTitle)
            setTextColor2(tvName)
            setTextColor2(editText)
            editText.setHintTextColor(AppUIManager.uiProperty.textColor3)

            btnBack.setOnClickListener {
                onBackPressed()
            }
            editText.addTextChangedListener(this@TeehubEditActivity)
            btnPost.setOnClickListener {
                commit()
            }
        }

        if (maxPhotoCount > 0) {
            val photoSelectFragment = PhotoSelectFragment()
            photoSelectFragment.setMaxSelectedCount(maxPhotoCount)
            // Any state other than expanded, such as dragging or settling, flips to expanded.
            photoSelectFragment.setOnSelectImageBtnClicked {
                bottomSheetBehavior.state =
                    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        BottomSheetBehavior.STATE_COLLAPSED
                    } else {
                        BottomSheetBehavior.STATE_EXPANDED
                    }
            }
            viewBinding.selectedPhotoView.setLiveSelectedMediaList(photoSelectFragment.liveSelectedMediaList)

            photoSelectFragment.liveSelectedMediaList.observe(this, {
                checkIfCommitEnable()
            })
            // Allows the commit even after state is saved, accepting that this change may be lost
            // on restore.
            supportFragmentManager.beginTransaction()
                .replace(R.id.ll_photo_fragment_container, photoSelectFragment)
                .commitAllowingStateLoss()

            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                // Fade the content as the photo sheet slides over it
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // If the sheet is as tall as its parent, say 1000px with a 180px peek, the
                    // divisor is 820. A collapsed top of 820 gives alpha 1, a top of 410 gives
                    // 0.5, and a fully expanded top of 0 hides the content.
                    viewBinding.llContent.alpha =
                        (bottomSheet.top.toFloat()) / (bottomSheet.height.toFloat() - bottomSheetBehavior.peekHeight)
                }

            })
        }
    }

    override fun onResume() {
        super.onResume()
        viewBinding.editText.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    abstract fun commit()

    private fun checkIfCommitEnable() {
        viewBinding.btnPost.apply {
            isEnabled = ifCommitEnable()
            alpha = if (isEnabled) 1f else 0.5f
        }
    }

    /**
     * True with any text or at least one selected photo; an adapter of another type or a null list
     * counts as no photos. The input length limit plays no part here.
     */
    open fun ifCommitEnable(): Boolean {
        return viewBinding.editText.text.isNotEmpty() ||
                ((viewBinding.selectedPhotoView.adapter as? SelectedPhotoListView.SelectedPhotoAdapter)?.dataList?.size ?: 0) > 0
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.apply {
            dispose()
            clear()
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        checkIfCommitEnable()
    }

}
