package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served by any Maven registry): the layout as its
 * listeners see it.
 */
public interface RefreshLayout {
    /** Ends a running load-more and hides the footer. */
    RefreshLayout finishLoadMore();
}
