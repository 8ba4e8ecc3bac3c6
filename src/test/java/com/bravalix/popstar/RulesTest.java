package com.bravalix.popstar;

import static com.bravalix.popstar.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.batmobi.BatmobiLib;
import com.bravalix.popstar.Extrem.Util.admob.AdmobInterstitial;
import com.bravalix.popstar.Extrem.facebook.FacebookNative;
import com.bravalix.popstar.Extrem.facebook.FacebookUtils;
import com.bravalix.popstar.Extrem.facebook.FbADNativeBaner;
import com.bravalix.popstar.Util.AppConfig;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.Collections;

/** The rules the jobs rest on, where a fault would hide. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @Test
    public void requestCountersGateReloads() {
        start();
        for (int i = 0; i < 8; i++) {
            BatmobiLib.inventory.add(new com.batmobi.Ad(null));
        }
        // two hides before the answers come: the second finds the round pending and asks for nothing
        AppConfig.mainHandler.sendMessage(AppConfig.mainHandler.obtainMessage(4, 6, 0));
        send(4, 6, 0);
        assertEquals(4, BatmobiLib.inventory.size());
        // the round has loaded but was never shown, so a hide still asks for nothing
        send(4, 6, 0);
        assertEquals(4, BatmobiLib.inventory.size());
        // once shown, the next hide loads a new round
        send(3, 6, 8);
        send(4, 6, 0);
        assertEquals(0, BatmobiLib.inventory.size());

        // Facebook: the banner asks again at any count at or below zero; the tips' count stays at zero
        // when they are shown with nothing loaded, so they still ask again
        NativeAd.inventory.add(new NativeAd("banner", "social", "body", "Install", null));
        NativeAd.inventory.add(new NativeAd("tips", "social", "body", "Install", null));
        FbADNativeBaner.showAd(true);
        FbADNativeBaner.showAd(true);
        FbADNativeBaner.showAd(false);
        idle();
        assertEquals(1, NativeAd.inventory.size());
        FacebookNative.showAd(true);
        FacebookNative.showAd(false);
        idle();
        assertEquals(0, NativeAd.inventory.size());
    }

    @Test
    public void admobInterstitialsAlternateUnitsAndOnlyTheFirstLogsIn() {
        start();
        AdRequest.inventory = 2;
        AdmobInterstitial.initInterstitialAd();
        idle();
        AdmobInterstitial.showInterstitialAd();
        idle();
        assertEquals(Arrays.asList("loadAd YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1", "loadAd YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2",
                "loadAd YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1"), log("InterstitialAd"));
        assertEquals(1, Collections.frequency(log("Cocos2dxHelper"), "loginCallback"));
    }

    @Test
    public void facebookNeedsAConnectedNetworkAndTheInstalledApp() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertTrue(FacebookUtils.isOnline(app));
        assertFalse(FacebookUtils.isNetAvailable(app));
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(FacebookUtils.isOnline(app) || FacebookUtils.isNetAvailable(app));
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(FacebookUtils.isNetAvailable(app));

        assertFalse(FacebookUtils.isInstall(app, "com.facebook.katana"));
        installFacebook();
        assertTrue(FacebookUtils.isInstall(app, "com.facebook.katana"));
    }
}
