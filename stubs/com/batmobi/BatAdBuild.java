/*
 * Stand-in for a Batmobi ad request.
 */
package com.batmobi;

import android.content.Context;

public class BatAdBuild {
    final IAdListener listener;
    final int adsNum;

    private BatAdBuild(Builder builder) {
        listener = builder.listener;
        adsNum = builder.adsNum;
    }

    public static class Builder {
        private final IAdListener listener;
        private int adsNum = 1;

        /**
         * This stub drops the context, placement id and ad type; only the listener is kept.
         */
        public Builder(Context context, String placementId, int adType, IAdListener listener) {
            this.listener = listener;
        }

        public Builder setAdsNum(int adsNum) {
            this.adsNum = adsNum;
            return this;
        }

        public Builder setCreatives(String... creatives) {
            return this;
        }

        public BatAdBuild build() {
            return new BatAdBuild(this);
        }
    }
}
