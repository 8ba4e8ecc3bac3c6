/*
 * Loads AdMob interstitials, using two unit ids in turn. Only the first ad loaded after start is
 * shown right away and then fires the login callback. Later ads wait for showInterstitialAd.
 * Closing an ad requests the next one. If the first request fails, login still proceeds and a
 * loaded MobVista interstitial is shown in its place.
 */
package com.bravalix.popstar.Extrem.Util.admob;

import com.bravalix.popstar.Extrem.MobVista.MobVistaInterstitial;
import com.bravalix.popstar.Util.Analytics;
import com.bravalix.popstar.Util.AppConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AdmobInterstitial {
    public static AdView adMobadView=null;
    public static boolean adMobadViewIsLoad=false;
    /**
     * Counts created ads; the parity picks the unit: the first uses ID_1, the second ID_2, the
     * third ID_1 again.
     */
    public static int adMobadNum=0;
    public static InterstitialAd mAdmobInterstitialAd;
    // set when a request fails; the next isLoadInterstitial makes a new one
    private static boolean bLoadFailed=false;
    public static void initInterstitialAd()
    {
        // Incremented before the parity test, so odd counts get ID_1 and the count is 1 only for
        // the very first ad.
        adMobadNum++;
        mAdmobInterstitialAd=new InterstitialAd(AppConfig.mainActivity);
        if(adMobadNum%2 == 0){
            mAdmobInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2");
        }else {
            mAdmobInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1");
        }
        AdRequest adRequestI=new AdRequest.Builder().build();
        mAdmobInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed(){
                super.onAdClosed();
                mAdmobInterstitialAd=null;
                // The replacement raises the count past 1, so ads loaded later are not shown
                // automatically.
                initInterstitialAd();

            }
            public void onAdLoaded(){
                // Auto-show and login happen only for the first request; later loads just stay
                // ready.
                if(adMobadNum==1)
                {
                    Analytics.countEvent("AdCount","Interstital","Admob");
                    mAdmobInterstitialAd.show();
                    // Login is requested after show is called.
                    callLogin();

                }
                super.onAdLoaded();
            }

            public void onAdFailedToLoad(int errorCode) {

                super.onAdFailedToLoad(errorCode);
                bLoadFailed=true;
                // A failed first request still lets login go ahead, with MobVista as the fallback
                // ad.
                if(adMobadNum==1)
                {
                    callLogin();
                    if(MobVistaInterstitial.isLoadSuccess()){
                        MobVistaInterstitial.showAd();
                    }

                }
            }
        });

        mAdmobInterstitialAd.loadAd(adRequestI);
    }
    /**
     * Requires initInterstitialAd to have run, since the field starts null. After a failed
     * request it makes a new one, which a later call can find loaded.
     */
    public static boolean isLoadInterstitial(){
        if(bLoadFailed){
            bLoadFailed=false;
            initInterstitialAd();
        }
        return mAdmobInterstitialAd.isLoaded();
    }
    public static void showInterstitialAd(){
        // Shows the current ad without checking its state; isLoadInterstitial is the check callers
        // have.
        mAdmobInterstitialAd.show();
    }

     /**
      * The login callback is queued to the engine's GL thread rather than run on the calling
      * thread.
      */
     public static void callLogin(){
        ((Cocos2dxActivity)AppConfig.mainActivity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxHelper.loginCallback();
            }
        });
    }
}
