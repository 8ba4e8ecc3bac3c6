/*
 * Stand-in for MobVista's reward video handler. load takes one campaign from
 * MobVistaSDK.inventory; show plays it to its end, then closes it with one reward.
 */
package com.mobvista.msdk.out;

import android.content.Context;

import com.mobvista.msdk.MobVistaSDK;

import java.util.List;

public class MVRewardVideoHandler {
    private RewardVideoListener listener;
    private Campaign campaign;

    public MVRewardVideoHandler(Context context, String unitId) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        MobVistaSDK.answer(() -> {
            List<Campaign> campaigns = MobVistaSDK.take(1);
            if (campaigns.isEmpty()) {
                listener.onVideoLoadFail();
            } else {
                campaign = campaigns.get(0);
                listener.onVideoLoadSuccess();
            }
        });
    }

    public boolean isReady() {
        return campaign != null;
    }

    /**
     * Here the video counts as watched and rewarded at once, and userId is ignored.
     */
    public void show(String userId) {
        final Campaign shown = campaign;
        campaign = null;
        MobVistaSDK.answer(() -> {
            if (shown == null) {
                listener.onShowFail("no video loaded");
            } else {
                listener.onAdShow();
                listener.onAdClose(true, "Reward", 1);
            }
        });
    }
}
