/*
 * Stand-in for an AdMob ad size.
 */
package com.google.android.gms.ads;

public class AdSize {
    public AdSize(int width, int height) {
    }
}
