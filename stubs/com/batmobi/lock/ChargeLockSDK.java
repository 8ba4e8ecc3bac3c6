/*
 * Stand-in for Batmobi's charge-lock SDK, which can't be had here: init only logs.
 */
package com.batmobi.lock;

import android.content.Context;
import android.util.Log;

public class ChargeLockSDK {

    public static void init(Context context, String appKey, Object options) {
        Log.i("ChargeLockSDK", "init " + appKey);
    }
}
