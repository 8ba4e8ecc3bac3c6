/*
 * Stand-in for an AdMob ad request. No ad server is reached: inventory is how many requests the
 * server would fill. It is zero unless a test or the start run sets it; every AdMob load of the
 * stand-in uses one up, or fails with no fill when none is left.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static int inventory = 0;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * Answers a load on the main thread, after the load has returned.
     */
    static void answer(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (inventory > 0) {
                inventory--;
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
