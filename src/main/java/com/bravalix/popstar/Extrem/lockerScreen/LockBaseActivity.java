package com.bravalix.popstar.Extrem.lockerScreen;

import android.app.Activity;

/**
 * Base of the lock screen activities.
 */
public class LockBaseActivity extends Activity {
}
