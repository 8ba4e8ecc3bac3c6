package com.bravalix.popstar.Util;

import android.util.Log;

/**
 * No analytics service is named, so every event and lifecycle step is reported to the log.
 */
public class Analytics {
	public static final String TAG = "Analytics";

	public static void init() {
		Log.i(TAG, "init");
	}

	public static void onResume() {
		Log.i(TAG, "onResume");
	}

	public static void onPause() {
		Log.i(TAG, "onPause");
	}

	public static void onDestroy() {
		Log.i(TAG, "onDestroy");
	}

	public static void countEvent(String category, String action, String label) {
		Log.i(TAG, "countEvent " + category + " " + action + " " + label);
	}
}
