/*
 * Wraps a MobVista interstitial handler whose listener keeps two static flags for the ad's load
 * state. init builds the handler and starts the first preload, and it must run before showAd or
 * isLoadSuccess. A successful show preloads the next ad.
 */
package com.bravalix.popstar.Extrem.MobVista;

import android.util.Log;

import com.bravalix.popstar.Util.AppConfig;
import com.mobvista.msdk.out.InterstitialListener;
import com.mobvista.msdk.out.MVInterstitialHandler;

import java.util.HashMap;

public class MobVistaInterstitial {
	public  static final String TAG = "InterstitialActivity";
	
	public static  MVInterstitialHandler mInterstitialHandler;
	/**
	 * Starts true, so isLoadSuccess reports an ad before any load callback has arrived.
	 */
	public  static boolean bInterstitial = true;
	// set when a load fails; the next isLoadSuccess asks for a new one
	private static boolean bLoadFailed = false;
	
	public  static void init(){
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("unit_id", "8948");	
		mInterstitialHandler = new MVInterstitialHandler( AppConfig.context, hashMap );
		mInterstitialHandler.setInterstitialListener(new InterstitialListener() {

			@Override
			public void onInterstitialShowSuccess() {
				Log.e(TAG, "onInterstitialShowSuccess");
				mInterstitialHandler.preload();
			}

			@Override
			public void onInterstitialShowFail(String errorMsg) {
				Log.e(TAG, "onInterstitialShowFail errorMsg:"+errorMsg);
			}

			@Override
			public void onInterstitialLoadSuccess() {
				Log.e(TAG, "onInterstitialLoadSuccess");
				bInterstitial  = true;

			}

			@Override
			public void onInterstitialLoadFail(String errorMsg) {
				Log.e(TAG, "onInterstitialLoadFail errorMsg:"+errorMsg);
				bInterstitial  = false;
				bLoadFailed = true;
			}

			@Override
			public void onInterstitialClosed() {
				Log.e(TAG, "onInterstitialClosed");
			}

			@Override
			public void onInterstitialAdClick() {
				Log.e(TAG, "onInterstitialAdClick");
			}
		});
		mInterstitialHandler.preload();
	}
	
	
	public static void showAd( ) {
		mInterstitialHandler.show();
	}
	
	public static boolean isLoadSuccess() {
		// After a failed load, this call starts a new preload but still returns false, because
		// bInterstitial stays false until onInterstitialLoadSuccess.
		if ( bLoadFailed ) {
			bLoadFailed = false;
			mInterstitialHandler.preload();
		}
		return bInterstitial;
	}
}
