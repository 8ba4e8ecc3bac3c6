/*
 * Routes the game's ad requests to several ad networks. init starts each network's SDK or loader
 * once. After that, PlayAd and hideAd pick a path from AppConfig.nGloble_AdType and
 * AppConfig.nGloble_AdId, which the caller sets beforehand. Each show path checks which network
 * has an ad loaded, often with a random roll choosing the order to try, and some shows are counted
 * through Analytics. onResume and onPause pass the activity lifecycle on to Vungle.
 */
package com.bravalix.popstar.Extrem;

import com.batmobi.lock.ChargeLockSDK;
import com.bravalix.popstar.Extrem.MobVista.MobVistaAppWall;
import com.bravalix.popstar.Extrem.MobVista.MobVistaInterstitial;
import com.bravalix.popstar.Extrem.MobVista.MobVistaNativeBanaer;
import com.bravalix.popstar.Extrem.MobVista.MobVistaNativeTips;
import com.bravalix.popstar.Extrem.MobVista.MobVistaReward;
import com.bravalix.popstar.Extrem.Util.admob.AdmobBanaer;
import com.bravalix.popstar.Extrem.Util.admob.AdmobInterstitial;
import com.bravalix.popstar.Extrem.Util.admob.AdmobNativePass;
import com.bravalix.popstar.Extrem.Util.admob.AdmobNativeTips;
import com.bravalix.popstar.Extrem.Vungle.VungleReward;
import com.bravalix.popstar.Extrem.facebook.FacebookNative;
import com.bravalix.popstar.Extrem.facebook.FbADNativeBaner;
import com.bravalix.popstar.Util.Analytics;
import com.bravalix.popstar.Util.AppConfig;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.vungle.publisher.VunglePub;

import java.util.Map;
import java.util.Random;

public class ADManager{

	/**
	 * Needs AppConfig.context and AppConfig.mainActivity set first, because the SDK calls and the
	 * wrappers read them. The MobVista SDK is initialised from its configuration map before the
	 * MobVista wrappers start preloading through it.
	 */
	public static void init() {

		MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();  
		Map<String, String> map = sdk.getMVConfigurationMap("YOUR_MOBVISTA_APP_ID", "YOUR_MOBVISTA_APP_KEY");
		sdk.init(map, AppConfig.context);
		MobVistaInterstitial.init();
		MobVistaReward.init();
		MobVistaNativeBanaer.loadNative();
		MobVistaNativeTips.loadNative();
		MobVistaAppWall.load();
		AdmobBanaer.initAdmobBanaer();
		AdmobNativeTips.initAdmobBanaer();
		AdmobNativePass.initAdmobBanaer();
		FacebookNative.init();
		FbADNativeBaner.init();
		VunglePub.getInstance().init(AppConfig.mainActivity, "YOUR_VUNGLE_APP_ID");
		VungleReward.init();
		ChargeLockSDK.init(AppConfig.mainActivity, "YOUR_CHARGELOCK_APP_KEY", null);
	}

	public static void PlayAd() {
		// Dispatches on nGloble_AdType: 3 interstitial, 1 or 2 video, 4 app wall, 6 banner, 5
		// native tips; any other value shows nothing.
		if (AppConfig.nGloble_AdType == 3) {
			playInterstitalAd();
		}

		if ( AppConfig.nGloble_AdType == 1 || AppConfig.nGloble_AdType ==2 ) {
			playShowVedioAd();
		}

		if ( AppConfig.nGloble_AdType == 4 ) {
			playShowWall();
		}

		if ( AppConfig.nGloble_AdType == 6 ) {
			playShowBanaer();
		}

		if ( AppConfig.nGloble_AdType == 5 ) {
			ShowNativrTips();
		}
	}

	public static void playInterstitalAd() {
		// With ad id 2 this only calls initInterstitialAd and shows nothing. Otherwise Admob is
		// tried before MobVista, and if neither reports a loaded ad, nothing is shown or counted.
		if ( AppConfig.nGloble_AdId ==2 ) {
			AdmobInterstitial.initInterstitialAd();
		}else {
			if ( AdmobInterstitial.isLoadInterstitial() ) {
				AdmobInterstitial.showInterstitialAd();

				Analytics.countEvent("AdCount", "Interstital", "Admob");
			}else if ( MobVistaInterstitial.isLoadSuccess() ) {
				MobVistaInterstitial.showAd();

				Analytics.countEvent("AdCount", "Interstital", "MobVista");
			}
		}
	}

