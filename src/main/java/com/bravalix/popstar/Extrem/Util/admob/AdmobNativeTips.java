/*
 * Shows a 300 by 250 AdMob native express ad in the adViewExpress container, with the unit picked
 * at random on each init. initAdmobBanaer removes and destroys the previous view, adds a new
 * hidden one and requests an ad with videos muted. The listener sets the load flag that isLoad
 * reports. showAd(true) counts the event and shows the view; showAd(false) hides it and calls init
 * again, so the next show uses a fresh request.
 */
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

import java.util.Random;

public class AdmobNativeTips {
    private static final String TAG = "AdmobNativeTips";
    private static NativeExpressAdView adMobadView=null;
    /**
     * Reports only the current view: it is cleared for each new view and set again by that view's
     * listener.
     */
    private static boolean adMobadViewIsLoad=false;
    private static VideoController mVideoController;
    public static void initAdmobBanaer()
    {
        String sAdmobNativeId;
        // nextInt(100) gives 0 to 99, and the test passes for 51 of those values, so ID_1 is
        // picked 51 times in 100 and ID_2 49 times.
        if (new Random().nextInt(100) <= 50) {
            sAdmobNativeId = "YOUR_ADMOB_NATIVE_TIPS_UNIT_ID_1";
        } else {
            sAdmobNativeId = "YOUR_ADMOB_NATIVE_TIPS_UNIT_ID_2";
        }

        LinearLayout rootLayout=(LinearLayout)AppConfig.mainActivity.findViewById(R.id.adViewExpress);
        // The view of the previous call leaves the container and is released.
        if (adMobadView != null) {
            rootLayout.removeView(adMobadView);
            adMobadView.destroy();
        }

        adMobadView=new NativeExpressAdView(AppConfig.mainActivity);
        adMobadViewIsLoad=false;

        rootLayout.addView(adMobadView);
        adMobadView.setAdUnitId(sAdmobNativeId);
        // Both numbers are in density-independent pixels, so the size on screen follows the
        // display density.
        adMobadView.setAdSize(new AdSize(300, 250));
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        adMobadView.setVideoOptions(videoOptions);
        // Replaced along with the view; the listener reads this field when it fires, so it sees
        // the current view's controller.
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


                // True only if loading has finished when this fires. The flag is cleared when a new
                // view is created, so after a reload it waits for this to run again.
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
        // The new view stays hidden until showAd(true).
        adMobadView.setVisibility(View.GONE);
    }

    /**
     * False between a new init and its onAdLoaded, and also if the view was still loading when
     * that callback ran.
     */
    public static boolean isLoad() {
        return adMobadViewIsLoad;
    }

    public static void showAd(boolean bShow){
        if(bShow){
            // The event is counted on every show, including repeated shows of the same ad.
            Analytics.countEvent("AdCount","NativrTips","admob");
            adMobadView.setVisibility(View.VISIBLE);
        }else{
            adMobadView.setVisibility(View.GONE);
            // Each hide starts a new request with a freshly picked unit, so a later show displays
            // a different view.
            initAdmobBanaer();
        }
    }
}
