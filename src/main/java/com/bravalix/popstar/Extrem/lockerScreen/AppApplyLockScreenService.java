package com.bravalix.popstar.Extrem.lockerScreen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

/**
 * While it runs, opens LockScreenActivity each time the screen goes off, if the lock screen is
 * switched on ("isLockScreen" is "1"). The screen-off broadcast reaches only receivers registered
 * at run time, so it registers one here.
 */
public class AppApplyLockScreenService extends Service {
    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("1".equals(LockScreenUtil.getString("isLockScreen", "0", context))) {
                Log.i("tag", "AppApplyLockScreenService: screen off, opening the lock screen");
                Intent lockIntent = new Intent(context, LockScreenActivity.class);
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lockIntent);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
