/*
 * Stand-in for AdMob's native express view: it loads from AdRequest.inventory and draws nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
    private final VideoController videoController = new VideoController();
    private AdListener listener;
    private String adUnitId;
    private boolean loading;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The size is dropped in this stub; AdMob's view keeps it and throws on loadAd when none was
     * set.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setVideoOptions(VideoOptions videoOptions) {
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Releases the view: a load still on its way answers no one. */
    public void destroy() {
        listener = new AdListener() {
        };
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        Log.i("NativeExpressAdView", "loadAd " + adUnitId);
        loading = true;
        AdRequest.answer(new AdListener() {
            public void onAdLoaded() {
                loading = false;
                listener.onAdLoaded();
            }

            public void onAdFailedToLoad(int errorCode) {
                loading = false;
                listener.onAdFailedToLoad(errorCode);
            }
        });
    }
}
