package com.tapjoy;

/** Stand-in for the Tapjoy ad SDK (not served by any Maven registry): connect callbacks. */
public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
