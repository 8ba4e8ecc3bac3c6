/*
 * Controls the banner view declared in the main layout. initAdmobBanaer must run first: it finds
 * the view, starts a request and hides the banner. showAd then only switches its visibility.
 */
package com.bravalix.popstar.Extrem.Util.admob;

import android.view.View;

import com.bravalix.popstar.Util.AppConfig;
import com.bravalix.popstar.exterme.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdmobBanaer {
    public static AdView adMobadView=null;
    public static boolean adMobadViewIsLoad=false;

    public static void initAdmobBanaer()
    {
        adMobadView=(AdView)AppConfig.mainActivity.findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adMobadView.loadAd(adRequest);
        adMobadView.setVisibility(View.GONE);
    }
    public static void showAd(boolean bShow){
        if(bShow){

            adMobadView.setVisibility(View.VISIBLE);
        }else{
            adMobadView.setVisibility(View.GONE);

        }
    }
}
