/*
 * A reusable dialog that shows a card with an optional title, message, text input and
 * confirm/cancel buttons, plus any extra view a subclass supplies, and moves the card with Rebound
 * springs. Property setters write to the binding only once it exists, so onCreateView re-applies
 * values assigned before the view was built. onStart slides the card down into place. Confirm or
 * cancel disables both buttons and starts a spring that pushes the card downward, dismissing it
 * once it passes half the screen height plus its own height. One spring field is shared by these
 * animations: each new one replaces it, and onDestroy destroys the last.
 */
package com.zenveria.teehub.common.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringSystem
import com.zenveria.teehub.R
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.setVisibleText
import com.zenveria.teehub.databinding.LayoutBaseDialogBinding

open class BaseDialogFragment : DialogFragment() {
    /**
     * Null until onCreateView runs; every access is null-safe, so setting properties earlier only
     * stores the value.
     */
    var viewBinding: LayoutBaseDialogBinding? = null
    private var contentView: View? = null


    var onConfirm: (() -> Unit)? = null

    var onCancel: (() -> Unit)? = null

    /**
     * A null or empty title hides the title view, and any other value shows it.
     */
    open var title: String? = null
        set(value) {
            field = value
            viewBinding?.tvTitle?.text = value
            if (value.isNullOrEmpty()) {
                viewBinding?.tvTitle?.visibility = View.GONE

            } else {
                viewBinding?.tvTitle?.visibility = View.VISIBLE

            }
        }

    open var content: String? = null
        set(value) {
            field = value
            viewBinding?.tvContent?.text = value

            if (value.isNullOrEmpty()) {
                viewBinding?.tvContent?.visibility = View.GONE

            } else {
                viewBinding?.tvContent?.visibility = View.VISIBLE

            }
        }

