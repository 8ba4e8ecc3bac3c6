/*
 * Plays a MobVista rewarded video and reports a rewarded close back to the game engine. init
 * builds the handler, attaches the listener and starts the first load. showAd plays only when the
 * handler reports ready. After each close the next video loads, and a close with the reward flag
 * set triggers the engine callback on the GL thread.
 */
package com.bravalix.popstar.Extrem.MobVista;

import android.util.Log;

import com.bravalix.popstar.Util.Analytics;
import com.bravalix.popstar.Util.AppConfig;
import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.RewardVideoListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class MobVistaReward {
    public static final String TAG = "RewardActivity";
    public static MVRewardVideoHandler mMvRewardVideoHandler;
    /**
     * Starts true, so isLoadSuccess reports true before any load has answered; after that it holds
     * the last outcome the listener reported.
     */
    public static boolean bIsLoad = true;

    public static void init() {

        // init must run before showAd, which reads this handler without a null check.
        mMvRewardVideoHandler = new MVRewardVideoHandler(AppConfig.mainActivity, "YOUR_MOBVISTA_REWARD_UNIT_ID");
        mMvRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onVideoLoadSuccess() {
                Log.e(TAG, "onVideoLoadSuccess");
                bIsLoad = true;
            }

            @Override
            public void onVideoLoadFail() {
                Log.e(TAG, "onVideoLoadFail");
                bIsLoad = false;
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "onAdShow");
            }

            @Override
            public void onAdClose(boolean b, final String RewardName, final float RewardAmout) {
                Log.e(TAG, "reward info :RewardName:" + RewardName + "RewardAmout:" + RewardAmout);
                // Loads the next video, so a later showAd has one to play.
                mMvRewardVideoHandler.load();
                // Only a close with the flag set notifies the game and counts the event.
                if(b){
                    ((Cocos2dxActivity)AppConfig.mainActivity).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // Queued to the engine's GL thread; paySerial is reset there after the
                            // callback, not on the calling thread.
                            Cocos2dxHelper.adCallback(AppConfig.nGloble_VedioCallId,AppConfig.nGloble_VedioCallType);
                            AppConfig.paySerial = 0;
                        }
                    });
                    // This runs right away on the current thread, so it can come before the queued
                    // callback.
                    Analytics.countEvent("AdCount","watchVedio","MobVistaReward");


                }

            }

            @Override
            public void onShowFail(String s) {
                Log.e(TAG, "onAdShowFail");
            }

            @Override
            public void onVideoAdClicked(String s) {
                Log.e(TAG, "onVideoAdClicked");
            }
        });
        // load Ad
        mMvRewardVideoHandler.load();
    }

   public static void showAd(){
       // show only when loaded and ready
            if (mMvRewardVideoHandler.isReady()) {
                // Concatenation turns the number into text, so an id of 7 is passed as "7".
                String userId = AppConfig.nGloble_AdId + "";
                mMvRewardVideoHandler.show(userId);
            }

    }

    /**
     * Gives the last load result from the listener, which can differ from what isReady reports.
     */
    public static boolean isLoadSuccess(){
        return bIsLoad;
    }

}
