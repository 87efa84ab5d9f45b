package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served by any Maven registry): uses any view as the
 * footer. The view is shown as it is; it gets no pull or loading calls.
 */
public class RefreshFooterWrapper implements RefreshFooter {

    private final View view;

    public RefreshFooterWrapper(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onPulling(float fraction) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
