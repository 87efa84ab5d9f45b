package com.tapjoy;

/** Stand-in for the Tapjoy ad SDK (not served by any Maven registry): video callbacks. */
public interface TJPlacementVideoListener {
    void onVideoStart(TJPlacement placement);

    void onVideoError(TJPlacement placement, String errorMessage);

    void onVideoComplete(TJPlacement placement);
}
