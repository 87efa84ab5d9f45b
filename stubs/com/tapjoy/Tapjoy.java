package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

/**
 * Stand-in for the Tapjoy ad SDK (not served by any Maven registry). Nothing is sent anywhere:
 * connecting succeeds locally, placements never have content and there is no currency service.
 */
public final class Tapjoy {

    private static final String TAG = "Tapjoy";

    private static volatile boolean connected;
    private static volatile boolean debugEnabled;
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    private Tapjoy() {
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags,
            TJConnectListener listener) {
        // context, sdkKey and flags are ignored here and onConnectSuccess runs before connect
        // returns; the Tapjoy SDK connects over the network, answers later and can call
        // onConnectFailure.
        connected = true;
        if (debugEnabled) {
            Log.d(TAG, "connected (stand-in, no ad network)");
        }
        if (listener != null) {
            listener.onConnectSuccess();
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        if (listener != null) {
            listener.onGetCurrencyBalanceResponseFailure("No currency service");
        }
    }

    public static void setActivity(Activity activity) {
        Tapjoy.activity = new WeakReference<>(activity);
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        if (debugEnabled) {
            Log.d(TAG, "placement " + placementName + " for " + activity.get());
        }
        return new TJPlacement(placementName, listener);
    }

    public static void onActivityStart(Activity activity) {
        setActivity(activity);
    }

    public static void onActivityStop(Activity activity) {
        if (Tapjoy.activity.get() == activity) {
            setActivity(null);
        }
    }
}
