/*
 * Shows one floating video window over other apps through the system WindowManager and lets the
 * user drag it, swipe it away or tap it. show reads the position, size and aspect of the player's
 * current layout and builds a rect one thumbnail wide. playVideoLayoutInRect then adds or updates
 * the overlay card and replays the same URL in its own layout. Touches on the custom gesture view
 * feed raw coordinates into onDrag while the finger moves and into onTouchEnd on release. cardView
 * and videoLayout are lazy singletons shared by every call, and cardView.parent being non-null is
 * what counts as showing.
 */
package com.zenveria.teehub.common.video

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.BaseViewUtils
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.video.player.VideoPlayer
import com.zenveria.teehub.common.video.videocontrol.SimpleVideoControl
import com.zenveria.teehub.common.video.videocontrol.VideoGestureView
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object PIPWindowManager {
    /**
     * Invoked on a single tap with the list and index saved by show, just before the window fades
     * out; nothing is invoked when dataList is null.
     */
    var returnFullscreen: ((dataList: List<*>?, index: Int) -> Unit)? = null
    // 保存 dataList 和当前 index，供点击跳转使用
    var dataList: List<*>? = null
    var index: Int = 0
    private val windowManager: WindowManager =
        BaseApplication.shareApplicationContext.getSystemService(
            Context.WINDOW_SERVICE
        ) as WindowManager
    
    /**
     * Built on first access, which also builds videoLayout; the same instance is added to and
     * removed from the window manager each time.
     */
    internal val cardView: CardView by lazy {
        CardView(BaseApplication.shareApplicationContext).also {
            it.radius = 0F
            it.cardElevation = 10F
            it.setContentPadding(0, 0, 0, 0)
            it.setCardBackgroundColor(Color.TRANSPARENT)
            it.addView(videoLayout, ViewGroup.LayoutParams(-1, -1))
        }
    }
    
    val videoLayout: VideoPlayLayout by lazy {
        object :
            VideoPlayLayout(BaseApplication.shareApplicationContext) {
            /**
             * A surface replacement reported by the base layout fades out and removes the floating
             * window.
             */
            override fun onSurfaceReplace() {
                super.onSurfaceReplace()
                dismiss(animated = true)
            }
            
            /**
             * Left empty without calling super, so no size handling runs here; the window keeps
             * the size computed from the rect in show.
             */
            override fun onVideoSizeChange(width: Int, height: Int) {
            }
            
            override fun onLayout(
                changed: Boolean,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int
            ) {
                super.onLayout(changed, left, top, right, bottom)
                // Stretches the texture view over the whole card after the base layout; the rect
                // height is already derived from the video ratio, so the stretch keeps the
                // picture's proportions.
                videoTextureView.layout(0, 0, measuredWidth, measuredHeight)
            }
        }.also {
            it.thumbnailImageView.scaleType = ImageView.ScaleType.FIT_XY
            // A trimmed control for the small window: the bottom progress bar and big play button
            // are detached, the loading indicator is shrunk, and the PIP and time labels are
            // hidden.
            it.videoControl = object : SimpleVideoControl(it.context) {
                override fun retrieveViews() {
                    super.retrieveViews()
                    (getBottomProgress()?.parent as? ViewGroup)?.removeView(getBottomProgress())
                    (getBtnBigPlay()?.parent as? ViewGroup)?.removeView(getBtnBigPlay())
                    getLoadingIndicatorView()?.apply {
                        // obtain width/height in px
                        getLoadingIndicatorView()?.layoutParams?.also {
                            it.width = ScreenTools.dip2px(20F)
                            it.height = ScreenTools.dip2px(20F)
                        }.let {
                            layoutParams = it
                        }
                    }
                }
                
                override fun onCreateVideoGestureView(): VideoGestureView {
                    return object : VideoGestureView(context) {
                        var lastRawX = 0F
                        var lastRawY = 0F
                        
                        override fun onTouchEvent(event: MotionEvent): Boolean {
                            if (event.action == MotionEvent.ACTION_MOVE) {
                                // Uses the previous event's raw screen position, because the
                                // window moves under the finger and view-relative coordinates
                                // would shift with it; ACTION_DOWN only records the start point.
                                onDrag(lastRawX, lastRawY, event.rawX, event.rawY)
                            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                                onTouchEnd()
                            }
                            
                            lastRawX = event.rawX
                            lastRawY = event.rawY
                            
                            return super.onTouchEvent(event)
                        }
                        
                        override fun onScroll(
                            e1: MotionEvent?,
                            e2: MotionEvent,
                            distanceX: Float,
                            distanceY: Float
                        ): Boolean {
                            // Consumes scrolls without running the base handling, so a drag only
                            // moves the window.
                            return true
                        }
                        
                        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                            // 在 dismiss 之前把当前列表和 index 传递给回调，方便上层做跳转
                            dataList?.let { returnFullscreen?.invoke(it, index) }
                            dismiss(animated = true)
                            return true
                        }
                        
                        /**
                         * Long press is swallowed and does nothing.
                         */
                        override fun onLongPress(e: MotionEvent) {}
                    }
                }
            }.also {
                it.getBtnPIPWindow()?.visibility = View.GONE
                it.getTvProgressAndDuration()?.visibility = View.GONE
            }
        }
    }
    
    /**
     * Moves the window horizontally until it reaches an edge, then slides the card itself.
     * Example: screen 1080, thumbnail 360, gap 24 gives a right limit of 696. While translationX
     * is 0, x follows the finger clamped to 0..696. Once x sits at 696, further rightward motion
     * accumulates a positive translationX. Moving back left shrinks translationX to 0 before x
     * moves again.
     */
    fun onDrag(rawX1: Float, rawY1: Float, rawX2: Float, rawY2: Float) {
        val rightLimitX =
            (ScreenTools.screenWidth - AppUIManager.thumbnailWidthInPx - AppUIManager.thumbnailGapInPx)
        val layoutParams =
            cardView.layoutParams as WindowManager.LayoutParams
        // The window position only changes while the card is not shifted, so the two offsets never
        // grow at once.
        if (cardView.translationX == 0.0f) {
            layoutParams.x =
                max(0, min(layoutParams.x + (rawX2 - rawX1).toInt(), rightLimitX))
        }
        
        val deltaX = cardView.translationX + (rawX2 - rawX1)
        
        if (layoutParams.x >= rightLimitX) {
            cardView.translationX = max(0.0, deltaX.toDouble()).toFloat()
        } else if (layoutParams.x <= 0) {
            cardView.translationX = min(0.0, deltaX.toDouble()).toFloat()
        } else {
            // Between the edges any leftover card offset is cleared.
            cardView.translationX = 0.0f
        }
        cardView.alpha =
            (1 - abs(videoLayout.translationX) / videoLayout.width)
        // The vertical position follows the finger with no clamping.
        layoutParams.y += (rawY2 - rawY1).toInt()
        windowManager.updateViewLayout(cardView, layoutParams)
    }
    
    /**
     * Decides on release whether the card was swiped far enough to close. Example: with a
     * thumbnail 360 wide the threshold is 180, so a translationX of 200 slides the card to 360,
     * fades it out and dismisses it. A translationX of 100 springs back to 0 instead.
     */
    fun onTouchEnd() {
        // A release can arrive after the window was removed, and animating a detached card would
        // be pointless.
        if (cardView.parent == null) return
        
        val rightLimitX =
            (ScreenTools.screenWidth - AppUIManager.thumbnailWidthInPx - AppUIManager.thumbnailGapInPx)
        val overFlow =
            abs(cardView.translationX) > AppUIManager.thumbnailWidthInPx / 2.0f
        when {
            overFlow -> {
                when {
                    cardView.translationX < 0 -> {  // 移动到左侧外
                        cardView.animate()
                            .alpha(0f)
                            .translationX(-AppUIManager.thumbnailWidthInPx.toFloat())
                            .withEndAction { dismiss() }
                    }
                    else -> { // 移动到右侧外
                        cardView.animate()
                            .alpha(0f)
                            .translationX(AppUIManager.thumbnailWidthInPx.toFloat())
                            .withEndAction { dismiss() }
                    }
                }
            }
            
            else -> {
                // 恢复初始位置映射（cardView.translationX 回归 0）
                cardView.animate().also {
                    it.translationX(0f)
                    it.alpha(1f)
                }
                
                //x轴复位动画
                val sign =
                    (cardView.layoutParams as WindowManager.LayoutParams).x > (ScreenTools.screenWidth / 2.0)
                val targetValue = if (sign) rightLimitX else AppUIManager.thumbnailGapInPx
                ValueAnimator.ofFloat(
                    (cardView.layoutParams as WindowManager.LayoutParams).x.toFloat(),
                    targetValue.toFloat()
                ).apply {
                    addUpdateListener { animation: ValueAnimator ->
                        if (cardView.parent == null) return@addUpdateListener
                        (cardView.layoutParams as WindowManager.LayoutParams).also {
                            it.x = (animation.animatedValue as Float).toInt()
                            windowManager.updateViewLayout(cardView as View, it)
                        }
                    }
                    start()
                }
            }
        }
    }
    
    fun isShowing(): Boolean {
        // Attachment to the window manager is the only showing state kept.
        return cardView.parent != null
    }
    
    /**
     * List and index are stored even when there is no current player layout, in which case nothing
     * is shown.
     */
    fun show(dataList: List<*>? = null, index: Int = 0) {
        this.dataList = dataList
        this.index = index
        VideoPlayer.getInstance().videoPlayLayout?.let {
            val rawArray = intArrayOf(0, 0)
            it.getLocationInWindow(rawArray)
            
            // Example: a 1080x608 source view gives a viewRatio of about 1.78, so mHeight is about
            // 203 for width 360. A square video (ratio 1) gives vHeight 360, so top is the source
            // y plus (203-360)/2, about 78 px higher. The window stays centred on where the scaled
            // source would sit.
            val viewRatio = it.measuredWidth.toFloat() / it.measuredHeight.toFloat()
            val videoRatio = it.videoTextureView.videoRatio
            val mWidth = AppUIManager.thumbnailWidthInPx
            val mHeight = AppUIManager.thumbnailWidthInPx / viewRatio
            val vHeight = mWidth / videoRatio
            
            // Clears offset and fade left over from an earlier swipe-out, since the card instance
            // is reused.
            cardView.translationX = 0f
            cardView.alpha = 1f
            
            val top = rawArray[1] + ((mHeight - vHeight) / 2.0).toInt()
            val rect = Rect(
                rawArray[0],
                top,
                rawArray[0] + AppUIManager.thumbnailWidthInPx,
                (vHeight + top).toInt()
            )
            playVideoLayoutInRect(
                it.videoUrl,
                it.thumbnailUrl,
                rect
            )
        }
    }
    
    private fun playVideoLayoutInRect(
        videoUrl: String?,
        thumbnailUrl: String?,
        miniWindowLocation: Rect
    ) {
        // Without overlay permission the call returns silently and nothing plays.
        if (!BaseViewUtils.canDrawOverlays(BaseApplication.shareApplicationContext)) return
        if (AppUIManager.useRoundCorner) {
            cardView.radius = ScreenTools.dip2px(5F).toFloat()
        } else {
            cardView.radius = ScreenTools.dip2px(0F).toFloat()
        }
        
        val layoutParams = getLayoutParams(miniWindowLocation)
        
        // Adding a view that is already attached throws, so a visible window is repositioned
        // instead.
        if (cardView.parent != null) {
            windowManager.updateViewLayout(cardView, layoutParams)
        } else {
            windowManager.addView(cardView, layoutParams)
        }
        videoLayout.setData(videoUrl, thumbnailUrl)
        videoLayout.play()
        // Brings the card back to full opacity and zero offset in case an earlier fade or slide
        // left it changed.
        cardView.animate()
            .alpha(1f)
            .translationX(0f)
            .translationY(0f)
    }
    
    /**
     * With animated set, removal happens in the fade's end action rather than immediately; without
     * it, the view is removed synchronously.
     */
    fun dismiss(animated: Boolean = false) {
        if (cardView.parent == null) return
        try {
            if (animated) {
                cardView.animate().alpha(0f).withEndAction {
                    windowManager.removeViewImmediate(cardView)
                }
            } else {
                windowManager.removeViewImmediate(cardView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * 获取MiniWindow悬浮窗全局参数
     *
     * @return [WindowManager.LayoutParams]
     */
    private fun getLayoutParams(miniWindowLocation: Rect): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        // Overlay windows require TYPE_APPLICATION_OVERLAY from Android O on; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        layoutParams.format = PixelFormat.TRANSLUCENT
        // Not focusable keeps key input with the app behind, and not touch-modal passes touches
        // outside the card through to it.
        layoutParams.flags =
            (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_FULLSCREEN)
        //极其重要,决定了窗口坐标系原点的位置。 左/顶
        layoutParams.gravity = Gravity.TOP or Gravity.START
        
        //尺寸单位为 px
        layoutParams.width = miniWindowLocation.width()
        layoutParams.height = miniWindowLocation.height()
        //坐标原点在左上角
        layoutParams.x = miniWindowLocation.left
        layoutParams.y = miniWindowLocation.top
        return layoutParams
    }
}
