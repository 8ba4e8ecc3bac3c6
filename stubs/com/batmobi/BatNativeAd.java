/*
 * Stand-in for a Batmobi native ad: the ads of one load.
 */
package com.batmobi;

import android.view.View;

import java.util.List;

public class BatNativeAd {
    private final List<Ad> ads;
    private final IAdListener listener;

    BatNativeAd(List<Ad> ads, IAdListener listener) {
        this.ads = ads;
        this.listener = listener;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public void registerView(View view, Ad ad) {
        view.setOnClickListener(v -> listener.onAdClicked());
    }
}
