/*
 * Stand-in for the MobVista ad SDK, which can't be had here. No ad server is reached: the
 * campaigns in inventory stand for what the server would answer. It is empty unless a test or the
 * start run fills it, and every load of the stand-in takes its campaigns from it: as many as it
 * asks for, or, when it holds fewer, none.
 */
package com.mobvista.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mobvista.msdk.out.Campaign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobVistaSDK {
    private static final String TAG = "MobVistaSDK";
    public static final List<Campaign> inventory = new ArrayList<Campaign>();

    public Map<String, String> getMVConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> config, Context context) {
        Log.i(TAG, "init " + config.get("appId"));
    }

    public void preload(Map<String, Object> preloadMap) {
        Log.i(TAG, "preload unit " + preloadMap.get("unit_id"));
    }

    /**
     * Takes count campaigns from the front of the inventory, or none, leaving it as it was, when
     * it holds fewer.
     */
    public static List<Campaign> take(int count) {
        List<Campaign> campaigns = new ArrayList<Campaign>();
        if (inventory.size() >= count) {
            List<Campaign> served = inventory.subList(0, count);
            campaigns.addAll(served);
            served.clear();
        }
        return campaigns;
    }

    /**
     * Runs a server's answer on the main thread, after the call that asked for it has returned.
     */
    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