    /**
     * The watcher captures the assigned listener and hands it the full current text after every
     * edit. Each assignment made while the view exists attaches another watcher.
     */
    open var inputChangeListener: ((input: String) -> Unit)? = null
        set(value) {
            field = value
            viewBinding?.etInput?.visibility = View.VISIBLE
            viewBinding?.etInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    value?.let { inputChange ->
                        inputChange(viewBinding?.etInput?.text.toString())
                    }
                }
            })
        }

    /**
     * Defaults to the app's confirm string, so the confirm button shows unless a subclass or
     * caller sets this to null or empty.
     */
    open var confirmTitle: String? = ResourceUtil.getString(R.string.command_confirm)
        set(value) {
            field = value
            viewBinding?.btnConfirm?.text = value

            if (value.isNullOrEmpty()) {
                viewBinding?.btnConfirm?.visibility = View.GONE

            } else {
                viewBinding?.btnConfirm?.visibility = View.VISIBLE

            }
        }
    open var cancelTitle: String? = null
        set(value) {
            field = value
            viewBinding?.btnCancel?.text = value
        }
    /**
     * Holds whichever spring ran last (entry, confirm exit or cancel exit), so a new animation can
     * destroy the running one before starting.
     */
    private var spring: Spring? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.layout_base_dialog, container, false)

        val binding = LayoutBaseDialogBinding.bind(view)
        binding.cvRoot.setCardBackgroundColor(AppUIManager.uiProperty.backgroundColor)
        binding.tvTitle.setTextColor2()
        binding.tvContent.setTextColor2()
        viewBinding = binding

        // Only non-null values are applied here, covering properties set before the dialog was
        // shown.
        title?.let {
            viewBinding?.tvTitle?.visibility = View.VISIBLE
            viewBinding?.tvTitle?.text = it
        }
        content?.let {
            viewBinding?.tvContent?.visibility = View.VISIBLE
            viewBinding?.tvContent?.text = it

        }

        if (inputChangeListener != null) {
            viewBinding?.etInput?.visibility = View.VISIBLE
            viewBinding?.etInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    inputChangeListener?.invoke(s.toString())
                }
            })
        }

        if (confirmTitle.isNullOrEmpty()) {
            viewBinding?.btnConfirm?.visibility = View.GONE

        } else {
            viewBinding?.btnConfirm?.setVisibleText(confirmTitle)

        }
        cancelTitle?.let {
            viewBinding?.btnCancel?.text = it
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A subclass's extra view fills the content container; with the default null nothing is
        // added.
        contentView = onCreateContentView(viewBinding?.flContentContainer)
        contentView?.let { viewBinding?.flContentContainer?.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)) }
        viewBinding?.btnCancel?.setOnClickListener { cancel() }
        viewBinding?.btnConfirm?.setOnClickListener {

            // The entry spring is stopped first so it cannot keep setting translationY while the
            // exit spring moves the card. Disabling both buttons keeps a second tap from starting
            // another exit.
            spring?.destroy()
            viewBinding?.btnConfirm?.isEnabled = false
            viewBinding?.btnCancel?.isEnabled = false
            onConfirmed()
            enterWithAnimation()
        }

        // Keeps the display awake for as long as this dialog's view is attached.
        view.keepScreenOn = true
    }

    private fun enterWithAnimation() {
        viewBinding?.cvRoot?.pivotX = 0f
        viewBinding?.cvRoot?.pivotY = 0f
        spring = SpringSystem.create().createSpring()
        // Exit threshold: for a 2000-pixel-high screen and a 600-pixel card, end is 1000 + 600 =
        // 1600, so dismissal fires once translationY exceeds 1600.
        val end: Double = ScreenTools.screenHeight / 2.0 + (viewBinding?.cvRoot?.measuredHeight ?: 0)
        spring!!.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring?) {
                viewBinding?.cvRoot?.translationY = spring?.currentValue?.toFloat() ?: 0f
                if ((viewBinding?.cvRoot?.translationY ?: 0f) > end) {
                    spring?.destroy()
                    try {
                        // Any exception from dismiss, for example when the fragment's state is
                        // already saved, is ignored so the animation callback cannot crash.
                        dismiss()
                    } catch (e: Exception) {
                        //do nothing
                    }
                }
            }
        })
        spring!!.currentValue = 0.0
        spring!!.endValue = end
    }

    /**
     * The card starts moving away before the onCancel hook runs. The hook by default invokes the
     * onCancel callback.
     */
    fun cancel() {
        spring?.destroy()
        viewBinding?.btnConfirm?.isEnabled = false
        viewBinding?.btnCancel?.isEnabled = false

        dismissAfterAnimation()
        onCancel()
    }

    private fun dismissAfterAnimation() {
        viewBinding?.cvRoot?.pivotX = viewBinding?.cvRoot?.measuredWidth?.toFloat() ?: 0f
        viewBinding?.cvRoot?.pivotY = 0f
        spring = SpringSystem.create().createSpring()
        val end: Double = ScreenTools.screenHeight / 2.0 + (viewBinding?.cvRoot?.measuredHeight ?: 0)
        spring!!.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring?) {
                super.onSpringUpdate(spring)
                viewBinding?.cvRoot?.translationY = spring?.currentValue?.toFloat() ?: 0f
                if ((viewBinding?.cvRoot?.translationY ?: 0f) > end) {
                    spring?.destroy()
                    // Once the fragment is detached there is nothing left to dismiss, so the
                    // callback stops here.
                    if (host == null) return
                    try {

                        dismiss()
                    } catch (e: Exception) {
                        //do nothing
                    }
                }
            }
        })
        spring!!.currentValue = 0.0
        spring!!.endValue = end
    }

    override fun onStart() {
        super.onStart()

        // The transparent window background lets the card's own background and corners show with
        // nothing behind them.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.statusBarColor = Color.TRANSPARENT
        dialog?.window?.navigationBarColor = Color.BLACK

        // Making the window fill the screen lets the card move from above the screen down to its
        // rest position without being clipped.
        val wlp: WindowManager.LayoutParams? = dialog?.window?.attributes
        wlp?.gravity = Gravity.CENTER
        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp?.height = WindowManager.LayoutParams.MATCH_PARENT
        val window: Window? = dialog?.window
        window?.attributes = wlp

        viewBinding?.cvRoot?.pivotX = 0f
        viewBinding?.cvRoot?.pivotY = 0f
        spring = SpringSystem.create().createSpring()
        spring!!.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring?) {
                viewBinding?.cvRoot?.translationY = spring?.currentValue?.toFloat() ?: 0f
            }
        })
        // Entry animation: on a 2000-pixel-high screen the card starts 1000 pixels above its
        // layout position and springs to 0.
        spring!!.currentValue = (ScreenTools.screenHeight / 2 * -1).toDouble()
        spring!!.endValue = 0.0
    }

    /**
     * Subclasses return extra content for the card; the given container is the parent it will be
     * added to.
     */
    open fun onCreateContentView(root: FrameLayout?): View? = null

    open fun onConfirmed() {
        onConfirm?.invoke()
    }

    open fun onCancel() {
        onCancel?.invoke()
    }

    /**
     * Destroys the remaining spring so its listener stops writing to the card's views after the
     * fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        spring?.destroy()
    }
}
