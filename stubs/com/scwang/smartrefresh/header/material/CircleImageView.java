package com.scwang.smartrefresh.header.material;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served by any Maven registry): the raised disc that
 * MaterialHeader draws its spinner on. Its background colour fills the disc, not a rectangle.
 */
public class CircleImageView extends AppCompatImageView {

    private static final int DEFAULT_COLOR = 0xFFFAFAFA;
    private static final float ELEVATION_DP = 4f;

    private ShapeDrawable disc;

    public CircleImageView(Context context) {
        super(context);
        disc = new ShapeDrawable(new OvalShape());
        disc.getPaint().setColor(DEFAULT_COLOR);
        setBackground(disc);
        setElevation(ELEVATION_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (disc == null) {
            super.setBackgroundColor(color);
            return;
        }
        disc.getPaint().setColor(color);
        disc.invalidateSelf();
    }
}
