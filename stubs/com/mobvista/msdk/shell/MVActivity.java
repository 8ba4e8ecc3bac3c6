/*
 * Stand-in for MobVista's app wall screen: a plain activity, since no wall can be fetched here.
 * It is started with the wall's "unit_id".
 */
package com.mobvista.msdk.shell;

import android.app.Activity;

public class MVActivity extends Activity {
}
