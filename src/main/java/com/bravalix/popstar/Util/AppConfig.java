package com.bravalix.popstar.Util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 * Shared static state of the app. MainActivity sets mainActivity, context and mainHandler; the main
 * handler sets the ad type and id of each request before ADManager reads them.
 */
public class AppConfig {
	public static Activity mainActivity;
	public static Context context;
	public static Handler mainHandler;

	public static int nGloble_AdType = 0;
	public static int nGloble_AdId = 0;
	// the request that started the current reward video
	public static int nGloble_VedioCallType = 0;
	public static int nGloble_VedioCallId = 0;
	public static int paySerial = 0;
}