    public static void playShowVedioAd() {
    	Random mRandom = new Random();
    	int nNum = mRandom.nextInt(100); 
    	// The calling type and id are copied into the VedioCall globals before any show, even when
    	// no network turns out to be ready.
    	AppConfig.nGloble_VedioCallType = AppConfig.nGloble_AdType;
    	AppConfig.nGloble_VedioCallId = AppConfig.nGloble_AdId;
    	// nextInt(100) gives 0 to 99, so 61 of 100 rolls (0 to 60) try Vungle first and the other
    	// 39 try MobVista first; each side falls back to the other network.
    	if ( nNum <=60 ) {
    		if ( VungleReward.isLoadSuccess() ) {
    			VungleReward.showAd();
				
			}else if ( MobVistaReward.isLoadSuccess() ) {
				MobVistaReward.showAd();
			}
    	}else{
    		if ( MobVistaReward.isLoadSuccess() ) {
    			MobVistaReward.showAd();
				
			}else if ( VungleReward.isLoadSuccess() ) {
				VungleReward.showAd();
			}
    	}
	}

    public static void playShowWall() {
    	MobVistaAppWall.showAd();
    }

    public static void playShowBanaer() {
    	if (AppConfig.nGloble_AdId == 7 ) 
    	{
    		 AdmobBanaer.showAd(true);
    		 FbADNativeBaner.showAd(false);
    		 MobVistaNativeBanaer.showAd(false);
		}
    	else if ( AppConfig.nGloble_AdId == 8 ) 
    	{
    		
    		Random mRandom = new Random();
        	int nNum = mRandom.nextInt(100);
        	
        	// Facebook wins on a roll of 60 to 99 (40 of 100), and only if it has loaded;
        	// otherwise the MobVista banner is shown without checking that it loaded.
        	if ( nNum >= 60 && FbADNativeBaner.isLoad() ) 
        	{
        		FbADNativeBaner.showAd(true);
        		MobVistaNativeBanaer.showAd(false);
        		AdmobBanaer.showAd(false);
			}
        	else 
        	{
        		AdmobBanaer.showAd(false);
           		FbADNativeBaner.showAd(false);
           		MobVistaNativeBanaer.showAd(true);
			}
		}
	}

    public static void ShowNativrTips() {
    
    	
    	Random mRandom = new Random();
    	int nNum = mRandom.nextInt(100);

    	// Rolls 80 to 99 (20 of 100) go straight to MobVista, 36 to 79 (44) try Admob then
    	// MobVista, and 0 to 35 (36) try Facebook, then Admob, then MobVista.
    	if ( nNum >= 80 ) {

    		MobVistaNativeTips.showAd(true);
		}else if ( nNum > 35 ) {

			if ( AdmobNativeShow() ) {
				Analytics.countEvent("AdCount", "NativrTips", "admob");
			}else {

				MobVistaNativeTips.showAd(true);
			}

		}else {
			if ( FacebookNative.isLoad()) {

				Analytics.countEvent("AdCount", "NativrTips", "Facebook");
				FacebookNative.showAd(true);
			}else if ( AdmobNativeShow() ) {

				Analytics.countEvent("AdCount", "NativrTips", "admob");
			}else {

				MobVistaNativeTips.showAd(true);

				Analytics.countEvent("AdCount", "NativrTips", "Mobvista");
			}
		}
	}

    /**
     * Returns true when an Admob native ad was shown. With ad id 6 the pass ad is preferred over
     * the tips ad; other ids try only the tips ad.
     */
    public static boolean AdmobNativeShow() {
    	boolean bRes = false;

    	if ( AppConfig.nGloble_AdId == 6 ) {
    		if ( AdmobNativePass.isLoad() ) {
    			AdmobNativePass.showAd(true);
    			return true;
			}else if ( AdmobNativeTips.isLoad() ){
				AdmobNativeTips.showAd(true);
				return true;
			}
		}

    	if ( AdmobNativeTips.isLoad() ) {
			AdmobNativeTips.showAd(true);
			bRes =true;
		}
    	return bRes;
    }

	public static void hideAd() {
		// Hides every network's view of the current kind, so whichever one PlayAd showed is
		// covered; hiding the MobVista banner can also start its next round of loads.
		if ( AppConfig.nGloble_AdType==6 ) {
			AdmobBanaer.showAd(false);
			MobVistaNativeBanaer.showAd(false);
			FbADNativeBaner.showAd(false);
		}

		if ( AppConfig.nGloble_AdType==5 ) {
			AdmobNativeTips.showAd(false);
			AdmobNativePass.showAd(false);
			FacebookNative.showAd(false);
			MobVistaNativeTips.showAd(false);
		}
	}
    
    public static void onResume() {
    	VunglePub.getInstance().onResume();
    }

    public static void onPause() {
    	VunglePub.getInstance().onPause();
    }
}
