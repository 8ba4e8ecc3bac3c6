/*
 * Stand-in for the Vungle publisher SDK, which can't be had here. No ad server is reached:
 * inventory is how many videos the server would serve. It is zero unless a test or the start run
 * sets it. init fetches one video; a video that is played counts as watched to its end, and the
 * next one is fetched after it.
 */
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class VunglePub {
    private static final String TAG = "VunglePub";
    private static final VunglePub instance = new VunglePub();
    public static int inventory = 0;
    private EventListener listener;
    private boolean playable;

    public interface EventListener {
        void onAdPlayableChanged(boolean isAdPlayable);

        void onAdEnd(boolean wasSuccessfulView);
    }

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        Log.i(TAG, "init " + appId);
        fetch();
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void playAd() {
        if (!playable) {
            return;
        }
        playable = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdPlayableChanged(false);
            listener.onAdEnd(true);
            fetch();
        });
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    private void fetch() {
        new Handler(Looper.getMainLooper()).post(() -> {
            playable = inventory > 0;
            if (playable) {
                inventory--;
            }
            if (listener != null) {
                listener.onAdPlayableChanged(playable);
            }
        });
    }
}
