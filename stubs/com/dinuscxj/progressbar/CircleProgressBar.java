package com.dinuscxj.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for dinuscxj's CircleProgressBar (not served by any Maven registry): a ProgressBar
 * drawn as a faint ring with an arc that grows clockwise from the top as progress nears max.
 * The arc takes the theme's accent colour.
 */
public class CircleProgressBar extends ProgressBar {

    private static final int DEFAULT_SIZE_DP = 48;
    private static final int STROKE_WIDTH_DP = 4;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs and defStyleAttr reach only ProgressBar. The library's CircleProgressBar also reads
     * its own styleable attributes for stroke and colours, and none of them have an effect here.
     */
    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float strokeWidth = STROKE_WIDTH_DP * getResources().getDisplayMetrics().density;
        int color = accentColor(context);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(color);

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.argb(0x40, Color.red(color), Color.green(color), Color.blue(color)));
    }

    private static int accentColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            return a.getColor(0, Color.WHITE);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSizeAndState(size, widthMeasureSpec, 0),
                resolveSizeAndState(size, heightMeasureSpec, 0));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float inset = progressPaint.getStrokeWidth() / 2f;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(width, height) - 2 * inset;
        if (diameter <= 0) {
            return;
        }
        float left = getPaddingLeft() + (width - diameter) / 2f;
        float top = getPaddingTop() + (height - diameter) / 2f;
        arcBounds.set(left, top, left + diameter, top + diameter);

        canvas.drawOval(arcBounds, trackPaint);
        int range = getMax() - getMin();
        if (range > 0) {
            float fraction = Math.min(1f, Math.max(0f, (getProgress() - getMin()) / (float) range));
            canvas.drawArc(arcBounds, -90f, 360f * fraction, false, progressPaint);
        }
    }
}
