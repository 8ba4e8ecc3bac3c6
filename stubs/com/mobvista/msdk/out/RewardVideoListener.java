/*
 * Stand-in for MobVista's reward video listener.
 */
package com.mobvista.msdk.out;

/**
 * Load, show, click and close callbacks.
 */
public interface RewardVideoListener {
    void onVideoLoadSuccess();

    void onVideoLoadFail();

    void onAdShow();

    void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);

    void onShowFail(String errorMsg);

    void onVideoAdClicked(String unitId);
}
