package com.bravalix.popstar.Extrem.facebook;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.bravalix.popstar.Util.AppConfig;
import com.bravalix.popstar.exterme.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Same load-and-show flow as FacebookNative, but it fills the existing banner root in the activity
 * instead of inflating a layout.
 */
public class FbADNativeBaner {
    private static final String TAG = "FbADManger";
    private static RelativeLayout mAdView;
    private static boolean bIsLoad = false;
    private static int nRequestLocker = 0;
    // the ad bound to the banner, which gives the views up before the next one takes them
    private static NativeAd mNativeAd;

    public static void init(){
        mAdView =  (RelativeLayout)AppConfig.mainActivity.findViewById(R.id.mobvista_banner_rl_root);
        mAdView.setVisibility(View.GONE);
        boolean isinstall = FacebookUtils.isInstall(AppConfig.mainActivity,"com.facebook.katana");
        if(FacebookUtils.isNetAvailable(AppConfig.mainActivity) && isinstall){
            loadNativeAd();
        }
    }

    public static void loadNativeAd() {
        final NativeAd nativeAd = new NativeAd(AppConfig.mainActivity, "YOUR_NATIVE_BANNER_PLACEMENT_ID");
        // The counter goes up per request and down on error, on an ad without an icon, or when
        // the banner is shown.
        nRequestLocker++;
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "facebook native errorCode:" + adError.getErrorCode() + "ERROR MESSGE:" + adError.getErrorMessage());
                bIsLoad = false;
                nRequestLocker--;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any other ad object are ignored.
                if (ad != nativeAd) {
                    return;
                }
                // An ad without an icon URL is not bound, and bIsLoad keeps its previous value; it
                // counts as an error, so a later hide can ask again.
                if (nativeAd.getAdIcon() != null && nativeAd.getAdIcon().getUrl() != null) {
                    bIsLoad = true;
                    bindNativeView((NativeAd) ad);
                } else {
                    nRequestLocker--;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }
        });

// Request an ad
        nativeAd.loadAd();
    }

    public static void bindNativeView(NativeAd nativeAd){
// Create native UI using the ad metadata.
        ImageView nativeAdIcon = (ImageView) mAdView.findViewById(R.id.mobvista_banner_iv_icon);
        TextView nativeAdTitle = (TextView) mAdView.findViewById(R.id.mobvista_banner_tv_title);
        TextView nativeAdSocialContext = (TextView) mAdView.findViewById(R.id.mobvista_banner_tv_app_desc);
        TextView btText = (TextView) mAdView.findViewById(R.id.mobvista_banner_tv_cta);
// Set the Text.
        nativeAdTitle.setText(nativeAd.getAdTitle());
        // The description field shows the ad body, not the social context.
        nativeAdSocialContext.setText(nativeAd.getAdBody());
        btText.setText(nativeAd.getAdCallToAction());

        LinearLayout adChoicesContainer =(LinearLayout) mAdView.findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();
        AdChoicesView adChoicesView = new AdChoicesView(AppConfig.mainActivity,nativeAd,true);
        adChoicesContainer.addView(adChoicesView);
// Download and display the ad icon.
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
        List<View> clickableViews = new ArrayList<View>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(btText);
        clickableViews.add(nativeAdIcon);
        // The whole banner root is registered, with the title, the call-to-action text and the
        // icon as the clickable views.
        if (mNativeAd != null) {
            mNativeAd.unregisterView();
        }
        mNativeAd = nativeAd;
        nativeAd.registerViewForInteraction(mAdView,clickableViews);
    }

    public static boolean isLoad(){
        return bIsLoad;
    }

    public static void showAd(boolean bIsShow){
        if(bIsShow){
            mAdView.setVisibility(View.VISIBLE);
            nRequestLocker--;
        }else{
            // Any count at or below zero allows a new request, unlike FacebookNative, which needs
            // exactly 0. Example: one request and two shows give -1, and showAd(false) still
            // loads.
            if(nRequestLocker <= 0) {
                loadNativeAd();
            }
            mAdView.setVisibility(View.GONE);
        }
    }
}
