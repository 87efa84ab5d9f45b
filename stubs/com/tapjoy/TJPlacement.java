package com.tapjoy;

import android.util.Log;

/**
 * Stand-in for the Tapjoy ad SDK (not served by any Maven registry). There is no ad network
 * behind it: a content request succeeds but never has content, so no ad is ready or shown.
 */
public class TJPlacement {

    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /** Answers at once: the request went through and there is nothing to show. The log records what was asked. */
    public void requestContent() {
        Log.i("Tapjoy", "content request for placement " + name + ": no content");
        // onRequestSuccess runs before requestContent returns and onContentReady never follows;
        // the Tapjoy SDK answers later, after a network request.
        if (listener != null) {
            listener.onRequestSuccess(this);
        }
    }

    public boolean isContentAvailable() {
        return false;
    }

    /** There is never content, so nothing is shown; a video listener is told so. */
    public void showContent() {
        if (videoListener != null) {
            videoListener.onVideoError(this, "No content available for placement " + name);
        }
    }
}
