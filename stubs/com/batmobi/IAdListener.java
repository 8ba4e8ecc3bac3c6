/*
 * Stand-in for Batmobi's ad listener.
 */
package com.batmobi;

import java.util.List;

public interface IAdListener {
    void onAdLoadFinish(List<Object> ads);

    void onAdError(AdError error);

    void onAdClosed();

    void onAdClicked();

    void onAdShowed();
}
