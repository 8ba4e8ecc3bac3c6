/*
 * Stand-in for a Batmobi ad: one ad of BatmobiLib.inventory.
 */
package com.batmobi;

public class Ad {
    private final String icon;

    public Ad(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }
}
