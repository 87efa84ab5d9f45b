package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served by any Maven registry): the view shown below
 * the content while it is pulled up and while more is loaded.
 */
public interface RefreshFooter {
    View getView();

    /** The pull, as a fraction of the distance that starts a load-more (may exceed 1). */
    void onPulling(float fraction);

    void onStart();

    void onFinish();
}
