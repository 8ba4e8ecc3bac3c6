/*
 * Stand-in for MobVista's interstitial handler. preload takes one campaign from
 * MobVistaSDK.inventory; show plays the loaded one, which counts as seen and then closed.
 */
package com.mobvista.msdk.out;

import android.content.Context;

import com.mobvista.msdk.MobVistaSDK;

import java.util.List;
import java.util.Map;

public class MVInterstitialHandler {
    private InterstitialListener listener;
    private Campaign campaign;

    public MVInterstitialHandler(Context context, Map<String, Object> properties) {
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        MobVistaSDK.answer(() -> {
            List<Campaign> campaigns = MobVistaSDK.take(1);
            if (campaigns.isEmpty()) {
                listener.onInterstitialLoadFail("no fill");
            } else {
                campaign = campaigns.get(0);
                listener.onInterstitialLoadSuccess();
            }
        });
    }

    /**
     * Here show reports success and close at once, while the real SDK waits for the user to close
     * the ad.
     */
    public void show() {
        final Campaign shown = campaign;
        campaign = null;
        MobVistaSDK.answer(() -> {
            if (shown == null) {
                listener.onInterstitialShowFail("no ad loaded");
            } else {
                listener.onInterstitialShowSuccess();
                listener.onInterstitialClosed();
            }
        });
    }
}
