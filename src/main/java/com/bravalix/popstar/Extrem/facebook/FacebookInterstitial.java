/*
 * Keeps one shared interstitial ad in a static field. init releases any earlier ad, creates a new
 * one for the main activity, attaches a listener that only logs errors, and starts loading.
 * showInterstitialAd and isLoadInterstitial both act on that field, so init must run before
 * either.
 */
package com.bravalix.popstar.Extrem.facebook;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.bravalix.popstar.Util.AppConfig;

public class FacebookInterstitial {
    public static final String TAG = "FbADManger";
    public static InterstitialAd interstitialAd;

    public static void init(){
        // Releases the earlier ad before the field is reassigned, so calling init again replaces
        // the ad rather than keeping several.
        if(interstitialAd !=null){
            interstitialAd.destroy();
            interstitialAd=null;
        }
        interstitialAd = new InterstitialAd(AppConfig.mainActivity, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG,TAG);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }
        });
        // Loading finishes later through the listener; until then the ad is not ready to show.
        interstitialAd.loadAd();
    }

    /**
     * Nothing is checked here, so callers should ask isLoadInterstitial first.
     */
    public static void showInterstitialAd(){
        interstitialAd.show();
    }

    public static boolean isLoadInterstitial(){
        return interstitialAd.isAdLoaded();
    }
}
