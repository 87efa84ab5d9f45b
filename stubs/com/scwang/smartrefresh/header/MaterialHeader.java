package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.scwang.smartrefresh.header.material.CircleImageView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Stand-in for SmartRefreshLayout 1.x's Material header (not served by any Maven registry): a
 * disc (its first child, a CircleImageView) with a circular spinner that draws its arc as the
 * content is pulled and spins while refreshing.
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private static final int DISC_SIZE_DP = 40;
    private static final int MARGIN_DP = 8;

    private final CircularProgressDrawable progress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        progress = new CircularProgressDrawable(context);
        progress.setStyle(CircularProgressDrawable.DEFAULT);
        progress.setArrowEnabled(true);

        CircleImageView disc = new CircleImageView(context);
        disc.setImageDrawable(progress);
        int size = Math.round(DISC_SIZE_DP * density);
        LayoutParams params = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        params.topMargin = Math.round(MARGIN_DP * density);
        params.bottomMargin = params.topMargin;
        addView(disc, params);
    }

    public MaterialHeader setColorSchemeColors(@ColorInt int... colors) {
        progress.setColorSchemeColors(colors);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float fraction) {
        if (progress.isRunning()) {
            return;
        }
        float shown = Math.max(0f, Math.min(1f, fraction));
        progress.setArrowEnabled(true);
        progress.setArrowScale(shown);
        progress.setStartEndTrim(0f, 0.8f * shown);
        progress.setProgressRotation(0.5f * fraction);
    }

    @Override
    public void onStart() {
        progress.setArrowEnabled(false);
        progress.start();
    }

    @Override
    public void onFinish() {
        progress.stop();
    }
}
