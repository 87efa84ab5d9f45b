/*
 * Shows a dimmed overlay over the current activity's content view, at most once per install, with
 * a like icon placed over a given target view. showLongClickIntroduce checks and clears a flag in
 * the "config" preferences and builds the overlay. It then sizes and positions ivLike from the
 * target's screen location and measured size, adds the overlay to android.R.id.content and fades
 * it in. dismiss runs from the OK button and the overlay's own click listener; it fades the
 * overlay out and removes it from its parent when the animation ends.
 */
package com.zenveria.teehub;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenveria.okmarcolib.util.ScreenTools;
import com.zenveria.teehub.databinding.LayoutIntroduceLongClickLikeBinding;

public class LongClickLikeIntroduceLayout extends FrameLayout {

    /**
     * Inflated with this view as root and attached in the three-argument constructor;
     * showLongClickIntroduce reaches into it to resize and move ivLike.
     */
    private LayoutIntroduceLongClickLikeBinding viewBinding;
    public LongClickLikeIntroduceLayout(@NonNull Context context) {
        this(context, null);
    }

    public LongClickLikeIntroduceLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        // The dim background is set only here, after the three-argument constructor returns, so
        // the one-argument constructor gets it too but a direct call to the three-argument one
        // does not.
        this.setBackgroundColor(Color.parseColor("#c0000000"));
    }

    public LongClickLikeIntroduceLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewBinding =  LayoutIntroduceLongClickLikeBinding.inflate(LayoutInflater.from(this.getContext()), this, true);

        viewBinding.btnOk.setOnClickListener(v -> dismiss());
        this.setOnClickListener(v -> dismiss());
    }

    // Consume all touches so the views underneath the overlay do not receive them
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    void dismiss() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Skips removal if the overlay is already detached, for example when dismiss ran
                // twice.
                if (getParent() != null) {
                    ((ViewGroup)getParent()).removeView(LongClickLikeIntroduceLayout.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(alphaAnimation);
    }

    public static void showLongClickIntroduce(View targetView) {
        SharedPreferences sp = targetView.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        // Defaults to true, so the first call shows the overlay; the flag is written false before
        // the checks below, so a missing content view still uses up the single showing.
        if (!sp.getBoolean("show_long_click_like", true)) return;
        sp.edit().putBoolean("show_long_click_like", false).apply();

        // The target's context must be an Activity, or this cast throws.
        Activity activity = (Activity) targetView.getContext();
        ViewGroup container = activity.findViewById(android.R.id.content);
        if (container == null) return;

        LongClickLikeIntroduceLayout view = new LongClickLikeIntroduceLayout(activity);
        int[] locations = new int[2];
        // Fills x at index 0 and y at index 1 in screen pixels; with real screen height 2000,
        // target top 1800 and height 100, the scroll below is 100, the gap from the target's
        // bottom edge to the screen bottom.
        targetView.getLocationOnScreen(locations);
        // Shift the overlay content so the like icon lines up with the target view on screen
        view.scrollBy(0, ScreenTools.Companion.getScreenRealHeight() - locations[1] - targetView.getMeasuredHeight());
        // This cast needs ivLike's parent to be a ConstraintLayout, and the target must already be
        // measured or width and height come out as 0.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.viewBinding.ivLike.getLayoutParams();
        params.width = targetView.getMeasuredWidth();
        params.height = targetView.getMeasuredHeight();
        params.leftMargin = locations[0];
        view.viewBinding.ivLike.setLayoutParams(params);
        view.setAlpha(1f);

        container.addView(view);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(250);
        view.startAnimation(alphaAnimation);
    }
}
