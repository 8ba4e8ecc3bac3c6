package com.bravalix.popstar.Extrem.Util.admob;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bravalix.popstar.Util.Analytics;
import com.bravalix.popstar.Util.AppConfig;
import com.bravalix.popstar.exterme.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

/**
 * A 300x250 native express ad added to adViewExpress, hidden until showAd(true).
 */
public class AdmobNativePass {
    private static final String TAG = "AdmobNativeTips";
    private static NativeExpressAdView adMobadView=null;
    private static boolean adMobadViewIsLoad=false;
    private static VideoController mVideoController;
    /**
     * Each call creates a new view and adds it to the container in place of the one before.
     */
    public static void initAdmobBanaer()
    {
        LinearLayout rootLayout=(LinearLayout)AppConfig.mainActivity.findViewById(R.id.adViewExpress);
        // The view of the previous call leaves the container and is released.
        if (adMobadView != null) {
            rootLayout.removeView(adMobadView);
            adMobadView.destroy();
        }

        adMobadView=new NativeExpressAdView(AppConfig.mainActivity);
        adMobadViewIsLoad=false;

        rootLayout.addView(adMobadView);
        adMobadView.setAdUnitId("YOUR_ADMOB_NATIVE_PASS_UNIT_ID");
        adMobadView.setAdSize(new AdSize(300, 250));
        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        adMobadView.setVideoOptions(videoOptions);
        mVideoController = adMobadView.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d(TAG, "Video playback is finished.");
                super.onVideoEnd();
            }
        });
        adMobadView.setAdListener(new AdListener() {

            public void onAdLoaded() {


                // True only if the view is no longer loading when this fires. The flag is cleared
                // when a new view is created, so it reports only the current view.
                adMobadViewIsLoad=!adMobadView.isLoading();
                if (mVideoController.hasVideoContent()) {
                    Log.d(TAG, "Received an ad that contains a video asset.");

                } else {
                    Log.d(TAG, "Received an ad that does not contain a video asset.");
                }
            }
        });

        AdRequest adRequestI=new AdRequest.Builder().build();
        adMobadView.loadAd(adRequestI);
        adMobadView.setVisibility(View.GONE);
    }

    public static boolean isLoad() {
        return adMobadViewIsLoad;
    }

    /**
     * True counts the impression and shows the view. False hides it and starts loading a
     * replacement.
     */
    public static void showAd(boolean bShow){
        if(bShow){
            Analytics.countEvent("AdCount","NativrTips","admob");
            adMobadView.setVisibility(View.VISIBLE);
        }else{
            adMobadView.setVisibility(View.GONE);
            initAdmobBanaer();
        }
    }
}
