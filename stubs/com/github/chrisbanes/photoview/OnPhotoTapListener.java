package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Stand-in for PhotoView's tap callback (PhotoView 2.x is not served by any Maven registry).
 * x and y are the tap's position as fractions of the shown picture's width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
