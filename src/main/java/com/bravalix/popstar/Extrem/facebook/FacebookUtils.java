/*
 * Network and package checks run before ads are requested. isOnline also counts a network that is
 * still connecting as online. isNetAvailable goes through getAvailableNetWorkInfo, which needs an
 * active network that is both available and connected, and gives false if the lookup throws.
 * isInstall reports whether a package is installed and gives false when the package manager does
 * not know the name.
 */
package com.bravalix.popstar.Extrem.facebook;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class FacebookUtils {
    public static boolean isOnline(Context mContext) {
        ConnectivityManager cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    //获取当前可用的网络
    public static NetworkInfo getAvailableNetWorkInfo(Context context) {
        NetworkInfo netinfo = null;
        try{
            ConnectivityManager cwjManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            netinfo = cwjManager.getActiveNetworkInfo();
            if (netinfo != null && netinfo.isAvailable() && netinfo.isConnected()) {
                return netinfo;
            }else {
                // A network that is unavailable or still connecting is dropped, so the caller gets
                // null.
                netinfo=null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return netinfo;
    }

    public static boolean isNetAvailable(Context context) {
        return (getAvailableNetWorkInfo(context) != null);
    }


    public static boolean isInstall(Context mContext, String packageName) {
        PackageManager packageManager = mContext.getPackageManager();
        boolean result = false;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            result = packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

}
