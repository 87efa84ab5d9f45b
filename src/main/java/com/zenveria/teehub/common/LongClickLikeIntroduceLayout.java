/*
 * Dimmed overlay that points out long-pressing the like button, shown only the first time.
 * showLongClickIntroduce checks a preference flag, adds the overlay to the activity's content
 * view, lines its like icon up with the real button's screen position, then fades it in. Tapping
 * the OK button fades the overlay out, and it is removed from its parent when that animation ends.
 */
package com.zenveria.teehub.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenveria.teehub.common.util.ScreenTools;
import com.zenveria.teehub.databinding.LayoutIntroduceLongClickLikeBinding;

/**
 * 长按 like 按钮引导图的覆盖 view
 */
public class LongClickLikeIntroduceLayout extends FrameLayout {
    /**
     * Binding of the inflated guide layout. showLongClickIntroduce reaches into it to size and
     * place the like icon.
     */
    private LayoutIntroduceLongClickLikeBinding viewBinding;

    public LongClickLikeIntroduceLayout(Context context) {
        this(context, null);
    }

    public LongClickLikeIntroduceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        // Dim backdrop: ARGB with alpha 0xC0, about 75% opaque black. Only this constructor and
        // the one-argument one that chains to it apply the colour.
        setBackgroundColor(Color.parseColor("#c0000000"));

    }

    public LongClickLikeIntroduceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToParent true adds the inflated children directly into this FrameLayout.
        viewBinding = LayoutIntroduceLongClickLikeBinding.inflate(LayoutInflater.from(getContext()), this, true);

        viewBinding.btnOk.setOnClickListener((view)-> dismiss());
        setOnClickListener(view -> dismiss());
    }

    /**
     * 点击按钮消失动画
     */
    void dismiss() {
        // Fades from fully opaque to transparent. Removal is deferred to onAnimationEnd rather
        // than done here.
        AlphaAnimation a = new AlphaAnimation(1F, 0F);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The parent may already be gone if dismiss ran twice or the overlay was removed
                // elsewhere. The check guards the cast and removeView.
                if (LongClickLikeIntroduceLayout.this.getParent() != null) {
                    ((ViewGroup) LongClickLikeIntroduceLayout.this.getParent())
                            .removeView(LongClickLikeIntroduceLayout.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        LongClickLikeIntroduceLayout.this.startAnimation(a);
    }

    /**
     * 首次调用时在 like 按钮上显示长按引导, 之后不再显示
     */
    public static void showLongClickIntroduce(View likeBtn) {

        SharedPreferences pref = likeBtn.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);

        // The default of true means a missing key counts as not yet shown.
        boolean introduceNotShowed = pref.getBoolean("show_long_click_like", true);
        if (!introduceNotShowed) {
            return;
        }

        // The flag is cleared before the overlay is built, so the guide is not tried again even if
        // the content view lookup below fails.
        pref.edit().putBoolean("show_long_click_like", false).apply();


        // The button's context must be an Activity; any other Context type throws
        // ClassCastException here.
        Activity activity = (Activity) likeBtn.getContext();

        ViewGroup rootView = activity.findViewById(android.R.id.content);
        if (rootView == null) {
            return;
        }


        LongClickLikeIntroduceLayout guideBg = new LongClickLikeIntroduceLayout(activity);

        int[] location = new int[2];
        likeBtn.getLocationOnScreen(location);


        // Scrolls the overlay content up by the gap between the button's bottom and the screen
        // bottom. For example, screen height 2400, button top 2000 and height 100 give scrollBy(0,
        // 300).
        guideBg.scrollBy(0, ScreenTools.Companion.getScreenRealHeight() - location[1] - likeBtn.getMeasuredHeight());

        //设置 Icon 的位置大小
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideBg.viewBinding.ivLike.getLayoutParams();
        // The icon copies the button's measured size, so the button must already be measured;
        // before that these values are 0.
        layoutParams.width = likeBtn.getMeasuredWidth();
        layoutParams.height = likeBtn.getMeasuredHeight();
        // The button's screen x is used directly as the icon's left margin.
        layoutParams.leftMargin = location[0];
        guideBg.viewBinding.ivLike.setLayoutParams(layoutParams);

        guideBg.setAlpha(1F);
        rootView.addView(guideBg);

        // Fades in over 250 ms once the overlay is attached.
        AlphaAnimation a = new AlphaAnimation(0F, 1F);
        a.setDuration(250);
        guideBg.startAnimation(a);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 拦截触摸事件, 不传给下层 view
        return true;
    }
}
