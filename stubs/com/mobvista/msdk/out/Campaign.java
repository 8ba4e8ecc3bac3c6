/*
 * Stand-in for a MobVista campaign: one ad of MobVistaSDK.inventory.
 */
package com.mobvista.msdk.out;

public class Campaign {
    private final String appName;
    private final String appDesc;
    private final String iconUrl;
    private final String imageUrl;

    public Campaign(String appName, String appDesc, String iconUrl, String imageUrl) {
        this.appName = appName;
        this.appDesc = appDesc;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
