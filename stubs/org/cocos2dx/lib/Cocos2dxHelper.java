/*
 * Stand-in for the cocos2d-x engine's helper. In the game these calls enter its native code; here
 * each call is logged with its arguments, so a run shows what the game received.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
    private static final String TAG = "Cocos2dxHelper";

    public static void adCallback(int id, int type) {
        Log.i(TAG, "adCallback id=" + id + " type=" + type);
    }

    public static void loginCallback() {
        Log.i(TAG, "loginCallback");
    }
}
