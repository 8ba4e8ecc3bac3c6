/*
 * Stand-in for the Batmobi ad SDK, which can't be had here. No ad server is reached: the ads in
 * inventory stand for what the server would answer. It is empty unless a test or the start run
 * fills it; a load takes as many as it asks for, or fewer when it holds fewer.
 */
package com.batmobi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BatmobiLib {
    public static final List<Ad> inventory = new ArrayList<Ad>();

    public static void load(final BatAdBuild build) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<Ad> ads = new ArrayList<Ad>();
            while (ads.size() < build.adsNum && !inventory.isEmpty()) {
                ads.add(inventory.remove(0));
            }
            if (ads.isEmpty()) {
                build.listener.onAdError(new AdError("no fill"));
                return;
            }
            List<Object> result = new ArrayList<Object>();
            result.add(new BatNativeAd(ads, build.listener));
            build.listener.onAdLoadFinish(result);
        });
    }
}
