/*
 * Stand-in for the Batmobi ad SDK, which can't be had here. No ad server is reached: the ads in
 * inventory stand for what the server would answer. It is empty unless a test or the start run
 * fills it; a load takes as many as it asks for, or, when it holds fewer, none: the no-fill error.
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
            int count = Math.max(build.adsNum, 1);
            if (inventory.size() < count) {
                build.listener.onAdError(new AdError("no fill"));
                return;
            }
            List<Ad> served = inventory.subList(0, count);
            List<Ad> ads = new ArrayList<Ad>(served);
            served.clear();
            List<Object> result = new ArrayList<Object>();
            result.add(new BatNativeAd(ads, build.listener));
            build.listener.onAdLoadFinish(result);
        });
    }
}
