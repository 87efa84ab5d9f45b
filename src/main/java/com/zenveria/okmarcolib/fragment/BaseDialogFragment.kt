/*
 * Shows a centred card dialog with an optional title, message, confirm and cancel buttons, plus an
 * optional content view from a subclass, and animates the card with rebound springs. The text
 * properties work before or after the view exists: setters write into the binding when it is
 * present, and onCreateView copies any stored values once the layout is inflated. onStart makes
 * the window full-screen and transparent and drops the card in from above. Confirm and cancel each
 * swap the shared spring for one that slides the card down and dismisses it.
 */
package com.zenveria.okmarcolib.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringSystem
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.databinding.LayoutBaseDialogBinding
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.ui.setTextColor2
import com.zenveria.okmarcolib.util.ScreenTools

open class BaseDialogFragment : DialogFragment() {

    /**
     * Null until onCreateView runs; every member reaches views through it with safe calls, so
     * setters called earlier only store their value.
     */
    var viewBinding: LayoutBaseDialogBinding? = null

    /**
     * Holds what onCreateContentView returned; onViewCreated adds it to flContentContainer.
     */
    private var contentView: View? = null

    /** 视图代码块回调 */
    var onConfirm: (() -> Unit)? = null
    /**
     * Invoked by onCancel(), which cancel() calls right after starting the slide-out, so it fires
     * before the dialog is actually dismissed.
     */
    var onCancel: (() -> Unit)? = null

    /** 标题 */
    open var title: String? = null
        set(value) {
            field = value
            viewBinding?.tvTitle?.text = value
            // The title is hidden for null or empty text, so assigning an empty string removes it
            // from the layout.
            if (value.isNullOrEmpty()) {
                viewBinding?.tvTitle?.visibility = View.GONE
            } else {
                viewBinding?.tvTitle?.visibility = View.VISIBLE
            }
        }

    /** 内容 */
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

    /** 确定按钮标题 */
    open var confirmTitle: String? = null
        set(value) {
            field = value
            viewBinding?.btnConfirm?.text = value
        }

    /** 取消按钮标题 */
    open var cancelTitle: String? = null
        set(value) {
            field = value
            viewBinding?.btnCancel?.text = cancelTitle
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(R.layout.layout_base_dialog, container, false)
        val binding = LayoutBaseDialogBinding.bind(layout)
        // 设置ui
        binding.cvRoot.setCardBackgroundColor(AppUIManager.uiProperty.backgroundColor)
        binding.tvTitle.setTextColor2()
        binding.tvContent.setTextColor2()
        // Assigned before the stored values are applied below, because those steps go through
        // viewBinding.
        viewBinding = binding
        // 设置标题
        title?.run {
            viewBinding?.tvTitle?.visibility = View.VISIBLE
            viewBinding?.tvTitle?.text = this
        }
        // 设置内容
        content?.run {
            viewBinding?.tvContent?.visibility = View.VISIBLE
            viewBinding?.tvContent?.text = this
        }
        // 设置确认按钮标题
        confirmTitle?.run {
            viewBinding?.btnConfirm?.text = this
        }
        // 设置取消按钮标题
        cancelTitle?.run {
            viewBinding?.btnCancel?.text = this
        }
        return layout
    }

    /** 弹簧动画 */
    private var spring: Spring? = null

    open fun onConfirmed() {
        onConfirm?.invoke()
    }

    open fun onCancel() {
        onCancel?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 自定义布局内容
        contentView = onCreateContentView(viewBinding?.flContentContainer)
        contentView?.run {
            // -1 is MATCH_PARENT for both dimensions, so the custom view fills the container.
            viewBinding?.flContentContainer?.addView(this, FrameLayout.LayoutParams(-1, -1))
        }
        // 取消动作
        viewBinding?.btnCancel?.setOnClickListener {
            // 取消
            cancel()
        }
        // 确定
        viewBinding?.btnConfirm?.setOnClickListener {
            // Disabling the button stops a second tap from calling onConfirmed again and starting
            // another spring.
            it.isEnabled = false
            // Stops the entrance spring so it no longer writes translationY while the exit spring
            // runs.
            spring?.destroy()
            onConfirmed()
            enterWithAnimation()
        }
    }

