/*
 * Tracks whether Vungle has a video ready and plays one on request. init sets one listener on the
 * VunglePub singleton: onAdPlayableChanged keeps bIsLoad in step, and onAdEnd, for completed views
 * only, posts the reward to the GL thread with the type and id stored in AppConfig before the
 * video began, then counts the view. init must run before a view ends, or no reward reaches the
 * game.
 */
package com.bravalix.popstar.Extrem.Vungle;

import android.util.Log;

import com.bravalix.popstar.Util.Analytics;
import com.bravalix.popstar.Util.AppConfig;
import com.vungle.publisher.VunglePub;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Follows whether Vungle has a video to play. A view that ends completed passes the reward to the
 * game on the Cocos2d-x GL thread, as MobVistaReward does.
 */
public class VungleReward {
    public static final String TAG = "VungleReward";
    /**
     * Starts false and changes only when the SDK reports a change, so it reads false until the
     * first report.
     */
    public static boolean bIsLoad = false;

    /**
     * VunglePub must be initialised first.
     */
    public static void init() {
        VunglePub.getInstance().setEventListener(new VunglePub.EventListener() {
            @Override
            public void onAdPlayableChanged(boolean isAdPlayable) {
                Log.e(TAG, "onAdPlayableChanged:" + isAdPlayable);
                bIsLoad = isAdPlayable;
            }

            @Override
            public void onAdEnd(boolean wasSuccessfulView) {
                Log.e(TAG, "onAdEnd:" + wasSuccessfulView);
                if (wasSuccessfulView) {
                    ((Cocos2dxActivity)AppConfig.mainActivity).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the type and id recorded when the video was requested, so the
                            // reward goes to that request.
                            Cocos2dxHelper.adCallback(AppConfig.nGloble_VedioCallId,AppConfig.nGloble_VedioCallType);
                            AppConfig.paySerial = 0;
                        }
                    });
                    Analytics.countEvent("AdCount","watchVedio","VungleReward");
                }
            }
        });
    }

    public static void showAd() {
        // Asks the SDK itself rather than bIsLoad, so nothing plays when the SDK has no ad ready.
        if (VunglePub.getInstance().isAdPlayable()) {
            VunglePub.getInstance().playAd();
        }
    }

    public static boolean isLoadSuccess() {
        return bIsLoad;
    }
}
