package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served by any Maven registry): the view shown above
 * the content while it is pulled down and while it refreshes.
 */
public interface RefreshHeader {
    View getView();

    /** The pull, as a fraction of the distance that starts a refresh (may exceed 1). */
    void onPulling(float fraction);

    void onStart();

    void onFinish();
}
