/*
 * Stand-in for AdMob's interstitial: it loads from AdRequest.inventory, and a shown ad counts as
 * seen and then closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private AdListener listener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "loadAd " + adUnitId);
        AdRequest.answer(new AdListener() {
            public void onAdLoaded() {
                loaded = true;
                listener.onAdLoaded();
            }

            public void onAdFailedToLoad(int errorCode) {
                listener.onAdFailedToLoad(errorCode);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * In this stub, show opens and closes the ad at once; in AdMob, onAdClosed waits for the user
     * to close it.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