    /** 以动画形式退出 */
    private fun enterWithAnimation() {
        viewBinding?.cvRoot?.pivotX = 0f
        viewBinding?.cvRoot?.pivotY = 0f

        // 创建弹簧
        spring = SpringSystem.create().createSpring()
        val screenHeight = ScreenTools.screenHeight
        // The target is half the screen plus the card height: with a 2000 px screen and a 600 px
        // card, endValue is 1600.0, and translationY runs from 0 toward it.
        val endValue = (screenHeight / 2.0) + (viewBinding?.cvRoot?.measuredHeight ?: 0)
        spring?.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring?) {
                viewBinding?.cvRoot?.translationY = (spring?.currentValue ?: 0.0).toFloat()
                val translationY = viewBinding?.cvRoot?.translationY ?: 0f
                // Dismissal happens only once translationY goes past endValue, not when it merely
                // reaches it; the spring is destroyed first so later updates stop.
                if (translationY > endValue) {
                    spring?.destroy()
                    try {
                        // 动画完后取消
                        dismiss()
                    } catch (ignore: Exception) {
                    }
                }
            }
        })
        spring?.setCurrentValue(0.0)
        spring?.setEndValue(endValue)
    }

    fun cancel() {
        spring?.destroy()
        // The callback runs right after the slide-out starts, not after dismissal.
        dismissAfterAnimation()
        onCancel()
    }

    private fun dismissAfterAnimation() {
        viewBinding?.cvRoot?.pivotX = viewBinding?.cvRoot?.measuredWidth?.toFloat() ?: 0f
        viewBinding?.cvRoot?.pivotY = 0f

        // 创建弹簧
        spring = SpringSystem.create().createSpring()
        val screenHeight = ScreenTools.screenHeight
        val endValue = (screenHeight / 2.0) + (viewBinding?.cvRoot?.measuredHeight ?: 0)
        spring?.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring?) {
                super.onSpringUpdate(spring)
                viewBinding?.cvRoot?.translationY = (spring?.currentValue ?: 0.0).toFloat()
                val translationY = viewBinding?.cvRoot?.translationY ?: 0f
                if (translationY > endValue) {
                    spring?.destroy()
                    // The host check skips dismiss() when the fragment is no longer attached to a
                    // host, while the confirm path relies only on the catch.
                    if (host != null) {
                        try {
                            // 动画完后取消
                            dismiss()
                        } catch (ignore: Exception) {
                        }
                    }
                }
            }
        })
        spring?.setCurrentValue(0.0)
        spring?.setEndValue(endValue)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.run {
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.BLACK
            val layoutParams = attributes
            layoutParams?.gravity = Gravity.CENTER
            // -1 is MATCH_PARENT, so the transparent window covers the screen and only the card
            // shows.
            layoutParams?.width = -1
            layoutParams?.height = -1
            attributes = layoutParams
        }

        viewBinding?.cvRoot?.pivotX = 0f
        viewBinding?.cvRoot?.pivotY = 0f

        // 创建弹簧
        spring = SpringSystem.create().createSpring()
        spring?.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring?) {
                viewBinding?.cvRoot?.translationY = (spring?.currentValue ?: 0.0).toFloat()
            }
        })
        // The card starts half a screen above its resting place and springs to 0: with a 2000 px
        // screen it begins at translationY -1000.
        spring?.setCurrentValue(-(ScreenTools.screenHeight / 2).toDouble())
        spring?.setEndValue(0.0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running spring so its listener no longer touches the binding once the fragment
        // is destroyed.
        spring?.destroy()
    }

    /** 提供扩展区域 */
    open fun onCreateContentView(root: FrameLayout?): View? {
        // The default adds no custom view; subclasses return one to fill flContentContainer.
        return null
    }
}
