package com.bravalix.popstar.Extrem.facebook;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.bravalix.popstar.Util.AppConfig;
import com.bravalix.popstar.exterme.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ad placed in the tips area of main_layout. All state is static, so init must run on the
 * main activity before showAd or bindNativeView.
 */
public class FacebookNative {
    private static final String TAG = "FbADManger";
    private static RelativeLayout mainLayout;
    private static LinearLayout mAdView;
    private static boolean bIsLoad = false;
    private static int nRequestLocker = 0;
    // the ad bound to the views, which gives them up before the next one takes them
    private static NativeAd mNativeAd;

    public static void init(){
        LayoutInflater layoutInflater = LayoutInflater.from(AppConfig.mainActivity);
        mainLayout = (RelativeLayout)AppConfig.mainActivity.findViewById(R.id.main_layout);
        LinearLayout adLayout = (LinearLayout)mainLayout.findViewById(R.id.Parent_adview_tips);
        // Inflated without a parent and then added to the tips container. It stays GONE until
        // showAd(true).
        mAdView = (LinearLayout)layoutInflater.inflate(R.layout.about_ad_layout,null);
        adLayout.addView(mAdView);
        mAdView.setVisibility(View.GONE);
        // The first load happens only when the network is connected and the Facebook app package
        // is installed. Otherwise the first request comes from showAd(false).
        boolean isinstall = FacebookUtils.isInstall(AppConfig.mainActivity,"com.facebook.katana");
        if(FacebookUtils.isNetAvailable(AppConfig.mainActivity) && isinstall){
            loadNativeAd();
        }
    }

    public static void loadNativeAd(){
        // nRequestLocker goes up per request and down on error, on an ad without an icon, or when
        // the ad is shown.
        // showAd(false) requests again only at exactly 0. Example: request (1), shown (0), hidden,
        // new request (1).
        nRequestLocker++;
        final NativeAd nativeAd = new NativeAd(AppConfig.mainActivity, "YOUR_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG,"facebook native errorCode:" + adError.getErrorCode()+ "ERROR MESSGE:"+adError.getErrorMessage());
                bIsLoad = false;
                nRequestLocker--;

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any other ad object are ignored.
                if (ad != nativeAd) {
                    return;
                }
                // An ad without an icon URL is not bound, and bIsLoad is left as it was; it counts
                // as an error, so a later hide can ask again.
                if(nativeAd.getAdIcon() != null && nativeAd.getAdIcon().getUrl()!= null) {
                    bIsLoad = true;
                    bindNativeView((NativeAd)ad);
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

    /**
     * Looks up children of mAdView, so it needs init to have inflated the layout first.
     */
    public static void bindNativeView(NativeAd nativeAd){
// Create native UI using the ad metadata.
        ImageView nativeAdIcon = (ImageView) mAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) mAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) mAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) mAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) mAdView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = (Button) mAdView.findViewById(R.id.native_ad_call_to_action);

// Set the Text.
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdBody.setText(nativeAd.getAdBody());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());


// Add the AdChoices icon, in place of the previous ad's
        LinearLayout adChoicesContainer =(LinearLayout) mAdView.findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();
        AdChoicesView adChoicesView = new AdChoicesView(AppConfig.mainActivity,nativeAd,true);
        adChoicesContainer.addView(adChoicesView);
// Download and display the ad icon.
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

// Download and display the cover image.
        nativeAdMedia.setNativeAd(nativeAd);
        List<View> clickableViews = new ArrayList<View>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIcon);

// Register the Title, CTA and Icon for the ad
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
        if(bIsShow) {
            mAdView.setVisibility(View.VISIBLE);
            // bIsLoad stays true after showing, so isLoad still reports the ad that was already
            // shown. The count stops at 0, so showing an ad again still lets a hide ask anew.
            if (nRequestLocker > 0) {
                nRequestLocker--;
            }
        }else{
            if(nRequestLocker == 0) {
                loadNativeAd();
            }
            mAdView.setVisibility(View.GONE);
        }
    }
}
