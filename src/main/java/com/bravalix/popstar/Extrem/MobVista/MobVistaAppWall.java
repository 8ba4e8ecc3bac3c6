/*
 * Preloads and opens a MobVista app wall for one unit id. showAd opens the wall, then preloads the
 * next one and counts the show. Any exception is logged and ends the call, so that show is not
 * counted.
 */
package com.bravalix.popstar.Extrem.MobVista;

import android.util.Log;

import com.bravalix.popstar.Util.Analytics;
import com.bravalix.popstar.Util.AppConfig;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvWallHandler;

import java.util.HashMap;
import java.util.Map;

public class MobVistaAppWall {

	public static void load() {
		MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();  
		Map<String, Object> preloadMap = new HashMap<String, Object>();
		preloadMap.put("layout_type", 3);
		preloadMap.put("unit_id","8946");
		sdk.preload(preloadMap);
	}

	
	public static void showAd() {
		try {
			Map<String, Object> properties = MvWallHandler.getWallProperties("8946");
		        MvWallHandler mvHandler = new MvWallHandler(properties, AppConfig.mainActivity);
		        mvHandler.startWall();
			load();

			Analytics.countEvent("AdCount", "Appwall", "Mobvista");
		} catch (Exception e) {
			Log.e("MVActivity", "" ,e);
		}
	}
}
